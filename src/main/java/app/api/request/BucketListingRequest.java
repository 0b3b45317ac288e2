/*
 * Describes a GET request for a bucket's item list, parsed by BucketItemsResponse, whose address
 * either comes verbatim from the caller or is built from a template with @NAME@ placeholders. The
 * first constructor sets the section, bucket, offset and limit that fill the template. The second
 * marks the template as a finished URL, and both getPath and getId branch on that flag. The
 * listener is held only weakly, and destroy clears it, so getCallback returns null afterwards.
 */
package app.api.request;

import java.lang.ref.WeakReference;
import java.util.Map;

import app.login.SessionManager2;
import app.net.ApiResponse;
import app.net.HttpMethod;
import app.net.ResponseListener;
import app.network.response.BucketItemsResponse;

import core.config.AppConstants;

public class BucketListingRequest extends BaseRequest {

    /**
     * Use string template to engage per request basis URI's.
     */
    public String urlTemplate;
    /**
     * Use Section Id for the query.
     */
    public int sectionId;
    /**
     * Use Bucket Id for the query
     */
    public String bucketId;
    public int offset;
    public int limit;

    /**
     * To check if url is raw.
     */
    public boolean useRawUrl;


    public WeakReference<ResponseListener> callback;


    public BucketListingRequest(String urlTemplate, int sectionId, String bucketId, ResponseListener responseListener, int offset, int limit) {
        this.urlTemplate = urlTemplate;
        this.sectionId = sectionId;
        this.bucketId = bucketId;
        this.offset = offset;
        this.limit = limit;
        this.callback = new WeakReference<ResponseListener>(responseListener);
    }
    /**
     * Raw-URL form: sectionId, bucketId, offset and limit keep their default values. getPath
     * returns urlTemplate untouched while isRawUrl is true, so those defaults are never used.
     */
    public BucketListingRequest(String urlTemplate, ResponseListener responseListener, boolean isRawUrl) {
        this.urlTemplate = urlTemplate;
        this.useRawUrl = isRawUrl;
        this.callback = new WeakReference<ResponseListener>(responseListener);
    }

    @Override
    public String getBody() {
        return null;
    }

    @Override
    public WeakReference<ResponseListener> getCallback() {
        return callback;
    }

    @Override
    public void destroy() {
        urlTemplate = null;
        // Clearing the reference before dropping it also makes any other holder of the same
        // WeakReference, such as one obtained earlier from getCallback, see null.
        callback.clear();
        callback = null;
    }


    /**
     * Bucket items don't use caching mechanism.
     *
     * @return
     */
    @Override
    public boolean isCacheable() {
        return false;
    }

    /**
     * Raw URL requests use their own identifier.
     *
     * @return
     */
    @Override
    public int getId() {
        if (useRawUrl) {
            return 10014;
        }
        return 10006;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public ApiResponse getParser() {
        return new BucketItemsResponse();
    }

    @Override
    public String getName() {
        return "Bucket Listing API";
    }

    @Override
    public String getPath() {
        if (useRawUrl) {
            return urlTemplate;
        }
        // Each replace swaps every occurrence of its placeholder, and a template without that
        // placeholder passes through that step unchanged. The store value is read from the session
        // at call time. For example, sectionId 7, offset 0 and limit 20 turn @SECTION_ID@,
        // @OFFSET@ and @LIMIT@ into 7, 0 and 20.
        return urlTemplate
                .replace("@APP_ID@", AppConstants.APP_ID)
                .replace("@VERSION@", "3.0.6")
                .replace("@SECTION_ID@", String.valueOf(sectionId))
                .replace("@STORE_ID@", SessionManager2.getInstance().getStoredFlag())
                .replace("@OFFSET@", String.valueOf(offset))
                .replace(("@LIMIT@"), String.valueOf(limit))
                .replace(("@BUCKET_ID@"), bucketId);
    }

    @Override
    public Map<String, String> getHeaders() {
        return null;
    }
}
