/*
 * Fetches videos similar to the one playing with GET, with no headers or body, and parses the
 * reply with BucketListResponse2. The config's similarVideoUrl template gets the app id, store and
 * version "3.0.6" first, then the current play id, bucket id, section, offset, limit and genre. If
 * no config is loaded, the empty string is returned.
 */
package app.api.request;

import app.AppConstants;
import app.login.SessionManager2;
import app.net.ApiResponse;
import app.net.HttpMethod;
import app.net.ResponseListener;
import app.network.response.BucketListResponse2;
import app.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

public class SimilarVideoApi extends BaseRequest {

    public WeakReference<ResponseListener> callbackRef;
    /**
     * The constructor overwrites all these defaults; currentPlayId, bucketId and genre must be
     * non-null, because String.replace throws on null.
     */
    public int                              sectionId = 0;
    public String                           bucketId  = "";
    public String                           currentPlayId;
    public String                           genre;
    public int                              offset    = 0;
    public int                              limit     = 0;

    public SimilarVideoApi(int section_id, String bucket_id, String currentplay_id, String genre,
            int offset, int limit, ResponseListener callbackref) {

        this.callbackRef = new WeakReference<ResponseListener>(callbackref);
        this.sectionId = section_id;
        this.bucketId = bucket_id;
        this.currentPlayId = currentplay_id;
        this.genre = genre;
        this.offset = offset;
        this.limit = limit;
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
        return new BucketListResponse2();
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
        return 10015;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getName() {
        return "Similar Video API";
    }

    @Override
    public String getPath() {
        String url = "";
        if (SessionManager2.getInstance().config != null) {
            url = StringUtils.replaceStoreAndVersion(SessionManager2.getInstance().config.similarVideoUrl
                            .replace("@APP_ID@", AppConstants.appId), "@STORE_ID@", "@VERSION@", "3.0.6")
                    .replace("@CURRENT_PLAY_ID@", currentPlayId)
                    .replace("@BUCKET_ID@", bucketId)
                    .replace("@SECTION_ID@",
                            StringUtils.appendAndBuild(new StringBuilder(), sectionId, ""))
                    .replace("@OFFSET@", StringUtils.appendAndBuild(new StringBuilder(), offset, ""))
                    .replace("@LIMIT@", StringUtils.appendAndBuild(new StringBuilder(), limit, ""))
                    .replace("@GENRE@", genre);
        }
        return url;
    }
}
