/*
 * Counts down ten seconds and, when it runs out, sends an intent to the host activity's local
 * broadcast manager with the "message" extra set to "error". The action is "InStreamVideoAdsTab"
 * on tablets and "InStreamVideoAds" otherwise, the same actions InstreamAdListener uses.
 */
package com.ixtania.movies.presentation;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.ixtania.movies.util.DeviceUtil;

/**
 * Ad load Failed Timer for FAN instream ad
 */
final class AdTimeoutTimer extends CountDownTimer {

    final IxtaniaBaseActivity activity;

    AdTimeoutTimer(IxtaniaBaseActivity activity) {
        // The total is 10000 ms, checked every 1000 ms; onTick is empty, so only the finish has an
        // effect.
        super(10000L, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        Log.e("FAN", "onError time exceed more than 30 sec");
        Intent intent;
        if (DeviceUtil.isTablet()) {
            intent = new Intent("InStreamVideoAdsTab");
        } else {
            intent = new Intent("InStreamVideoAds");
        }
        intent.putExtra("message", "error");
        LocalBroadcastManager.getInstance(activity).a(intent);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
