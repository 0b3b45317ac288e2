/*
 * Wraps a caller-chosen event type with no attributes; getType returns that type and getAttributes
 * returns null, not an empty map.
 */
package app.analytics.events;

import app.analytics2.AnalyticsEvent;
import app.analytics2.EventType;
import java.util.Map;

public class TypedEvent implements AnalyticsEvent {

    public EventType type;

    public TypedEvent(EventType booleanEvent) {
        this.type = booleanEvent;
    }

    @Override
    public Map<String, Object> getAttributes() {
        return null;
    }

    @Override
    public EventType getType() {
        return type;
    }

}
