package app.http;

/**
 * The methods the analytics requests send; getValue is the name HttpURLConnection takes.
 */
public enum HttpMethod {
  POST("POST"),
  PUT("PUT");

  public final String value;

  HttpMethod(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }
}
