/*
 * Artist content item that adds an API string and a Bbc id to the ContentInfo fields. Both stay
 * null until their setters run, because the constructor passes only id, name, description and
 * thumbnail to ContentInfo.
 */
package com.ixtania.movies.model;

public class Artist extends ContentInfo {

	private String mApi;
	private String mBbcId;

	public Artist(String pId, String pName, String pDescription, Image pThumbnail) {
		super(pId, pName, pDescription, pThumbnail);
	}

	public String getApi() {
		return mApi;
	}
	
	public String getBbcId() {
		return mBbcId;
	}
	
	public void setApi(String pApi) {
		this.mApi = pApi;
	}
	
	public void setBbcId(String pBbcId) {
		this.mBbcId = pBbcId;
	}

}
