/*
 * Builds a GET request that registers an account by email: the account-creation URL template from
 * the session config is filled with the encoded first name, email, password and OTP, and that same
 * filled URL is signed into the Authorization header. getPath and a() each rebuild the URL on
 * their own, so the two fillings must stay identical or the signature will not match the requested
 * path. When the session config is null both produce an empty URL, and a() signs the empty string.
 * The listener is held weakly and released by destroy.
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
import app.network.response.PlainStatusResponse;
import app.prefs.AppPreferences;
import common.app.constants.AppConstants;
import common.lang.text.util.StringUtils;

public class EmailRegistrationRequest extends BaseRequest {

    public String firstName;
    public String email, password, otp;
    /**
     * Weak so a pending request does not keep the listener alive; d() hands out this reference and
     * destroy clears it, after which d() returns null.
     */
    public WeakReference<ResponseListener> callback;

    public EmailRegistrationRequest(String firstName, String lastName, String email, String password, String otp, ResponseListener callback) {
        this.firstName = firstName;
        this.email = email;
        this.password = password;
        this.otp = otp;

        this.callback = new WeakReference<>(callback);
    }

    @Override
    public int getId() {
        return 10021;
    }

    @Override
    public String getName() {
        return "Email Registration API";
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getPath() {

        String path = "";
        if(SessionManager2.getInstance().config != null) {
            String config = SessionManager2.getInstance().config.userCreateAccount.replace("@APP_ID@", AppConstants.appId);
            // The first name goes through DeviceUtils.encode before substitution, and the values
            // below are encoded the same way, while the last-name token is emptied and the version
            // token gets the fixed version string.
            path = StringUtils.replaceTokens(config, "@STORE_ID@", "@FIRST_NAME@", DeviceUtils.encode(firstName));
            path = path.replace("@LAST_NAME@", "")
                    .replace("@EMAIL_ID@", DeviceUtils.encode(email))
                    .replace("@PASSWORD@", DeviceUtils.encode(password))
                    .replace("@OTP@", DeviceUtils.encode(otp))
                    .replace("@VERSION@", "3.0.6");
        }
        return path;
    }

    @Override
    public Map<String, String> a() {
        
        Map<String, String> headers = new HashMap<>();
        UrlSigner signer = new UrlSigner();
        String url = "";
        if(SessionManager2.getInstance().config != null) {
            String config = SessionManager2.getInstance().config.userCreateAccount.replace("@APP_ID@", AppConstants.appId);
            url = StringUtils.replaceTokens(config, "@STORE_ID@", "@FIRST_NAME@", DeviceUtils.encode(firstName));
            url = url.replace("@LAST_NAME@", "")
                    .replace("@EMAIL_ID@", DeviceUtils.encode(email))
                    .replace("@PASSWORD@", DeviceUtils.encode(password))
                    .replace("@OTP@", DeviceUtils.encode(otp))
                    .replace("@VERSION@", "3.0.6");
        }
        headers.put("Authorization", signer.signUrl(url));
        headers.put("Version", "3.0.6");
        headers.put("X-Device-Info", DeviceUtils.getDeviceInfo());
        // The session id here comes from AppPreferences, not from either SessionManager2.
        headers.put("X-Session-Id", AppPreferences.instance.getSessionId());
        headers.put("X-Imei", DeviceUtils.getImei());
        return headers;
    }

    @Override
    public String b() {
        return null;
    }

    @Override
    public ApiResponse c() {
        return new PlainStatusResponse();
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
