/*
 * Handles a splash-screen dialog: the positive button calls
 * SplashActivity.showProgressAndStartTask, while the negative button dismisses the dialog and goes
 * straight to the home screen.
 */
package app.splash.handlers;

import androidx.appcompat.app.AlertDialog;

import app.dialog.DialogHelper;

import com.ixtania.movies.splash.SplashActivity;

public class SplashDialogListener implements DialogHelper.DialogListener {

    public final SplashActivity activity;

    public SplashDialogListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(AlertDialog dialog) {
        SplashActivity.showProgressAndStartTask(activity);
    }


    @Override
    public void onNegative(AlertDialog dialog) {
        dialog.dismiss();
        SplashActivity.proceedToHome(this.activity);
    }


}
