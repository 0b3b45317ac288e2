/*
 * Builds a GET request from a URL template the caller supplies rather than from config, filling
 * the app id, then the store and version through fillTemplate, and a user type of "1". It sends no
 * headers or body and gives the reply to FirstBucketResponse.
 */
package app.api.request;

import app.common.AppConstants;
import app.net.ApiResponse;
import app.net.HttpMethod;
import app.net.ResponseListener;
import app.network.response.FirstBucketResponse;
import app.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

public class LiveShowRequest extends BaseRequest {
    public WeakReference<ResponseListener> callbackRef;
    public String urlTemplate;

    public LiveShowRequest(String urlTemplate, ResponseListener callback) {
        this.urlTemplate = urlTemplate;
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    public int getId() {
        return 10042;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getName() {
        return "Live Show API";
    }

    @Override
    public String getPath() {
        // There is no null check, so a null urlTemplate, including after destroy, makes replace
        // throw NullPointerException.
        return StringUtils.fillTemplate(this.urlTemplate.replace("@APP_ID@", AppConstants.appId), "@STORE_ID@", "@VERSION@", "3.0.6").replace("@USER_TYPE@", "1");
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
        return new FirstBucketResponse();
    }

    @Override
    public WeakReference<ResponseListener> getCallbackRef() {
        return this.callbackRef;
    }

    @Override
    public void destroy() {
        // Dropping the template means getPath must not run after destroy.
        this.urlTemplate = null;
        this.callbackRef.clear();
        this.callbackRef = null;
    }

    @Override
    public boolean isCacheable() {
        return false;
    }
}
