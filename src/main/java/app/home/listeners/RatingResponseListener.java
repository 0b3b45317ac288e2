/*
 * Handles the rating prompt's two answers, recording each in the shared preferences and reporting
 * it as a RATING_POP_UP button event. Later sets is_later_clicked; Yes opens the app's store page,
 * sets is_yes_clicked and clears is_later_clicked.
 */
package app.home.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import app.analytics2.AnalyticsManager;
import app.analytics2.EventType;
import app.analytics.events.ButtonActionEvent;
import app.dialog.DialogHelper;
import app.prefs.AppPreferences;

import com.ixtania.movies.home.MainLandingActivity;

public class RatingResponseListener implements DialogHelper.DialogListener {
    public final MainLandingActivity activity;

    public RatingResponseListener(MainLandingActivity mainLandingActivity) {
        this.activity = mainLandingActivity;
    }

    @Override
    public void onNegative(AlertDialog alertDialog) {
        alertDialog.dismiss();
        SharedPreferences.Editor edit = AppPreferences.instance.preferences.edit();
        edit.putBoolean("is_later_clicked", true);
        // commit writes synchronously on the calling thread, so the flag is stored before the
        // analytics event is dispatched.
        edit.commit();
        AnalyticsManager.INSTANCE.dispatch(new ButtonActionEvent(EventType.RATING_POP_UP, "Later"));
    }

    @Override
    public void onPositive(AlertDialog alertDialog) {
        alertDialog.dismiss();
        // The market URI is built from the running package name, so it points at this app's own
        // listing.
        Uri parse = Uri.parse("market://details?id=" + this.activity.getPackageName());
        Intent intent = new Intent("android.intent.action.VIEW", parse);
        try {
            this.activity.startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            String str = MainLandingActivity.TAG;
        }
        SharedPreferences.Editor edit = AppPreferences.instance.preferences.edit();
        edit.putBoolean("is_yes_clicked", true);
        edit.commit();
        SharedPreferences.Editor edit2 = AppPreferences.instance.preferences.edit();
        edit2.putBoolean("is_later_clicked", false);
        edit2.commit();
        AnalyticsManager.INSTANCE.dispatch(new ButtonActionEvent(EventType.RATING_POP_UP, "Yes"));
    }
}
