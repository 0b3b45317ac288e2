/*
 * Read-only snapshot of one season's download state: the season id and three flags for whether a
 * full-season download was started, whether content is downloading, and whether the whole season
 * is done. All values are fixed at construction and have getters only, so a changed state needs a
 * new instance.
 */
package com.ixtania.movies.model;

/**
 * Represent Download Model
 *
 */
public class SeasonDownloadStatusModel {

	//================================================================================
	// Fields
	//================================================================================
	private String mSeasonId;
	private boolean isFullSeasonDownloadInitiated;
	private boolean isContentDownloading;
	private boolean isSeasonDownloadComplete;

	//================================================================================
	// Constructor
	//================================================================================
	public SeasonDownloadStatusModel(final String seasonId,
			                         final boolean isInitiated,
			                         final boolean isDownloading,
			                         final boolean isFullSeasonCompleted) {
		mSeasonId = seasonId;
		// The three booleans map by position (isInitiated, isDownloading, isFullSeasonCompleted),
		// so a call site that swaps two of them still compiles.
		isFullSeasonDownloadInitiated = isInitiated;
		isContentDownloading = isDownloading;
		isSeasonDownloadComplete = isFullSeasonCompleted;
	}

	//================================================================================
	// Getters
	//================================================================================

	public String getSeasonId(){
		return mSeasonId;
	}
	public boolean isContentDownloading(){
		return isContentDownloading;
	}
	public boolean isFullSeasonDownloadInititated(){
		return isFullSeasonDownloadInitiated;
	}
	public boolean isSeasonDownloadComplete(){
		return isSeasonDownloadComplete;
	}
}
