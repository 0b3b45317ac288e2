/*
 * Runs one ApiRequest over HttpURLConnection on the calling thread. It writes the POST body, reads
 * only a 200 body line by line, and lets the request's parser accept or refuse it. Every outcome
 * ends in report, with the measured latency and any failure. cancel flips a flag that the read
 * loop checks after each line.
 */
package app.net;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;

/**
 * Sends one ApiRequest synchronously (call it off the main thread) and hands the status, body and
 * response headers to the request's parser. networkType is what CarouselAdvance.getUrl reported;
 * it goes with the status and latency to the request's NetworkListener. cancel stops reading a
 * body between lines.
 */
public class CarouselTimerTask {

    /**
     * Passed unchanged to each NetworkListener call as its network-type argument.
     */
    public final String networkType;
    /**
     * Set by cancel and read only inside the 200-body read loop.
     */
    public boolean cancelled = false;

    public CarouselTimerTask(String networkType) {
        this.networkType = networkType;
    }

    /**
     * Returns the request's parser after it accepted the answer. Failures become a FetchException
     * with the codes of app.http.HttpClient: 2100 I/O, 2101 protocol, 2102 bad URL, 2103 socket,
     * 2104 other, 2105 no POST body, 2106 cancelled, 2107 EOF, 2108 parser refused, 2109 no parser,
     * 2110 SSL.
     */
    public ApiResponse fetch(ApiRequest request) throws FetchException {
        // Latency runs from here to report, so it includes connecting, the upload, reading and
        // parsing.
        long start = System.currentTimeMillis();
        // Stays empty in the report if getPath or anything before it throws.
        String path = "";
        // -1 means no response code was read, for example after a connect failure.
        int status = -1;
        FetchException failure = null;
        HttpURLConnection conn = null;
        try {
            // Fetched before connecting. A null parser therefore fails with 2109 only after the
            // request has been sent and the answer read.
            final ApiResponse parser = request.getResponseParser();
            path = request.getPath();
            conn = openConnection(new URL(path));
            // Passes the enum constant's name, GET or POST.
            conn.setRequestMethod(request.getMethod().name());
            conn.setUseCaches(request.isCacheable());
            // Five minutes each for connecting and for every read.
            conn.setConnectTimeout(5 * 60 * 1000);
            conn.setReadTimeout(5 * 60 * 1000);

            Map<String, String> headers = request.getHeaders();
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    conn.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }

            if (request.getMethod() == HttpMethod.POST) {
                String payload = request.getBody();
                // Checked before getOutputStream, so a POST with a null body fails with 2105
                // without any traffic.
                if (payload == null) {
                    throw new FetchException("Payload cannot be null.", 2105, -1, null);
                }
                conn.setDoOutput(true);
                OutputStream os = conn.getOutputStream();
                BufferedWriter out = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                out.write(payload);
                out.flush();
                out.close();
                os.close();
            }

            // For a GET with no body written, this call is what sends the request.
            status = conn.getResponseCode();
            // Only a 200 answer's body is read; the parser still gets the status and headers.
            String data = "";
            if (status == HttpURLConnection.HTTP_OK) {
                BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                StringBuilder buf = new StringBuilder();
                String line;
                while ((line = in.readLine()) != null) {
                    // readLine drops line endings and each line gets "\n" back, so "a\r\nb"
                    // becomes "a\nb\n".
                    buf.append(line).append("\n");
                    // Checked only between lines, so one long line is read in full before the
                    // cancel takes effect. The exception carries the text read so far.
                    if (cancelled) {
                        throw new FetchException("User forcefully ended.", 2106, status, buf.toString());
                    }
                }
                in.close();
                data = buf.toString();
            }

            Map<String, List<String>> responseHeaders = conn.getHeaderFields();
            if (parser == null) {
                throw new FetchException("Response processor cannot be null", 2109, status, data);
            }
            if (!parser.parse(status, data, responseHeaders)) {
                throw new FetchException("Unable to push", 2108, status, data);
            }
            return parser;
        } catch (FetchException ex) {
            failure = ex;
        } catch (java.net.SocketException ex) {
            failure = new FetchException(ex.getMessage(), 2103, -1, null);
        } catch (java.net.MalformedURLException ex) {
            failure = new FetchException(ex.getMessage(), 2102, -1, null);
        } catch (java.net.ProtocolException ex) {
            failure = new FetchException(ex.getMessage(), 2101, -1, null);
        } catch (EOFException ex) {
            failure = new FetchException(ex.getMessage(), 2107, -1, null);
        } catch (SSLException ex) {
            failure = new FetchException(ex.getMessage(), 2110, -1, null);
        } catch (IOException ex) {
            failure = new FetchException(ex.getMessage(), 2100, -1, null);
        } catch (Exception ex) {
            failure = new FetchException(ex.getMessage(), 2104, -1, null);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            report(request, path, status, System.currentTimeMillis() - start, failure);
        }
        // Reached only after a catch has set failure.
        throw failure;
    }

    public final void report(ApiRequest request, String path, int status, long latency, FetchException failure) {
        // The listener is optional, and a cleared weak reference is treated like no listener.
        if (request.getListenerRef() != null && request.getListenerRef().get() != null) {
            request.getListenerRef().get().trackApiPerformance(request.getName(), path, status, latency, networkType, failure);
        }
    }

    public void cancel() {
        cancelled = true;
    }

    public final HttpURLConnection openConnection(URL url) throws IOException {
        // The scheme check ignores case. Any scheme other than http or https becomes a
        // ProtocolException, which fetch turns into code 2101.
        if (url.getProtocol().equalsIgnoreCase("HTTP")) {
            return (HttpURLConnection) url.openConnection();
        } else if (url.getProtocol().equalsIgnoreCase("HTTPS")) {
            HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
            connection.setHostnameVerifier(new AcceptAllHostnameVerifier(this));
            return connection;
        } else {
            throw new java.net.ProtocolException("Only http and https protocols are supported.");
        }
    }
}
