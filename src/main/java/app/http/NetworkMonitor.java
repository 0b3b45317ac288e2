/*
 * Answers whether a network is connected by asking the system ConnectivityManager fetched once in
 * the constructor.
 */
package app.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells RequestQueue whether a network is connected.
 */
public class NetworkMonitor {

  public final ConnectivityManager connectivity;

  public NetworkMonitor(Context context) {
    connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
  }

  public boolean isConnected() {
    NetworkInfo info = connectivity.getActiveNetworkInfo();
    // A null active network counts as disconnected.
    return info != null && info.isConnected();
  }
}
