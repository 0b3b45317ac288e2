/*
 * Records a scroll on a screen from one bucket index to another, with a listing screen name and an
 * end value, and reports it as PAGE_SCROLLED. The constructor sets every field, and getAttributes
 * copies each one unchanged into a new map.
 */
package app.analytics.events;

import app.analytics2.AnalyticsEvent;
import app.analytics2.EventType;
import java.util.HashMap;
import java.util.Map;

public class PageScrolledEvent implements AnalyticsEvent {
    public String screen;
    public int fromBucket;
    public int toBucket;
    public String listingScreenName;
    /**
     * A plain int that is sent as it is; this code gives it no further meaning and checks no
     * range.
     */
    public int end;

    public PageScrolledEvent(String screen, int fromBucket, int toBucket, String listingScreenName, int end) {
        this.screen = screen;
        this.toBucket = toBucket;
        this.fromBucket = fromBucket;
        this.listingScreenName = listingScreenName;
        this.end = end;
    }

    @Override
    public Map<String, Object> getAttributes() {
        Map<String, Object> params = new HashMap<>();
        params.put("screen", screen);
        params.put("from_bucket", fromBucket);
        params.put("to_bucket", toBucket);
        params.put("listing_screen_name", listingScreenName);
        params.put("end", end);
        return params;
    }

    @Override
    public EventType getType() {
        return EventType.PAGE_SCROLLED;
    }

}
