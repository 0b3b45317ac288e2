/*
 * Builds a GET logout request whose URL is config.userLogout passed through
 * AppConstants.formatLogoutUrl, with the Authorization header as the UrlSigner signature of that
 * same URL. The X-Session-Id header reads the user's session id from app.auth.SessionManager2, a
 * different class from the imported app.login.SessionManager2 that supplies the config.
 * SuccessCheckResponse parses the reply.
 */
package app.api.request;

import app.common.AppConstants;
import app.dialog.DeviceUtils;
import app.dialog.UrlSigner;
import app.login.SessionManager2;
import app.net.ApiResponse;
import app.net.HttpMethod;
import app.net.ResponseListener;
import app.network.response.SuccessCheckResponse;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class LogoutRequest extends BaseRequest {
    public WeakReference<ResponseListener> callbackRef;

    public LogoutRequest(ResponseListener callback) {
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    public int getId() {
        return 10018;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getName() {
        return "Logout API";
    }

    @Override
    public String getPath() {
        // With no config the path is "", and getHeaders then signs the empty string too.
        return SessionManager2.getInstance().config != null ? AppConstants.formatLogoutUrl(SessionManager2.getInstance().config.userLogout) : "";
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headerMap = new HashMap<>();
        UrlSigner urlSigner = new UrlSigner();
        headerMap.put("Authorization", urlSigner.signUrl(SessionManager2.getInstance().config != null ? AppConstants.formatLogoutUrl(SessionManager2.getInstance().config.userLogout) : ""));
        headerMap.put("Version", "3.0.6");
        headerMap.put("X-Device-Info", DeviceUtils.getDeviceInfo());
        // Reads store.user.sessionId directly instead of getSessionKey, so that chain must be
        // non-null when headers are built.
        headerMap.put("X-Session-Id", app.auth.SessionManager2.getInstance().store.user.sessionId);
        headerMap.put("X-Imei", DeviceUtils.getImei());
        return headerMap;
    }

    @Override
    public String getBody() {
        return null;
    }

    @Override
    public ApiResponse getResponseParser() {
        return new SuccessCheckResponse();
    }

    @Override
    public WeakReference<ResponseListener> getCallbackRef() {
        return this.callbackRef;
    }

    @Override
    public void destroy() {
        // Leaves callbackRef null, so destroy runs once.
        this.callbackRef.clear();
        this.callbackRef = null;
    }

    @Override
    public boolean isCacheable() {
        return false;
    }
}
