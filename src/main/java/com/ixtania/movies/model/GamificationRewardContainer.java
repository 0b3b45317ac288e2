/*
 * Extends Container with one reward row. The left image is given as a URL or an int resource id,
 * followed by an icon text, an earn-coins text, and a right image again given as a URL or an int
 * id. The constructor passes id, title and image to the parent and stores the six row values as
 * given; each of the six has a setter.
 */
package com.ixtania.movies.model;

public class GamificationRewardContainer extends Container {

	private String mLeftImageurl;
	
	/**
	 * The resource id and the URL for the same image are kept separately with no rule linking
	 * them. This class stores both and leaves the choice to whoever draws the row.
	 */
	private int mLeftImageResourceId;
	
	private String mIconText;
	
	private String mEarnCoinsText;
	
	private String mRightEarncoinsImageIurl;
	
	private int mRightEarncoinsImageId;
	
	public GamificationRewardContainer(String id, String title, String image,
			String leftImageurl, int LeftImageResourceId, String iconText,
			String earnCoinsText, String rightEarncoinsImageIurl, int rightEarncoinsImageId) {
		super(id, title, image);
		
		this.mLeftImageurl = leftImageurl;
		this.mLeftImageResourceId = LeftImageResourceId;
		this.mIconText = iconText;
		this.mEarnCoinsText = earnCoinsText;
		this.mRightEarncoinsImageIurl = rightEarncoinsImageIurl;
		this.mRightEarncoinsImageId = rightEarncoinsImageId;
	}
	
	
	public String getEarnCoinsText() {
		return mEarnCoinsText;
	}

	public String getIconText() {
		return mIconText;
	}
	
	/**
	 * getLeftImageID and setLeftImageID map to mLeftImageResourceId despite the different
	 * spelling.
	 */
	public int getLeftImageID() {
		return mLeftImageResourceId;
	}
	
	public String getLeftImageurl() {
		return mLeftImageurl;
	}
	
	public int getRightEarncoinsImageId() {
		return mRightEarncoinsImageId;
	}
	
	public String getRightEarncoinsImageIurl() {
		return mRightEarncoinsImageIurl;
	}
	
	/**
	 * The parameter has a different name, but the value goes to mEarnCoinsText, the field that
	 * getEarnCoinsText returns.
	 */
	public void setEarnCoinsText(String mainRowItemDes) {
		this.mEarnCoinsText = mainRowItemDes;
	}
	
	public void setIconText(String iconText) {
		this.mIconText = iconText;
	}
	
	public void setLeftImageID(int LeftImageResourceId) {
		this.mLeftImageResourceId = LeftImageResourceId;
	}
	
	public void setLeftImageurl(String leftImageurl) {
		this.mLeftImageurl = leftImageurl;
	}
	
	public void setRightEarncoinsImageId(int RightEarncoinsImageId) {
		this.mRightEarncoinsImageId = RightEarncoinsImageId;
	}
	
	public void setRightEarncoinsImageIurl(String RightEarncoinsImageIurl) {
		this.mRightEarncoinsImageIurl = RightEarncoinsImageIurl;
	}
}
