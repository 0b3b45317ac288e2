// Stand-in for the IMA ads SDK's BaseManager: the listeners of an ads manager; events go out on the main
// looper.
// No ad is ever served: the loader hands out a manager whose ad break is empty, so content goes on.
package com.google.ads.interactivemedia.v3.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

public class BaseManager {
    private final CopyOnWriteArrayList<AdEvent.AdEventListener> eventListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<AdErrorEvent.AdErrorListener> errorListeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean destroyed;

    public void addAdEventListener(AdEvent.AdEventListener listener) {
        eventListeners.addIfAbsent(listener);
    }

    public void removeAdEventListener(AdEvent.AdEventListener listener) {
        eventListeners.remove(listener);
    }

    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        errorListeners.addIfAbsent(listener);
    }

    public void removeAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        errorListeners.remove(listener);
    }

    /** Loads the (empty) ad break: reports LOADED. */
    public void init(AdsRenderingSettings settings) {
        post(AdEvent.AdEventType.LOADED);
    }

    /** Stops all events. */
    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        eventListeners.clear();
        errorListeners.clear();
    }

    final void post(final AdEvent.AdEventType type) {
        handler.post(() -> {
            if (!destroyed) {
                AdEvent event = new AdEvent(type);
                for (AdEvent.AdEventListener listener : eventListeners) {
                    listener.onAdEvent(event);
                }
            }
        });
    }
}
