/*
 * Reloads the owning fragment's download list on every broadcast it receives; the context and
 * intent are ignored, so each delivery triggers a full reload.
 */
package app.download.ui2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DownloadAddedReceiver extends BroadcastReceiver {
    public final DownloadsListFragment fragment;

    public DownloadAddedReceiver(DownloadsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.loadDownloads();
    }
}
