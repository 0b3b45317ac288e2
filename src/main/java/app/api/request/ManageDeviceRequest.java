/*
 * Builds a GET request from config.activeUserDevices passed through AppConstants.formatDevicesUrl,
 * and signs that same URL into the Authorization header. The session header depends on the login
 * state held by app.auth.SessionManager2, while the config comes from the imported
 * app.login.SessionManager2. No X-Imei header is sent, and DeviceListResponse parses the reply.
 */
package app.api.request;

import app.common.AppConstants;
import app.dialog.DeviceUtils;
import app.dialog.UrlSigner;
import app.login.SessionManager2;
import app.net.ApiResponse;
import app.net.HttpMethod;
import app.net.ResponseListener;
import app.network.response.DeviceListResponse;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ManageDeviceRequest extends BaseRequest {
    public WeakReference<ResponseListener> callbackRef;

    public ManageDeviceRequest(ResponseListener callback) {
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    public int getId() {
        return 10022;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getName() {
        return "Manage Device API";
    }

    @Override
    public String getPath() {
        return SessionManager2.getInstance().config != null ? AppConstants.formatDevicesUrl(SessionManager2.getInstance().config.activeUserDevices) : "";
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headerMap = new HashMap<>();
        UrlSigner urlSigner = new UrlSigner();
        // Same expression as getPath; keep the two identical so the signature matches the
        // requested URL.
        headerMap.put("Authorization", urlSigner.signUrl(SessionManager2.getInstance().config != null ? AppConstants.formatDevicesUrl(SessionManager2.getInstance().config.activeUserDevices) : ""));
        headerMap.put("Version", "3.0.6");
        headerMap.put("X-Device-Info", DeviceUtils.getDeviceInfo());
        // A logged-in user sends the stored user sessionId; otherwise the header falls back to
        // getSessionKey, so before login the session key is sent.
        if (app.auth.SessionManager2.getInstance().store.user.loggedIn) {
            headerMap.put("X-Session-Id", app.auth.SessionManager2.getInstance().store.user.sessionId);
        } else {
            headerMap.put("X-Session-Id", SessionManager2.getInstance().getSessionKey());
        }
        return headerMap;
    }

    @Override
    public String getBody() {
        return null;
    }

    @Override
    public ApiResponse getResponseParser() {
        return new DeviceListResponse();
    }

    @Override
    public WeakReference<ResponseListener> getCallbackRef() {
        return this.callbackRef;
    }

    @Override
    public void destroy() {
        // Leaves callbackRef null, so getCallbackRef returns null afterwards and destroy runs
        // once.
        this.callbackRef.clear();
        this.callbackRef = null;
    }

    @Override
    public boolean isCacheable() {
        return false;
    }
}
