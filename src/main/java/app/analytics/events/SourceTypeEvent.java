/*
 * Carries a caller-chosen event type plus at most one of an int source, a source string or an
 * error message, depending on which constructor is used. getAttributes always writes all three
 * keys, so an unset int reports 0 and an unset string reports null.
 */
package app.analytics.events;

import app.analytics2.AnalyticsEvent;
import app.analytics2.EventType;
import java.util.HashMap;
import java.util.Map;

public class SourceTypeEvent implements AnalyticsEvent {

    public SourceTypeEvent(EventType append) {
        type = append;
    }

    public SourceTypeEvent(EventType action, int tp) {
        type = action;
        source = tp;
    }

    /**
     * The String here goes to sourceString, not to source.
     */
    public SourceTypeEvent(EventType action, String pid) {
        type = action;
        sourceString = pid;
    }

    public SourceTypeEvent(EventType action, String msg, boolean b) {
        type = action;
        errorMsg = msg;
    }

    public EventType type;
    public int source;
    public String sourceString;
    public String errorMsg;

    @Override
    public Map<String, Object> getAttributes() {
        Map<String, Object> params = new HashMap<>();
        params.put("source", source);
        params.put("source_string", sourceString);
        params.put("error_msg", errorMsg);
        return params;
    }

    @Override
    public EventType getType() {
        return type;
    }


}
