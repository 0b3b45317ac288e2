/*
 * Pairs a caller-given event type with one action string. getType returns that type unchanged, and
 * the map carries only the action key, the same shape as ButtonActionEvent.
 */
package app.analytics.events;

import app.analytics2.AnalyticsEvent;
import app.analytics2.EventType;
import java.util.HashMap;
import java.util.Map;

public class ScreenActionEvent implements AnalyticsEvent {

    public ScreenActionEvent(EventType tp, String posX) {
        action = posX;
        type = tp;
    }

    public EventType type;
    public String action;

    @Override
    public Map<String, Object> getAttributes() {
        Map<String, Object> params = new HashMap<>();
        params.put("action", action);
        return params;
    }

    @Override
    public EventType getType() {
        return type;
    }

}
