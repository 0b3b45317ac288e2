/*
 * Shows a short toast with the localized failed-to-get-user-id text, using the host activity as
 * the context, whenever the runnable runs.
 */
package com.ixtania.movies.presentation;

import android.widget.Toast;

import com.ixtania.movies.StringKey;
import com.ixtania.movies.controller.AppStringManager;

final class FailedUserIdToast implements Runnable {
    final IxtaniaBaseActivity hostActivity;

    FailedUserIdToast(IxtaniaBaseActivity hostActivity) {
        this.hostActivity = hostActivity;
    }

    @Override
    public final void run() {
        Toast.makeText(
                hostActivity,
                AppStringManager.getInstance().getString(StringKey.FAILED_TO_GET_USER_ID),
                Toast.LENGTH_SHORT).show();
    }
}
