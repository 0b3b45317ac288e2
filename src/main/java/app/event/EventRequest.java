/*
 * Describes the POST that sends one stored event: the JSON text as the body, a JSON content type,
 * no caching, and a path built from the base URL. It keeps the row id so that the response handler
 * it creates can return that id to the dispatcher on success.
 */
package app.event;

import common.util.json.JsonHelper;
import app.http.HttpException;
import app.http.HttpMethod;
import app.http.HttpRequest;
import app.http.RequestCallback;
import app.http.ResponseHandler;

import java.util.HashMap;
import java.util.Map;

public final class EventRequest implements HttpRequest {

  public String payload;

  public String baseUrl;

  public int eventId;

  public RequestCallback listener;

  public EventRequest(RequestCallback listener, int eventId, String payload, String baseUrl) {
    this.eventId = eventId;
    this.payload = payload;
    this.baseUrl = baseUrl;
    this.listener = listener;
  }

  @Override
  public Map<String, String> getHeaders() {
    Map<String, String> headers = new HashMap<String, String>();
    headers.put("Content-Type", "application/json");
    return headers;
  }

  @Override
  public String getPayload() {
    return payload;
  }

  @Override
  public ResponseHandler getResponseHandler() {
    // Each call makes a new handler, and each one holds the same eventId.
    ResponseHandler handler = new EventResponseHandler(eventId);
    return handler;
  }

  @Override
  public RequestCallback getCallback() {
    return listener;
  }

  @Override
  public void destroy() {
    // Drops the callback reference; RequestTask calls this when it tears a finished task down.
    listener = null;
  }

  @Override
  public boolean isCacheEnabled() {
    return false;
  }

  @Override
  public int getId() {
    // A fixed id that EventDispatcher checks in onSuccess and onFailure.
    return 1002;
  }

  @Override
  public HttpMethod getMethod() {
    return HttpMethod.POST;
  }

  @Override
  public String getPath() {
    return JsonHelper.concat(baseUrl, "/event");
  }

  public class EventResponseHandler implements ResponseHandler {

    public int eventId;

    EventResponseHandler(int id) {
      eventId = id;
    }

    @Override
    public boolean handle(int status, String data) throws HttpException {
      // Any status other than 200 returns false, which HttpClient turns into error code 2108 and a
      // failure callback.
      return status == 200;
    }

  }

}
