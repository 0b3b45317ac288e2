package app.network.response;

import java.util.List;
import java.util.Map;

import app.net.FetchException;

/**
 * Handles API operations that only return success/failure status codes.
 */
public class StatusOkHandler extends BaseResponseHandler {

    @Override
    public boolean onResponse(int status, String response, Map<String, List<String>> headers) throws FetchException {
        // Ignores the body.
        return status == 200;
    }

}
