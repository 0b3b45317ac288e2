/*
 * Takes the UserId response header, matched case-insensitively, stores its first value as the
 * silent id in SessionManager2, then reports success for HTTP 200 only.
 */
package app.network.response;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

import app.login.SessionManager2;
import app.net.FetchException;

public class UserIdHeaderResponse extends BaseResponseHandler {

    @Override
    public boolean onResponse(int statusCode, String response, Map<String, List<String>> headers) throws FetchException {
        // The header is stored whatever the status code. Entries with a null key or an empty value
        // list are skipped, and if the name appears under several cases, the last match stored
        // wins.
        for (Map.Entry<String, List<String>> temp : headers.entrySet()) {
            if (temp.getKey() != null && temp.getValue() != null && temp.getValue().size() > 0) {
                if (temp.getKey().equalsIgnoreCase("UserId")) {
                    String userId = temp.getValue().get(0);
                    SessionManager2.getInstance().setSilentId(temp.getValue().get(0));
                }
            }
        }
        boolean result = statusCode == HttpURLConnection.HTTP_OK;

        return result;
    }

}
