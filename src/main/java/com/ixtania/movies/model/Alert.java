/*
 * Holds one alert's id, type, title, three text lines and image URL, all set at construction and
 * exposed through getters only. The one-argument constructor fills every other field, type
 * included, with an empty string rather than null.
 */
package com.ixtania.movies.model;

public class Alert implements IModel {

	private String mImageUrl;
	private String mId;
	private String mLine1;
	private String mLine2;
	private String mLine3;
	private String mTitle;
	private String mType;

	public Alert(String pId) {
		this(pId, "", "", "", "", "", "");
	}

	public Alert(String pId, String pTitle, String pLine1, String pLine2,
			String pLine3, String pImageUrl,String type) {
		mId = pId;
		mType = type;
		mTitle = pTitle;
		mLine1 = pLine1;
		mLine2 = pLine2;
		mLine3 = pLine3;
		mImageUrl = pImageUrl;
	}

	public String getId() {
		return mId;
	}

	public String getImageUrl() {
		return mImageUrl;
	}

	public String getLine1() {
		return mLine1;
	}

	public String getLine2() {
		return mLine2;
	}

	public String getLine3() {
		return mLine3;
	}

	public String getTitle() {
		return mTitle;
	}
	
	public String getType(){
		return mType;
	}
}
