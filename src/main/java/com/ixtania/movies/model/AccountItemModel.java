/*
 * One row of the account settings list, holding a title, a subtitle, a connection state, an
 * account type and a two-entry drawable array. The subtitle and image getters both depend on the
 * connection flag, so setAccountConnected changes what they return.
 */
package com.ixtania.movies.model;

import com.ixtania.movies.controller.AppUtils;

public class AccountItemModel implements IModel {

	private String mAccountText;
	private String mAccountHolderText;
	private int[] mLeftImageResourceId;
	private boolean mIsAccountConnected;
	private int mAccountType;

	public AccountItemModel(int [] mLeftImageResourceId, String mAccountText,
			String mAccountHolderText, boolean mIsAccountConnected,
			int mAccountType) {
		super();
		this.mLeftImageResourceId = mLeftImageResourceId;
		this.mAccountText = mAccountText;
		this.mAccountHolderText = mAccountHolderText;
		this.mIsAccountConnected = mIsAccountConnected;
		this.mAccountType = mAccountType;
	}

	/**
	 * When the account is connected and AppUtils has user info, the user's complete name replaces
	 * the stored subtitle. Otherwise, including when userInfo is null, the stored text is
	 * returned.
	 */
	public String getAccountHolderText() {
		if (mIsAccountConnected) {
			UserInfoModel userInfo = AppUtils.getInstance().userInfo;
			if (userInfo != null) {
				return userInfo.getCompleteUserName();
			}
		}
		return mAccountHolderText;
	}

	public String getAccountText() {
		return mAccountText;
	}

	public int getAccountType() {
		return mAccountType;
	}

	/**
	 * The array must hold at least two entries: index 0 is used when connected, index 1 otherwise.
	 */
	public int getLeftImageID() {
		if (mIsAccountConnected) {
			return mLeftImageResourceId[0];
		}
		return mLeftImageResourceId[1];
	}

	public boolean isAccountConnected() {
		return mIsAccountConnected;
	}

	public void setAccountConnected(boolean pIsAccountConnected) {
		this.mIsAccountConnected = pIsAccountConnected;
	}

	public void setAccountHolderText(String pAccountHolderText) {
		this.mAccountHolderText = pAccountHolderText;
	}

	public void setAccountText(String pAccountText) {
		this.mAccountText = pAccountText;
	}

	public void setLeftImageID(int [] pLeftImageResourceId) {
		this.mLeftImageResourceId = pLeftImageResourceId;
	}

}
