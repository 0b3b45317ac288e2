/*
 * Container that adds left and right image URLs, left and right image resource ids, an api string,
 * a section type and text. The shorter constructors chain to the longer ones, filling URLs with
 * null and both resource ids with AppConfig.defaultImageResourceId. Section type and text are
 * never set by a constructor and stay null until their setters run.
 */
package com.ixtania.movies.model;

import com.ixtania.movies.AppConfig;

public class BasicContainer extends Container {
	private String mRightImageurl;
	private String mLeftImageurl;
	private int mLeftImageResourceId;
	private int mRightImageResourceId;
	private String mSectionType;
	private String mText;
	private String mApi;
	
	
	/**
	 * Leaves api, both URLs, section type and text null; both resource ids take the app default.
	 */
	public BasicContainer(String containerId, String containerType, String containerTitle) {
		this(containerId, containerType, containerTitle, null, null, AppConfig.defaultImageResourceId, AppConfig.defaultImageResourceId);
	}
	
	/**
	 * Passes the api through with null URLs and default resource ids.
	 */
	public BasicContainer(String containerId, String containerType, String containerTitle, String api) {
		this(containerId, containerType, containerTitle, api, null, null, AppConfig.defaultImageResourceId, AppConfig.defaultImageResourceId);
	}
	
	/**
	 * Argument order differs between the pairs: the right URL comes before the left URL, but the
	 * left resource id comes before the right one. This constructor leaves the api null.
	 */
	public BasicContainer(String containerId, String containerType, String containerTitle, String rightImageUrl, String leftImageUrl, int leftImageResourceId, int rightImageResourceId) {
		super(containerId, containerType, containerTitle);
		mRightImageurl = rightImageUrl;
		mLeftImageurl = leftImageUrl;
		mLeftImageResourceId = leftImageResourceId;
		mRightImageResourceId = rightImageResourceId;
	}
	
	/**
	 * Same as the seven-argument constructor plus the api, which sits right after the title.
	 */
	public BasicContainer(String containerId, String containerType, String containerTitle, String api, String rightImageUrl, String leftImageUrl, int leftImageResourceId, int rightImageResourceId) {
		super(containerId, containerType, containerTitle);
		mRightImageurl = rightImageUrl;
		mLeftImageurl = leftImageUrl;
		mLeftImageResourceId = leftImageResourceId;
		mRightImageResourceId = rightImageResourceId;
		mApi = api;
	}

	public String getApi() {
		return mApi;
	}

	public int getLeftImageResoureceId() {
		return mLeftImageResourceId;
	}

	public String getLeftImageurl() {
		return mLeftImageurl;
	}
	public int getRightImageResoureceId() {
		return mRightImageResourceId;
	}
	
	public String getRightImageurl() {
		return mRightImageurl;
	}

	
	public String getSectionType() {
		return mSectionType;
	}
	
	public String getText() {
		return mText;
	}

	
	public void setApi(String mApi) {
		this.mApi = mApi;
	}


	public void setLeftImageResoureceId(int leftImageResourceId) {
		mLeftImageResourceId = leftImageResourceId;
	}

	public void setLeftImageurl(String mLeftImageurl) {
		this.mLeftImageurl = mLeftImageurl;
	}
	
	public void setRightImageResoureceId(int rightImageResourceId) {
		mRightImageResourceId = rightImageResourceId;
	}

	public void setRightImageurl(String mRightImageurl) {
		this.mRightImageurl = mRightImageurl;
	}
	
	
	public void setSectionType(String mSectionType) {
		this.mSectionType = mSectionType;
	}

	public void setText(String mText) {
		this.mText = mText;
	}
}
