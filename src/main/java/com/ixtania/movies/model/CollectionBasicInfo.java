/*
 * ContentInfo that adds a description and a movie count, both set only through setters.
 */
package com.ixtania.movies.model;

import java.io.Serializable;

public class CollectionBasicInfo
	extends ContentInfo implements IModel, Serializable {

	/**
	 * Passes only the four base fields on, so description starts null and movie count 0.
	 */
	public CollectionBasicInfo(String contentId, String contentType, String contentTitle, Image poster) {
		super(contentId, contentType, contentTitle, poster);
	}
	
	/**
	 * @return mDescription.
	 */
	public String getDescription() {
		return mDescription;
	}

	/**
	 * @return mMovieCount.
	 */
	public int getMovieCount() {
		return mMovieCount;
	}

	/**
	 * @param description String.
	 */
	public void setDescription(String description) {
		this.mDescription = description;
	}

	/**
	 * @param movieCount Integer
	 */
	public void setMovieCount(int movieCount) {
		this.mMovieCount = movieCount;
	}
	
	private String mDescription;
	
	/**
	 * Stored as int, so an unset count reads 0, the same as an empty collection.
	 */
	private int mMovieCount;
}
