// Stand-in for the IMA ads SDK's AdsRequest.
// No ad is ever served: the loader hands out a manager whose ad break is empty, so content goes on.
package com.google.ads.interactivemedia.v3.api;

public final class AdsRequest {
    private String adTagUrl;

    public void setAdTagUrl(String url) {
        this.adTagUrl = url;
    }

    public String getAdTagUrl() {
        return adTagUrl;
    }
}
