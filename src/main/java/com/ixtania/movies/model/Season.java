/*
 * Season built on BasicInfo that adds the id and name of its show; neither constructor sets them,
 * so both stay null until their setters are called.
 */
package com.ixtania.movies.model;

public class Season extends BasicInfo {

	// Fields
	private String mShowId;
	private String mShowName;

	// Constructors
	public Season(final BasicInfo season) {
		super(season);
	}

	public Season(final String id, final String title, final String description, final Image image) {
		super(id, title, description, image);
	}

	public String getShowId() {
		return mShowId;
	}

	public String getShowName() {
		return mShowName;
	}

	public void setShowId(final String showId) {
		this.mShowId = showId;
	}

	public void setShowName(final String showName) {
		this.mShowName = showName;
	}

}
