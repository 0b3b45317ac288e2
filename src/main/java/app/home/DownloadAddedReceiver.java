package app.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixtania.movies.home.MainLandingActivity;

/**
 * On the download-added broadcast, remembers the downloads tab named by the intent and switches
 * the landing screen to the downloads section.
 */
public class DownloadAddedReceiver extends BroadcastReceiver {
    public final MainLandingActivity activity;

    public DownloadAddedReceiver(MainLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String tab = intent.getStringExtra("downloadTabToOpen");
        MainLandingActivity.setDownloadTabToOpen(activity, tab != null ? tab : "");
        MainLandingActivity.showDownloads(activity);
    }
}
