package account;

import org.json.JSONObject;

import app.social.JsonResponse;
import app.social.graph.JsonCallback;

public class JsonResponseCallback implements JsonCallback {
    public final LoginFragment owner;

    public JsonResponseCallback(LoginFragment loginFragment) {
        owner = loginFragment;
    }

    @Override
    public void onResponse(JSONObject object, JsonResponse response) {
        // Exceptions from building or sending the payload are printed and not passed back to the
        // caller.
        try {
            LoginFragment.sendLoginPayloadStatic(owner, object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
