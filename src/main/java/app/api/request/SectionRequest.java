/*
 * Builds a signed GET request for one page of a content section. The constructor turns the 1-based
 * page and page size into an item offset. getPath and a() both pass count, offset, section id and
 * page with the combined home bucket template to AppConstants.buildUrl, so the URL signed into the
 * Authorization header matches the requested path. The session header takes the logged-in user's
 * session id from app.auth.SessionManager2 when there is one, otherwise the session key of
 * app.login.SessionManager2.
 */
package app.api.request;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import app.dialog.DeviceUtils;
import app.dialog.UrlSigner;
import app.login.SessionManager2;
import app.net.ApiResponse;
import app.net.HttpMethod;
import app.net.ResponseListener;
import app.network.response.ContentSectionHandler;
import common.app.constants.AppConstants;

public class SectionRequest extends BaseRequest {

    public int sectionId;
    public int page, count, offset;
    public String sectionName;
    public WeakReference<ResponseListener> callback;

    public SectionRequest(int sectionId, int categoryId, int page, int count, String sectionName, ResponseListener callback) {
        this.sectionId = sectionId;
        this.page = page;
        this.count = count;
        // The offset is the number of items before the page: page 3 with count 20 gives (3-1)*20 =
        // 40, and page 1 always gives 0.
        this.offset = (page - 1) * count;
        this.sectionName = sectionName;

        this.callback = new WeakReference<>(callback);
    }

    @Override
    public int getId() {
        return 10003;
    }

    @Override
    public String getName() {
        // The caller-supplied section name prefixes the label, so "Movies" gives "Movies Section
        // API".
        return sectionName + " " + "Section API";
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getPath() {
        String consumption = SessionManager2.getInstance().config.combinedHomeBucket;
        String url = "=========" + AppConstants.buildUrl(consumption, count, offset, sectionId, page, "", "");
        return AppConstants.buildUrl(consumption, count, offset, sectionId, page, "", "");
    }

    @Override
    public Map<String, String> a() {

        Map<String, String> headers = new HashMap<>();
        UrlSigner signer = new UrlSigner();
        String consumption = SessionManager2.getInstance().config.combinedHomeBucket;
        String url = "=========" + AppConstants.buildUrl(consumption, count, offset, sectionId, page, "", "");
        headers.put("Authorization", signer.signUrl(AppConstants.buildUrl(consumption, count, offset, sectionId, page, "", "")));
        headers.put("Version", "3.0.6");
        headers.put("X-Device-Info", DeviceUtils.getDeviceInfo());
        // Two session managers share the simple name SessionManager2 and are told apart by
        // package; the logged-in check reads the app.auth one.
        if(app.auth.SessionManager2.getInstance().store.user.loggedIn) {
            headers.put("X-Session-Id", app.auth.SessionManager2.getInstance().store.user.sessionId);
        } else {
            headers.put("X-Session-Id", SessionManager2.getInstance().getSessionKey());
        }
        headers.put("X-Imei", DeviceUtils.getImei());
        return headers;
    }

    @Override
    public String b() {
        return null;
    }

    @Override
    public ApiResponse c() {
        return new ContentSectionHandler(sectionId);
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

        callback.clear();
        callback = null;
    }
}
