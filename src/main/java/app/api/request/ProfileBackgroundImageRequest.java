/*
 * Builds a GET request from the config's backgroundScreenImage template, filling a last-updated
 * value, app id, store id, screen size and version. It sends no headers or body, is not cached,
 * and EpochSignInResponse parses the reply.
 */
package app.api.request;

import app.common.AppConstants;
import app.dialog.DeviceUtils;
import app.login.SessionManager2;
import app.net.ApiResponse;
import app.net.HttpMethod;
import app.net.ResponseListener;
import app.network.response.EpochSignInResponse;
import app.prefs.AppPreferences;

import java.lang.ref.WeakReference;
import java.util.Map;

public class ProfileBackgroundImageRequest extends BaseRequest {
    public WeakReference<ResponseListener> callbackRef;

    public ProfileBackgroundImageRequest(ResponseListener callback) {
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    public int getId() {
        return 10013;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getName() {
        return "Profile Background Image API";
    }

    @Override
    public String getPath() {
        // @LAST_UPDATED@ comes from the "epoch_sign_in" preference, or "1" when nothing is stored,
        // so a first run sends "1". @SCREEN_SIZE@ is "large" or "small" from
        // DeviceUtils.isLargeScreen, and AppPreferences.instance must exist before this runs. A
        // null config gives "".
        return SessionManager2.getInstance().config != null ? SessionManager2.getInstance().config.backgroundScreenImage.replace("@LAST_UPDATED@", AppPreferences.instance.preferences.getString("epoch_sign_in", "1")).replace("@APP_ID@", AppConstants.appId).replace("@STORE_ID@", AppPreferences.instance.getStoreId()).replace("@SCREEN_SIZE@", DeviceUtils.isLargeScreen() ? "large" : "small").replace("@VERSION@", "3.0.6") : "";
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
        return new EpochSignInResponse();
    }

    @Override
    public WeakReference<ResponseListener> getCallbackRef() {
        return this.callbackRef;
    }

    @Override
    public void destroy() {
        this.callbackRef.clear();
        // Leaves callbackRef null, so destroy runs once.
        this.callbackRef = null;
    }

    @Override
    public boolean isCacheable() {
        return false;
    }
}
