package app.dialog;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;

import com.ixtania.movies.IxtaniaPlayApplication;

import java.lang.ref.WeakReference;

/**
 * Check internet connectivity and helping us to get notify when connectivity was changed.
 */
public final class ConnectivityMonitor extends ConnectivityManager.NetworkCallback {
    public static final String TAG = ConnectivityMonitor.class.getName();

    public boolean registered = false;
    public boolean connected;
    public WeakReference<ConnectivityListener> listener;

    /**
     * Check connectivity manually.
     */
    public void checkConnectivity() {
        ConnectivityManager cm = (ConnectivityManager) IxtaniaPlayApplication.instance.
                getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo wifiNwInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileNwInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Either network being connected is enough; a device without one of them has a null info.
        boolean isConnected = (wifiNwInfo != null && wifiNwInfo.isConnected()) || (mobileNwInfo != null && mobileNwInfo.isConnected());

        // Only a disconnected result changes state. A connected result leaves connected as it was
        // and notifies nobody.
        if (!isConnected) {
            connected = false;
            notifyOnMainThread();
        }
    }

    /**
     * Linking the observer with this class which is observes the connectivity.
     * The listener is only held weakly.
     *
     * @param listener the listener what to notify.
     */
    public void setListener(ConnectivityListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    /**
     * Check connectivity synchronously.
     *
     * @param context context.
     * @return the last reported state while registered; otherwise whether the active network
     * is connected, or true when no connectivity service is available.
     */
    public final boolean isConnected(final Context context) {
        // While registered, the flag kept by the network callbacks is returned instead of querying
        // the system.
        if (registered) {
            return connected;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Stays true when no connectivity service is available.
        boolean isConnected = true;
        if (cm != null) {
            NetworkInfo info = cm.getActiveNetworkInfo();
            isConnected = info != null && info.isConnected();
        }
        return isConnected;
    }

    /**
     * Whether the active network is a connected Wi-Fi network.
     */
    public final boolean isWifiConnected(final Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Notifies the listener, if it is still referenced, of the latest connectivity status.
     */
    public final void notifyListener() {
        // The listener is held weakly, so it may have been collected. In that case nobody is
        // notified.
        ConnectivityListener current = listener != null ? listener.get() : null;
        if (current != null) {
            current.onConnectivityChanged(connected);
        }
    }

    @Override
    public void onAvailable(final Network network) {
        connected = true;
        notifyOnMainThread();
    }

    public final void notifyOnMainThread() {
        // The Handler on the main looper runs the posted task on the main thread, whichever thread
        // delivered the callback.
        new Handler(Looper.getMainLooper()).post(new SecondaryRunnable(this));
    }

    @Override
    public void onLost(final Network network) {
        // A lost network is not applied at once. The task runs 2000 ms later on the looper of the
        // thread delivering this callback.
        new Handler().postDelayed(new PrimaryRunnable(this), 2_000);
    }

    @Override
    public void onUnavailable() {
        connected = false;
        notifyOnMainThread();
    }

    /**
     * Listen changes of connectivity.
     *
     * @param context context to use.
     */
    public void register(final Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        if (cm != null) {
            // The callbacks arrive later, so the flag starts from the current state.
            connected = isConnected(context);
            // Registers with an unrestricted NetworkRequest. registered is set only when the
            // service exists.
            cm.registerNetworkCallback(builder.build(), this);
            registered = true;
        }
    }

    /**
     * Unregister the connectivity listener.
     *
     * @param context context which was used to register the listener.
     */
    public void unregister(final Context context) {
        // unregisterNetworkCallback throws IllegalArgumentException for a callback that is not
        // registered. In that case registered keeps its value.
        try {
            ConnectivityManager cm = (ConnectivityManager) context.
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                cm.unregisterNetworkCallback(this);
                registered = false;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
