// Stand-in for the IMA ads SDK's AdEvent. No ad is ever served. The enum order is the one that the app's
// switch on ordinal() expects: 0 all ads completed, 5 content pause, 6 content resume, 19 loaded.
package com.google.ads.interactivemedia.v3.api;

public final class AdEvent {
    private final AdEventType type;

    AdEvent(AdEventType type) {
        this.type = type;
    }

    public AdEventType getType() {
        return type;
    }

    @Override
    public String toString() {
        return "AdEvent[" + type + "]";
    }

    public enum AdEventType {
        ALL_ADS_COMPLETED,
        AD_BREAK_READY,
        CLICKED,
        COMPLETED,
        CUEPOINTS_CHANGED,
        CONTENT_PAUSE_REQUESTED,
        CONTENT_RESUME_REQUESTED,
        FIRST_QUARTILE,
        LOG,
        AD_BREAK_STARTED,
        AD_BREAK_ENDED,
        MIDPOINT,
        PAUSED,
        RESUMED,
        SKIPPABLE_STATE_CHANGED,
        SKIPPED,
        STARTED,
        TAPPED,
        THIRD_QUARTILE,
        LOADED
    }

    public interface AdEventListener {
        void onAdEvent(AdEvent event);
    }
}
