/*
 * Covers the login events through four constructors, each filling a different set of fields. An
 * unset field reports its default: null, or 0 for source. getAttributes always emits all five
 * keys.
 */
package app.analytics.events;

import app.analytics2.AnalyticsEvent;
import app.analytics2.EventType;
import java.util.HashMap;
import java.util.Map;

public class LoginEvent implements AnalyticsEvent {

    public EventType type;
    public String errorMsg;

    public LoginEvent(EventType loginError, String msg, boolean b) {
        errorMsg = msg;
        type = loginError;
    }

    public LoginEvent(EventType loginAttempts, String source) {
        type = loginAttempts;
        sourceString = source;
    }

    public LoginEvent(EventType loginAttempts) {
        type = loginAttempts;
    }

    public LoginEvent(boolean bl, int tp) {
        start = bl;
        source = tp;
    }

    public boolean start = false;
    public String userId;
    public String userName;
    public int source;
    public String sourceString;


    @Override
    public Map<String, Object> getAttributes() {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("user_name", userName);
        params.put("source", source);
        params.put("source_string", sourceString);
        params.put("error_msg", errorMsg);
        return params;
    }

    @Override
    public EventType getType() {
        // With start true the result is LOGIN_START whatever type holds. The (boolean, int)
        // constructor leaves type null, so when start is false that instance returns null.
        return start ? EventType.LOGIN_START : type;
    }


}
