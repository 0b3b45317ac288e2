/*
 * Runs a three-step startup chain and reports a single pass or fail result to a weakly held
 * callback. setCallback enqueues the first request, and each successful reply, told apart by its
 * request code, enqueues the next step. The 10001 reply supplies the ApiConfig whose
 * applicationString URL feeds the strings request, the 10020 reply starts the silent login, and
 * the 10049 reply reports success. An error on any of those three codes reports failure and ends
 * the chain. Small helpers persist the session token, silent id and stored flag through
 * AppPreferences.
 */
package app.login;

import android.content.SharedPreferences;

import app.api.request.AppStringsRequest;
import app.api.request.HomeRequest;
import app.api.request.SilentLoginRequest;
import app.net.ApiResponse;
import app.net.CacheManager;
import app.net.FetchException;
import app.net.ResponseListener;
import app.network.response.UserProfileResponse;
import app.prefs.AppPreferences;

import common.util.StringUtils;

import java.lang.ref.WeakReference;

/* 
 * An tool to create Singleton session
 * */
public class SessionManager2 implements ResponseListener {

	public static SessionManager2 instance;

	/**
	 * The callback is held weakly, so if it is garbage-collected, no result is delivered. The
	 * reference is cleared after the first notification.
	 */
	public WeakReference<LoginCallback> listener;

	public String silentId;

	/**
	 * This stays null until the 10001 reply arrives. A reply of another type under that code
	 * throws ClassCastException at the cast.
	 */
	public ApiConfig config;

	public interface LoginCallback {
		void onResult(boolean result);
	}

	public static SessionManager2 getInstance() {
		if (instance == null)
			instance = new SessionManager2();
		return instance;
	}

	public SessionManager2() {

	}

	@Override
	public void onError(int requestCode, FetchException e) {
		// Error codes other than these three are ignored, and the callback is left waiting.
		if (requestCode == 10001) {
			String message = "Config API Failed to load code "
					+ e.primaryCode + " message " + e.detail;
			notifyCallback(false);
		} else if (requestCode == 10020) {
			String message = "App String API Failed to load code "
					+ e.primaryCode + " message " + e.detail;
			notifyCallback(false);
		} else if (requestCode == 10049) {
			String message = "Silent Login API Failed to load code "
					+ e.primaryCode + " message " + e.detail;
			notifyCallback(false);
		}
	}

	@Override
	public void onResponse(int requestCode, ApiResponse response) {
		if (requestCode == 10001) {
			// Store app string API url and make the API call
			config = ((UserProfileResponse) response).profile;
			String appStringUrl = config.applicationString;
			CacheManager.instance.enqueue(
					new AppStringsRequest(appStringUrl, this));
		} else if (requestCode == 10020) {
			// Make the silent login api call
			CacheManager.instance.enqueue(new SilentLoginRequest(this));
		} else if (requestCode == 10049) {
			// Notify the result as success only when silent login is successful
			notifyCallback(true);
		}

	}

	/**
	 * Calling this again before a result replaces the held callback. Replies from the earlier
	 * chain still arrive here, so their result goes to the new callback.
	 */
	public void setCallback(LoginCallback callback) {
		this.listener = new WeakReference<LoginCallback>(callback);
		// Fetch the API configuration first
		CacheManager.instance.enqueue(new HomeRequest(this));
	}

	/**
	 * After the first call, listener is null, so later calls do nothing; each setCallback gets at
	 * most one onResult.
	 */
	public final void notifyCallback(boolean result) {
		LoginCallback callback = listener != null ? listener.get() : null;
		if (callback != null)
			callback.onResult(result);
		if (listener != null)
			listener.clear();
		listener = null;
	}

	/**
	 * commit writes synchronously, so the calling thread waits until the write finishes.
	 */
	public void storeSessionToken(String sessionToken) {
		AppPreferences prefs = AppPreferences.instance;
		SharedPreferences.Editor editor = prefs.preferences.edit();
		editor.putString(prefs.sessionIdKey, sessionToken);
		editor.commit();
	}

	public String getSessionKey() {
		return AppPreferences.instance.getSessionId();
	}

	/**
	 * The id is kept in memory and also passed to StringUtils.putString under the key silent_id.
	 */
	public void setSilentId(String id) {
		silentId = id;
		StringUtils.putString(AppPreferences.instance.preferences, "silent_id", silentId);
	}

	/**
	 * This returns "1" when no flag has been stored yet.
	 */
	public String getStoredFlag() {
		AppPreferences prefs = AppPreferences.instance;
		return prefs.preferences.getString(prefs.storedFlagKey, "1");
	}

	public void setStoredFlag(String storedFlag) {
		AppPreferences prefs = AppPreferences.instance;
		SharedPreferences.Editor editor = prefs.preferences.edit();
		editor.putString(prefs.storedFlagKey, storedFlag);
		editor.commit();
	}

}
