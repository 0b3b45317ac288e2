// Stand-in for Facebook Audience Network ads (outside SDK). Ads are not rebuilt: an in-stream video ad
// view that keeps its placement, size and listener and never has an ad loaded.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class InstreamVideoAdView extends FrameLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;
    private InstreamVideoAdListener listener;
    private boolean destroyed;

    public InstreamVideoAdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void setAdListener(InstreamVideoAdListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
