package app.dialog;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state for the whole app. The Application creates the single instance, which also
 * becomes the helper that the home screen reads; its monitor reports connectivity changes.
 */
public class NetworkUtils {

    public static NetworkUtils instance;
    public static NetworkUtils helper;
    public static ConnectivityMonitor monitor;

    public final Context context;

    public NetworkUtils(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        monitor = new ConnectivityMonitor();
        helper = this;
    }

    public void setListener(ConnectivityListener listener) {
        monitor.setListener(listener);
    }

    public boolean isConnected(Context context) {
        return monitor.isConnected(context);
    }

    /** "wifi", "mobile", or "NA" when there is no active network. */
    public String getConnectionType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        if (info == null || !info.isConnected()) {
            return "NA";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }
}
