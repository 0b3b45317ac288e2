/*
 * Asks the server, through a signed GET, to unset a device for a given session id. The endpoint is
 * the unsetUserDevice template in app.login.SessionManager2's config. getPath and getHeaders each
 * fill it with the app id, the store and version values and the session id, and getHeaders signs
 * the result. The session id passed in goes only into the URL; the X-Session-Id header is chosen
 * separately, from the logged-in user's session or else the app.login.SessionManager2 session key.
 */
package app.api.request;

import app.config.AppConstants;
import app.dialog.DeviceUtils;
import app.dialog.UrlSigner;
import app.login.SessionManager2;
import app.net.ApiResponse;
import app.net.HttpMethod;
import app.net.ResponseListener;
import app.network.response.StatusOnlyResponse;
import app.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class UnsetDeviceRequest extends BaseRequest {
    private static final String name = "Unset Device API";
    public WeakReference<ResponseListener> callbackRef;
    public String sessionId;

    static {
        UnsetDeviceRequest.class.getName();
    }

    /**
     * This api call is for unsetting the device.
     *
     * @param sessionId sessionId.
     * @param callback           callback object.
     */
    public UnsetDeviceRequest(String sessionId, ResponseListener callback) {

        this.sessionId = sessionId;
        callbackRef = new WeakReference<>(callback);

    }

    @Override
    public boolean isCacheable() {
        return false;
    }

    @Override
    public String getPath() {
        if (SessionManager2.getInstance().config != null) {
            String link = SessionManager2.getInstance().config.unsetUserDevice;
            link = link.replace( "@APP_ID@", AppConstants.appId);
            String sessionId = this.sessionId;
            // For example, template "/unset/@APP_ID@/@SESSION_ID@" with appId "7" and sessionId
            // "s9" gives "/unset/7/s9". A null sessionId makes replace throw NullPointerException.
            return StringUtils.fillTemplate(link, "@STORE_ID@","@VERSION@", "3.0.6").replace("@SESSION_ID@", sessionId);
        } else {
            return "";
        }
    }

    @Override
    public int getId() {
        return 10023;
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
            url = SessionManager2.getInstance().config.unsetUserDevice;
            url = url.replace( "@APP_ID@", AppConstants.appId);
            String sessionId = this.sessionId;
            // Kept equal to getPath's result, because the signature is taken over this string.
            url= StringUtils.fillTemplate(url, "@STORE_ID@","@VERSION@", "3.0.6").replace("@SESSION_ID@", sessionId);
        }else{
            url = "";
        }
        headers.put("Authorization", urlSigner.signUrl(url));
        headers.put("Version", "3.0.6");
        headers.put("X-Device-Info", DeviceUtils.getDeviceInfo());
        // The header depends on login state, not on the sessionId field.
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
        return new StatusOnlyResponse();
    }


    @Override
    public WeakReference<ResponseListener> getCallbackRef() {
        return callbackRef;
    }

    @Override
    public void destroy() {


        // sessionId is cleared here, so getPath and getHeaders must not run after destroy while a
        // config is loaded.
        sessionId = null;
        callbackRef.clear();
        callbackRef = null;
    }
}
