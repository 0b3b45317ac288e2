/*
 * Starts and binds one of two download services from a broadcast: DownloadServiceNew for video, or
 * DownloadSubtitleService when the Subtitle extra is true. Binding goes through the application
 * context with static ServiceConnection objects, so the bound service references are held in
 * static fields. These outlive the receiver instance, which Android discards after onReceive.
 */
package com.ixtania.movies.util.download.Receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ixtania.movies.util.download.DownloadServiceNew;
import com.ixtania.movies.util.download.DownloadSubtitleService;

public class ServiceReceiver extends BroadcastReceiver {
    /**
     * Set once binding completes; null until then, and not cleared on disconnect.
     */
    static DownloadServiceNew mBoundService;
    static DownloadSubtitleService subtitleService;
    String serviceDashUrl;
    String serviceTokenID;
    String serviceContentID;
    boolean isMovie = false;
    boolean isNewContent = false;

    private static ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // cast the IBinder to the object of the service so that we can access its functions
            mBoundService = ((DownloadServiceNew.LocalBinder) iBinder).getService();

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };
    private static ServiceConnection getServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // cast the IBinder to the object of the service so that we can access its functions
            subtitleService = ((DownloadSubtitleService.SubtitleBinder) iBinder).getService();

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };

    @Override
    public void onReceive(Context context, Intent intent) {

        // A missing Subtitle extra reads as false, which selects the video path.
        boolean isSubtitle = intent.getExtras().getBoolean("Subtitle");
        if (!isSubtitle) {
            serviceDashUrl = intent.getExtras().getString("dash_url");
            serviceTokenID = intent.getExtras().getString("token");
            serviceContentID = intent.getExtras().getString("Id");
            isNewContent = intent.getExtras().getBoolean("isNewContent");
            isMovie = intent.getExtras().getBoolean("isMovie");


                // startService keeps the service running apart from the binding, while bindService
                // with BIND_AUTO_CREATE supplies the reference. The isNewContent extra is
                // forwarded as true whatever value was received.
                Intent i = new Intent(context, DownloadServiceNew.class);
                i.putExtra("dash_url", serviceDashUrl);
                i.putExtra("token", serviceTokenID);
                i.putExtra("Id", serviceContentID);
                i.putExtra("isMovie", isMovie);
                i.putExtra("isNewContent", true);
                context.startService(i);
                context.getApplicationContext().bindService(i, mServiceConnection, Context.BIND_AUTO_CREATE);




        } else {
            // Only the content id is passed on; DownloadSubtitleService finds its pending
            // subtitles in the database.
            String contentId = intent.getExtras().getString("contentId");
            Intent i = new Intent(context, DownloadSubtitleService.class);
            i.putExtra("contentId", contentId);
            context.startService(i);
            context.getApplicationContext().bindService(i, getServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }
}
