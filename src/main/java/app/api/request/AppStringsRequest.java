/*
 * Builds a GET request that fetches localized strings. The caller supplies a URL template, getPath
 * fills in the app id and the store and version values, and a LocalizedStringsHandler parses the
 * reply. No headers or body are sent, and responses are not cached.
 */
package app.api.request;

import app.config.AppConstants;
import app.net.ApiResponse;
import app.net.HttpMethod;
import app.net.ResponseListener;
import app.network.response.LocalizedStringsHandler;
import app.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

public class AppStringsRequest extends BaseRequest {
    public String urlTemplate;
    /**
     * The reference is weak so that a pending request does not keep the listener reachable; the
     * network layer may find it cleared by the time a response arrives.
     */
    public WeakReference<ResponseListener> callbackRef;

    /**
     * This api call is for getting the localized strings for the app.
     *
     * @param urlTemplate url to load the localized strings.
     * @param callback    callback object.
     */
    public AppStringsRequest(String urlTemplate, ResponseListener callback) {
        this.urlTemplate = urlTemplate;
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
        // fillTemplate receives only the store and version placeholder names plus "3.0.6", so the
        // app id has to be substituted in the line above.
        url = StringUtils.fillTemplate(url, "@STORE_ID@","@VERSION@", "3.0.6");
        return url;
    }

    @Override
    public int getId() {
        return 10020;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }


    @Override
    public String getName() {
        return "App Strings API";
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
        return new LocalizedStringsHandler();
    }


    @Override
    public WeakReference<ResponseListener> getCallbackRef() {
        return callbackRef;
    }

    @Override
    public void destroy() {
        urlTemplate=null;
        // Clearing before dropping means anyone still holding the reference from getCallbackRef
        // also sees null. After this call getCallbackRef returns null, and destroy must run at
        // most once, since a second call dereferences the null field.
        callbackRef.clear();
        callbackRef = null;
    }
}
