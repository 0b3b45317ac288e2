package app.net;

import java.util.List;
import java.util.Map;

/**
 * Parses one answer: status, body (empty unless 200) and response headers. The fetcher calls
 * parse; a parser may be written as onResponse or as handleResponse. Returning false fails the
 * request.
 */
public interface ApiResponse {

    default boolean parse(int status, String response, Map<String, List<String>> headers) throws FetchException {
        return onResponse(status, response, headers);
    }

    default boolean onResponse(int status, String response, Map<String, List<String>> headers) throws FetchException {
        return handleResponse(status, response, headers);
    }

    default boolean handleResponse(int status, String response, Map<String, List<String>> headers) throws FetchException {
        return true;
    }
}
