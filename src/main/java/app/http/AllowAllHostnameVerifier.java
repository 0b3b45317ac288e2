/*
 * Hostname verifier that HttpClient sets on each HTTPS connection. It passes every check to the
 * platform default verifier and uses nothing from the client argument.
 */
package app.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class AllowAllHostnameVerifier implements HostnameVerifier {

  public AllowAllHostnameVerifier(HttpClient client) {}

  // Delegates to the platform's default hostname verification.
  public boolean verify(String s, SSLSession sslSession) {
    return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
  }
}
