/*
 * Sends user feedback as a GET whose data all travels in the URL. The config's crmFeedbackSubmit
 * template is filled with the email, names, telephone, feedback type, message and version.
 * getHeaders and getBody both return null. destroy nulls every field, so building the path
 * afterwards throws NullPointerException.
 */
package app.api.request;

import app.login.SessionManager2;
import app.net.ApiResponse;
import app.net.HttpMethod;
import app.net.ResponseListener;
import app.network.response.FeedbackResponse;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.Map;

public class FeedbackApi extends BaseRequest {

    /**
     * The constructor overwrites these defaults, so null arguments stay null and make getPath
     * throw.
     */
    public String                           firstName = "";
    public String                           lastName  = "";
    public String                           email     = "";
    public String                           telephone = "";
    public String                           feedbackType;
    public String                           message   = "";
    public WeakReference<ResponseListener> callbackRef;

    public FeedbackApi(String firstName, String lastName, String message, String email,
            String telephone, String feedbackType, ResponseListener responseListener) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.message = message;
        this.email = email;
        this.telephone = telephone;
        this.feedbackType = feedbackType;
        this.callbackRef = new WeakReference<ResponseListener>(responseListener);
    }

    @Override
    public Map<String, String> getHeaders() {
        return null;
    }

    @Override
    public String getBody() {
        return null;
    }

    @Override
    public ApiResponse getResponseParser() {
        return new FeedbackResponse();
    }

    @Override
    public WeakReference<ResponseListener> getCallbackRef() {
        return this.callbackRef;
    }

    @Override
    public void destroy() {
        this.firstName = null;
        this.lastName = null;
        this.email = null;
        this.telephone = null;
        this.feedbackType = null;
        this.message = null;
        this.callbackRef.clear();
        this.callbackRef = null;
    }

    @Override
    public boolean isCacheable() {
        return false;
    }

    @Override
    public int getId() {
        return 10012;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getName() {
        return "Feedback API";
    }

    @Override
    public String getPath() {
        String mUrltemplate = "";
        if (SessionManager2.getInstance().config != null) {

            // Only email, names and telephone go through encode; type and message are inserted as
            // given and must be non-null. For example, the email "a b@x" becomes "a+b%40x".
            mUrltemplate = SessionManager2.getInstance().config.crmFeedbackSubmit
                    .replace("@EMAILID@", encode(this.email))
                    .replace("@FIRST_NAME@", encode(this.firstName))
                    .replace("@LAST_NAME@", encode(this.lastName))
                    .replace("@TELEPHONE@", encode(this.telephone))
                    .replace("@TYPE@", this.feedbackType)
                    .replace("@MESSAGE@", this.message)
                    .replace("@VERSION@", "3.0.6");
        }
        return mUrltemplate;
    }

    /**
     * Encodes as UTF-8 form data through URLEncoder, so spaces become "+". If
     * UnsupportedEncodingException is thrown, the raw value is returned.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

}
