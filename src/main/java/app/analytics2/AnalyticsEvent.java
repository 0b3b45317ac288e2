/*
 * Contract for an analytics event: a type plus its named attribute values.
 */
package app.analytics2;

import java.util.Map;

public interface AnalyticsEvent {

    EventType getType();

    Map<String, Object> getAttributes();

}
