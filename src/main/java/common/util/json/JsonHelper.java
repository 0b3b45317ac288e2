package common.util.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON and string helpers of the in-house analytics client (events and device requests).
 */
public final class JsonHelper {

    /**
     * Puts one value; a key or value that JSONObject refuses is left out.
     */
    public static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
