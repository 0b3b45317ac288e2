/*
 * Handles the dialog's buttons on the host activity. Negative dismisses the dialog and finishes
 * the activity. Positive dismisses it and may restart ad setup.
 */
package com.ixtania.movies.presentation;

import android.content.DialogInterface;

import com.ixtania.movies.controller.AdController;
import com.ixtania.movies.util.NetworkUtil;

/**
 * Dialog listener: the negative button closes the activity, the positive one
 * retries when the network is available
 */
final class ConfirmDialogListener implements DialogInterface.OnClickListener {

    final IxtaniaBaseActivity hostActivity;

    ConfirmDialogListener(IxtaniaBaseActivity hostActivity) {
        this.hostActivity = hostActivity;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                paramDialogInterface.dismiss();
                hostActivity.finish();
                break;

            case DialogInterface.BUTTON_POSITIVE:
                paramDialogInterface.dismiss();
				if (NetworkUtil.isNetworkAvailable()
						&& (!AdController.getInstance().initialized || AdController.getInstance().failed)) {
					AdController.getInstance().initialize();
					return;
				}
				break;
			default:
				break;
		}
	}
}
