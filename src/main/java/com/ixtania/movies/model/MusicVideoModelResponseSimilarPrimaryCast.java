/*
 * One primary cast entry from a related music video, mapping the JSON "id" key to castId and the
 * "name" key to caseName.
 */
package com.ixtania.movies.model;

import com.google.gson.annotations.SerializedName;

public class MusicVideoModelResponseSimilarPrimaryCast {

	@SerializedName("id")
	private String castId;

	@SerializedName("name")
	private String caseName;

	/**
	 * Fills both fields directly for entries built in code.
	 */
	public  MusicVideoModelResponseSimilarPrimaryCast(String id, String name) {
		this.castId = id;
		this.caseName = name;
	}

	public String getCaseName() {
		return caseName;
	}

	public String getCastId() {
		return castId;
	}

	public void setCaseName(String caseName) {
		this.caseName = caseName;
	}

	public void setCastId(String castId) {
		this.castId = castId;
	}
}
