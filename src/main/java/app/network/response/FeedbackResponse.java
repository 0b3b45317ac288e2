/*
 * Treats a 200 status as success and any other status as failure; the body is not read.
 */
package app.network.response;

import java.util.List;
import java.util.Map;

import app.net.FetchException;

public class FeedbackResponse extends BaseResponseHandler {

    @Override
    public boolean handleResponse(int i, String response, Map<String, List<String>> map) throws FetchException {
        String logMessage = " ==== FeedbackResponse ==== " + response + " ===Status=== " + i;

        if (i == 200) {
            return true;
        }
        return false;
    }
}
