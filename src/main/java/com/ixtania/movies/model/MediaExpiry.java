/*
 * Holds an id with a general expiry string and a user expiry string, all fixed at construction
 * with no setters.
 */
package com.ixtania.movies.model;

public class MediaExpiry implements IModel{
	private String mExpiry;
	private String mId;
	private String mUserExpiry;

	public MediaExpiry(String id, String expiry, String userExpiry){
		mExpiry = expiry;
		mId = id;
		mUserExpiry = userExpiry;
	}
	
	public String getExpiry() {
		return mExpiry;
	}
	
	public String getId() {
		return mId;
	}
	
	public String getUserExpiry() {
		return mUserExpiry;
	}
}
