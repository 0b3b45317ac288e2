/*
 * Reports a SCREEN_VIEW with a screen name and a position.
 */
package app.analytics.events;

import app.analytics2.AnalyticsEvent;
import app.analytics2.EventType;
import java.util.HashMap;
import java.util.Map;

public class ScreenViewEvent implements AnalyticsEvent {

    public String screen;
    public String position;

    public ScreenViewEvent(String tp, int posX) {
        this.screen = tp;
        // The int is turned into its decimal string, so 3 is sent as "3" and the map never holds
        // an Integer for position.
        this.position = String.valueOf(posX);
    }

    @Override
    public Map<String, Object> getAttributes() {
        Map<String, Object> params = new HashMap<>();
        params.put("screen", screen);
        params.put("position", position);
        return params;
    }


    @Override
    public EventType getType() {
        return EventType.SCREEN_VIEW;
    }

}
