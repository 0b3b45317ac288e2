package account;

import org.json.JSONObject;

import b.d.O;
import b.d.G.d_2;

public class JsonResponseHandler implements d_2 {
    public final SignInFragment activity;

    public JsonResponseHandler( SignInFragment activity) {
        this.activity = activity;
    }

    @Override
    public void a(JSONObject object, O response) {
        // Any exception from sign-in handling is printed and swallowed, so it never reaches the
        // caller.
        try {
            SignInFragment.forwardSignInWithJson(activity, object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
