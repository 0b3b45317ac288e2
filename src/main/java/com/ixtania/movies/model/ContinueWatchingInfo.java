/*
 * Extends ContentInfo with resume position, runtime and plan details for a continue-watching
 * entry. The constructor hands id, type, title and poster to the four-argument ContentInfo
 * constructor, so the playlist flag is false and api and current list are null.
 */
package com.ixtania.movies.model;

public class ContinueWatchingInfo extends ContentInfo {
	
    private Long mDurationPlayed;
    /**
     * Kept apart from ContentInfo's type id, so getTypeId still returns null unless setTypeId is
     * called.
     */
    private String mContentTypeId;
    private int mRuntime;
    private String mPlanType;
    private String mTransactionType;
    private String mVodType;
    private boolean mIsExpired;

	
	public ContinueWatchingInfo(String id, String title, String typeId, String contentType, Long durationPlayed,
			int runTime, Image poster, boolean bIsExpired, String sVodType, String sPlanType, String sTransactionType) {
		super(id, contentType, title, poster);
		mContentTypeId = typeId;
		mDurationPlayed = durationPlayed;
		mRuntime = runTime;
		mIsExpired = bIsExpired;
		mVodType = sVodType;
		mPlanType = sPlanType;
		mTransactionType = sTransactionType;
	}
	
	public String getContentTypeId() {
		return mContentTypeId;
	}
	
	/**
	 * Unboxes the stored Long, so a null duration passed to the constructor or setter throws
	 * NullPointerException here.
	 */
	public long getDurationPlayed() {
		return mDurationPlayed;
	}

	public String getPlanType() {
		return mPlanType;
	}

	/**
	 * Returns the runtime given to the constructor or setTotalMovieDuratin.
	 */
	public int getTotalMovieDuration() {
		return mRuntime;
	}

	public String getTransactionType() {
		return mTransactionType;
	}

	public String getVodType() {
		return mVodType;
	}

	public boolean isExpired() {
		return mIsExpired;
	}

	
    public void setContentTypeId(String typeId) {
    	mContentTypeId = typeId;
    }
    
    public void setDurationPlayed(Long durationPlayed) {
    	mDurationPlayed = durationPlayed;
    }
	
	public void setExpired(boolean expired) {
		mIsExpired = expired;
	}
	
	public void setPlanType(String planType) {
		mPlanType = planType;
	}

	public void setTotalMovieDuratin(int runTime) {
		mRuntime = runTime;
	}

	public void setTransactionType(String transactionType) {
		mTransactionType = transactionType;
	}

	public void setVodType(String vodType) {
		mVodType = vodType;
	}


}
