/*
 * Fetches related channels for a section and category with GET, with no headers or body, and
 * parses them with ChannelListResponse. The URL is the config's musicTv template with its
 * placeholders filled in; if no config is loaded, the empty string is returned.
 */
package app.api.request;

import app.AppConstants;
import app.login.SessionManager2;
import app.net.ApiResponse;
import app.net.HttpMethod;
import app.net.ResponseListener;
import app.network.response.ChannelListResponse;
import app.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

public class MusicTvSimilarApi extends BaseRequest {

    public int                              sectionId;
    public String                           categoryId;
    public WeakReference<ResponseListener> callbackRef;

    public MusicTvSimilarApi(int section_id, String categoryId, ResponseListener callback) {
        this.sectionId = section_id;
        this.categoryId = categoryId;
        this.callbackRef = new WeakReference<ResponseListener>(callback);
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
        return new ChannelListResponse();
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
        return 10019;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getName() {
        return "Music TV Similar API";
    }

    @Override
    public String getPath() {
        String url = "";

        if (SessionManager2.getInstance().config != null) {
            // The window is fixed at start "0" and end "10", so only that range is asked for, and
            // the language and genre placeholders are emptied. The store id comes from
            // getStoredFlag. A section id of 7 becomes "7", and a null categoryId throws
            // NullPointerException.
            url = SessionManager2.getInstance().config.musicTv
                    .replace("@APP_ID@", AppConstants.appId)
                    .replace("@SECTION_ID@", StringUtils.newBuilder("").append(sectionId).toString())
                    .replace("@CAT_ID@", categoryId)
                    .replace("@LANGUAGE_ID@", "")
                    .replace("@START@", "0")
                    .replace("@END@", "10")
                    .replace("@GENRE_ID@", "")
                    .replace("@STORE_ID@", SessionManager2.getInstance().getStoredFlag());
        }
        return url;
    }
}
