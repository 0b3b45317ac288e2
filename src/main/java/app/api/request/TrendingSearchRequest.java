/*
 * Builds a GET request for trending searches from the config's searchTrending template,
 * substituting the app id and then the store and version tokens through StringUtils.replaceTokens.
 * It takes no user input, sends no headers or body, and parses the reply with a TrendingResponse.
 * Without a session config the path is empty.
 */
package app.api.request;

import java.lang.ref.WeakReference;
import java.util.Map;

import app.login.SessionManager2;
import app.net.ApiResponse;
import app.net.HttpMethod;
import app.net.ResponseListener;
import app.network.response.TrendingResponse;
import common.app.constants.AppConstants;
import common.lang.text.util.StringUtils;

public class TrendingSearchRequest extends BaseRequest {

    public WeakReference<ResponseListener> callback;

    public TrendingSearchRequest(ResponseListener callback) {

        // Held weakly so an in-flight request does not keep the listener from being collected.
        this.callback = new WeakReference<>(callback);
    }

    @Override
    public int getId() {
        return 10031;
    }

    @Override
    public String getName() {
        return "Trending Search API";
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getPath() {
        String path = "";
        if(SessionManager2.getInstance().config != null) {
            path = SessionManager2.getInstance().config.searchTrending
                    .replace("@APP_ID@", AppConstants.appId);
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
        return new TrendingResponse();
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

        // Clearing the reference before dropping it also empties any copy of this reference that
        // d() has already handed out.
        callback.clear();
        callback = null;
    }
}
