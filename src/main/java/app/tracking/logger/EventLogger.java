package app.tracking.logger;

import app.shared.constants.AnalyticsSender;

import org.json.JSONObject;

/**
 * Sends named events with JSON properties to the product analytics client (AnalyticsSender).
 */
public final class EventLogger {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        public void logEvent(String name, JSONObject properties) {
            AnalyticsSender.instance.logEvent(name, properties);
        }
    }
}
