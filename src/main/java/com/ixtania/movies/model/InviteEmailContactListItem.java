/*
 * Serializable contact entry for the email invite list. It holds a first name, a last name, an
 * email address, and a friend image given both as a URL and as a drawable resource id, all
 * settable after construction.
 */
package com.ixtania.movies.model;

import java.io.Serializable;

public class InviteEmailContactListItem implements IModel ,Serializable{

	private int mFriendImageResourceId;
	private String mFriendImageurl, mFriendNameText, mFriendLastNameText,
			mUserEmailText;

	public InviteEmailContactListItem(String imageUrl, int imageId,
			String friendNameText, String friendLastNameText,
			String emailId) {
		mFriendImageurl = imageUrl;
		mFriendImageResourceId = imageId;
		mFriendNameText = friendNameText;
		mFriendLastNameText = friendLastNameText;
		mUserEmailText = emailId;
	}

	/**
	 * Joins the first and last name with one space. A null part appears as the text "null", and an
	 * empty last name leaves a trailing space.
	 */
	public String getCompleteFriendName() {
		return mFriendNameText + " " + mFriendLastNameText;
	}

	public int getFreindImageID() {
		return mFriendImageResourceId;
	}

	public String getFriendImageurl() {
		return mFriendImageurl;
	}

	public String getUserEmailText() {
		return mUserEmailText;
	}

	public String getUserLastNameText() {
		return mFriendLastNameText;
	}

	public String getUserNameText() {
		return mFriendNameText;
	}

	public void setFreindImageID(int imageId) {
		mFriendImageResourceId = imageId;
	}

	public void setFriendImageurl(String imagUrl) {
		mFriendImageurl = imagUrl;
	}

	public void setUserEmailText(String userEmailText) {
		mUserEmailText = userEmailText;
	}

	public void setUserLastNameText(String lastNameText) {
		mFriendLastNameText = lastNameText;
	}

	public void setUserNameText(String usernameText) {
		mFriendNameText = usernameText;
	}

}
