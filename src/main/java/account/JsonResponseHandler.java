/*
 * Passes the JSON of a Graph API profile response to the sign-in screen. Exceptions thrown by that
 * sign-in are printed and swallowed, never rethrown to the callback.
 */
package account;

import org.json.JSONObject;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

public class JsonResponseHandler implements GraphRequest.GraphJSONObjectCallback {
    public final SignInFragment activity;

    public JsonResponseHandler( SignInFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        try {
            activity.signInWithJson(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
