/*
 * Reports MORE_CLICKED for one bucket; the bucket name given at construction is the event's only
 * attribute and is sent under bucket_name in a new map on each call.
 */
package app.analytics.events;

import app.analytics2.AnalyticsEvent;
import app.analytics2.EventType;
import java.util.HashMap;
import java.util.Map;

public class MoreClickedEvent implements AnalyticsEvent {
    public String bucketName;

    public MoreClickedEvent(String bucketName) {
        this.bucketName = bucketName;
    }

    @Override
    public Map<String, Object> getAttributes() {
        Map<String, Object> params = new HashMap<>();
        params.put("bucket_name", bucketName);
        return params;
    }

    @Override
    public EventType getType() {
        return EventType.MORE_CLICKED;
    }

}
