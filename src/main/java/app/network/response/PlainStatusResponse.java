/*
 * Lets the base handler see the response, then reports success only for HTTP 200; the body is not
 * parsed.
 */
package app.network.response;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

import app.net.FetchException;

public class PlainStatusResponse extends BaseResponseHandler {

    @Override
    public boolean onResponse(int statusCode, String response, Map<String, List<String>> headers) throws FetchException {
        // The base handler's return value is discarded; only the status code decides the result.
        super.onResponse(statusCode, response, headers);
        String statusText = "====Response Text==" + response + " =====Status code=== ="+ statusCode;
        boolean result = statusCode == HttpURLConnection.HTTP_OK;
        return result;
    }
}
