// Stand-in for Facebook Audience Network ads (outside SDK): the in-stream video ad's listener.
package com.facebook.ads;

public interface InstreamVideoAdListener {
    void onAdVideoComplete(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
