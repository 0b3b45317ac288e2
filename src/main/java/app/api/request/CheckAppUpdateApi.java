/*
 * A GET request that asks the server about an app update, sending a fixed app version header and
 * parsing the reply with ForceUpdateResponse. The path comes from the session config's
 * versionUpdate entry, passed through AppConstants.buildUrl. The listener is held only weakly, so
 * the request alone does not keep it alive.
 */
package app.api.request;

import app.AppConstants;
import app.login.SessionManager2;
import app.net.ApiResponse;
import app.net.HttpMethod;
import app.net.ResponseListener;
import app.network.response.ForceUpdateResponse;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class CheckAppUpdateApi extends BaseRequest {

    /**
     * Cleared and set to null by destroy, so getCallbackRef returns null after destroy, and a
     * second destroy call throws NullPointerException.
     */
    public WeakReference<ResponseListener> callbackref;

    public CheckAppUpdateApi(ResponseListener callback) {

        this.callbackref = new WeakReference<ResponseListener>(callback);
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        // The number 63 is sent as the text "63".
        headers.put("App-Version", String.valueOf(63));
        return headers;
    }

    @Override
    public String getBody() {
        return null;
    }

    @Override
    public ApiResponse getResponseParser() {
        return new ForceUpdateResponse();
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
        return 10048;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getName() {
        return "Check App Update API";
    }

    @Override
    public String getPath() {
        String url = "";
        // If no config is loaded, the path stays the empty string instead of throwing.
        if (SessionManager2.getInstance().config != null) {
            url = SessionManager2.getInstance().config.versionUpdate;
            url = AppConstants.buildUrl(url);
        }
        return url;
    }
}
