/*
 * Builds a signed GET request that sets a user's rating for a piece of content. getPath and a()
 * each fill the config's userRatingSet template with the app id, store and version, content id and
 * rating, and a() signs that URL into the Authorization header, so both fillings must stay
 * identical. The session header is always the session id of the app.auth store user, with no
 * logged-out branch. Without a session config both URLs are empty.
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
import app.network.response.UserRatingResponse;
import common.app.constants.AppConstants;
import common.lang.text.util.StringUtils;

public class UserRatingRequest extends BaseRequest {

    public String contentId;
    /**
     * Held as a string and inserted as given, so "4" replaces the rating token with 4.
     */
    public String rating;

    public WeakReference<ResponseListener> callback;

    public UserRatingRequest(String contentId, String rating, ResponseListener callback) {
        this.contentId = contentId;
        this.rating = rating;
        this.callback = new WeakReference<>(callback);
    }

    @Override
    public int getId() {
        return 10025;
    }

    @Override
    public String getName() {
        return "User Rating API";
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getPath() {

        String path = "";
        if(SessionManager2.getInstance().config != null) {
            path = SessionManager2.getInstance().config.userRatingSet
                    .replace("@APP_ID@", AppConstants.appId);
            path = StringUtils.replaceTokens(path, "@STORE_ID@", "@VERSION@", "3.0.6");
            path = path.replace("@CONTENT_ID@", contentId).replace("@RATING@", rating);
        }
        return path;
    }

    @Override
    public Map<String, String> a() {
        
        Map<String, String> headers = new HashMap<>();
        UrlSigner signer = new UrlSigner();
        String url = "";
        if(SessionManager2.getInstance().config != null) {
            url = SessionManager2.getInstance().config.userRatingSet
                    .replace("@APP_ID@", AppConstants.appId);
            url = StringUtils.replaceTokens(url, "@STORE_ID@", "@VERSION@", "3.0.6");
            url = url.replace("@CONTENT_ID@", contentId).replace("@RATING@", rating);
        }
        // The signed string must be exactly the path that is requested, so any change to how
        // getPath fills the template needs the same change here.
        headers.put("Authorization", signer.signUrl(url));
        headers.put("Version", "3.0.6");
        headers.put("X-Device-Info", DeviceUtils.getDeviceInfo());
        headers.put("X-Session-Id", app.auth.SessionManager2.getInstance().store.user.sessionId);
        return headers;
    }

    @Override
    public String b() {
        return null;
    }

    @Override
    public ApiResponse c() {
        // Each call parses the reply with a fresh UserRatingResponse.
        return new UserRatingResponse();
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
