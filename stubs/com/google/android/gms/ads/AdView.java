// Stand-in for Google Mobile Ads (outside SDK). Ads are not rebuilt: a banner view that keeps its
// size, unit id and listener, loads nothing and shows empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void destroy() {
        destroyed = true;
        adListener = null;
        removeAllViews();
    }

    /** Takes the request and loads nothing: no ad is ever served. */
    public void loadAd(AdRequest request) {
    }
}
