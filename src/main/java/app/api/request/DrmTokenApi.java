/*
 * Requests a DRM token for one content item and device with GET, using the config's drmTokenProd
 * template. getHeaders signs the same URL it builds for the path. It picks the session header by
 * login state: a logged-in user sends the store user's session id, and anyone else sends
 * app.login.SessionManager2's session key. The MediaItem2 given at construction is passed to
 * SessionTokenResponse when the parser is made.
 */
package app.api.request;

import app.AppConstants;
import app.dialog.DeviceUtils;
import app.dialog.UrlSigner;
import app.login.SessionManager2;
import app.content.model.MediaItem2;
import app.net.ApiResponse;
import app.net.HttpMethod;
import app.net.ResponseListener;
import app.network.response.SessionTokenResponse;
import app.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class DrmTokenApi extends BaseRequest {

    public String                           contentId;
    /**
     * Set to null by destroy, so a parser created after destroy receives a null item.
     */
    public MediaItem2 drmRequest;
    public WeakReference<ResponseListener> callbackRef;
    public String deviceId;

    public DrmTokenApi(String contentId, MediaItem2 mContentPlayItem,
            String deviceId, ResponseListener callbackRef) {

        this.drmRequest = mContentPlayItem;
        this.callbackRef = new WeakReference<ResponseListener>(callbackRef);
        this.contentId = contentId;
        // contentId and deviceId must be non-null once a config exists, since both go into
        // String.replace.
        this.deviceId = deviceId;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();

        UrlSigner signer = new UrlSigner();
        String url = "";
        // With no config, the empty string is signed and also returned as the path.
        if (SessionManager2.getInstance().config != null) {
            url = StringUtils.replaceStoreAndVersion(SessionManager2.getInstance().config
                            .drmTokenProd.replace("@APP_ID@", AppConstants.appId), "@STORE_ID@", "@VERSION@", "3.0.6")
                    .replace("@CONTENT_ID@", contentId)
                    .replace("@DEVICE_ID@", deviceId);
        }
        headers.put("Authorization", signer.signUrl(url));

        headers.put("Version", "3.0.6");
        headers.put("X-Device-Info", DeviceUtils.getDeviceInfo());
        // Read from app.auth.SessionManager2 here, while the fallback key comes from the imported
        // app.login.SessionManager2.
        if (app.auth.SessionManager2.getInstance().store.user.loggedIn) {
            headers.put("X-Session-Id", app.auth.SessionManager2.getInstance().store.user.sessionId);
        } else {
            headers.put("X-Session-Id", SessionManager2.getInstance()
                    .getSessionKey());
        }
        return headers;
    }

    @Override
    public String getBody() {
        return null;
    }

    @Override
    public ApiResponse getResponseParser() {
        return new SessionTokenResponse(this.drmRequest);
    }

    @Override
    public WeakReference<ResponseListener> getCallbackRef() {
        return this.callbackRef;
    }

    @Override
    public void destroy() {
        this.drmRequest = null;
        this.callbackRef.clear();
        this.callbackRef = null;
    }

    @Override
    public boolean isCacheable() {
        return false;
    }

    @Override
    public int getId() {
        return 10046;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getName() {
        return "DRM Token Fetch API";
    }

    @Override
    public String getPath() {
        String url = "";
        // Same substitutions in the same order as getHeaders, so the signed URL and the requested
        // one match.
        if (SessionManager2.getInstance().config != null) {
            url = StringUtils.replaceStoreAndVersion(SessionManager2.getInstance().config
                            .drmTokenProd.replace("@APP_ID@", AppConstants.appId), "@STORE_ID@", "@VERSION@", "3.0.6")
                    .replace("@CONTENT_ID@", contentId)
                    .replace("@DEVICE_ID@", deviceId);
        }
        return url;
    }
}
