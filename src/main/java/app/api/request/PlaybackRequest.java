/*
 * Builds a GET request for a content item's playable URL, parsed by ProfileResponse. getPath and
 * getHeaders both fill the same config.playable template with the app id, the content id, the
 * store flag and the app version number 63. getHeaders then signs that filled string with
 * UrlSigner to produce the Authorization value. The session header is chosen by login state, and
 * the listener is held weakly until destroy.
 */
package app.api.request;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import app.dialog.DeviceUtils;
import app.dialog.UrlSigner;
import app.login.SessionManager2;
import app.net.ApiResponse;
import app.net.HttpMethod;
import app.net.ResponseListener;
import app.network.response.ProfileResponse;

import core.config.AppConstants;

public class PlaybackRequest extends BaseRequest {

    /**
     * Class name used as log tag.
     */
    public static final String TAG = "b.f.d.q.D";

    public String contentId;
    public WeakReference<ResponseListener> callback;


    public PlaybackRequest(String contentId, ResponseListener callback) {
        this.contentId = contentId;
        this.callback = new WeakReference<ResponseListener>(callback);
    }

    @Override
    public Map<String, String> getHeaders() {

        //Sign URL
        Map<String, String> headers = new HashMap<String, String>();
        UrlSigner urlSigner = new UrlSigner();
        // If the session has no config, the empty string is signed, so the Authorization header is
        // still sent.
        String consumerKey = "";

        if (SessionManager2.getInstance().config != null) {
            consumerKey = SessionManager2.getInstance().config.playable;
            // These substitutions mirror getPath because the signature is computed over this
            // string rather than over the path. Changing one without the other would sign a
            // different URL than the one requested.
            consumerKey = consumerKey.replace("@APP_ID@", AppConstants.APP_ID)
                    .replace("@CONTENT_ID@", contentId)
                    .replace("@STORE_ID@", SessionManager2.getInstance().getStoredFlag())
                    .replace("@APP_VERSION@", "" + 63);
        }


        headers.put("Authorization", urlSigner.signUrl(consumerKey));
        headers.put("Version", "3.0.6");
        headers.put("X-Device-Info", DeviceUtils.getDeviceInfo());

        // A logged-in user sends the auth session's id; otherwise the login session manager's key
        // is used, so the header is set in both cases.
        if (app.auth.SessionManager2.getInstance().store.user.loggedIn) {
            headers.put("X-Session-Id", app.auth.SessionManager2.getInstance().store.user.sessionId);
        } else {
            headers.put("X-Session-Id", SessionManager2.getInstance().getSessionKey());
        }
        return headers;

    }

    @Override
    public String getBody() {
        return null;
    }

    @Override
    public WeakReference<ResponseListener> getCallback() {
        return this.callback;
    }

    @Override
    public void destroy() {
        this.contentId = null;
        this.callback.clear();
        this.callback = null;
    }

    @Override
    public boolean isCacheable() {
        return false;
    }

    @Override
    public int getId() {
        return 10006;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public ApiResponse getParser() {
        return new ProfileResponse();
    }

    @Override
    public String getName() {
        return "Playback API";
    }

    @Override
    public String getPath() {
        // Empty when config is missing, which matches the empty string that getHeaders signs in
        // the same case.
        String path = "";
        if (SessionManager2.getInstance().config != null) {
            path = SessionManager2.getInstance().config.playable;
            path = path.replace("@APP_ID@", AppConstants.APP_ID)
                    .replace("@CONTENT_ID@", contentId)
                    .replace("@STORE_ID@", SessionManager2.getInstance().getStoredFlag())
                    .replace("@APP_VERSION@", "" + 63);

        }
        return path;
    }


}
