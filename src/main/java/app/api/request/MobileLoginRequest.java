/*
 * Builds a GET request that puts an encoded mobile number into the config's signupMobile template,
 * then the app id, then the store and version through fillTemplate. The Authorization header is
 * the UrlSigner signature of the same URL, and RegistrationResponse parses the reply. Session and
 * device headers come from SessionManager2 and DeviceUtils.
 */
package app.api.request;

import app.common.AppConstants;
import app.dialog.DeviceUtils;
import app.dialog.UrlSigner;
import app.login.SessionManager2;
import app.net.ApiResponse;
import app.net.HttpMethod;
import app.net.ResponseListener;
import app.network.response.RegistrationResponse;
import app.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class MobileLoginRequest extends BaseRequest {
    public WeakReference<ResponseListener> callbackRef;
    public String mobile;

    public MobileLoginRequest(String mobile, ResponseListener callback) {
        this.mobile = mobile;
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    public int getId() {
        return 10027;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getName() {
        return "Mobile Login API";
    }

    @Override
    public String getPath() {
        // @MOBILE@ is replaced first, before @APP_ID@ and fillTemplate run on the result. A null
        // config gives an empty path.
        return SessionManager2.getInstance().config != null ? StringUtils.fillTemplate(SessionManager2.getInstance().config.signupMobile.replace("@MOBILE@", DeviceUtils.encode(this.mobile)).replace("@APP_ID@", AppConstants.appId), "@STORE_ID@", "@VERSION@", "3.0.6") : "";
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headerMap = new HashMap<>();
        UrlSigner urlSigner = new UrlSigner();
        // Duplicates getPath's expression; change both together or the signature will not match
        // the URL sent.
        headerMap.put("Authorization", urlSigner.signUrl(SessionManager2.getInstance().config != null ? StringUtils.fillTemplate(SessionManager2.getInstance().config.signupMobile.replace("@MOBILE@", DeviceUtils.encode(this.mobile)).replace("@APP_ID@", AppConstants.appId), "@STORE_ID@", "@VERSION@", "3.0.6") : ""));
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
        return new RegistrationResponse();
    }

    @Override
    public WeakReference<ResponseListener> getCallbackRef() {
        return this.callbackRef;
    }

    @Override
    public void destroy() {
        // After this, getCallbackRef returns null and a second call throws NullPointerException.
        this.callbackRef.clear();
        this.callbackRef = null;
    }

    @Override
    public boolean isCacheable() {
        return false;
    }
}
