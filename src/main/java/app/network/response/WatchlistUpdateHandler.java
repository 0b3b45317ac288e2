/*
 * On a 200 response, copies the top-level message and status strings into result and sends a local
 * WATCHLIST_AUTO_UPDATE broadcast carrying status code 200 and a content id taken from node.data.
 */
package app.network.response;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.content.model.Credentials;
import app.net.FetchException;
import com.ixtania.movies.IxtaniaPlayApplication;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WatchlistUpdateHandler extends BaseResponseHandler {

    /**
     * One Credentials object kept across calls; each parsed 200 overwrites its message and status.
     */
    public Credentials result = new Credentials();

    @Override
    public boolean onResponse(int status, String response, Map<String, List<String>> headers) throws FetchException {
        super.onResponse(status, response, headers);
        if (status == 200) {

            try {
                JSONObject payload = new JSONObject(response);

                String message = payload.optString("mesage");
                String success = payload.optString("status");
                JSONObject node = payload.optJSONObject("node");
                // node and data are optional; without them the broadcast carries an empty content
                // id.
                JSONArray jsonArray = node != null ? node.optJSONArray("data") : null;
                String contentId = "";

                if (jsonArray != null && jsonArray.length() > 0) {
                    contentId = "";

                    // Each non-null element overwrites contentId, so data [{content_id: a},
                    // {content_id: b}] broadcasts b.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.optJSONObject(i);
                        if (object != null) {
                            contentId = object.optString("content_id");
                        }
                    }
                }

                result.message = message;
                result.status = success;


                // Sent only when the body parsed; a malformed body skips the broadcast but the
                // call still returns true.
                Intent intent = new Intent("WATCHLIST_AUTO_UPDATE");
                intent.putExtra("STATUS_CODE", 200);
                intent.putExtra("CONTENT_ID", contentId);
                LocalBroadcastManager.getInstance(IxtaniaPlayApplication.instance).sendBroadcast(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return true;
        }

        return false;
    }

}
