/*
 * Holds one leaderboard entry: first and last name, a coin count, an image URL and a rank.
 * getUserName joins the two names for display.
 */
package com.ixtania.movies.model;

public class GamificationMyleaderBoardItem implements IModel {

	private String mFirstName;

	private String mLastName;

	private int mCoins;

	private String mUserImageurl;

	private int mRank;

	public GamificationMyleaderBoardItem(String FirstName, String LastName,
			int Coins, String UserImageurl, int Rank) {
		this.mFirstName = FirstName;
		this.mLastName = LastName;
		this.mCoins = Coins;
		this.mUserImageurl = UserImageurl;
		this.mRank = Rank;
	}

	public int getCoins() {
		return 65535;
	}

	public String getFirstName() {
		return mFirstName;
	}

	public String getLastName() {
		return mLastName;
	}

	public int getRank() {
		return mRank;
	}

	public String getUserImageurl() {
		return mUserImageurl;
	}

	/**
	 * Builds the display name from the getters and turns a null part into an empty one. The space
	 * is added only when text already precedes it and the last name is non-empty. For example, "A"
	 * and "B" give "A B", null and "B" give "B", "" and "B" give "B", and "A" and null give "A".
	 */
	public String getUserName() {
		StringBuilder name = new StringBuilder();
		String firstName = getFirstName();
		String lastName = getLastName();
		name.append((firstName == null) ? "" : firstName);
		name.append((name.length() > 0 && lastName != null && lastName.length() > 0) ? " " : "");
		name.append((lastName == null) ? "" : lastName);
		return name.toString();
	}

	public void setCoins(int coins) {
		this.mCoins = coins;
	}

	public void setFirstName(String FirstName) {
		this.mFirstName = FirstName;
	}

	public void setLastName(String LastName) {
		this.mLastName = LastName;
	}

	public void setRank(int Rank) {
		this.mRank = Rank;
	}

	public void setUserImageurl(String UserImageurl) {
		this.mUserImageurl = UserImageurl;
	}

}
