// Stand-in for the IMA ads SDK's AdsLoader: requestAds hands its listeners an ads manager on the main looper.
// No ad is ever served: the loader hands out a manager whose ad break is empty, so content goes on.
package com.google.ads.interactivemedia.v3.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

public class AdsLoader {
    private final CopyOnWriteArrayList<AdsLoadedListener> loadedListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<AdErrorEvent.AdErrorListener> errorListeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AdDisplayContainer container;

    AdsLoader(Context context, ImaSdkSettings settings, AdDisplayContainer container) {
        this.container = container;
    }

    public void addAdsLoadedListener(AdsLoadedListener listener) {
        loadedListeners.addIfAbsent(listener);
    }

    public void removeAdsLoadedListener(AdsLoadedListener listener) {
        loadedListeners.remove(listener);
    }

    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        errorListeners.addIfAbsent(listener);
    }

    public void removeAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        errorListeners.remove(listener);
    }

    /** A request without an ad tag fails; any other gets a manager with an empty ad break. */
    public void requestAds(final AdsRequest request) {
        handler.post(() -> {
            if (request.getAdTagUrl() == null || request.getAdTagUrl().isEmpty()) {
                AdErrorEvent event = new AdErrorEvent(new AdError("No ad tag URL"));
                for (AdErrorEvent.AdErrorListener listener : errorListeners) {
                    listener.onAdError(event);
                }
                return;
            }
            AdsManagerLoadedEvent event = new AdsManagerLoadedEvent(new AdsManager());
            for (AdsLoadedListener listener : loadedListeners) {
                listener.onAdsManagerLoaded(event);
            }
        });
    }

    /** The content finished: nothing is pending. */
    public void contentComplete() {
        handler.removeCallbacksAndMessages(null);
    }

    public interface AdsLoadedListener {
        void onAdsManagerLoaded(AdsManagerLoadedEvent event);
    }
}
