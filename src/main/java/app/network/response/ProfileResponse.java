/*
 * After passing the response to the base handler, parses node.data of a 200 response into a
 * MediaItem2 profile through its parseJson.
 */
package app.network.response;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.content.model.MediaItem2;
import app.net.FetchException;
import app.util.StringUtils;

public class ProfileResponse extends BaseResponseHandler {

    /**
     * Replaced with a new MediaItem2 on each 200 response before parsing, so it is non-null even
     * when the body fails to parse.
     */
    public MediaItem2 profile;

    public static final String TAG = "b.f.d.u.F";
    @Override
    public boolean onResponse(int statusCode, String response, Map<String, List<String>> headers) throws FetchException {

        String statusText = response + " ===Status=== " +statusCode;
        super.onResponse(statusCode, response, headers);
        boolean result = statusCode == HttpURLConnection.HTTP_OK;

        if(result){
            this.profile = new MediaItem2();
            try {

                JSONObject jsonObject = new JSONObject(response);
                JSONObject node = jsonObject.getJSONObject("node");
                JSONObject data = node.getJSONObject("data");

                profile.parseJson(data);


            } catch (JSONException e) {

                String tag = TAG;
                // The JSON error is not rethrown, so the result still reflects only the status
                // code.
                StringUtils.builder("ERROR = ").append(e.getMessage()).toString();
            }
        }

        return result;
    }
}
