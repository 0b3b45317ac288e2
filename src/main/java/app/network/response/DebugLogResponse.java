/*
 * Writes every reply to the verbose log, whatever its status, and reports success only for status
 * 200.
 */
package app.network.response;

import android.util.Log;

import java.util.List;
import java.util.Map;

import app.net.FetchException;

public class DebugLogResponse extends BaseResponseHandler {

    @Override
    public boolean handleResponse(int i, String response, Map<String, List<String>> map) throws FetchException {
        // Logged before the status check, so failed replies are logged too.
        Log.v("HUAWEI_DEBUG", " ====Response ==== " + response + " ===Status=== " + i);
        if (i == 200) {
            String str = " ====Response ==== " + response + " ===Status=== " + i;
            return true;
        }
        return false;
    }
}
