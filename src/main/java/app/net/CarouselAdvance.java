package app.net;

import android.content.Context;
import android.net.NetworkInfo;

import app.http.NetworkMonitor;

/**
 * The gate CacheManager asks before it starts a request: ready while a network is connected.
 * getUrl names that network's type, which each call reports with its latency.
 */
public class CarouselAdvance extends NetworkMonitor {

    public CarouselAdvance(Context context) {
        super(context);
    }

    public boolean isReady() {
        return isConnected();
    }

    public String getUrl() {
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info == null ? "" : info.getTypeName();
    }
}
