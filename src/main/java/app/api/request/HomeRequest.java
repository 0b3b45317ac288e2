/*
 * Builds a fixed GET request whose URL comes from BackendHost.resolve on a hard-coded home address
 * with the app id filled in. It sends no extra headers or body, is not cached, and hands the reply
 * to UserProfileResponse.
 */
package app.api.request;

import app.common.AppConstants;
import app.net.ApiResponse;
import app.net.BackendHost;
import app.net.HttpMethod;
import app.net.ResponseListener;
import app.network.response.UserProfileResponse;

import java.lang.ref.WeakReference;
import java.util.Map;

public class HomeRequest extends BaseRequest {
    public WeakReference<ResponseListener> callbackRef;

    public HomeRequest(ResponseListener callback) {
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    public int getId() {
        return 10001;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getName() {
        return "Home API";
    }

    @Override
    public String getPath() {
        // The app id is substituted in the string that BackendHost.resolve returns, not in the
        // literal passed to it.
        return BackendHost.resolve("https://n-pvt.media.example/v3/movieapp/home.php?&app-id=@APP_ID@").replace("@APP_ID@", AppConstants.appId);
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
        return new UserProfileResponse();
    }

    @Override
    public WeakReference<ResponseListener> getCallbackRef() {
        return this.callbackRef;
    }

    @Override
    public void destroy() {
        this.callbackRef.clear();
        // Clears and drops the weak reference; getCallbackRef then returns null, so destroy runs
        // once.
        this.callbackRef = null;
    }

    @Override
    public boolean isCacheable() {
        return false;
    }
}
