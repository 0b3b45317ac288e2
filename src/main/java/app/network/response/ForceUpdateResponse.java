/*
 * Reads the "force_update" flag from a successful reply. A missing or non-boolean value gives
 * false, and the field keeps its old value.
 */
package app.network.response;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.FetchException;

public class ForceUpdateResponse extends BaseResponseHandler {

    /**
     * Only meaningful after handleResponse has returned true.
     */
    public boolean forceUpdate;

    public ForceUpdateResponse() {
    }

    @Override
    public boolean handleResponse(int i, String response, Map<String, List<String>> map) throws FetchException {
        String logMessage = " ====Response ==== " + response + " ===Status=== " + i;

        if (i == 200) {
            try {
                JSONObject obj = new JSONObject(response);
                forceUpdate = obj.getBoolean("force_update");
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
