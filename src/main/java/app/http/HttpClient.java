/*
 * Performs one blocking HTTP or HTTPS request described by an HttpRequest. It opens the
 * connection, writes the body for POST and PUT, reads the body of a 200 response, and passes the
 * status and body to the request's ResponseHandler. Every failure reaches the caller as an
 * HttpException with a numeric code, and an opened connection is disconnected in the finally
 * block. The aborted flag lets another thread stop the response read between lines.
 */
package app.http;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.URL;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;

public class HttpClient {

  /**
   * RequestTask sets this when it tears the finished task down. It is checked after each line is
   * read, and a true value throws code 2106.
   */
  public boolean aborted = false;

  public ResponseHandler send(HttpRequest request) throws HttpException {
    final ResponseHandler handler = request.getResponseHandler();
    HttpURLConnection conn = null;
    try {
      URL url = new URL(request.getPath());
      conn = openConnection(url);

      conn.setRequestMethod(request.getMethod().getValue());

      conn.setUseCaches(request.isCacheEnabled());

      // A chunk length of 0 selects the default chunk size, so the body is streamed without a
      // known length.
      conn.setChunkedStreamingMode(0);

      // Five minutes each (300000 ms), one for connecting and one for reading.
      conn.setConnectTimeout(5 * 60 * 1000);
      conn.setReadTimeout(5 * 60 * 1000);

      Map<String, String> headers = request.getHeaders();
      if (headers != null && headers.size() > 0) {
        for (Map.Entry<String, String> entry : headers.entrySet()) {
          conn.setRequestProperty(entry.getKey(), entry.getValue());
        }
      }

      HttpMethod method = request.getMethod();
      // POST and PUT must carry a body; a null payload throws code 2105 before any output is
      // opened.
      if (method == HttpMethod.POST || method == HttpMethod.PUT) {
        String payload = request.getPayload();
        if (payload == null) {
          throw new HttpException("Payload cannot be null.", 2105, -1, null);
        }
        conn.setDoOutput(true);
        OutputStream os = conn.getOutputStream();
        BufferedWriter out = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
        out.write(payload);
        out.flush();
        out.close();
        os.close();
      }
      int responseCode = conn.getResponseCode();
      String data = "";

      // Bodies of non-200 responses are not read, so the handler then gets the status with an
      // empty string.
      if (responseCode == HttpURLConnection.HTTP_OK) {

        BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));

        String line;
        StringBuilder buf = new StringBuilder();
        while ((line = in.readLine()) != null) {
          buf.append(line).append("\n");
          if (aborted) {
            throw new HttpException(
                "User forcefully ended.", 2106, HttpURLConnection.HTTP_OK,
                buf.toString());
          }
        }
        in.close();
        data = buf.toString();
      }

      // A handler that returns false turns the response into code 2108; a null handler gives code
      // 2109.
      if (handler != null) {
        boolean dispatched = handler.handle(responseCode, data);
        if (!dispatched) {
          throw new HttpException("Unable to push", 2108, responseCode, data);
        }
      } else {
        throw new HttpException("Response processor cannot be null", 2109,
                responseCode, data);
      }

    } catch (java.net.SocketException ex) {
      // The IOException subclasses must be caught before IOException itself. The mapping is
      // SocketException 2103, MalformedURLException 2102, ProtocolException 2101, EOFException
      // 2107, SSLException 2110, and any other IOException 2100.
      throw new HttpException(ex.getMessage(), 2103, -1, null);
    } catch (java.net.MalformedURLException ex) {
      throw new HttpException(ex.getMessage(), 2102, -1, null);
    } catch (java.net.ProtocolException ex) {
      throw new HttpException(ex.getMessage(), 2101, -1, null);
    } catch (EOFException ex) {
      throw new HttpException(ex.getMessage(), 2107, -1, null);
    } catch (SSLException ex) {
      throw new HttpException(ex.getMessage(), 2110, -1, null);
    } catch (java.io.IOException ex) {
      throw new HttpException(ex.getMessage(), 2100, -1, null);
    } catch (HttpException ex) {
      // Rethrows HttpException unchanged so that the codes set above are not replaced by the
      // generic 2104 below.
      throw ex;
    } catch (Exception ex) {
      throw new HttpException(ex.getMessage(), 2104, -1, null);
    } finally {
      if (conn != null) {
        conn.disconnect();
      }
    }

    return handler;
  }

  public final HttpURLConnection openConnection(URL url) throws IOException, KeyStoreException, NoSuchAlgorithmException {
    // The protocol match ignores case. Any scheme other than http or https throws
    // ProtocolException, which send reports as code 2101.
    if (url.getProtocol().equalsIgnoreCase("HTTP")) {
      return (HttpURLConnection) url.openConnection();
    } else if (url.getProtocol().equalsIgnoreCase("HTTPS")) {
      HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
      urlConnection.setHostnameVerifier(new AllowAllHostnameVerifier(this));
      return urlConnection;
    } else {
      throw new java.net.ProtocolException("Only http and https protocols are supported.");
    }
  }

}
