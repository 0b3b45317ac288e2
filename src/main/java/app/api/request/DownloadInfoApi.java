/*
 * Fetches download details for one content item with GET. The config's downloadableSingle template
 * is filled with the app id, store, version "3.0.6", user type "1", the content id and quality
 * "low". getHeaders builds the same URL, signs it into Authorization, and adds device info,
 * session id and IMEI headers. The category and section ids are used only to build the
 * DetailModelResponse parser.
 */
package app.api.request;

import app.AppConstants;
import app.dialog.DeviceUtils;
import app.dialog.UrlSigner;
import app.login.SessionManager2;
import app.net.ApiResponse;
import app.net.HttpMethod;
import app.net.ResponseListener;
import app.network.response.DetailModelResponse;
import app.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class DownloadInfoApi extends BaseRequest {

    /**
     * The constructor overwrites all three defaults with its arguments, so they can still be null;
     * a null contentId makes the replace call throw once a config exists.
     */
    public String contentId = "";
    public String sectionId = "";
    public String categoryId = "";
    public WeakReference<ResponseListener> callbackRef;

    public DownloadInfoApi(String contentId, String categoryId, String sectionId,
            ResponseListener callback) {
        this.contentId = contentId;
        this.categoryId = categoryId;
        this.sectionId = sectionId;
        this.callbackRef = new WeakReference<ResponseListener>(callback);
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();

        UrlSigner signer = new UrlSigner();
        String url = "";
        // With no config, the empty string is what gets signed.
        if (SessionManager2.getInstance().config != null) {
            url = StringUtils.replaceStoreAndVersion(SessionManager2.getInstance().config.downloadableSingle
                            .replace("@APP_ID@", AppConstants.appId), "@STORE_ID@", "@VERSION@", "3.0.6")
                    .replace("@USER_TYPE@", "1")
                    .replace("@CONTENT_ID@", contentId)
                    .replace("@QUALITY@", "low");

        }

        headers.put("Authorization", signer.signUrl(url));
        headers.put("X-Device-Info", DeviceUtils.getDeviceInfo());
        // The session id always comes from the app.auth store's user, with no login check, unlike
        // DrmTokenApi and ExploreSectionApi.
        headers.put("X-Session-Id", app.auth.SessionManager2.getInstance().store.user.sessionId);
        headers.put("X-Imei", DeviceUtils.getImei());

        return headers;
    }

    @Override
    public String getBody() {
        return null;
    }

    @Override
    public ApiResponse getResponseParser() {

        return new DetailModelResponse(contentId, categoryId, sectionId);
    }

    @Override
    public WeakReference<ResponseListener> getCallbackRef() {
        return this.callbackRef;
    }

    @Override
    public void destroy() {
        // A second destroy call throws NullPointerException because the reference is already null.
        this.callbackRef.clear();
        this.callbackRef = null;
    }

    @Override
    public boolean isCacheable() {
        return false;
    }

    @Override
    public int getId() {
        return 10044;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getName() {
        return "Download Info API";
    }

    @Override
    public String getPath() {
        String url = "";
        if (SessionManager2.getInstance().config != null) {
            // Must match the URL built in getHeaders step for step, or the Authorization signature
            // covers a different string.
            url = StringUtils.replaceStoreAndVersion(SessionManager2.getInstance().config.downloadableSingle
                            .replace("@APP_ID@", AppConstants.appId), "@STORE_ID@", "@VERSION@", "3.0.6")
                    .replace("@USER_TYPE@", "1")
                    .replace("@CONTENT_ID@", contentId)
                    .replace("@QUALITY@", "low");

        }
        return url;
    }
}
