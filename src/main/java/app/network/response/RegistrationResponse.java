/*
 * After passing the response to the base handler, reads new_registration from a 200 body and
 * requires an info object to be present.
 */
package app.network.response;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.FetchException;

public class RegistrationResponse extends BaseResponseHandler{

    /**
     * Defaults to false when the key is missing; keeps its previous value on a non-200 reply.
     */
    public boolean newRegistration;

    @Override
    public boolean onResponse(int statusCode, String response, Map<String, List<String>> headers) throws FetchException {
        super.onResponse(statusCode, response, headers);
        boolean result = statusCode == HttpURLConnection.HTTP_OK;
        if(result){
            try {
                JSONObject jsonObject = new JSONObject(response);
                this.newRegistration = jsonObject.optBoolean("new_registration");

                // A missing info object throws and turns the result into false, though
                // newRegistration is already set by then.
                JSONObject info = jsonObject.getJSONObject("info");
                String userId = info.optString("userId");
                String mobileNumber = info.optString("mobile");

            } catch (JSONException e) {
                e.printStackTrace();
                result = false;
            }
        }

        return result;
    }
}
