/*
 * Passes a pause action to the running DownloadServiceNew instance with the content id and movie
 * flag from the intent. With no intent it passes an empty id and false, and it does nothing when
 * no instance exists.
 */
package com.ixtania.movies.util.download.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixtania.movies.util.download.DownloadServiceNew;

public class DownloadStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isMovie = false;
        String contentId = "";
        if (intent != null) {
            contentId = intent.getExtras().getString("contentId");
            isMovie = intent.getExtras().getBoolean("isMovie");
        }
        if (DownloadServiceNew.getInstance() != null) {
            DownloadServiceNew.getInstance().pauseClick(contentId, isMovie);
        }
    }
}
