package app.net;

import android.content.Context;

import java.io.File;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.security.SecureRandom;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class CacheManager implements QueueListener {
    public CarouselAdvance config;
    public final ArrayList<ApiRequest> pending = new ArrayList<ApiRequest>();
    public FetchTask task;

    public static CacheManager instance;

    public CacheManager(Context context) {
        this.config = new CarouselAdvance(context);

        // Add cookie support
        CookieManager cookieManager = new CookieManager();
        CookieHandler.setDefault(cookieManager);

        // Create the SSL context with the platform's default trust managers
        try {
            // Null managers mean the platform's default key and trust managers; the factory
            // becomes the default for every HttpsURLConnection in the process, and a failure only
            // prints, leaving the previous default.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
        }
        catch (Exception error) {
            error.printStackTrace();
        }

        // Enable support for HTTP caching
        try {
            File httpCacheDir = new File(context.getCacheDir(), "http");
            // Looked up by reflection so a missing class is caught instead of failing; the size is
            // 20 * 1024 * 1024 = 20,971,520 bytes.
            Class.forName("android.net.http.HttpResponseCache").getMethod("install", File.class, long.class).invoke(null, httpCacheDir, 20L * 1024 * 1024);
        }
        catch (Exception httpResponseCacheNotAvailable) {
            // Since this is an optimization, failing to enable HTTP response caching is not a fatal error.
            String message = httpResponseCacheNotAvailable.getMessage();
        }

    }

    public final void startNext() {

        // Offline, the pending requests fail with "No Network" instead of waiting for the next
        // enqueue; while a task runs the queue waits for it.
        if (task == null && !config.isReady()) {
            ArrayList<ApiRequest> offline;
            synchronized (pending) {
                offline = new ArrayList<ApiRequest>(pending);
                pending.clear();
            }
            for (ApiRequest request : offline) {
                if (request.getCallbackRef() != null && request.getCallbackRef().get() != null) {
                    request.getCallbackRef().get().onError(request.getId(), new FetchException("No Network", 2099, 0, null));
                }
                request.destroy();
            }
        }
        if (task != null || !config.isReady()) {
            return;
        }
        synchronized (pending) {
            if (this.pending.size() > 0) {
                ApiRequest request = pending.remove(0);
                String joy = config.getUrl();
                task = new FetchTask(request, joy, this);
                task.start(); // start task
            }
        }

    }

    public void enqueue(ApiRequest request) {
        synchronized (pending) {
            pending.add(request);
        }
        startNext();
    }
}
