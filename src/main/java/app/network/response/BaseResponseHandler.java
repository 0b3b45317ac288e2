package app.network.response;

import java.util.List;
import java.util.Map;

import app.auth.LoginManager;
import app.net.ApiResponse;
import app.net.FetchException;
import app.prefs.AppPreferences;
import app.session.SessionManager;
import app.util.StringUtils;

/**
 * Base implementation of {@link ApiResponse} that stores the session headers of every
 * response and clears the login and subscription state when the server answers 421.
 *
 * <p>Response handlers extend this class and override {@link #onResponse(int, String, Map)}
 * to parse their specific content; they can call super.onResponse() for the common processing.
 *
 * @see ApiResponse
 */
public class BaseResponseHandler implements ApiResponse {

    @Override
    public boolean onResponse(int status, String response, Map<String, List<String>> headers) throws FetchException {


        // Header keys may be null, so they are checked first. Names are compared ignoring case,
        // and only the first value of each header is stored.
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {

            if (entry.getKey() != null && entry.getValue() != null && entry.getValue().size() > 0) {
                if (entry.getKey().equalsIgnoreCase("X-Stid")) {
                    StringUtils.newBuilder("===").append(entry.getValue().get(0)).toString();
                    SessionManager.getInstance().setStoredFlag(entry.getValue().get(0));
                }
                if (entry.getKey().equalsIgnoreCase("X-Session-Id")) {
                    StringUtils.newBuilder("===").append(entry.getValue().get(0)).toString();
                    SessionManager.getInstance().storeSessionToken(entry.getValue().get(0));
                }
                if (entry.getKey().equalsIgnoreCase("UserId")) {
                    StringUtils.newBuilder("===").append(entry.getValue().get(0)).toString();
                    SessionManager.getInstance().setSilentId(entry.getValue().get(0));
                }

            }
        }

        // Headers are processed before this check for any status. A 421 clears login, subscribed
        // and coin-subscribed state, and the method still returns true.
        if (status == 421) {
            LoginManager.getInstance().logout();
            AppPreferences.instance.setSubscribed(false);
            AppPreferences.instance.setCoinSubscribed(false);
        }

        return true;
    }

}
