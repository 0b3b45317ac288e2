/*
 * Container that also carries a content type id and an API string, both set at construction and
 * replaceable through setters.
 */
package com.ixtania.movies.model;

public class ListContainerNew extends Container {
	
	private String mContentTypeId;
	private String mApi;
	
	/**
	 * Neither extra value is checked, so null is stored as given.
	 */
	public ListContainerNew(String id, String type, String appTitle,String contentTypeId,String api) {
		super(id, type, appTitle);
		mContentTypeId = contentTypeId;
		mApi = api;
	}

	public String getApi() {
		return mApi;
	}

	public String getContentTypeId() {
		return mContentTypeId;
	}

	public void setApi(String api) {
		this.mApi = api;
	}

	public void setContentTypeId(String contentTypeId) {
		this.mContentTypeId = contentTypeId;
	}
}
