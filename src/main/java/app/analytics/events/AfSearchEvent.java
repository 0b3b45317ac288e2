/*
 * Reports a fixed AF_SEARCH event type with no attributes; getAttributes returns a new, empty
 * HashMap on every call, never null.
 */
package app.analytics.events;

import app.analytics2.AnalyticsEvent;
import app.analytics2.EventType;
import java.util.HashMap;
import java.util.Map;

public class AfSearchEvent implements AnalyticsEvent {
    @Override
    public Map<String, Object> getAttributes() {
        return new HashMap<>();
    }

    @Override
    public EventType getType() {
        return EventType.AF_SEARCH;
    }
}
