/*
 * Requests popular-content suggestions for one content type by GET, parsed by ContentListHandler.
 * The same contentType string fills @TYPE@ in the config's popularData template and selects the
 * request name. A missing config yields an empty path. destroy clears the type and releases the
 * weak listener.
 */
package app.api.request;

import java.lang.ref.WeakReference;
import java.util.Map;

import app.login.SessionManager2;
import app.net.ApiResponse;
import app.net.HttpMethod;
import app.net.ResponseListener;
import app.network.response.ContentListHandler;

import core.config.AppConstants;

public class SuggestedDownloadRequest extends BaseRequest {
    public String contentType;
    public WeakReference<ResponseListener> callback;


    public SuggestedDownloadRequest(String contentType, ResponseListener callback) {
        this.contentType = contentType;
        this.callback = new WeakReference<ResponseListener>(callback);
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
    public WeakReference<ResponseListener> getCallback() {
        return this.callback;
    }

    @Override
    public void destroy() {
        this.contentType = null;
        this.callback.clear();
        this.callback = null;
    }

    @Override
    public boolean isCacheable() {
        return false;
    }

    @Override
    public int getId() {
        return 10045;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public ApiResponse getParser() {
        return new ContentListHandler();
    }

    @Override
    public String getName() {
        // The match ignores case, so "Movie" or "MOVIE" give the movie name. Null or any other
        // value, such as "tv", falls through to the TV show name.
        if (contentType != null && contentType.equalsIgnoreCase("movie")) {
            return "Movie Download You May Also Like API";
        }
        return "TV Show Download You May Also Like API";
    }

    @Override
    public String getPath() {
        // Empty when the session has no config. Otherwise the app id, the store flag, the version
        // and the type are substituted, in that order.
        String path = "";
        if (SessionManager2.getInstance().config != null) {
            path = SessionManager2.getInstance().config.popularData;
            path = path.replace("@APP_ID@", AppConstants.APP_ID)
                    .replace("@STORE_ID@", SessionManager2.getInstance().getStoredFlag())
                    .replace("@VERSION@", "3.0.6")
                    .replace("@TYPE@", contentType);
        }
        return path;
    }
}
