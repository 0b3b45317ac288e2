/*
 * Reports SCREEN_CAST_CLICKED with a source string, a content type and the place the click came
 * from, in a new map on each call.
 */
package app.analytics.events;

import app.analytics2.AnalyticsEvent;
import app.analytics2.EventType;
import java.util.HashMap;
import java.util.Map;

public class ScreenCastClickedEvent implements AnalyticsEvent {
    public String contentType;
    public String sourceString;
    public String clickFrom;

    /**
     * Parameters do not follow the field order: contentName fills contentType and src fills
     * clickFrom, while sourceString is stored as given.
     */
    public ScreenCastClickedEvent(String sourceString, String contentName, String src) {
        this.contentType = contentName;
        this.sourceString = sourceString;
        this.clickFrom = src;
    }


    @Override
    public Map<String, Object> getAttributes() {
        Map<String, Object> params = new HashMap<>();
        params.put("content_type", contentType);
        params.put("click_from", clickFrom);
        params.put("source_string", sourceString);
        return params;
    }

    @Override
    public EventType getType() {
        return EventType.SCREEN_CAST_CLICKED;
    }

}
