/*
 * Relays FAN instream video ad events to the app as local broadcasts. The action depends on tablet
 * or phone, and the "message" extra is "loaded", "completed" or "error". It shares two flags with
 * IxtaniaBaseActivity: the static adLoadRequested, which is set just before PinkiePie.DianePie is
 * called and cleared on load, click or impression, and the per-activity pendingBackAction. After a
 * completion, DianePie is called if adLoadRequested is clear. After an error, it is called only if
 * both flags are clear, so repeated errors call it once until onAdLoaded or onAdVideoComplete
 * resets pendingBackAction.
 */
package com.ixtania.movies.presentation;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.PinkiePie;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InstreamVideoAdListener;
import com.facebook.ads.InstreamVideoAdView;
import com.ixtania.movies.util.DeviceUtil;

/**
 * Listener for FAN instream ad view
 */
final class InstreamAdListener
        implements InstreamVideoAdListener {
    final IxtaniaBaseActivity activity;

    InstreamAdListener(IxtaniaBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClicked(Ad ad) {
        IxtaniaBaseActivity.adLoadRequested = false;
        Log.e("FAN", "onAdClicked");
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        activity.pendingBackAction = false;
        Intent intent;
        if (DeviceUtil.isTablet()) {
            intent = new Intent("InStreamVideoAdsTab");
        } else {
            intent = new Intent("InStreamVideoAds");
        }
        intent.putExtra("message", "loaded");
        LocalBroadcastManager.getInstance(activity).a(intent);
        IxtaniaBaseActivity.adLoadRequested = false;
        Log.e("FAN", "onAdLoaded");
    }

    @Override
    public final void onAdVideoComplete(Ad ad) {
        Log.e("FAN", "onAdVideoComplete");
        Intent intent;
        if (DeviceUtil.isTablet()) {
            intent = new Intent("InStreamVideoAdsTab");
        } else {
            intent = new Intent("InStreamVideoAds");
        }
        intent.putExtra("message", "completed");
        LocalBroadcastManager.getInstance(activity).a(intent);
        // The flag is set before the call, so another completion arriving before it is cleared
        // does not call again.
        if (!IxtaniaBaseActivity.adLoadRequested) {
            IxtaniaBaseActivity.adLoadRequested = true;
            InstreamVideoAdView adView = IxtaniaBaseActivity.instreamAdView;
            PinkiePie.DianePie();
            Log.e("FAN", "loadAd \n3");
        }
        activity.pendingBackAction = false;
    }

    @Override
    public final void onError(Ad ad, AdError error) {
        Log.e("FAN", "onError \n" + error.getErrorMessage());
        Intent intent;
        if (DeviceUtil.isTablet()) {
            intent = new Intent("InStreamVideoAdsTab");
        } else {
            intent = new Intent("InStreamVideoAds");
        }
        intent.putExtra("message", "error");
        LocalBroadcastManager.getInstance(activity).a(intent);
        // Example: a first error with both flags false sets both and calls once. A second error
        // then finds adLoadRequested true and only broadcasts.
        if (!IxtaniaBaseActivity.adLoadRequested && !activity.pendingBackAction) {
            activity.pendingBackAction = true;
            IxtaniaBaseActivity.adLoadRequested = true;
            InstreamVideoAdView adView = IxtaniaBaseActivity.instreamAdView;
            PinkiePie.DianePie();
            Log.e("FAN", "loadAd \n2");
        }
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        IxtaniaBaseActivity.adLoadRequested = false;
        Log.e("FAN", "onLoggingImpression");
    }
}
