/*
 * Reports a fixed AF_PRO_PAGE_OPENED event type with no attribute map; getAttributes returns null
 * rather than an empty map.
 */
package app.analytics.events;

import app.analytics2.AnalyticsEvent;
import app.analytics2.EventType;
import java.util.Map;

public class AfProPageOpenedEvent implements AnalyticsEvent {
    public AfProPageOpenedEvent() {
    }

    @Override
    public Map<String, Object> getAttributes() {
        return null;
    }

    @Override
    public EventType getType() {
        return EventType.AF_PRO_PAGE_OPENED;
    }

}
