/*
 * Runs queued HttpRequests one at a time. enqueue appends to the pending list, and processNext
 * starts a RequestTask only when no task is current and the network is up. RequestTask clears
 * current when it finishes and calls processNext, which works through the rest of the list.
 */
package app.http;

import android.content.Context;

import java.io.File;
import java.net.CookieHandler;
import java.util.ArrayList;

public class RequestQueue {

  public final ArrayList<HttpRequest> pending;

  public NetworkMonitor network;

  public RequestTask current;

  public RequestQueue(Context context) {
    pending = new ArrayList<HttpRequest>();
    network = new NetworkMonitor(context);
    // Installs a process-wide cookie manager as the default CookieHandler.
    CookieHandler.setDefault(new java.net.CookieManager());

    try {
      // 20 MiB is 20,971,520 bytes. The cache class is looked up by reflection, so a platform
      // without it only reaches the catch below.
      long httpCacheSize = 20 * 1024 * 1024; // 20 MiB
      File httpCacheDir = new File(context.getCacheDir(), "http");
      Class.forName("android.net.http.HttpResponseCache")
          .getMethod("install", File.class, long.class)
          .invoke(null, httpCacheDir, httpCacheSize);
    } catch (Exception httpResponseCacheNotAvailable) {
      // The HTTP response cache may be unavailable; it is ignored then.
      httpResponseCacheNotAvailable.getMessage();
    }

  }

  public final void processNext() {
    if (current == null && network.isConnected()) {
      synchronized (pending) {
        if (pending.size() > 0) {
          HttpRequest request = pending.remove(0);
          current = new RequestTask(request, this);
          current.start();
        }
      }
    }
  }

  public void enqueue(HttpRequest request) throws HttpException {
    if (!network.isConnected()) {
      // A request made while offline is rejected at once with code 2099 instead of being kept in
      // the list.
      throw new HttpException("No Network", 2099, 0, null);
    } else {
      synchronized (pending) {
        pending.add(request);
      }
      processNext();
    }
  }

}
