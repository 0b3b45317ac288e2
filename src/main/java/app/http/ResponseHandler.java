/*
 * Decides from the status and body whether a response is accepted; false makes HttpClient throw
 * code 2108.
 */
package app.http;

public interface ResponseHandler {
  boolean handle(int status, String data) throws HttpException;
}
