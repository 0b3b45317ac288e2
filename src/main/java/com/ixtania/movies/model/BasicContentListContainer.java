/*
 * BasicContainer that also holds a content list id, always taken as the last constructor argument.
 */
package com.ixtania.movies.model;

public class BasicContentListContainer extends BasicContainer {

	private String mContentListId;
	
	/**
	 * Goes through the three-argument BasicContainer constructor, so URLs and api are null and
	 * both resource ids are AppConfig.defaultImageResourceId.
	 */
	public BasicContentListContainer(String containerId, String containerType, String containerTitle, String contentListId) {
		super(containerId, containerType, containerTitle);
		mContentListId = contentListId;
	}

	/**
	 * Image arguments keep BasicContainer's order: right URL, left URL, left id, right id.
	 */
	public BasicContentListContainer(String containerId, String containerType, String containerTitle,
			String rightImageUrl, String leftImageUrl, int leftImageResourceId, int rightImageResourceId,
			String contentListId)
	{
		super(containerId, containerType, containerTitle, rightImageUrl, leftImageUrl, leftImageResourceId, rightImageResourceId);
		mContentListId = contentListId;
	}
	
	public String getContentListId() {
		return mContentListId;
	}
	public void setContentListId(String contentListId) {
		mContentListId = contentListId;
	}

}
