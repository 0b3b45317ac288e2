/*
 * Reports STREAM_START for one content item with its id, type and name, which the constructor
 * stores once and getAttributes copies into a new map.
 */
package app.analytics.events;

import app.analytics2.AnalyticsEvent;
import app.analytics2.EventType;
import java.util.HashMap;
import java.util.Map;

public class StreamStartEvent implements AnalyticsEvent {

    /**
     * Arguments come in the order id, type, name, while the map lists name before type; the keys,
     * not the order, link the values.
     */
    public StreamStartEvent(String eid, String typ, String name) {
        contentId = eid;
        contentType = typ;
        contentName = name;
    }

    public String contentId;
    public String contentType;
    public String contentName;

    @Override
    public Map<String, Object> getAttributes() {
        Map<String, Object> params = new HashMap<>();
        params.put("content_id", contentId);
        params.put("content_name", contentName);
        params.put("content_type", contentType);
        return params;
    }

    @Override
    public EventType getType() {
        return EventType.STREAM_START;
    }

}
