/*
 * Fetches the current user's profile with a signed GET that needs no caller input. The URL is the
 * userProfileFetch template from app.login.SessionManager2's config, passed through
 * AppConstants.resolve. getHeaders resolves it the same way, signs it, and picks the session
 * header according to login state. UserProfileHandler parses the reply.
 */
package app.api.request;

import app.config.AppConstants;
import app.dialog.DeviceUtils;
import app.dialog.UrlSigner;
import app.login.SessionManager2;
import app.net.ApiResponse;
import app.net.HttpMethod;
import app.net.ResponseListener;
import app.network.response.UserProfileHandler;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ProfileDetailsRequest extends BaseRequest {
    private static final String name = "Profile Details API";
    public WeakReference<ResponseListener> callbackRef;

    /**
     * This api call is for getting the profile details. We need to send nothing.
     *
     * @param callback callback object.
     */
    public ProfileDetailsRequest(ResponseListener callback) {
        callbackRef = new WeakReference<>(callback);
    }

    @Override
    public boolean isCacheable() {
        return false;
    }

    @Override
    public String getPath() {
        // With no config loaded, getPath returns "" and getHeaders signs "", so the two still
        // agree.
        if (SessionManager2.getInstance().config != null) {
            String link = SessionManager2.getInstance().config.userProfileFetch;
            AppConstants.resolve(link);
            return AppConstants.resolve(link);
        } else {
            return "";
        }
    }

    @Override
    public int getId() {
        return 10017;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }


    @Override
    public String getName() {
        return name;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        UrlSigner urlSigner = new UrlSigner();
        String url;
        if (SessionManager2.getInstance().config != null){
            url = SessionManager2.getInstance().config.userProfileFetch;
            AppConstants.resolve(url);
            url = AppConstants.resolve(url);
        }else{
            url = "";
        }
        headers.put("Authorization", urlSigner.signUrl(url));
        headers.put("Version", "3.0.6");
        headers.put("X-Device-Info", DeviceUtils.getDeviceInfo());
        // Logged-in users send the session id of the app.auth store user. Otherwise the session
        // key from app.login.SessionManager2 is sent, so the request carries a session value
        // before login too.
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
    public ApiResponse getResponseParser() {
        return new UserProfileHandler();
    }


    @Override
    public WeakReference<ResponseListener> getCallbackRef() {
        return callbackRef;
    }

    @Override
    public void destroy() {
        // Only the callback is released, because no other per-request state is kept.
        callbackRef.clear();
        callbackRef = null;
    }
}
