/*
 * Parses the whole body of a successful reply into a new AuthResponse. Parse errors are printed
 * and give false.
 */
package app.network.response;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.content.model.AuthResponse;
import app.net.FetchException;

public class SettingsResponse extends BaseResponseHandler {
    public AuthResponse settings;

    @Override
    public boolean handleResponse(int status, String response, Map<String, List<String>> headers) throws FetchException {
        if (status == 200) {
            try {
                JSONObject object = new JSONObject(response);
                // Assigned before parsing, so a failed parse can leave a partly filled object in
                // the field.
                settings = new AuthResponse();
                settings.parseJson(object);
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return false;
    }
}
