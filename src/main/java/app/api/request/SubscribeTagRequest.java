/*
 * Builds a signed GET request from the config's purchase-button template for a piece of content
 * under a given tag, and its reply is parsed by a ButtonsResponse. getPath and a() both build the
 * URL from that template, the content id and the tag through AppConstants.buildUrl, and a() signs
 * it into the Authorization header, so the two must build the same string. The session header
 * comes from the logged-in user in app.auth.SessionManager2, otherwise from the session key of
 * app.login.SessionManager2. With no config both URLs are empty and the empty string is signed.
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
import app.network.response.ButtonsResponse;
import common.app.constants.AppConstants;

public class SubscribeTagRequest extends BaseRequest {

    public String tag, contentId;

    public WeakReference<ResponseListener> callback;

    /**
     * The arguments come in the order content id, then tag, which is the reverse of the field
     * declaration.
     */
    public SubscribeTagRequest(String contentId, String tag, ResponseListener callback) {
        this.tag = tag;
        this.contentId = contentId;

        this.callback = new WeakReference<>(callback);
    }

    @Override
    public int getId() {
        return 10011;
    }

    @Override
    public String getName() {
        return "Subscribe/Rent Tag API";
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getPath() {

        String path = "";
        if(SessionManager2.getInstance().config != null) {
            String purchaseUrl = SessionManager2.getInstance().config.showPurchaseButtons;
            AppConstants.buildUrl(purchaseUrl, contentId, tag);
            path = AppConstants.buildUrl(purchaseUrl, contentId, tag);
        }
        return path;
    }

    @Override
    public Map<String, String> a() {

        Map<String, String> headers = new HashMap<>();
        UrlSigner signer = new UrlSigner();
        String url = "";
        if(SessionManager2.getInstance().config != null) {
            String purchaseUrl = SessionManager2.getInstance().config.showPurchaseButtons;
            AppConstants.buildUrl(purchaseUrl, contentId, tag);
            url = AppConstants.buildUrl(purchaseUrl, contentId, tag);
        }
        headers.put("Authorization", signer.signUrl(url));
        headers.put("Version", "3.0.6");
        headers.put("X-Device-Info", DeviceUtils.getDeviceInfo());
        // The login flag decides where the session id comes from, so a logged-out user still sends
        // a session key.
        if(app.auth.SessionManager2.getInstance().store.user.loggedIn) {
            headers.put("X-Session-Id", app.auth.SessionManager2.getInstance().store.user.sessionId);
        } else {
            headers.put("X-Session-Id", SessionManager2.getInstance().getSessionKey());
        }
        return headers;
    }

    @Override
    public String b() {
        return null;
    }

    @Override
    public ApiResponse c() {
        return new ButtonsResponse();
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
