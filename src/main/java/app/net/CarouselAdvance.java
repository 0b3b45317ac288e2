package app.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The gate CacheManager asks before it starts a request: ready while a network is connected.
 * getUrl names that network's type, which each call reports with its latency.
 */
public class CarouselAdvance {

    public final ConnectivityManager connectivity;

    public CarouselAdvance(Context context) {
        connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean isReady() {
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public String getUrl() {
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info == null ? "" : info.getTypeName();
    }
}
