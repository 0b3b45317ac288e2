/*
 * Fills a device entry from a JSON object, keeping make, model, last access time and the session
 * id read from the hyphenated key "session-id". optString gives an empty string for any absent
 * key.
 */
package app.content.model;

import org.json.JSONObject;

public class DeviceInfo {
    public String make;
    public String model;
    public String lastAccessedTime;
    public String sessionId;

    public void parseJson(JSONObject object) {
        make = object.optString("make");
        model = object.optString("model");
        String deviceId = object.optString("id");
        String os = object.optString("os");
        String osVersion = object.optString("osversion");
        String appVersion = object.optString("appversion");
        lastAccessedTime = object.optString("last_accessed_time");
        sessionId = object.optString("session-id");
        String unset = object.optString("unset");
    }
}
