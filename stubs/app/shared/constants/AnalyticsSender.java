// Stand-in for the product-analytics client that the Application starts (an outside SDK that is
// not available here). It keeps its key, user, user properties, logged events and foreground state
// and sends nothing.
package app.shared.constants;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AnalyticsSender {

    public static final AnalyticsSender instance = new AnalyticsSender();

    public Context context;
    public String apiKey;
    public String userId;
    public boolean foregroundTrackingEnabled;
    public boolean inForeground;
    public long lastForegroundChange;
    public JSONObject userProperties = new JSONObject();
    public final List<String> loggedEvents = new ArrayList<>();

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

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** Later values replace earlier ones under the same key. */
    public synchronized void setUserProperties(JSONObject properties) {
        java.util.Iterator<String> keys = properties.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                userProperties.put(key, properties.opt(key));
            } catch (org.json.JSONException e) {
                Log.w("AnalyticsSender", "Bad user property " + key);
            }
        }
    }

    /** Keeps the event name and its properties as "name {json}". */
    public synchronized void logEvent(String name, JSONObject properties) {
        loggedEvents.add(name + " " + properties);
    }

    void setForeground(boolean foreground) {
        inForeground = foreground;
        lastForegroundChange = System.currentTimeMillis();
    }
}
