/*
 * Fetches the signed-in user's purchase history by GET, parsed by PurchaseHistoryResponse. getPath
 * and getHeaders each resolve the userPurchaseHistory template from the session config through
 * AppConstants.resolve. getHeaders signs that resolved URL for the Authorization header, so the
 * signed string and the requested path are built by the same steps. Both fall back to an empty
 * string when config is absent.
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
import app.network.response.PurchaseHistoryResponse;

import core.config.AppConstants;

public class PurchaseHistoryRequest extends BaseRequest {

    /**
     * Response Listener
     */
    public WeakReference<ResponseListener> callback;

    public PurchaseHistoryRequest(final ResponseListener responseListener) {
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
        callback.clear();
        callback = null;
    }

    @Override
    public boolean isCacheable() {
        return false;
    }

    @Override
    public int getId() {
        return 10024;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public ApiResponse getParser() {
        return new PurchaseHistoryResponse();
    }

    @Override
    public String getName() {
        return "Purchase History API";
    }

    @Override
    public String getPath() {
        String path = "";
        if (SessionManager2.getInstance().config != null) {
            path = AppConstants.resolve(SessionManager2.getInstance().config.userPurchaseHistory);
        }

        return path;
    }
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        UrlSigner urlSigner = new UrlSigner();
        // Recomputed here instead of being taken from getPath, but with identical steps, so the
        // signature covers the same URL that is requested.
        String url = "";
        if (SessionManager2.getInstance().config != null) {
            url = AppConstants.resolve(SessionManager2.getInstance().config.userPurchaseHistory);
        }
        headers.put("Authorization", urlSigner.signUrl(url));
        headers.put("Version", "3.0.6");
        headers.put("X-Device-Info", DeviceUtils.getDeviceInfo());
        // The session id is always taken from the auth session's user object, regardless of login
        // state.
        headers.put("X-Session-Id", app.auth.SessionManager2.getInstance().store.user.sessionId);

        return headers;
    }
}
