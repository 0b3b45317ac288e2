/*
 * Plain holder of a message, a CategoryGenreNode and a status with no constructor beyond the
 * default, so every field is null until its setter runs.
 */
package com.ixtania.movies.model;

public class CategoryHomeBucketResponse implements IModel {
	private String mesage;
	private CategoryGenreNode node;
	private Integer status;

	public String getMesage() {
		return this.mesage;
	}

	public CategoryGenreNode getNode() {
		return this.node;
	}

	public Integer getStatus() {
		return this.status;
	}

	public void setMesage(String mesage) {
		this.mesage = mesage;
	}

	public void setNode(CategoryGenreNode node) {
		this.node = node;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
