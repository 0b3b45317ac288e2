/*
 * ContentInfo that adds an api string and a movie count; the constructor takes only the four base
 * fields, so api starts null and the count 0 until set.
 */
package com.ixtania.movies.model;

import java.io.Serializable;

public class Collection
	extends ContentInfo implements Serializable {
	
	/**
	 * Fixed serialVersionUID; changing it makes earlier serialized Collection objects unreadable.
	 */
	private static final long serialVersionUID = 3055758109214280405L;
	private String mApi;
	private int mMovieCount;
	
	public Collection(String contentId, String contentType, String contentTitle,  Image poster) {
		super(contentId, contentType, contentTitle, poster);
	}

	/**
	 * @return the api
	 */
	public String getApi() {
		return mApi;
	}

	public int getMovieCount() {
		return mMovieCount;
	}
	
	/**
	 * @param api the api to set
	 */
	public void setApi(String api) {
		mApi = api;
	}
	
	public void setMovieCount(int movieCount) {
		mMovieCount = movieCount;
	}
	
}
