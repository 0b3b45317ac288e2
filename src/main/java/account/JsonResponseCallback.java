/*
 * Graph request callback that passes the returned JSON object to LoginFragment.sendLoginPayload.
 * Any exception thrown there is printed and swallowed, so the callback never throws.
 */
package account;

import org.json.JSONObject;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

public class JsonResponseCallback implements GraphRequest.GraphJSONObjectCallback {
    public final LoginFragment owner;

    public JsonResponseCallback(LoginFragment loginFragment) {
        owner = loginFragment;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        try {
            owner.sendLoginPayload(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
