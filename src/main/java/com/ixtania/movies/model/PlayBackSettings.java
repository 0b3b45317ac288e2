/*
 * Reads and writes the app's preferred streaming quality as an int in the PlayerPlaybackSettings
 * preferences file, and lists the quality labels from resources. The preferences and editor are
 * static and created lazily, so all instances share them; the constructor only makes sure they are
 * created early. The key name is also used by PlaybackSettingsModel, but that class uses another
 * file and stores a string there, so the two values are independent.
 */
package com.ixtania.movies.model;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.ixtania.movies.IxtaniaPlayApplication;
import com.ixtania.movies.R;

import java.util.ArrayList;
import java.util.Arrays;

public class PlayBackSettings {
	private static final String SHARED_PREFERENCES_NAME = "PlayerPlaybackSettings";
	/**
	 * Static, so the preferences and one shared editor are created once and reused by every
	 * instance. IxtaniaPlayApplication.instance must already be set on first use.
	 */
	private static SharedPreferences mSharedPreferences;
	private static SharedPreferences.Editor mPlayingSettingsEditor;
    private static final String DEFAULT_APP_STREAMING_BITRATE_QUALITY = "AppStreamingQuality";
	
	
	public PlayBackSettings() {
		initializeSharedPreferences();
	}
	
	/**
	 * Later calls reuse the cached object; the first call needs the application instance to be
	 * set.
	 */
	private SharedPreferences getSharedPref(){
		if (mSharedPreferences == null) {
			   mSharedPreferences = IxtaniaPlayApplication.instance.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
		   }
		return mSharedPreferences;
	}
	 /**
	  * Because one editor is shared, pending puts from any instance go into the same batch until
	  * the next commit.
	  */
	 private SharedPreferences.Editor getSharedPrefEditor() {
	        if (mPlayingSettingsEditor == null) {
	            mPlayingSettingsEditor = getSharedPref().edit();
	        }
	        return mPlayingSettingsEditor;
	    }
	 
	 
	 /**
	  * Calling both getters here creates the preferences and editor at construction instead of on
	  * the first read or write.
	  */
	 private void initializeSharedPreferences() {
		    mSharedPreferences = getSharedPref();
	        mPlayingSettingsEditor = getSharedPrefEditor();
	    }
	 
	 /**
	  * Returns a new modifiable list copied from the string array resource, so callers may add or
	  * remove entries without affecting the resource.
	  */
	 public ArrayList<String> getAvailableStreamingQuality(Activity activity) {
	        String[] streamingQualities = activity.getResources().getStringArray(
	                R.array.playback_streaming_quality);
	        ArrayList<String> availableStreamingQuality = new ArrayList<String>(Arrays.asList(streamingQualities));
	        return availableStreamingQuality;
        }
	 
	 /**
     * Get the streaming quality set by preference.
     */
    public int getPreferredStreamingQuality() {
        // Returns 105 when no quality has been stored yet.
        return getSharedPref().getInt(DEFAULT_APP_STREAMING_BITRATE_QUALITY, 105);
    }
    
    /**
     * Set the streaming quality value to preferences.
     * 
     * @param quality
     */
    public void setPreferredStreamingQuality(int quality) {
        // commit writes synchronously and blocks until the value is stored; its boolean result is
        // not checked.
        getSharedPrefEditor().putInt(DEFAULT_APP_STREAMING_BITRATE_QUALITY, quality);
        getSharedPrefEditor().commit();
    }

    
}
