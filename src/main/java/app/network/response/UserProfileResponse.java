/*
 * Builds an ApiConfig from the whole body of a successful reply, after the base handler has run
 * for every status.
 */
package app.network.response;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.login.ApiConfig;
import app.net.FetchException;

public class UserProfileResponse extends BaseResponseHandler {
    public ApiConfig profile;

    @Override
    public boolean handleResponse(int status, String response, Map<String, List<String>> headers) throws FetchException {

        super.handleResponse(status, response, headers);

        if (status == 200) {
            try {
                JSONObject json = new JSONObject(response);
                // The ApiConfig constructor receives the whole root object; its JSONException is
                // printed and becomes false.
                profile = new ApiConfig(json);
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return false;
    }
}
