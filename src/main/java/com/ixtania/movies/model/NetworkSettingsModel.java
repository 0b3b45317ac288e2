/*
 * Stores whether Wi-Fi and mobile data use are allowed, in a private "NetworkSettings" preferences
 * file. The preferences object and its editor are static: they are created once from the
 * application instance and shared by every instance of this class.
 */
package com.ixtania.movies.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.ixtania.movies.IxtaniaPlayApplication;

public class NetworkSettingsModel implements IModel {

	private static final String SHARED_PREFERENCES_NAME = "NetworkSettings";
	private final String WIFI_STATUS_KEY = "wifi_status";
	private final String DATA_STATUS_KEY = "3g_status";

	private static SharedPreferences mSharedPreferences;
	private static Editor mNetworkSettingsEditor;

	public NetworkSettingsModel() {
		initializeSharedPreferences();
	}
	
	
	/**
	 * Get shared preference
	 * 
	 * @return sharedPreferences
	 */
	private SharedPreferences getSharedPref() {
		// IxtaniaPlayApplication.instance must be set before the first call, since the file is
		// opened through it.
		if (null == mSharedPreferences) {
			mSharedPreferences = IxtaniaPlayApplication.instance.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
		}
		return mSharedPreferences;
	}

	/**
	 * Get shared preference editor
	 * 
	 * @return editor
	 */
	private Editor getSharedPrefEditor() {
		// One editor is reused for all writes, and each setter puts its value and then commits
		// through this same editor.
		if (null == mNetworkSettingsEditor) {
			mNetworkSettingsEditor = getSharedPref().edit();
		}
		return mNetworkSettingsEditor;
	}

	/**
	 * Initiate shared preferences & editor
	 */
	private void initializeSharedPreferences() {
		mSharedPreferences = getSharedPref();
		mNetworkSettingsEditor = getSharedPrefEditor();
	}

	public boolean isDataEnabled() {
		// An unset key reads as true, so both network types count as enabled until a setter stores
		// false.
		return getSharedPref().getBoolean(DATA_STATUS_KEY, true);
	}

	public boolean isWifiEnabled() {
		return getSharedPref().getBoolean(WIFI_STATUS_KEY, true);
	}
	
	public void setDataEnabled(boolean enabled){
		getSharedPrefEditor().putBoolean(DATA_STATUS_KEY, enabled);
		// commit writes synchronously and returns a success flag, which is ignored here.
		getSharedPrefEditor().commit();
	}
	
	public void setWifiEnabled(boolean enabled){
		getSharedPrefEditor().putBoolean(WIFI_STATUS_KEY, enabled);
		getSharedPrefEditor().commit();
	}
}
