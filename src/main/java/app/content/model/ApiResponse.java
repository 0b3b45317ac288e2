/*
 * Reads the status, message and data strings of a JSON reply through optString lookups.
 */
package app.content.model;

import org.json.JSONObject;

public class ApiResponse {
    public void parseJson(JSONObject json) {
        String status = json.optString("status");
        String message = json.optString("mesage");
        String data = json.optString("data");
    }
}
