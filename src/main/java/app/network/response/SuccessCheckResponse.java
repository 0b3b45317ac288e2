/*
 * Passes the response to the base handler, discards its result, then succeeds only for HTTP 200
 * without reading the body.
 */
package app.network.response;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

import app.net.FetchException;

public class SuccessCheckResponse extends BaseResponseHandler {

    @Override
    public boolean onResponse(int statusCode, String response, Map<String, List<String>> headers) throws FetchException {
        super.onResponse(statusCode, response, headers);
        boolean result = statusCode == HttpURLConnection.HTTP_OK;

        return result;
    }
}
