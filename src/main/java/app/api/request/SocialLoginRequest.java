/*
 * Sends a JSON POST that adds or updates a user from a social sign-in, to a fixed endpoint
 * resolved through BackendHost. b() serializes the email, names, uid, provider and photo URL
 * together with a fixed platform code, and a() supplies only the JSON content type. getPath does
 * not read the session config.
 */
package app.api.request;

import java.lang.ref.WeakReference;
import java.util.Map;

import app.net.ApiResponse;
import app.net.BackendHost;
import app.net.HttpMethod;
import app.net.ResponseListener;
import app.network.response.MessageHandler;
import common.lang.text.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialLoginRequest extends BaseRequest {

    /**
     * The constructor replaces these defaults with its arguments, so a null argument stays null.
     */
    public String email = "";
    public String firstName = "";
    public String lastName = "";
    public String uid = "";
    public String provider = "";
    public String photoUrl = "";

    public WeakReference<ResponseListener> callback;

    public SocialLoginRequest(String email, String firstName, String lastName, String uid, String provider, String photoUrl, ResponseListener callback) {
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.uid = uid;
        this.provider = provider;
        this.photoUrl = photoUrl;
        this.callback = new WeakReference<>(callback);
    }

    @Override
    public int getId() {
        return 10052;
    }

    @Override
    public String getName() {
        return "Social Login Add/Update API";
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public String getPath() {
        return BackendHost.resolve("https://user.api.media.example:8081/v1/user/");
    }

    @Override
    public Map<String, String> a() {
        return StringUtils.singletonMap("Content-Type", "application/json");
    }

    @Override
    public String b() {
        // In org.json a put with a null value removes the key, so a null field is left out of the
        // body rather than sent as null.
        JSONObject json = new JSONObject();
        try {
            json.put("emailId", email);
            json.put("firstName", firstName);
            json.put("lastName", lastName);
            json.put("uid", uid);
            json.put("provider", provider);
            json.put("platformCode", "video");
            json.put("photoURL", photoUrl);
        } catch (JSONException e) {
            // A failed put is logged and yields a null body instead of a partial one.
            e.printStackTrace();
            return null;
        }
        return json.toString();
    }

    @Override
    public ApiResponse c() {
        return new MessageHandler();
    }

    @Override
    public WeakReference<ResponseListener> d() {
        return callback;
    }

    @Override
    public boolean e() {
        return false;
    }

    @Override
    public void destroy() {
        callback.clear();
        callback = null;
    }
}
