/*
 * Fetches the device advertising ID from Google Play services on the AsyncTask background thread
 * and stores it through SplashActivity.setMobileAdvertisingId. A failed lookup is printed and
 * nothing is stored. The task always returns null, and onPostExecute does nothing with the result.
 */
package app.splash.handlers;

import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.ixtania.movies.splash.SplashActivity;

import java.io.IOException;

public class AdvertisingIdTask extends AsyncTask<Void, Void, String> {

    public final SplashActivity activity;

    public AdvertisingIdTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public String doInBackground(Void... voids) {
        // Stays null if any of the three lookup exceptions below is thrown.
        AdvertisingIdClient.Info idInfo = null;
        try {
            idInfo = AdvertisingIdClient.getAdvertisingIdInfo(activity.getApplicationContext());
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        String advertId = null;
        try {
            // If the lookup failed, this throws a NullPointerException that is caught below, so
            // the store call is skipped.
            advertId = idInfo.getId();
            SplashActivity.setMobileAdvertisingId(activity, advertId);
            String advId = " id = " + SplashActivity.getMobileAdvertisingId(activity);

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(String value) {

    }
}
