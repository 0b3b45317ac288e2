/*
 * Reports success for status 200 only, without reading the body or calling the base handler.
 */
package app.network.response;

import java.util.List;
import java.util.Map;

import app.net.FetchException;

public class StatusOnlyResponse extends BaseResponseHandler {

    @Override
    public boolean handleResponse(int statusCode, String response, Map<String, List<String>> headers) throws FetchException {
        if (statusCode == 200)
            return true;
        return false;
    }
}
