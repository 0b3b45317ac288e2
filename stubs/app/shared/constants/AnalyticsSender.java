// Stand-in for the product-analytics client that the Application starts (an outside SDK that is
// not available here). It keeps its key, user and foreground state and sends nothing.
package app.shared.constants;

import android.content.Context;
import android.util.Log;

public class AnalyticsSender {

    public static final AnalyticsSender instance = new AnalyticsSender();

    public Context context;
    public String apiKey;
    public String userId;
    public boolean foregroundTrackingEnabled;
    public boolean inForeground;
    public long lastForegroundChange;

    public void init(Context context, String apiKey, String userId) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.apiKey = apiKey;
        this.userId = userId;
    }

    /** Whether init has run with a key; the caller names what it wanted to do. */
    public boolean isReady(String caller) {
        boolean ready = context != null && apiKey != null && !apiKey.isEmpty();
        if (!ready) {
            Log.w("AnalyticsSender", "Not initialized, cannot " + caller);
        }
        return ready;
    }

    void setForeground(boolean foreground) {
        inForeground = foreground;
        lastForegroundChange = System.currentTimeMillis();
    }
}
