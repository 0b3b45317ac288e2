package app.network.response;

import java.util.List;
import java.util.Map;

import app.net.ApiResponse;
import app.net.FetchException;
import app.prefs.AppPreferences;
import app.login.SessionManager2;
import app.util.StringUtils;

/**
 * Base implementation of {@link ApiResponse} that stores the session headers of every
 * response and clears the login and subscription state when the server answers 421.
 *
 * <p>Response handlers extend this class and override {@link #onResponse(int, String, Map)} or
 * handleResponse to parse their specific content; the fetcher calls {@link #parse(int, String, Map)},
 * which does the common processing first.
 *
 * @see ApiResponse
 */
public class BaseResponseHandler implements ApiResponse {

    @Override
    public final boolean parse(int status, String response, Map<String, List<String>> headers) throws FetchException {


        // Header keys may be null, so they are checked first. Names are compared ignoring case,
        // and only the first value of each header is stored.
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {

            if (entry.getKey() != null && entry.getValue() != null && entry.getValue().size() > 0) {
                if (entry.getKey().equalsIgnoreCase("X-Stid")) {
                    StringUtils.newBuilder("===").append(entry.getValue().get(0)).toString();
                    SessionManager2.getInstance().setStoredFlag(entry.getValue().get(0));
                }
                if (entry.getKey().equalsIgnoreCase("X-Session-Id")) {
                    StringUtils.newBuilder("===").append(entry.getValue().get(0)).toString();
                    SessionManager2.getInstance().storeSessionToken(entry.getValue().get(0));
                }
                if (entry.getKey().equalsIgnoreCase("UserId")) {
                    StringUtils.newBuilder("===").append(entry.getValue().get(0)).toString();
                    SessionManager2.getInstance().setSilentId(entry.getValue().get(0));
                }

            }
        }

        // Headers are processed before this check for any status. A 421 clears login, subscribed
        // and coin-subscribed state before the handler's own parsing runs.
        if (status == 421) {
            app.auth.SessionManager2.getInstance().logout();
            AppPreferences.instance.setSubscribed(false);
            AppPreferences.instance.setCoinSubscribed(false);
        }

        return onResponse(status, response, headers);
    }

}
