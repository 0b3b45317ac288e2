/*
 * Reports VIDEO_PLAYER_ACTIONS with an action string and the name of the content it applied to.
 * The constructor sets both, and each call sends them as action and content_name in a new map.
 */
package app.analytics.events;

import app.analytics2.AnalyticsEvent;
import app.analytics2.EventType;
import java.util.HashMap;
import java.util.Map;

public class VideoPlayerActionsEvent implements AnalyticsEvent {

    public String action;
    public String contentName;

    public VideoPlayerActionsEvent(String action, String contentName) {
        this.action = action;
        this.contentName = contentName;
    }

    @Override
    public Map<String, Object> getAttributes() {
        Map<String, Object> params = new HashMap<>();
        params.put("action", action);
        params.put("content_name", contentName);
        return params;
    }

    @Override
    public EventType getType() {
        return EventType.VIDEO_PLAYER_ACTIONS;
    }

}
