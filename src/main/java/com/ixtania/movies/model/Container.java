/*
 * Base holder for a container's id, type and title, all set at construction and each changeable
 * through its setter.
 */
package com.ixtania.movies.model;

import java.io.Serializable;

public class Container
	implements IModel, Serializable {

	private String mContainerId;
	private String mContainerType;
	private String mContainerTitle;
	
	/**
	 * The only constructor, so every subclass must pass id, type and title through super; no
	 * argument is checked, so nulls are kept as given.
	 */
	public Container(String containerId, String containerType, String containerTitle) {
		mContainerId = containerId;
		mContainerType = containerType;
		mContainerTitle = containerTitle;
	}

	public String getContainerId() {
		return mContainerId;
	}
	
	public String getContainerTitle() {
		return mContainerTitle;
	}
	
	public String getContainerType() {
		return mContainerType;
	}
	
	public void setContainerId(String containerId) {
		mContainerId = containerId;
	}
	
	public void setContainerTitle(String containerTitle) {
		mContainerTitle = containerTitle;
	}
	
	public void setContainerType(String containerType) {
		mContainerType = containerType;
	}
	
}
