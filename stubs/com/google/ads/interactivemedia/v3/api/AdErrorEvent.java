// Stand-in for the IMA ads SDK's AdErrorEvent.
// No ad is ever served: the loader hands out a manager whose ad break is empty, so content goes on.
package com.google.ads.interactivemedia.v3.api;

public final class AdErrorEvent {
    private final AdError error;

    AdErrorEvent(AdError error) {
        this.error = error;
    }

    public AdError getError() {
        return error;
    }

    public interface AdErrorListener {
        void onAdError(AdErrorEvent event);
    }
}
