/*
 * Callback through which a connectivity change arrives as a single connected flag.
 */
package app.dialog;

public interface ConnectivityListener {
    void onConnectivityChanged(boolean isNetworkConnected);
}
