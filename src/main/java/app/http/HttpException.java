/*
 * Checked error raised by the HTTP layer, built from a message, a code, a status and a response
 * body.
 */
package app.http;

public class HttpException extends Exception {

  public HttpException(String msg, int error, int status, String response) {
    super(msg);
  }
}
