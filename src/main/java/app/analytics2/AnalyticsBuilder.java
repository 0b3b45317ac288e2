/*
 * Tracker builder whose configure returns the same instance, allowing chained calls.
 */
package app.analytics2;

import android.content.Context;

public class AnalyticsBuilder {
    public void initialize(Context context) {
    }

    public AnalyticsBuilder configure() {
        return this;
    }

}
