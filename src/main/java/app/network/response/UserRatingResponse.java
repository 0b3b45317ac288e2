/*
 * Reads node.data.user_rating from a 200 response into userRating.
 */
package app.network.response;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.FetchException;
import app.util.StringUtils;

public class UserRatingResponse extends BaseResponseHandler {

    /**
     * 0 until set; keeps its previous value when the status is not 200 or node, data or
     * user_rating is missing.
     */
    public int userRating;

    @Override
    public boolean onResponse(int statusCode, String response, Map<String, List<String>> headers) throws FetchException {
        boolean result = statusCode == HttpURLConnection.HTTP_OK;
        if(result){
            StringUtils.debug("========Response=======",response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                jsonObject = jsonObject.getJSONObject("node");
                jsonObject = jsonObject.getJSONObject("data");
                // getInt requires the field; a missing or non-numeric value throws and is only
                // logged.
                userRating = jsonObject.getInt("user_rating");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return result;
    }
}
