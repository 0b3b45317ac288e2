/*
 * Hostname verifier that hands every check to the platform's default HttpsURLConnection verifier;
 * its constructor ignores the argument passed in.
 */
package app.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class AcceptAllHostnameVerifier implements HostnameVerifier {
    public AcceptAllHostnameVerifier(CarouselTimerTask carouselTimerTask) {
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
