/*
 * Creates and shows an AlertDialog from an already configured builder. The task argument is
 * ignored.
 */
package app.inapp.show;

import android.app.AlertDialog;

/**
 * Runnable for showing the AlertDialog
 */
public class ShowDialogRunnable implements Runnable {

    public final AlertDialog.Builder builder;

    public ShowDialogRunnable(final ShowTestInAppTask task, AlertDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public void run() {
        builder.create().show();
    }
}
