/*
 * Stores player settings in the PlayerSettings preferences file: a volume level, a default
 * streaming quality string and an app streaming quality string. Like PlayBackSettings, it keeps
 * one static, lazily created SharedPreferences and one shared editor for all instances, and every
 * setter commits immediately. Each construction also builds the quality label array, which needs
 * AppStringManager for its first label.
 */
package com.ixtania.movies.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;

import com.ixtania.movies.IxtaniaPlayApplication;
import com.ixtania.movies.StringKey;
import com.ixtania.movies.controller.AppStringManager;

import java.util.ArrayList;

public class PlaybackSettingsModel implements IModel {
	private final String VOLUME_LEVEL_KEY = "volumelevel";
	private final String DEFAULT_STREAMING_BITRATE_KEY = "streamingbitrate";
	/**
	 * Built for each instance, so AppStringManager must be usable whenever this class is
	 * constructed. The first label is the localised auto text and the rest are fixed resolutions.
	 */
	private final String[] VIDEO_QUALITY_BITRATES = { AppStringManager.getInstance().getString(StringKey.SETTING_PLAYBACK_STREAMING_AUTO_CAMEL), "144p",
														"240p", "360p", "480p", "576p", "720p", "1080p" };
	private static final String SHARED_PREFERENCES_NAME = "PlayerSettings";
	/**
	 * Uses the same key name as PlayBackSettings, but in a different file and as a string value,
	 * so the two settings never affect each other.
	 */
	private static final String DEFAULT_APP_STREAMING_BITRATE_KEY = "AppStreamingQuality";
	/**
	 * Static, so one preferences object and one editor are shared by all instances.
	 * IxtaniaPlayApplication.instance must already be set on first use.
	 */
	private static SharedPreferences mSharedPreferences;
	private static SharedPreferences.Editor mPlayingSettingsEditor;
	
	
	   /**
	    * Forces the shared preferences and editor to be created before any read or write.
	    */
	   public PlaybackSettingsModel() {
		   initializeSharedPreferences();
		   
		   setAvailableStreamingVideoQuality(VIDEO_QUALITY_BITRATES);
	   }
	   
	   
	   private SharedPreferences getSharedPref(){
		   if (mSharedPreferences == null) {
			   mSharedPreferences = IxtaniaPlayApplication.instance.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
		   }
		return mSharedPreferences;
	   }
	   
	   private SharedPreferences.Editor getSharedPrefEditor() {
	        if (mPlayingSettingsEditor == null) {
	            mPlayingSettingsEditor = getSharedPref().edit();
	        }
	        return mPlayingSettingsEditor;
	    }
	   
	   private void initializeSharedPreferences() {
		    mSharedPreferences = getSharedPref();
	        mPlayingSettingsEditor = getSharedPrefEditor();
	    }

	   
	   /**
	    * After this, getDefaultStreamingQuality returns null again until a new value is set.
	    */
	   public void clearDefaultStreamingQuality() {
	        getSharedPrefEditor().remove(DEFAULT_STREAMING_BITRATE_KEY);
	        getSharedPrefEditor().commit();
	    }
	   
	   public String getDefaultAppStreamingQuality() {
	        // Returns the literal Auto when unset, not the localised label used at the start of
	        // the quality array.
	        return getSharedPref().getString(DEFAULT_APP_STREAMING_BITRATE_KEY,"Auto");
	    } 
	   
	   public String getDefaultStreamingQuality() {
	        // Returns null when no default quality has been stored.
	        return getSharedPref().getString(DEFAULT_STREAMING_BITRATE_KEY, null);
	    }
	   
	   /**
	    * A stored level takes priority, and the current system music stream volume is only the
	    * fallback. Example: with nothing saved and a system volume of 7 it returns 7; after
	    * setVolumeLevel(3) it returns 3 whatever the system volume is.
	    */
	   public int getVolumeLevel() {
	        AudioManager audioManager = (AudioManager) IxtaniaPlayApplication.instance
	                .getSystemService(Context.AUDIO_SERVICE);
	        int sysVolLev = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	        return getSharedPref().getInt(VOLUME_LEVEL_KEY,sysVolLev);
	    }
	   
	   public void setAvailableStreamingVideoQuality(String[] vQualities) {
	        ArrayList<String> vQualityList = new ArrayList<String>();
	        for (int i = 0; i < vQualities.length; i++) {
	            vQualityList.add((String) vQualities[i]);
	        }
	    }
	   
	   public void setDefaultAppStreamingQuality(String quality) {
	        getSharedPrefEditor().putString(DEFAULT_APP_STREAMING_BITRATE_KEY, quality);
	        getSharedPrefEditor().commit();
	    } 
	   
	   public void setDefaultStreamingQuality(String quality) {
	        getSharedPrefEditor().putString(DEFAULT_STREAMING_BITRATE_KEY, quality);
	        getSharedPrefEditor().commit();
	    }
	   
	   /**
	    * Stored in preferences only; nothing here changes the system volume.
	    */
	   public void setVolumeLevel(int volumeLevel) {
	        getSharedPrefEditor().putInt(VOLUME_LEVEL_KEY, volumeLevel);
	        getSharedPrefEditor().commit();
	    }
}
