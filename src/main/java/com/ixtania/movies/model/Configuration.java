/*
 * Settings object holding retry count, timeout, playback threshold, two language lists, a genre
 * list, reactions and feedback types. Both constructors take the same six leading arguments; only
 * the second also sets the playback threshold. Feedback types are never passed in: each
 * constructor starts them as an empty list, and setFeedbackTypes replaces it. All lists are stored
 * by reference.
 */
package com.ixtania.movies.model;

import java.util.ArrayList;
import java.util.List;

public class Configuration
	implements IModel {

	private int mMaxRetries;
	private int mPlaybackThreshold;
	private int mTimeout;
	private LanguageList mAppLanguages;
	private LanguageList mLanguages;
	private GenreList mGenres;
	private List<Reaction> mReactions;
	private List<String> mFeedbackTypes;
	/**
	 * Playback threshold is not set here and stays at the int default 0.
	 */
	public Configuration(int maxRetries, int timeout, LanguageList appLanguages, LanguageList languages, GenreList genres,
	    List<Reaction> reactions) {
		super();
		mMaxRetries = maxRetries;
		mTimeout = timeout;
		mAppLanguages = appLanguages;
		mLanguages = languages;
		mGenres = genres;
		mReactions = reactions;
		// Starting empty rather than null lets callers iterate getFeedbackTypes before any set.
		mFeedbackTypes = new ArrayList<String>(0);
	}
	
	/**
	 * Argument order is max retries, then timeout, then the lists, with the playback threshold
	 * last.
	 */
	public Configuration(int maxRetries, int timeout, LanguageList appLanguages, LanguageList languages, GenreList genres,
		    List<Reaction> reactions, int playbackThreshold) {
			super();
			mMaxRetries = maxRetries;
			mTimeout = timeout;
			mAppLanguages = appLanguages;
			mLanguages = languages;
			mGenres = genres;
			mReactions = reactions;
			mFeedbackTypes = new ArrayList<String>(0);
			mPlaybackThreshold = playbackThreshold;
	}
	
	/**
	 * Returns the app language list, which is kept apart from the list returned by getLanguages.
	 */
	public LanguageList getAppLanguage() {
		return mAppLanguages;
	}
	
	public List<String> getFeedbackTypes() {
		return mFeedbackTypes;
	}

	public GenreList getGenres() {
		return mGenres;
	}
	
	public LanguageList getLanguages() {
		return mLanguages;
	}
	
	public int getMaxRetries() {
		return mMaxRetries;
	}

	/**
	 * @return the playback threshold
	 */
	public int getPlaybackThreshold() {
		return mPlaybackThreshold;
	}
	
	public List<Reaction> getReactions() {
		return mReactions;
	}
	
	public int getTimeout() {
		return mTimeout;
	}
	
	public void setAppLanguage(LanguageList appLanguage) {
		mAppLanguages = appLanguage;
	}
	
	public void setFeedbackTypes(List<String> feedbackTypes) {
		mFeedbackTypes = feedbackTypes;
	}
	
	public void setGenres(GenreList genres) {
		mGenres = genres;
	}
	
	public void setLanguages(LanguageList languages) {
		mLanguages = languages;
	}
	
	public void setMaxRetries(int maxRetries) {
		mMaxRetries = maxRetries;
	}

	/**
	 * @param playbackThreshold the playback threshold to set
	 */
	public void setPlaybackThreshold(int playbackThreshold) {
		mPlaybackThreshold = playbackThreshold;
	}

	public void setReactions(List<Reaction> reactions) {
		mReactions = reactions;
	}

	public void setTimeout(int timeout) {
		mTimeout = timeout;
	}
	
}
