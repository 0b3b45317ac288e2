/*
 * Carries a caller-chosen event type plus a source and a source string. getType returns the type
 * as given, and getAttributes always emits both keys, with null for a missing value.
 */
package app.analytics.events;

import app.analytics2.AnalyticsEvent;
import app.analytics2.EventType;
import java.util.HashMap;
import java.util.Map;

public class SourceEvent implements AnalyticsEvent {

    public EventType type;
    public String sourceString;
    public String source;

    public SourceEvent(EventType type, String source, String sourceString) {
        this.type = type;
        this.sourceString = sourceString;
        this.source = source;
    }

    @Override
    public Map<String, Object> getAttributes() {
        Map<String, Object> params = new HashMap<>();
        params.put("source", source);
        params.put("source_string", sourceString);
        return params;
    }

    @Override
    public EventType getType() {
        return type;
    }


}
