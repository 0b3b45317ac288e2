package com.ixtania.movies.model;

import java.io.Serializable;

/**
 * Badge data that can be passed around in serialized form.
 */
public class Badge implements IModel,Serializable {

	/**
	 * Keep this value fixed when fields change, because a new value makes earlier serialized
	 * badges fail to deserialise.
	 */
	private static final long serialVersionUID = 6859571718844228538L;
	private String mBadgeName;
	private String mBadgeImageUrl;
	private String mDescription;
	private String mId;
	private int mLevel;
	private int mBadgeProgress;

	/**
	 * Level and progress are stored as given, with no range checks.
	 */
	public Badge(String pId, String pName, String pDescription, int pLevel, int pBadgeProgress, String pUrl) {
		super();
		mId = pId;
		mBadgeName = pName;
		mDescription = pDescription;
		mLevel = pLevel;
		mBadgeProgress = pBadgeProgress;
		mBadgeImageUrl = pUrl;
	}

	/**
	 * @return the mBadgeImageUrl
	 */
	public String getBadgeImageUrl() {
		return mBadgeImageUrl;
	}

	/**
	 * @return the mBadgeName
	 */
	public String getBadgeName() {
		return mBadgeName;
	}

	public int getBadgeProgress() {
		return mBadgeProgress;
	}
	
	public String getDescriptionText() {
		return mDescription;
	}

	/**
	 * @return the mId
	 */
	public String getId() {
		return mId;
	}
	
	/**
	 * @return the level
	 */
	public int getLevel(){
		return mLevel;
	}

	/**
	 * @param pUrl the mBadgeImageUrl to set
	 */
	public void setBadgeImageUrl(String pUrl) {
		mBadgeImageUrl = pUrl;
	}

	/**
	 * @param pName
	 *            the mBadgeName to set
	 */
	public void setBadgeName(String pName) {
		mBadgeName = pName;
	}
	
	public void setBadgeProgress(int pBadgeProgress) {		
		mBadgeProgress = pBadgeProgress;
	}

	public void setDescriptionText(String pDescription) {
		mDescription = pDescription;
	}
	
	/**
	 * @param pId
	 *            the mId to set
	 */
	public void setId(String pId) {
		mId = pId;
	}
	
	/**
	 * @param pLevel the level to set
	 */
	public void setLevel(int pLevel) {
		mLevel = pLevel;
	}

}
