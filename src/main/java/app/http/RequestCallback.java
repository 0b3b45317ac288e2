/*
 * Receives a request's outcome from RequestTask after the background send, keyed by request id.
 */
package app.http;

public interface RequestCallback {

  void onSuccess(int id, ResponseHandler response);

  void onFailure(int id, HttpException ex);
}
