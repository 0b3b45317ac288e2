/*
 * Reads the subscribe and rent button objects from a 200 response's buttons object into a
 * PricingInfo; it implements ApiResponse directly rather than extending the shared handler.
 */
package app.network.response;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.content.model.PricingInfo;
import app.net.ApiResponse;
import app.net.FetchException;

public class ButtonsResponse implements ApiResponse {

    public static final String TAG = "N";
    /**
     * Stays null unless the status is 200 and the body has a buttons object.
     */
    public PricingInfo buttons;

    @Override
    public boolean onResponse(int statusCode, String response, Map<String, List<String>> headers) throws FetchException {
        String tag = TAG;
        String statusText = " ====Response ==== "  + response + " ===Status=== " +statusCode;
        boolean result = statusCode == HttpURLConnection.HTTP_OK;
        if(result){
           try{
               JSONObject jsonObject = new JSONObject(response);
               jsonObject = jsonObject.getJSONObject("buttons");
               // Either button may be absent; optJSONObject then passes null on to parsePricing.
               JSONObject subscribeButton = jsonObject.optJSONObject("subscribe");
               JSONObject rentButton = jsonObject.optJSONObject("rent");
               buttons = new PricingInfo();

               buttons.parsePricing(subscribeButton, rentButton);

           } catch (JSONException e) {
               e.printStackTrace();
           }
        }
        // The result reflects only the status code, so a 200 with an unparseable body still
        // returns true.
        return result;
    }

}
