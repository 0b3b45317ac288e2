// Stand-in for the IMA ads SDK's AdsManager (an empty ad break: start() resumes content and completes). No ad is ever served: the loader hands out a manager whose ad break
// is empty, so content goes on.
package com.google.ads.interactivemedia.v3.api;

public class AdsManager extends BaseManager {
    private boolean started;

    /** Plays the ad break, which holds no ad: content resumes and all ads are completed. */
    public void start() {
        if (!started) {
            started = true;
            post(AdEvent.AdEventType.CONTENT_RESUME_REQUESTED);
            post(AdEvent.AdEventType.ALL_ADS_COMPLETED);
        }
    }

    public void pause() {
    }

    public void resume() {
    }
}
