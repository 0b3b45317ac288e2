/*
 * Fetches one user's record for a user id with GET, with no headers or body, and parses the reply
 * with SettingsResponse. The fixed template is passed through BackendHost.resolve, then the user
 * id and the platform code "video" are substituted.
 */
package app.api.request;

import app.net.ApiResponse;
import app.net.BackendHost;
import app.net.HttpMethod;
import app.net.ResponseListener;
import app.network.response.SettingsResponse;

import java.lang.ref.WeakReference;
import java.util.Map;

public class SocialLoginUserApi extends BaseRequest {

    public String                           userId = "";
    public WeakReference<ResponseListener> callbackref;

    public SocialLoginUserApi(String userId, ResponseListener callback) {
        this.userId = userId;
        this.callbackref = new WeakReference<ResponseListener>(callback);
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
        return new SettingsResponse();
    }

    @Override
    public WeakReference<ResponseListener> getCallbackRef() {
        return this.callbackref;
    }

    @Override
    public void destroy() {
        this.callbackref.clear();
        this.callbackref = null;
    }

    @Override
    public boolean isCacheable() {
        return false;
    }

    @Override
    public int getId() {
        return 10053;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getName() {
        return "Social Login GetUser API";
    }

    @Override
    public String getPath() {
        // The platform placeholder's mixed casing must match the template exactly, because
        // String.replace is case-sensitive.
        String url = BackendHost.resolve("https://user.api.example:8081/v1/user/@USERID@/platform/@PlATFORMCODE@");
        // userId goes in without URL encoding; an empty id leaves an empty path segment, and a
        // null id throws NullPointerException.
        return url.replace("@USERID@", userId).replace("@PlATFORMCODE@", "video");
    }
}
