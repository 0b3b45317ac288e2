/*
 * Fetches one page of the watch list for a given tab with a signed GET. The template is filled
 * with the app id, the store and version values, the tab value and the page number, identically in
 * getPath and getHeaders. getHeaders signs that string and adds version, device and session
 * headers. PagedContentHandler parses the page.
 */
package app.api.request;

import app.config.AppConstants;
import app.dialog.DeviceUtils;
import app.dialog.UrlSigner;
import app.net.ApiResponse;
import app.net.HttpMethod;
import app.net.ResponseListener;
import app.network.response.PagedContentHandler;
import app.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class WatchlistGetRequest extends BaseRequest {
    public String urlTemplate;
    public int page;
    public String tabValue;
    public WeakReference<ResponseListener> callbackRef;


    /**
     * This api call is for getting the all the watch list items.
     *
     * @param urlTemplate url for  getting Watch list.
     * @param tabValue    Type of Watch list.
     * @param page        Get page. (pagination)
     * @param callback    callback object
     */
    public WatchlistGetRequest(String urlTemplate, String tabValue, int page, ResponseListener callback) {
        this.urlTemplate = urlTemplate;
        this.page = page;
        this.tabValue = tabValue;
        callbackRef = new WeakReference<>(callback);
    }

    @Override
    public boolean isCacheable() {
        return false;
    }

    @Override
    public String getPath() {
        String url = this.urlTemplate;
        String tab = this.tabValue;
        int page = this.page;
        url = url.replace("@APP_ID@", AppConstants.appId);
        // The tab must be non-null, because String.replace throws on a null replacement. With tab
        // "movies" and page 3, a template "…?tab=@TAB_VALUE@&p=@PAGE@" yields "…?tab=movies&p=3".
        url = StringUtils.fillTemplate(url, "@STORE_ID@","@VERSION@", "3.0.6").replace("@TAB_VALUE@", tab);
        url=url.replace("@PAGE@", String.valueOf(page));
        return url;
    }

    @Override
    public int getId() {
        return 10034;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }


    @Override
    public String getName() {
        return "Get Watchlist API";
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        UrlSigner urlSigner = new UrlSigner();
        String urlToPrepare = this.urlTemplate;
        String tab = this.tabValue;
        int page = this.page;
        urlToPrepare = urlToPrepare.replace("@APP_ID@", AppConstants.appId);
        // Same steps as getPath, in the same order, so the Authorization value signs the requested
        // URL.
        urlToPrepare = StringUtils.fillTemplate(urlToPrepare, "@STORE_ID@","@VERSION@", "3.0.6").replace("@TAB_VALUE@", tab);
        urlToPrepare=urlToPrepare.replace("@PAGE@", String.valueOf(page));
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
        return new PagedContentHandler();
    }

    @Override
    public WeakReference<ResponseListener> getCallbackRef() {
        return callbackRef;
    }

    @Override
    public void destroy() {
        // tabValue and page remain, but with urlTemplate null, getPath and getHeaders would throw
        // after destroy.
        urlTemplate = null;
        callbackRef.clear();
        callbackRef = null;
    }

}
