/*
 * Watchlist entry that holds id, type, title, posters and an HD flag from its constructors, plus
 * rights, language, release date, genre and property id set afterwards. Rights drive the free and
 * rent-only checks, each of which answers false when no rights were set. Fields left out by the
 * constructor used stay null, or false for HD.
 */
package com.ixtania.movies.model;

import java.io.Serializable;
import java.util.List;

public class WatchlistContentInfo implements IModel, Serializable {

	/**
	 * Fixed so that serialized forms stay readable across compatible edits to the class.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Left protected so that subclasses can read and set these directly.
	 */
	protected String mContentId;
	protected String mContentType;
	protected String mTitle;
	protected List<Image> mPosters;
	protected boolean mHD;
	private Rights mRights;
	private String mLangauage;
	private String mReleaseDate;
	private String mGenre;
	private String mPropertyId;

	public WatchlistContentInfo(String contentId, String contentType,
			String title) {
		this.mContentId = contentId;
		this.mContentType = contentType;
		this.mTitle = title;
	}

	/**
	 * Only the id is set; every other field stays null or false.
	 */
	public WatchlistContentInfo(String contentId) {
		this.mContentId = contentId;
	}

	/**
	 * The only constructor that sets the property id.
	 */
	public WatchlistContentInfo(String contentId, String contentType,
			String title, List<Image> poster, String mPropertyId) {
		this.mContentId = contentId;
		this.mContentType = contentType;
		this.mTitle = title;
		this.mPosters = poster;
		this.mPropertyId = mPropertyId;
	}
	
	public WatchlistContentInfo(String contentId, String contentType,
			String title, List<Image> poster) {
		this.mContentId = contentId;
		this.mContentType = contentType;
		this.mTitle = title;
		this.mPosters = poster;
	}

	/**
	 * The only constructor that sets the HD flag; every other one leaves it false.
	 */
	public WatchlistContentInfo(String contentId, String contentType,
			String title, List<Image> poster, boolean hd) {
		this.mContentId = contentId;
		this.mContentType = contentType;
		this.mTitle = title;
		this.mPosters = poster;
		this.mHD = hd;
	}

	public String getContentId() {
		return mContentId;
	}

	public String getContentType() {
		return mContentType;
	}

	/**
	 * Returns the first poster; a null or empty list gives null. It reads through getPosters(), so
	 * a subclass override of that method is honoured.
	 */
	public Image getDefaultPoster() {
		if (getPosters() != null && getPosters().size() > 0) {
			return getPosters().get(0);
		} else {
			return null;
		}
	}

	public String getGenre() {
		return mGenre;
	}

	public String getLangauage() {
		return mLangauage;
	}

	public List<Image> getPosters() {
		return mPosters;
	}

	public String getPropertyId() {
		return mPropertyId;
	}

	public String getReleaseDate() {
		return mReleaseDate;
	}

	public Rights getRights() {
		return mRights;
	}

	public String getTitle() {
		return mTitle;
	}

	/**
	 * With no rights object set, the item counts as not free.
	 */
	public boolean isFreeMovie() {

		if (mRights != null) {
			return mRights.isFree();
		}

		return false;
	}

	public boolean isHD() {
		return mHD;
	}

	/**
	 * Likewise false when rights were never set.
	 */
	public boolean isRentPlanOnly() {

		if (mRights != null) {
			return mRights.isRentPlanOnly();
		}

		return false;
	}

	public void setContentId(String contentId) {
		this.mContentId = contentId;
	}

	public void setContentType(String contentType) {
		this.mContentType = contentType;
	}

	public void setGenre(String genre) {
		this.mGenre = genre;
	}

	public void setHD(boolean hd) {
		this.mHD = hd;
	}

	public void setLangauage(String langauage) {
		this.mLangauage = langauage;
	}

	public void setPosters(List<Image> posters) {
		this.mPosters = posters;
	}

	public void setPropertyId(String mPropertyId) {
		this.mPropertyId = mPropertyId;
	}

	public void setReleaseDate(String releaseDate) {
		this.mReleaseDate = releaseDate;
	}

	public void setRights(Rights rights) {
		this.mRights = rights;
	}

	public void setTitle(String title) {
		this.mTitle = title;
	}
}
