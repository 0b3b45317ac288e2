/*
 * Holds a subscription plan's details as public fields and persists whether the user is subscribed
 * in the app's shared preferences.
 */
package app.auth.prefs;

import android.content.SharedPreferences;

import app.prefs.AppPreferences;

public class SubscriptionInfo {


    public int rank;

    public String planId;
    public String status;

    public String planName;

    public String startDate;

    public String endDate;

    public String currency;

    public String price;

    public int coins;

    public String renewDate;

    public String paymentType;

    public void setRank(int rank) {
    }

    public void setPlanId(String planId) {
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void saveSubscribedState(boolean isSubscribed) {

        SharedPreferences.Editor editor = AppPreferences.instance.preferences.edit();
        editor.putBoolean("isSubscribed", isSubscribed);
        // commit persists the change synchronously on the calling thread rather than queuing it as
        // apply would.
        editor.commit();
    }



}
