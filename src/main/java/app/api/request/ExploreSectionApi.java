/*
 * Fetches one page of a section's category listing with GET. The path comes from
 * AppConstants.buildExplorePath, called with config.categoryList, the category and section ids,
 * offset, limit and two empty strings, and getHeaders signs that same path. Unlike most requests
 * here, there is no config null check, so both methods throw NullPointerException when no config
 * is loaded. The page offset is also handed to CategoryResponse.
 */
package app.api.request;

import app.AppConstants;
import app.dialog.DeviceUtils;
import app.dialog.UrlSigner;
import app.login.SessionManager2;
import app.net.ApiResponse;
import app.net.HttpMethod;
import app.net.ResponseListener;
import app.network.response.CategoryResponse;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ExploreSectionApi extends BaseRequest {

    public WeakReference<ResponseListener> callbackRef;
    /**
     * Used both as a path argument and as the parser's offset, so the parsed page knows where it
     * was requested from.
     */
    public int                              pageOffset;
    public int                              pageLimit;
    public int categoryId;
    public int sectionId;

    public ExploreSectionApi(int sectionId, int categoryId, int page_offset, int page_limit,
            ResponseListener callback) {
        this.pageOffset = page_offset;
        this.pageLimit = page_limit;
        this.categoryId = categoryId;
        this.sectionId = sectionId;
        this.callbackRef = new WeakReference<ResponseListener>(callback);
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        // The arguments must stay identical to those in getPath, or the signature covers a
        // different path.
        headers.put("Authorization",
                new UrlSigner().signUrl(AppConstants
                        .buildExplorePath(SessionManager2.getInstance().config.categoryList, categoryId, sectionId, pageOffset,
                                pageLimit, "", "")));
        headers.put("Version", "3.0.6");
        headers.put("X-Device-Info", DeviceUtils.getDeviceInfo());
        // Logged-in users send the app.auth store's session id, and everyone else sends
        // app.login.SessionManager2's session key.
        if (app.auth.SessionManager2.getInstance().store.user.loggedIn) {
            headers.put("X-Session-Id", app.auth.SessionManager2.getInstance().store.user.sessionId);
        } else {
            headers.put("X-Session-Id", SessionManager2.getInstance().getSessionKey());
        }
        // The IMEI is added after the session header and does not depend on login state.
        headers.put("X-Imei", DeviceUtils.getImei());
        return headers;
    }

    @Override
    public String getBody() {
        return null;
    }

    @Override
    public ApiResponse getResponseParser() {
        return new CategoryResponse(pageOffset);
    }

    @Override
    public WeakReference<ResponseListener> getCallbackRef() {
        return this.callbackRef;
    }

    @Override
    public void destroy() {
        this.callbackRef.clear();
        this.callbackRef = null;
    }

    @Override
    public boolean isCacheable() {
        return false;
    }

    @Override
    public int getId() {
        return 10007;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getName() {
        return "Explore Section API";
    }

    @Override
    public String getPath() {
        String url = AppConstants.buildExplorePath(SessionManager2.getInstance().config.categoryList, categoryId, sectionId, pageOffset,
                        pageLimit, "", "");
        return url;
    }
}
