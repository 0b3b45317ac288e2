/*
 * Builds the JSON meta block for a batch: the batch id and request time at the top level, plus a
 * dev_pref object of three flags taken from DevicePreferences.
 */
package com.moe.remote;

import org.json.JSONException;
import org.json.JSONObject;

public final class BatchPayload {

    public final String batchId;

    public final String requestTime;

    public final DevicePreferences devicePreferences;

    public BatchPayload(String batchId, String requestTime, DevicePreferences devicePreferences) {
        this.batchId = batchId;
        this.requestTime = requestTime;
        this.devicePreferences = devicePreferences;
    }

    /**
     * The payload is written into the same object that is returned. devicePreferences must be
     * non-null, or this throws NullPointerException; for example, isPushOptedOut true gives push_p
     * false.
     */
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // put returns the object it was called on, so payload and json are one object.
        JSONObject payload = json.put("bid", this.batchId).put("request_time", this.requestTime);
        JSONObject preferences = new JSONObject();
        // The payload carries the inverse of the stored opt-out flags.
        preferences.put("push_p", !this.devicePreferences.isPushOptedOut);
        preferences.put("in_app_p", !this.devicePreferences.isInAppOptedOut);
        preferences.put("e_t_p", !this.devicePreferences.isEventTrackingOptedOut);
        payload.put("dev_pref", preferences);
        return json;
    }
}
