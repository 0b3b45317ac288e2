/*
 * Builds a GET request that logs in with an email and password, each passed through
 * DeviceUtils.encode into the config's userLogin URL template. getPath and getHeaders rebuild that
 * URL with the same expression, and the Authorization header is the UrlSigner signature of it, so
 * the two expressions must change together. Session and device headers come from SessionManager2
 * and DeviceUtils, and SuccessStatusResponse parses the reply.
 */
package app.api.request;

import app.common.AppConstants;
import app.dialog.DeviceUtils;
import app.dialog.UrlSigner;
import app.login.SessionManager2;
import app.net.ApiResponse;
import app.net.HttpMethod;
import app.net.ResponseListener;
import app.network.response.SuccessStatusResponse;
import app.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class EmailLoginRequest extends BaseRequest {
    /**
     * Held weakly, so a pending request does not keep the listener alive; it may already be
     * collected when the reply arrives.
     */
    public WeakReference<ResponseListener> callbackRef;
    public String email;
    public String password;

    public EmailLoginRequest(String email, String password, ResponseListener callback) {
        this.email = email;
        this.password = password;
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    public int getId() {
        return 10016;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getName() {
        return "Email Login API";
    }

    @Override
    public String getPath() {
        // @APP_ID@ is replaced before fillTemplate sees the template, and the credential
        // placeholders after it, while @MOBILE@ is emptied. With no loaded config the path is the
        // empty string.
        return SessionManager2.getInstance().config != null ? StringUtils.fillTemplate(SessionManager2.getInstance().config.userLogin.replace("@APP_ID@", AppConstants.appId), "@STORE_ID@", "@VERSION@", "3.0.6").replace("@EMAIL_ID@", DeviceUtils.encode(this.email)).replace("@PASSWORD@", DeviceUtils.encode(this.password)).replace("@MOBILE@", "") : "";
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headerMap = new HashMap<>();
        UrlSigner urlSigner = new UrlSigner();
        headerMap.put("Authorization", urlSigner.signUrl(SessionManager2.getInstance().config != null ? StringUtils.fillTemplate(SessionManager2.getInstance().config.userLogin.replace("@APP_ID@", AppConstants.appId), "@STORE_ID@", "@VERSION@", "3.0.6").replace("@EMAIL_ID@", DeviceUtils.encode(this.email)).replace("@PASSWORD@", DeviceUtils.encode(this.password)).replace("@MOBILE@", "") : ""));
        headerMap.put("Version", "3.0.6");
        headerMap.put("X-Device-Info", DeviceUtils.getDeviceInfo());
        headerMap.put("X-Session-Id", SessionManager2.getInstance().getSessionKey());
        headerMap.put("X-Imei", DeviceUtils.getImei());
        return headerMap;
    }

    @Override
    public String getBody() {
        return null;
    }

    @Override
    public ApiResponse getResponseParser() {
        return new SuccessStatusResponse();
    }

    @Override
    public WeakReference<ResponseListener> getCallbackRef() {
        return this.callbackRef;
    }

    @Override
    public void destroy() {
        // After this, getCallbackRef returns null, and a second destroy call throws
        // NullPointerException, so destroy runs once.
        this.callbackRef.clear();
        this.callbackRef = null;
    }

    @Override
    public boolean isCacheable() {
        return false;
    }
}
