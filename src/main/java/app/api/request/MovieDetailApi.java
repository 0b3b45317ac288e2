/*
 * Fetches details for one numeric movie id with GET and parses them with ContentDetailResponse,
 * with no headers or body. The config's consumption template is passed to AppConstants.buildPath
 * along with section "detail", the id as text, the source, "1" and the source again.
 */
package app.api.request;

import app.login.SessionManager2;
import app.net.ApiResponse;
import app.net.HttpMethod;
import app.net.ResponseListener;
import app.network.response.ContentDetailResponse;
import app.util.StringUtils;
import app.AppConstants;

import java.lang.ref.WeakReference;
import java.util.Map;

public class MovieDetailApi extends BaseRequest {

    public int                              movieId  = 0;
    public String section;
    public String source;
    public WeakReference<ResponseListener> callbackRef;

    public MovieDetailApi(int movie_id,String source, ResponseListener responselistener) {
        this.movieId = movie_id;
        this.source =source;
        // Always "detail"; the constructor has no parameter for it.
        this.section = "detail";
        this.callbackRef = new WeakReference<ResponseListener>(responselistener);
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
        return new ContentDetailResponse();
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
        return 10008;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getName() {
        return "Movie Detail API";
    }

    @Override
    public String getPath() {
        String url = "";
        // With no config, the empty path is returned.
        if (SessionManager2.getInstance().config != null) {
            url = SessionManager2.getInstance().config.consumption;
            // The id becomes text through a StringUtils builder, so 512 becomes "512", and source
            // is passed as both the fourth and the sixth argument.
            url = AppConstants.buildPath(url, section, StringUtils.newBuilder("").append(movieId).toString(), source, "1",source);
        }
        return url;
    }
}
