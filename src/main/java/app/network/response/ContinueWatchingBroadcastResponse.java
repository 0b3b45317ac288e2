/*
 * Tells in-process listeners that a continue-watching request succeeded by sending a local
 * broadcast through the application instance.
 */
package app.network.response;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixtania.movies.IxtaniaPlayApplication;

import java.util.List;
import java.util.Map;

import app.net.FetchException;
import app.util.StringUtils;

public class ContinueWatchingBroadcastResponse extends BaseResponseHandler {

    @Override
    public boolean handleResponse(int i, String response, Map<String, List<String>> map) throws FetchException {
        // The base handler runs first for every status, before the 200 check.
        super.handleResponse(i, response, map);
        StringUtils.d("res = ", response);
        if (i == 200) {
            // Listeners match the action "CONTINUE_WATCHING" and receive STATUS_CODE set to 200;
            // nothing is sent for other statuses.
            Intent intent = new Intent("CONTINUE_WATCHING");
            intent.putExtra("STATUS_CODE", 200);
            LocalBroadcastManager.getInstance(IxtaniaPlayApplication.instance).sendBroadcast(intent);
            return true;
        }
        return false;
    }
}
