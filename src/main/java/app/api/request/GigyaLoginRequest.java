/*
 * Builds a GET login request from a user id, its signature, a timestamp, an email, first and last
 * names and a provider, filled into the config's userGigyaLogin template. Every value except the
 * provider passes through DeviceUtils.encode, and the provider is inserted as given. The
 * Authorization header signs the same URL that getPath returns, built by a duplicated expression,
 * so the two must stay identical. The provider is also handed to RegistrationResponse2, which
 * parses the reply.
 */
package app.api.request;

import android.text.TextUtils;

import app.common.AppConstants;
import app.dialog.DeviceUtils;
import app.dialog.UrlSigner;
import app.login.SessionManager2;
import app.net.ApiResponse;
import app.net.HttpMethod;
import app.net.ResponseListener;
import app.network.response.RegistrationResponse2;
import app.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class GigyaLoginRequest extends BaseRequest {
    /**
     * Weak, so the request never keeps the listener alive; a caller that wants the reply must hold
     * the listener strongly until it arrives.
     */
    public WeakReference<ResponseListener> callbackRef;
    public String email;
    public String firstName;
    public String lastName;
    public String provider;
    public String timestamp;
    public String userId;
    public String userIdSign;

    public GigyaLoginRequest(String userId, String userIdSign, String timestamp, String email, String firstName, String lastName, String provider, ResponseListener callback) {
        this.userId = userId;
        this.userIdSign = userIdSign;
        this.timestamp = timestamp;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.provider = provider;
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    public int getId() {
        return 10054;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getName() {
        return "Gigya Login API";
    }

    @Override
    public String getPath() {
        // For the id, signature, email and name fields, TextUtils.isEmpty is checked first, so a
        // null or empty value becomes "" without reaching encode; for example, a null firstName
        // turns @FIRST_NAME@ into an empty string. @APP_ID@ is filled before fillTemplate, and the
        // user fields after it. A null config gives an empty path.
        return SessionManager2.getInstance().config != null ? StringUtils.fillTemplate(SessionManager2.getInstance().config.userGigyaLogin.replace("@APP_ID@", AppConstants.appId), "@STORE_ID@", "@VERSION@", "3.0.6").replace("@USER_ID@", TextUtils.isEmpty(this.userId) ? "" : DeviceUtils.encode(this.userId)).replace("@USER_ID_SIGN@", TextUtils.isEmpty(this.userIdSign) ? "" : DeviceUtils.encode(this.userIdSign)).replace("@TIMESTAMP@", TextUtils.isEmpty(this.timestamp + "") ? "" : DeviceUtils.encode(this.timestamp + "")).replace("@EMAIL_ID@", TextUtils.isEmpty(this.email) ? "" : DeviceUtils.encode(this.email)).replace("@FIRST_NAME@", TextUtils.isEmpty(this.firstName) ? "" : DeviceUtils.encode(this.firstName)).replace("@LAST_NAME@", TextUtils.isEmpty(this.lastName) ? "" : DeviceUtils.encode(this.lastName)).replace("@PROVIDER@", TextUtils.isEmpty(this.provider) ? "" : this.provider) : "";
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headerMap = new HashMap<>();
        UrlSigner urlSigner = new UrlSigner();
        // Signs exactly the URL from getPath; the Version header carries the same 3.0.6 that goes
        // into @VERSION@.
        headerMap.put("Authorization", urlSigner.signUrl(SessionManager2.getInstance().config != null ? StringUtils.fillTemplate(SessionManager2.getInstance().config.userGigyaLogin.replace("@APP_ID@", AppConstants.appId), "@STORE_ID@", "@VERSION@", "3.0.6").replace("@USER_ID@", TextUtils.isEmpty(this.userId) ? "" : DeviceUtils.encode(this.userId)).replace("@USER_ID_SIGN@", TextUtils.isEmpty(this.userIdSign) ? "" : DeviceUtils.encode(this.userIdSign)).replace("@TIMESTAMP@", TextUtils.isEmpty(this.timestamp + "") ? "" : DeviceUtils.encode(this.timestamp + "")).replace("@EMAIL_ID@", TextUtils.isEmpty(this.email) ? "" : DeviceUtils.encode(this.email)).replace("@FIRST_NAME@", TextUtils.isEmpty(this.firstName) ? "" : DeviceUtils.encode(this.firstName)).replace("@LAST_NAME@", TextUtils.isEmpty(this.lastName) ? "" : DeviceUtils.encode(this.lastName)).replace("@PROVIDER@", TextUtils.isEmpty(this.provider) ? "" : this.provider) : ""));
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
        // Unlike the other requests here, the parser is built with a value from the request, the
        // provider as it stands when this method is called.
        return new RegistrationResponse2(this.provider);
    }

    @Override
    public WeakReference<ResponseListener> getCallbackRef() {
        return this.callbackRef;
    }

    @Override
    public void destroy() {
        // Leaves callbackRef null, so getCallbackRef returns null afterwards and a second destroy
        // throws NullPointerException.
        this.callbackRef.clear();
        this.callbackRef = null;
    }

    @Override
    public boolean isCacheable() {
        return false;
    }
}
