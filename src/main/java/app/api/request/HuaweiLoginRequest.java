/*
 * Builds a GET login request from an email, first and last names and a mobile number, each encoded
 * into the config's huaweiLogin template. Unlike the email and mobile login requests, it calls no
 * fillTemplate, so only the placeholders replaced here are filled, and its headers carry no
 * Version entry. The Authorization header signs the same URL getPath builds, and DebugLogResponse
 * parses the reply.
 */
package app.api.request;

import app.common.AppConstants;
import app.dialog.DeviceUtils;
import app.dialog.UrlSigner;
import app.login.SessionManager2;
import app.net.ApiResponse;
import app.net.HttpMethod;
import app.net.ResponseListener;
import app.network.response.DebugLogResponse;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class HuaweiLoginRequest extends BaseRequest {
    public WeakReference<ResponseListener> callbackRef;
    public String email;
    public String firstName;
    public String lastName;
    public String mobile;

    public HuaweiLoginRequest(String email, String firstName, String lastName, String mobile, ResponseListener callback) {
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.mobile = mobile;
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    public int getId() {
        return 10051;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getName() {
        return "Huawei Login API";
    }

    @Override
    public String getPath() {
        // Every field goes through DeviceUtils.encode with no emptiness check. Order is the four
        // user fields, then @VERSION@ with 3.0.6, then @APP_ID@. A null config yields "".
        return SessionManager2.getInstance().config != null ? SessionManager2.getInstance().config.huaweiLogin.replace("@EMAIL_ID@", DeviceUtils.encode(this.email)).replace("@FIRST_NAME@", DeviceUtils.encode(this.firstName)).replace("@LAST_NAME@", DeviceUtils.encode(this.lastName)).replace("@MOBILE@", DeviceUtils.encode(this.mobile)).replace("@VERSION@", "3.0.6").replace("@APP_ID@", AppConstants.appId) : "";
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headerMap = new HashMap<>();
        UrlSigner urlSigner = new UrlSigner();
        // Duplicates getPath's expression; change both together or the signature will not match
        // the requested URL.
        headerMap.put("Authorization", urlSigner.signUrl(SessionManager2.getInstance().config != null ? SessionManager2.getInstance().config.huaweiLogin.replace("@EMAIL_ID@", DeviceUtils.encode(this.email)).replace("@FIRST_NAME@", DeviceUtils.encode(this.firstName)).replace("@LAST_NAME@", DeviceUtils.encode(this.lastName)).replace("@MOBILE@", DeviceUtils.encode(this.mobile)).replace("@VERSION@", "3.0.6").replace("@APP_ID@", AppConstants.appId) : ""));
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
        return new DebugLogResponse();
    }

    @Override
    public WeakReference<ResponseListener> getCallbackRef() {
        return this.callbackRef;
    }

    @Override
    public void destroy() {
        // Drops the personal fields so the request stops holding them; getPath after this would
        // hand nulls to encode, so destroy comes last.
        this.email = null;
        this.firstName = null;
        this.lastName = null;
        this.mobile = null;
        this.callbackRef.clear();
        this.callbackRef = null;
    }

    @Override
    public boolean isCacheable() {
        return false;
    }
}
