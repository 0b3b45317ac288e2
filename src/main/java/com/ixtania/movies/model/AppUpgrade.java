/*
 * Holds an app upgrade notice: the message, whether the update is forced, whether a popup is
 * wanted, and how often the popup may be shown. shouldShowUpdateDialog reads the last-shown time
 * from AppPreferences under "app_update_alert_shown_time". It compares the time elapsed since then
 * against the behaviour code and frequency given to addUpdateBehaviourData.
 */
package com.ixtania.movies.model;

import app.prefs.AppPreferences;

public class AppUpgrade implements IModel {
	
	/**
	 * Different Update behaviors.
	 * 
	 */
	enum UpdateBehaviour {
		/**
		 * Codes are matched against mUpdateBehaviour with case-sensitive equals, so a value of
		 * "days" matches no constant and the dialog is not shown.
		 */
		EVERYTIME("EVERYTIME"), HOURS("HOURS"), DAYS("DAYS"), NEXT_VERSION("NEXT_VERSION");

		final String code;

		UpdateBehaviour(final String string) {
			code = string;
		}
	}
	
	private String mUpdateBehaviour;
	private long mUpdateFrequency;
	private boolean mForceUpdate;
	private String mMessage;
	private boolean mShowPopUp;
	
    public AppUpgrade(String pUpgradeMessage, boolean pForceUpdate,
    		boolean pIsShowPopUp) {        
		mMessage = pUpgradeMessage;
		mForceUpdate = pForceUpdate;		
		mShowPopUp = pIsShowPopUp;
    }

    public void addUpdateBehaviourData(String pUpdateBehaviour, long pUpdateFrequency){
    	mUpdateBehaviour = pUpdateBehaviour;    			
    	mUpdateFrequency = pUpdateFrequency;
    }
    
    /**
     * addUpdateBehaviourData must be called first whenever the popup flag is true, because
     * mUpdateBehaviour is dereferenced with no null check. A stored time of -1 means the popup was
     * never shown. In that case the elapsed time is roughly the whole current epoch time, so DAYS
     * and HOURS return true unless the frequency exceeds that many days or hours.
     */
    public boolean shouldShowUpdateDialog() {
    	
        if (mShowPopUp) {
            long lastShownTime = AppPreferences.instance.preferences.getLong("app_update_alert_shown_time", -1L);
            long currentTime = System.currentTimeMillis();
            if (mUpdateBehaviour.equals(UpdateBehaviour.EVERYTIME.code)) {
                return true;
            }
            if (mUpdateBehaviour.equals(UpdateBehaviour.NEXT_VERSION.code)) {
                
                // Once any positive time has been stored, NEXT_VERSION no longer shows the popup.
                // This method never writes that time itself.
                if (lastShownTime > 0) {
                    return false;
                 }else{
                    return true;
                 }
            }
            if (mUpdateBehaviour.equals(UpdateBehaviour.DAYS.code)) {
                // With a frequency of 2, 50 hours elapsed gives getDays 2, and 2 <= 2 shows the
                // dialog. 47 hours gives 1, which hides it. A frequency of 0 always shows it.
                if (mUpdateFrequency <= getDays(currentTime - lastShownTime)) {
                    return true;
                } else {
                    return false;
                }
            }
            if (mUpdateBehaviour.equals(UpdateBehaviour.HOURS.code)) {
                if (mUpdateFrequency <= getHours(currentTime - lastShownTime)) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    
    }
    
	public boolean doForceUpdate() {
		return mForceUpdate;
	}
	 
	public String getUpgradeMessage() {
		return mMessage;
	}

    /**
     * An elapsed time at or below one day returns 0. Above that, the result is whole days by
     * integer division, so 180000000 ms (50 hours) returns 2.
     */
    private long getDays(long pTime) {
        if (pTime > 86400000L) {
            return (pTime / 86400000L);
        }
        return 0;
    }

    private long getHours(long pTime) {

        if (pTime > 3600000L) {
            return  (pTime / 3600000L); 

        }
        return 0;
    }

    /**
     * Compares the version names. It assumes the version names are dot separated integers, for example, 22.0.1, 1.23.44, 1.2.2, 1.2
     * 
     * @param pCurrentVersionName
     * @param pLatestVersionName
     * @return 1, if the <code>pCurrentVersionName</code> is greater than <code>pLatestVersionName</code> <br/>
     *         0, if the <code>pCurrentVersionName</code> is equal to <code>pLatestVersionName</code> <br/>
     *        -1, if the <code>pCurrentVersionName</code> is smaller than <code>pLatestVersionName</code> <br/>
     */
    public int compareVersionNames(String pCurrentVersionName, String pLatestVersionName) {

        int compare = 0;
        String[] versionNamesOne = pCurrentVersionName.split("\\.");
        String[] versionNamesTwo = pLatestVersionName.split("\\.");
        int minLen = Math.min(versionNamesOne.length, versionNamesTwo.length);
        // Parts are compared as integers, so "1.10" is greater than "1.9". A non-numeric part
        // makes Integer.valueOf throw NumberFormatException.
        for (int i = 0; i < minLen; i++) {
        	int first = Integer.valueOf(versionNamesOne[i]);
        	int second = Integer.valueOf(versionNamesTwo[i]);
            if (first < second) {
                compare = -1;
                break;
            }
            if (first > second) {
                compare = 1;
                break;
            }
        }

        // The shared parts are equal; the version name with
        // more parts is the greater one
        if (compare == 0 && versionNamesOne.length != versionNamesTwo.length) {
            // For example, "1.2" against "1.2.1" gives -1, and "1.2.0" against "1.2" gives 1.
            compare = versionNamesOne.length > versionNamesTwo.length ? +1 : -1;
        }

        return compare;

    }

}
