/*
 * Wraps a complete URL supplied by the caller as a GET request parsed by BucketListResponse2, with
 * no body, headers or caching. getPath returns the stored URL unchanged, so any placeholders must
 * already be filled by the caller. The listener is held through a WeakReference, which destroy
 * clears and then drops.
 */
package app.api.request;

import java.lang.ref.WeakReference;
import java.util.Map;

import app.net.ApiResponse;
import app.net.HttpMethod;
import app.net.ResponseListener;
import app.network.response.BucketListResponse2;

public class PlaylistRequest extends BaseRequest {

    /**
     * Used verbatim as the path. destroy leaves it in place and releases only the listener.
     */
    public String url;
    public WeakReference<ResponseListener> callback;

    public PlaylistRequest(String url, ResponseListener callback) {
        this.url = url;
        this.callback = new WeakReference<ResponseListener>(callback);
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
        this.callback.clear();
        this.callback = null;
    }

    @Override
    public boolean isCacheable() {
        return false;
    }

    @Override
    public int getId() {
        return 10026;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public ApiResponse getParser() {
        return new BucketListResponse2();
    }

    @Override
    public String getName() {
        return "Playlist API";
    }

    @Override
    public String getPath() {
        return this.url;
    }

    @Override
    public Map<String, String> getHeaders() {
        return null;
    }
}
