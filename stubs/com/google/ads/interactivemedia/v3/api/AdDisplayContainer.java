// Stand-in for the IMA ads SDK's AdDisplayContainer.
// No ad is ever served: the loader hands out a manager whose ad break is empty, so content goes on.
package com.google.ads.interactivemedia.v3.api;

import android.view.ViewGroup;

public final class AdDisplayContainer {
    private ViewGroup adContainer;

    public void setAdContainer(ViewGroup container) {
        this.adContainer = container;
    }

    public ViewGroup getAdContainer() {
        return adContainer;
    }
}
