/*
 * Builds the settings list of three account rows: Ixtania (type 0), Facebook (type 1) and Google+
 * (type 2). Each row has an active and an inactive drawable, a localized title, a shared localized
 * subtitle and its current connection state from AppUtils. init() builds the list, and
 * setAccountItemModel() rebuilds it.
 */
package com.ixtania.movies.model;

import com.ixtania.movies.R;
import com.ixtania.movies.StringKey;
import com.ixtania.movies.controller.AppStringManager;
import com.ixtania.movies.controller.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class AccountInfoModel implements IModel {

	private List<AccountItemModel> mAccountItemModel;
	private AppUtils mUserInfoManager;

	public AccountInfoModel() {
		init();
	}
    public AccountInfoModel(List<AccountItemModel> mAccountItemModel) {
        
    }


    /**
     * For Facebook and Google+, the type number equals the index passed to
     * isSocialAccountConnected. Each drawable pair lists the active image first, because
     * AccountItemModel.getLeftImageID reads index 0 when the account is connected.
     */
    private void init() {
		mUserInfoManager = AppUtils.getInstance();
		mAccountItemModel = new ArrayList<AccountItemModel>();
		mAccountItemModel.add(new AccountItemModel(new int[] {
				R.drawable.settings_ic_ixtania_active,
				R.drawable.settings_ic_ixtania_deactivate },
				AppStringManager.getInstance().getString(
						StringKey.SETTING_SOCIAL_ACCOUNT_IXTANIA_CAMEL),
						AppStringManager.getInstance().getString(
								StringKey.SETTING_ACCOUNT_DISCONNECT_INFO_SUBTEXT_CAMEL),
								AppUtils.isIxtaniaAccountConnected(),
								0));
		mAccountItemModel.add(new AccountItemModel(new int[] {
				R.drawable.settings_ic_facebook_active,
				R.drawable.settings_ic_facebook_deactivate },
				AppStringManager.getInstance().getString(
						StringKey.SETTING_SOCIAL_ACCOUNT_FACEBOOK_CAMEL),
						AppStringManager.getInstance().getString(
								StringKey.SETTING_ACCOUNT_DISCONNECT_INFO_SUBTEXT_CAMEL),
								mUserInfoManager
								.isSocialAccountConnected(1),
								1));
		mAccountItemModel.add(new AccountItemModel(new int[] {
				R.drawable.settings_ic_googleplus_active,
				R.drawable.settings_ic_googleplus_deactivate },
				AppStringManager.getInstance().getString(
						StringKey.SETTING_SOCIAL_ACCOUNT_GOOGLEPLUS_CAMEL),
						AppStringManager.getInstance().getString(
								StringKey.SETTING_ACCOUNT_DISCONNECT_INFO_SUBTEXT_CAMEL),
								mUserInfoManager
								.isSocialAccountConnected(2),
								2));
	}

	public List<AccountItemModel> getAccountItemModel() {
		return mAccountItemModel;
	}

	/**
	 * Calling removeAll with the list itself empties it, and init() then assigns a fresh list. A
	 * list obtained earlier from getAccountItemModel therefore stays empty, while later calls
	 * return the new rows with current connection states.
	 */
	public void setAccountItemModel() {
		this.mAccountItemModel.removeAll(mAccountItemModel);
		init();
	}

}
