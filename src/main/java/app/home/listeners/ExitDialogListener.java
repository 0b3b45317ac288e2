/*
 * Handles the exit confirmation dialog: the negative button only dismisses the dialog, and only
 * while the activity is not finishing; the positive button clears AppUtils.networkAvailable, then
 * finishes the activity and removes its task.
 */
package app.home.listeners;

import android.os.Build;

import androidx.appcompat.app.AlertDialog;

import app.dialog.AppUtils;
import app.dialog.DialogHelper;

import com.ixtania.movies.home.MainLandingActivity;

public class ExitDialogListener implements DialogHelper.DialogListener {
    public final MainLandingActivity activity;

    public ExitDialogListener(MainLandingActivity mainLandingActivity) {
        this.activity = mainLandingActivity;
    }

    @Override
    public void onNegative(AlertDialog alertDialog) {
        if (!this.activity.isFinishing()) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void onPositive(AlertDialog alertDialog) {
        AppUtils.networkAvailable = false;
        int sdkInt = Build.VERSION.SDK_INT;
        this.activity.finishAndRemoveTask();
    }
}
