/*
 * After passing the response to the base handler, parses a 200 body into the ApiResponse info
 * object.
 */
package app.network.response;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.content.model.ApiResponse;
import app.net.FetchException;

public class UserInfoResponse extends BaseResponseHandler {

    /**
     * Created with the handler, so it is never null; parseJson fills this same object on each
     * call.
     */
    public ApiResponse info = new ApiResponse();

    @Override
    public boolean onResponse(int statusCode, String response, Map<String, List<String>> headers) throws FetchException {
        super.onResponse(statusCode, response, headers);
        boolean result = statusCode == HttpURLConnection.HTTP_OK;
        if(result){
            try {
                JSONObject jsonObject = new JSONObject(response);
                info.parseJson(jsonObject);
                return result;

            } catch (JSONException e) {
                // Unlike the other handlers here, a JSON error is rethrown as FetchException with
                // ERROR_CODE_11, the status and the raw body.
                throw new FetchException(e.getMessage(), FetchException.ERROR_CODE_11, statusCode, response);
            }
        }

        return result;
    }
}
