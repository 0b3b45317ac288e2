/*
 * Reads valid_token and status from the response object of a 200 reply.
 */
package app.network.response;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.FetchException;

public class TokenValidationResponse extends BaseResponseHandler{

    public int validToken;
    public String status;


    @Override
    public boolean onResponse(int statusCode, String response, Map<String, List<String>> headers) throws FetchException {
        boolean result = statusCode == HttpURLConnection.HTTP_OK;
        if(result){
            try {
                JSONObject jsonObject = new JSONObject(response);
                jsonObject = jsonObject.optJSONObject("response");
                // valid_token defaults to 0 and status to an empty string when absent.
                this.validToken = jsonObject.optInt("valid_token");
                this.status = jsonObject.optString("status");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Depends only on the status code; a malformed body is logged and leaves both fields
        // unchanged.
        return result;
    }
}
