/*
 * Front for app settings: playback, network and social account values go to three sub-models
 * created for each instance. The app-hint flag is kept directly in a SharedPreferences file named
 * Settings. The preferences and their editor are static and fetched lazily once, so every
 * SettingsModel shares them. Construction loads the preferences first and then builds the
 * sub-models.
 */
package com.ixtania.movies.model;

import android.content.SharedPreferences;

import com.ixtania.movies.IxtaniaPlayApplication;

public class SettingsModel implements IModel {

	/**
	 * Key of the app-hint boolean inside the Settings preferences file.
	 */
	private final String SHOW_APP_HINT_KEY = "showapphint";
	private static final String SHARED_PREFERENCES_NAME = "Settings";
	private PlaybackSettingsModel mPlayerSettingsModel;

	// Data Usage Related
	private NetworkSettingsModel mNetworkSettingsModel;

	// Social Account Related
	private SocialAccountSettingsModel mSocialAccountSettingsModel;

	/**
	 * Shared by all instances; once set they are never reset, so one editor serves every write.
	 */
	private static SharedPreferences.Editor settingsEditor;
	private static SharedPreferences mSharedPreferences;

	/**
	 * IxtaniaPlayApplication.instance must be non-null when the first instance is built, because the
	 * static preferences are loaded then.
	 */
	public SettingsModel() {
		initializeSharedPreferences();
		initializeManagers();
	}

	private SharedPreferences getSharedPref(){
		if (mSharedPreferences == null) {
			mSharedPreferences = IxtaniaPlayApplication.instance
					.getSharedPreferences(SHARED_PREFERENCES_NAME, 0);
		}
		return mSharedPreferences;
	}
	private SharedPreferences.Editor getSharedPrefEditor(){
		if (settingsEditor == null) {
			settingsEditor = getSharedPref().edit();
		}
		return settingsEditor;
	}

	private void initializeManagers() {
		mPlayerSettingsModel = new PlaybackSettingsModel();
		mNetworkSettingsModel = new NetworkSettingsModel();
		mSocialAccountSettingsModel = new SocialAccountSettingsModel();
	}

	private void initializeSharedPreferences() {
		// Forces both to load at construction rather than on first use.
		mSharedPreferences = getSharedPref();
		settingsEditor = getSharedPrefEditor();
	}

	public void clearDefaultStreamingQuality() {
		mPlayerSettingsModel.clearDefaultStreamingQuality();
	}

	public AccountInfoModel getAccountInfoModel(){
		return mSocialAccountSettingsModel.getAccountInfoModel();
	}

	public String getDefaultAppStreamingQuality() {
		return mPlayerSettingsModel.getDefaultAppStreamingQuality();
	}

	public String getDefaultStreamingQuality() {
		return mPlayerSettingsModel.getDefaultStreamingQuality();
	}

	public PlaybackSettingsModel getPlaybackSettingsModel() {
		return mPlayerSettingsModel;
	}

	public int getVolumeLevel() {
		return mPlayerSettingsModel.getVolumeLevel();
	}

	public boolean isAppHintEnabled() {
		// Gives false when the key was never written.
		return getSharedPref().getBoolean(SHOW_APP_HINT_KEY, false);
	}

	public boolean isDataEnabled() {
		return mNetworkSettingsModel.isDataEnabled();
	}

	public boolean isWifiEnabled() {
		return mNetworkSettingsModel.isWifiEnabled();
	}

	public void setAccountItemModel() {
		// Takes no value; it calls setAccountItemModel on the AccountInfoModel held by the social
		// sub-model.
		mSocialAccountSettingsModel.setAccountItemModel();
	}

	public void setAppHintEnabled(final boolean isEnabled) {
		getSharedPrefEditor().putBoolean(SHOW_APP_HINT_KEY, isEnabled);
		// commit() stores the change synchronously on the calling thread; without it the value put
		// on the editor would not reach the preferences.
		getSharedPrefEditor().commit();
	}

	public void setDataEnabled(final boolean isEnabled) {
		mNetworkSettingsModel.setDataEnabled(isEnabled);
	}

	public void setDefaultAppStreamingQuality(final String quality) {
		mPlayerSettingsModel.setDefaultAppStreamingQuality(quality);
	}

	public void setDefaultStreamingQuality(final String streamingQuality) {
		mPlayerSettingsModel.setDefaultStreamingQuality(streamingQuality);
	}

	public void setVolumeLevel(final int volumeLevel) {
		mPlayerSettingsModel.setVolumeLevel(volumeLevel);
	}

	public void setWifiEnabled(final boolean isEnabled) {
		mNetworkSettingsModel.setWifiEnabled(isEnabled);
	}
}
