/*
 * Reports success for a 200 response whose body parses as a JSON object, and false for any other
 * status or a malformed body; nothing from the body is kept on the handler.
 */
package app.network.response;

import java.util.List;
import java.util.Map;

import app.net.FetchException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles API responses that return message text in JSON format.
 */
public class MessageHandler extends BaseResponseHandler {

    @Override
    public boolean onResponse(int status, String response, Map<String, List<String>> headers) throws FetchException {
        if (status == 200) {
            try {
                JSONObject payload = new JSONObject(response);

                String message = payload.optString("message");
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

}
