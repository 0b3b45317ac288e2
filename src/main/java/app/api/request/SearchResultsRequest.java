/*
 * Builds a GET request that searches content by a query string, taking the search URL template
 * from the session config. The query is encoded with DeviceUtils.encode into the query token, and
 * the store and version tokens go through StringUtils.replaceTokens. With no config the path is
 * empty. The query is also passed to the BucketListResponse that c() creates.
 */
package app.api.request;

import java.lang.ref.WeakReference;
import java.util.Map;

import app.dialog.DeviceUtils;
import app.login.SessionManager2;
import app.net.ApiResponse;
import app.net.HttpMethod;
import app.net.ResponseListener;
import app.network.response.BucketListResponse;
import common.app.constants.AppConstants;
import common.lang.text.util.StringUtils;

public class SearchResultsRequest extends BaseRequest {

    public String query;

    public WeakReference<ResponseListener> callback;

    public SearchResultsRequest(String query, ResponseListener callback) {
        this.query = query;
        this.callback = new WeakReference<>(callback);
    }

    @Override
    public int getId() {
        return 10005;
    }

    @Override
    public String getName() {
        return "Search Results API";
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getPath() {
        String path = "";
        // Without a loaded config no URL can be formed, so an empty path is returned.
        if(SessionManager2.getInstance().config != null) {
            path = SessionManager2.getInstance().config.bucketwiseSearch
                    .replace("@APP_ID@", AppConstants.appId).replace("@QUERY@", DeviceUtils.encode(query));
            path = StringUtils.replaceTokens(path, "@STORE_ID@", "@VERSION@", "3.0.6");
        }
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
        // Each call creates a fresh parser carrying the current query; after destroy the query is
        // null.
        return new BucketListResponse(query);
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

        query = null;
        callback.clear();
        callback = null;
    }
}
