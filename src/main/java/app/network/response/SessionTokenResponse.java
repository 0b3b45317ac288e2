/*
 * Stores the "token" of a successful reply in the extraInfo of the MediaItem2 passed to the
 * constructor.
 */
package app.network.response;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.content.model.MediaItem2;
import app.net.ApiResponse;
import app.net.FetchException;

public class SessionTokenResponse implements ApiResponse {

    public MediaItem2 session;

    public SessionTokenResponse(MediaItem2 session) {
        this.session = session;
    }

    @Override
    public boolean handleResponse(int status, String response, Map<String, List<String>> headers) throws FetchException {
        if (status == 200) {
            try {
                JSONObject jObj = new JSONObject(response);

                // Writes into the object passed to the constructor, so the caller's reference sees
                // the token. A missing "token" throws FetchException ERROR_CODE_11.
                session.extraInfo = jObj.getString("token");
                return true;

            } catch (JSONException e) {
                throw new FetchException(e.getMessage(), FetchException.ERROR_CODE_11, status, response);
            }
        }

        return false;
    }
}
