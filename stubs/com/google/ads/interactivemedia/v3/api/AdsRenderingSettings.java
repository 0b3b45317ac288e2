// Stand-in for the IMA ads SDK's AdsRenderingSettings.
// No ad is ever served: the loader hands out a manager whose ad break is empty, so content goes on.
package com.google.ads.interactivemedia.v3.api;

public final class AdsRenderingSettings {
    private boolean enablePreloading;

    public void setEnablePreloading(boolean enable) {
        this.enablePreloading = enable;
    }

    public boolean getEnablePreloading() {
        return enablePreloading;
    }
}
