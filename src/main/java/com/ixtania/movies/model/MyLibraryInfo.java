/*
 * Mutable record for a library item holding an id, title, type and API string, all set in the
 * constructor and replaceable through setters.
 */
package com.ixtania.movies.model;

public class MyLibraryInfo implements IModel{
	/**
	 * These fields have package access, so other classes in this package can read and change them
	 * without the setters.
	 */
	String mId;
	String mTitle;
	String mType;
	String mApi;
	
	public MyLibraryInfo(String id, String title, String type, String api) {
		mId = id;
		mTitle = title;
		mType = type;
		mApi = api;
	}
	
	public String getApi() {
		return mApi;
	}
	
	public String getId() {
		return mId;
	}
	
	public String getTitle() {
		return mTitle;
	}
	
	public String getType() {
		return mType;
	}
	
	public void setApi(String api) {
		mApi = api;
	}
	
	public void setId(String id) {
		mId = id;
	}
	
	public void setTitle(String title) {
		mTitle = title;
	}
	
	public void setType(String type) {
		mType = type;
	}
}
