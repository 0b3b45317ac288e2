/*
 * Records a BUCKET_SWIPE event with a screen name, a bucket name and an integer itemVisible value,
 * all copied into a new map on each call.
 */
package app.analytics.events;

import app.analytics2.AnalyticsEvent;
import app.analytics2.EventType;
import java.util.HashMap;
import java.util.Map;

public class BucketSwipeEvent implements AnalyticsEvent {

    /**
     * Arguments bind by position: tp goes to screen, posX to bucketName and posY to itemVisible,
     * and posY is the only int.
     */
    public BucketSwipeEvent(String tp, String posX, int posY) {
        screen = tp;
        bucketName = posX;
        itemVisible = posY;
    }

    public String screen;
    public String bucketName;
    public int itemVisible;

    @Override
    public Map<String, Object> getAttributes() {
        Map<String, Object> params = new HashMap<>();
        params.put("screen", screen);
        params.put("bucket_name", bucketName);
        params.put("item_visible", itemVisible);
        return params;
    }

    @Override
    public EventType getType() {
        return EventType.BUCKET_SWIPE;
    }


}
