/*
 * Reads "mobileNumber" from a successful reply. A missing key gives an empty string, while a body
 * that is not JSON is rethrown as a FetchException.
 */
package app.network.response;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.FetchException;

public class MobileNumberResponse extends BaseResponseHandler {

    public String mobileNumber;

    @Override
    public boolean handleResponse(int statusCode, String response, Map<String, List<String>> headers) throws FetchException {

        String logMessage = "===Response code===" + statusCode + "===message===" + response;
        if (statusCode == 200) {
            try {
                JSONObject jObj = new JSONObject(response);
                mobileNumber = jObj.optString("mobileNumber");
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
                // Carries an empty message and code 0, along with the HTTP status and the raw
                // body.
                throw new FetchException("", 0, statusCode, response);
            }
        }

        return false;
    }
}
