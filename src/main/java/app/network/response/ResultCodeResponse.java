/*
 * Reads the numeric code from the "result" object of a successful reply. The code is 0 when
 * "result" is missing.
 */
package app.network.response;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.FetchException;

public class ResultCodeResponse extends BaseResponseHandler {

    public int resultCode;

    public ResultCodeResponse() {
    }

    @Override
    public boolean handleResponse(int status, String response, Map<String, List<String>> headers) throws FetchException {

        // An unparseable body is rethrown as FetchException ERROR_CODE_11 with the status and
        // body, not turned into false.
        if (status == 200) {
            try {
                JSONObject jObj = new JSONObject(response);
                JSONObject rootObj = jObj.optJSONObject("result");
                resultCode = rootObj != null ? rootObj.optInt("code") : 0;
                String message = rootObj != null ? rootObj.optString("message") : "";
                return true;
            } catch (JSONException e) {
                throw new FetchException(e.getMessage(), FetchException.ERROR_CODE_11, status, response);
            }
        }

        return false;
    }
}
