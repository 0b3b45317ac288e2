/*
 * Accepts every analytics event and does nothing; the constructor ignores its Context and keeps no
 * state.
 */
package app.analytics.events2;

import android.content.Context;

import app.analytics2.AnalyticsEvent;
import app.analytics2.EventListener;

public class NoopEventHandler implements EventListener {
    public NoopEventHandler(Context context) {
    }

    @Override
    public void onEvent(AnalyticsEvent event) {
    }
}
