/*
 * Carries a caller-chosen event type and an optional source string.
 */
package app.analytics.events;

import app.analytics2.AnalyticsEvent;
import app.analytics2.EventType;
import java.util.HashMap;
import java.util.Map;

public class SourceOnlyEvent implements AnalyticsEvent {
    public EventType type;
    public String source;

    /**
     * source stays null here, yet getAttributes still writes the source key, holding null.
     */
    public SourceOnlyEvent(EventType type) {
        this.type = type;
    }

    public SourceOnlyEvent(String source, EventType type) {
        this.source = source;
        this.type = type;
    }

    @Override
    public Map<String, Object> getAttributes() {
        Map<String, Object> params = new HashMap<>();
        params.put("source", source);
        return params;
    }

    @Override
    public EventType getType() {
        return type;
    }

}
