/*
 * Runs the base handler for every status, then reports success for 200 only.
 */
package app.network.response;

import java.util.List;
import java.util.Map;

import app.net.FetchException;

public class SuccessStatusResponse extends BaseResponseHandler {

  @Override
  public boolean handleResponse(int statusCode, String response, Map<String, List<String>> headers) throws FetchException {
    super.handleResponse(statusCode, response, headers);
    return statusCode == 200;
  }
}
