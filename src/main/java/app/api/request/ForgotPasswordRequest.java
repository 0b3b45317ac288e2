/*
 * Builds a GET request for the forgot-password call from a URL template that the caller supplies
 * rather than one taken from the session config. getPath fills in the app id, passes the result
 * through StringUtils.replaceTokens with the store and version tokens, and inserts the email
 * form-encoded as UTF-8. No headers or body are supplied, and destroy drops both the template and
 * the listener.
 */
package app.api.request;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.Map;

import app.net.ApiResponse;
import app.net.HttpMethod;
import app.net.ResponseListener;
import app.network.response.UserInfoResponse;
import common.app.constants.AppConstants;
import common.lang.text.util.StringUtils;

public class ForgotPasswordRequest extends BaseRequest {

    public String urlTemplate, email;

    public WeakReference<ResponseListener> callback;

    public ForgotPasswordRequest(String urlTemplate, String email, ResponseListener callback) {
        this.urlTemplate = urlTemplate;
        this.email = email;

        this.callback = new WeakReference<>(callback);
    }

    @Override
    public int getId() {
        return 10032;
    }

    @Override
    public String getName() {
        return "Forgot Password API";
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getPath() {

        String path = urlTemplate.replace("@APP_ID@", AppConstants.appId);
        path = StringUtils.replaceTokens(path, "@STORE_ID@", "@VERSION@", "3.0.6");
        String encodedEmail;
        try {
            encodedEmail = URLEncoder.encode(email, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            throw new IllegalStateException(ex);
        }
        path = path.replace("@EMAIL_ID@", encodedEmail);

        return path;
    }

    @Override
    public Map<String, String> a() {
        return null;
    }

    @Override
    public String b() {
        return null;
    }

    @Override
    public ApiResponse c() {
        return new UserInfoResponse();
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

        // After this, getPath would fail on the null template, so destroy must come last.
        urlTemplate = null;
        callback.clear();
        callback = null;
    }
}
