/*
 * Callback that AnalyticsManager.dispatch invokes for each event, once per registered listener.
 */
package app.analytics2;

public interface EventListener {

    void onEvent(AnalyticsEvent event);

}
