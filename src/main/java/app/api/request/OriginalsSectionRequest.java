/*
 * Requests one page of a section's combined home bucket as a GET. getPath passes the config
 * template, the paging values, the section type and the section id to AppConstants.composeUrl.
 * getParser builds a ContentDetailsResponse from the same section type, so the URL and the parser
 * use the same type. The listener is held weakly and dropped by destroy.
 */
package app.api.request;

import java.lang.ref.WeakReference;
import java.util.Map;

import app.login.SessionManager2;
import app.net.ApiResponse;
import app.net.HttpMethod;
import app.net.ResponseListener;
import app.network.response.ContentDetailsResponse;

import core.config.AppConstants;

public class OriginalsSectionRequest extends BaseRequest {

    /**
     * getPath reads page and pageSize when it is called, so changing them afterwards changes the
     * URL. The defaults ask for the first 25 items.
     */
    public int page = 1;
    public int pageSize = 25;
    public int sectionId;

    public int sectionType;
    public WeakReference<ResponseListener> callback;

    public OriginalsSectionRequest(int sectionType, int sectionId, ResponseListener callback) {
        this.sectionType = sectionType;
        this.sectionId = sectionId;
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
        return 10004;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public ApiResponse getParser() {
        return new ContentDetailsResponse(sectionType);
    }

    @Override
    public String getName() {
        return "Originals Section API";
    }

    @Override
    public Map<String, String> getHeaders() {
        return null;
    }

    /**
     * Need to compose complete URL.
     *
     * @return
     */
    @Override
    public String getPath() {
        return AppConstants.composeUrl(SessionManager2.getInstance().config.combinedHomeBucket, page, pageSize, sectionType, sectionId, "", "");
    }
}
