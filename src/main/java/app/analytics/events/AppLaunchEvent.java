/*
 * Records an APP_LAUNCH event that carries one launch source string. The constructor stores its
 * argument in source, and getAttributes returns a new map whose only entry is that source, null
 * included.
 */
package app.analytics.events;

import app.analytics2.AnalyticsEvent;
import app.analytics2.EventType;
import java.util.HashMap;
import java.util.Map;

public class AppLaunchEvent implements AnalyticsEvent {

    public AppLaunchEvent(String tp) {
        source = tp;
    }

    public String source;

    @Override
    public Map<String, Object> getAttributes() {
        Map<String, Object> params = new HashMap<>();
        params.put("source", source);
        return params;
    }

    @Override
    public EventType getType() {
        return EventType.APP_LAUNCH;
    }


}
