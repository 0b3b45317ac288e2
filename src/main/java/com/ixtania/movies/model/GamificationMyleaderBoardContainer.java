/*
 * Extends Container with what one leaderboard row shows. The user's image can be a URL or an int
 * resource id, and there is a rank text, a user name, an earn-coins text, and a right-hand image
 * that is again a URL or an int id. The constructor sends id, title and image to the parent and
 * stores the seven added values as given. Each of the seven has a setter.
 */
package com.ixtania.movies.model;

public class GamificationMyleaderBoardContainer extends Container {

	/**
	 * The image URL and the resource id sit side by side with no rule linking them. This class
	 * does not choose between them, so the code that draws the row decides which one to use.
	 */
	private String mUserImageurl;
	
	private int mUserImageResourceId;
	
	private String mSequenceRankText;
	
	private String mUserName;
	
	private String mEarnCoinsText;
	
	private String mRightEarncoinsImageIurl;
	
	private int mRightEarncoinsImageId;
	
	public GamificationMyleaderBoardContainer(String id, String title, String image,
			String mUserImageurl, int mUserImageResourceId,
			String mSequenceRankText, String mUserName, String mEarnCoinsText, String mRightEarncoinsImageIurl, int mRightEarncoinsImageId) {
		super(id, title, image);
		
		this.mUserImageurl = mUserImageurl;
		this.mUserImageResourceId = mUserImageResourceId;
		this.mSequenceRankText = mSequenceRankText;
		this.mUserName = mUserName;
		this.mEarnCoinsText = mEarnCoinsText;
		this.mRightEarncoinsImageIurl = mRightEarncoinsImageIurl;
		this.mRightEarncoinsImageId = mRightEarncoinsImageId;
	}
	
	
	public String getEarnCoinsText() {
		return mEarnCoinsText;
	}

	public int getRightEarncoinsImageId() {
		return mRightEarncoinsImageId;
	}

	/**
	 * This is the URL counterpart of getRightEarncoinsImageId, and both may be set at the same
	 * time.
	 */
	public String getRightEarncoinsImageIurl() {
		return mRightEarncoinsImageIurl;
	}

	public String getSequenceRankText() {
		return mSequenceRankText;
	}

	/**
	 * getUserImageID and setUserImageID read and write mUserImageResourceId. Their names differ
	 * from the field name, so search by the accessors when tracing this value.
	 */
	public int getUserImageID() {
		return mUserImageResourceId;
	}
	
	public String getUserImageurl() {
		return mUserImageurl;
	}
	
	public String getUserName() {
		return mUserName;
	}
	
	public void setEarnCoinsText(String EarnCoinsText) {
		this.mEarnCoinsText = EarnCoinsText;
	}
	
	public void setRightEarncoinsImageId(int RightEarncoinsImageId) {
		this.mRightEarncoinsImageId = RightEarncoinsImageId;
	}
	
	public void setRightEarncoinsImageIurl(String RightEarncoinsImageIurl) {
		this.mRightEarncoinsImageIurl = RightEarncoinsImageIurl;
	}
	
	public void setSequenceRankText(String SequenceRankText) {
		this.mSequenceRankText = SequenceRankText;
	}
	
	public void setUserImageID(int UserImageResourceId) {
		this.mUserImageResourceId = UserImageResourceId;
	}
	
	public void setUserImageurl(String UserImageurl) {
		this.mUserImageurl = UserImageurl;
	}
	
	public void setUserName(String UserName) {
		this.mUserName = UserName;
	}
}
