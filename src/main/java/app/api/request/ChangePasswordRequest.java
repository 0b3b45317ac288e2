/*
 * Sends a POST that changes the logged-in user's password. getPath and getHeaders build the same
 * URL from the template, filling in the app id, the store and version values, and the URL-encoded
 * email of the current user from app.auth.SessionManager2. getHeaders signs that URL for the
 * Authorization header and adds device, session and IMEI headers. The current and new passwords
 * travel only in the form-encoded body, and StatusOkHandler parses the reply.
 */
package app.api.request;

import app.config.AppConstants;
import app.dialog.DeviceUtils;
import app.dialog.UrlSigner;
import app.net.ApiResponse;
import app.net.HttpMethod;
import app.net.ResponseListener;
import app.network.response.StatusOkHandler;
import app.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class ChangePasswordRequest extends BaseRequest {
    public String urlTemplate;
    public String password, newPassword;
    public WeakReference<ResponseListener> callbackRef;


    /**
     * This api call is for changing the password of the logged in user.
     *
     * @param urlTemplate     url for changing the password.
     * @param password        logged in password
     * @param newPassword     new password which you want to use for login.
     * @param callback        callback object.
     */
    public ChangePasswordRequest(String urlTemplate, String password, String newPassword, ResponseListener callback) {
        this.urlTemplate = urlTemplate;
        this.password = password;
        this.newPassword = newPassword;
        callbackRef = new WeakReference<>(callback);
    }

    @Override
    public boolean isCacheable() {
        return false;
    }

    @Override
    public String getPath() {
        String url = this.urlTemplate;
        url = url.replace("@APP_ID@", AppConstants.appId);
        // The mobile and both password placeholders become empty strings, so passwords never
        // appear in the URL. This needs a store user with a non-null email, since
        // URLEncoder.encode fails on null.
        url = StringUtils.fillTemplate(url, "@STORE_ID@","@VERSION@", "3.0.6").replace("@EMAIL_ID@", encodeParam(app.auth.SessionManager2.getInstance().store.user.email)).replace("@MOBILE@", "");
        return url.replace("@PASSWORD@", "").replace("@NEW_PASSWORD@", "");
    }

    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int getId() {
        return 10033;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }


    @Override
    public String getName() {
        return "Change Password API";
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        UrlSigner urlSigner = new UrlSigner();
        String urlToPrepare = this.urlTemplate;
        urlToPrepare = urlToPrepare.replace("@APP_ID@", AppConstants.appId);
        // This must stay identical to the string built in getPath. The signature is computed over
        // this exact string, so it only matches the requested path while both are built the same
        // way.
        urlToPrepare = StringUtils.fillTemplate(urlToPrepare, "@STORE_ID@","@VERSION@", "3.0.6").replace("@EMAIL_ID@", encodeParam(app.auth.SessionManager2.getInstance().store.user.email)).replace("@MOBILE@", "");
        urlToPrepare=urlToPrepare.replace("@PASSWORD@", "").replace("@NEW_PASSWORD@", "");
        headers.put("Authorization", urlSigner.signUrl(urlToPrepare));
        headers.put("Version", "3.0.6");
        headers.put("X-Device-Info", DeviceUtils.getDeviceInfo());
        headers.put("X-Session-Id", app.auth.SessionManager2.getInstance().store.user.sessionId);
        headers.put("X-Imei", DeviceUtils.getImei());

        return headers;

    }




    @Override
    public String getBody() {
        // For example, password "p&1" and new password "x y" give
        // "password=p%261&new-password=x+y". Encoding stops an & or = inside a password from
        // splitting the form fields.
        return "password=" + encodeParam(password) + "&new-password=" + encodeParam(newPassword);
    }

    @Override
    public ApiResponse getResponseParser() {
        return new StatusOkHandler();
    }


    @Override
    public WeakReference<ResponseListener> getCallbackRef() {
        return callbackRef;
    }

    @Override
    public void destroy() {
        urlTemplate = null;
        callbackRef.clear();
        callbackRef = null;
    }
}
