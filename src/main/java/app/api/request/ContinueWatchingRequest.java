/*
 * Fetches the continue-watching list for one content type with a signed GET. The caller's URL
 * template is filled with the app id, the store and version values and the type, once in getPath
 * and again in getHeaders. In getHeaders that same string is signed for the Authorization header,
 * alongside version, device and session headers. ContinueWatchingResponse parses the replies.
 */
package app.api.request;

import app.config.AppConstants;
import app.dialog.DeviceUtils;
import app.dialog.UrlSigner;
import app.net.ApiResponse;
import app.net.HttpMethod;
import app.net.ResponseListener;
import app.network.response.ContinueWatchingResponse;
import app.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ContinueWatchingRequest extends BaseRequest {

    public String urlTemplate;
    public String type;
    public WeakReference<ResponseListener> callbackRef;

    /**
     * This api call is for getting the continue watching list.
     *
     * @param urlTemplate url for getting continue watching content.
     * @param type        type of content you want get.
     * @param callback    callback object
     */
    public ContinueWatchingRequest(String urlTemplate, String type, ResponseListener callback) {
        this.urlTemplate = urlTemplate;
        this.type = type;
        callbackRef = new WeakReference<>(callback);
    }

    @Override
    public boolean isCacheable() {
        return false;
    }

    @Override
    public String getPath() {
        String url = this.urlTemplate;
        String type = this.type;
        url = url.replace("@APP_ID@", AppConstants.appId);
        // For example, template "/cw/@APP_ID@/@TYPE@" with appId "7" and type "movie" becomes
        // "/cw/7/movie".
        url = StringUtils.fillTemplate(url,"@STORE_ID@","@VERSION@","3.0.6").replace("@TYPE@", type);
        return url;
    }

    @Override
    public int getId() {
        return 10041;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }


    @Override
    public String getName() {
        return "Get Continue Watching API";
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        UrlSigner urlSigner = new UrlSigner();
        String urlToPrepare = this.urlTemplate;
        String type = this.type;
        urlToPrepare = urlToPrepare.replace("@APP_ID@", AppConstants.appId);
        // Built step for step like getPath, so the signature covers the exact requested URL.
        urlToPrepare = StringUtils.fillTemplate(urlToPrepare,"@STORE_ID@","@VERSION@","3.0.6").replace("@TYPE@", type);

        headers.put("Authorization", urlSigner.signUrl(urlToPrepare));
        headers.put("Version", "3.0.6");
        headers.put("X-Device-Info", DeviceUtils.getDeviceInfo());
        headers.put("X-Session-Id", app.auth.SessionManager2.getInstance().store.user.sessionId);
        return headers;

    }

    @Override
    public String getBody() {
        return null;
    }

    @Override
    public ApiResponse getResponseParser() {
        return new ContinueWatchingResponse();
    }

    @Override
    public WeakReference<ResponseListener> getCallbackRef() {
        return callbackRef;
    }

    @Override
    public void destroy() {
        // type is left set; only the template and the callback are released.
        urlTemplate=null;
        callbackRef.clear();
        callbackRef=null;

    }


}
