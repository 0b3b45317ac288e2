/*
 * Contract for one call that HttpClient performs and RequestQueue schedules; getId is passed back
 * to the RequestCallback.
 */
package app.http;

import java.util.Map;

public interface HttpRequest {

  Map<String, String> getHeaders();

  String getPayload();

  ResponseHandler getResponseHandler();

  RequestCallback getCallback();

  void destroy();

  boolean isCacheEnabled();

  int getId();

  HttpMethod getMethod();

  String getPath();
}
