/*
 * Turns a NetworkResponse into typed results. parseConfigResponse wraps a 200 response with a
 * non-empty body in a ConfigApiResponse carrying a ConfigData. validateResponse maps the status
 * code to an accepted or rejected ReportAddResponse. isSuccessful is the 200 check used by the
 * config path, while validateResponse runs its own check that also accepts
 * CoreConstants.ALT_SUCCESS_STATUS_CODE. The only field is the constant tag used in log lines.
 */
package app.response;

import app.core2.CoreConstants;
import app.network.NetworkResponse;
import com.moe.remote.ConfigData;
import com.moe.remote.request.ConfigApiResponse;
import com.moe.remote.request.ReportAddResponse;
import app.sdk.log.LogDispatcher;
import app.sdk.log.SdkLogger;

public final class ResponseParser {
   public final String tag = "Core_ResponseParser";

   /**
    * Returns true only for a non-null response whose status is exactly 200, so null or a code such
    * as 201 yields false.
    */
   public final boolean isSuccessful(NetworkResponse networkResponse) {
      boolean successful = false;
      boolean statusOk;
      if (networkResponse != null && networkResponse.statusCode == 200) {
         statusOk = true;
      } else {
         statusOk = false;
      }

      boolean result = successful;
      if (statusOk) {
         result = true;
      }

      return result;
   }

   /**
    * Every failure path returns the same shape: success false, no data and the code 2. These paths
    * are a non-200 status, a null or empty body, and an exception thrown while building
    * ConfigData.
    */
   public final ConfigApiResponse parseConfigResponse(NetworkResponse networkResponse) {
      Object result;
      try {
         boolean success;
         if (!this.isSuccessful(networkResponse)) {
            return new ConfigApiResponse(false, (ConfigData)null, 2);
         }

         String body = networkResponse.body;
         boolean bodyEmpty;
         if (body == null || body.length() == 0) {
            bodyEmpty = true;
         } else {
            bodyEmpty = false;
         }

         if (bodyEmpty) {
            return new ConfigApiResponse(false, (ConfigData)null, 2);
         }

         success = true;
         String configBody = networkResponse.body;
         result = new ConfigApiResponse(success, new ConfigData(configBody));
      } catch (Exception e) {
         LogDispatcher logger = SdkLogger.logger;
         // The exception goes to the SDK logger, prefixed with this parser's tag, and is
         // swallowed, so callers only ever see the failure response built below.
         logger.log(1, logger.tag, this.tag + " parseConfigApiResponse() : ", e);

         result = new ConfigApiResponse(false, (ConfigData)null, 2);
      }

      return (ConfigApiResponse) result;
   }

   /**
    * A null response is rejected. Otherwise status 200 or the alternate success code gives
    * ReportAddResponse(true), and a code such as 500 gives false. The body is never examined here.
    */
   public final ReportAddResponse validateResponse(NetworkResponse networkResponse) {
      ReportAddResponse response;
      if (networkResponse != null) {
         boolean accepted;
         statusCheck: {
            int statusCode = networkResponse.statusCode;
            // Besides 200, one more status code counts as success here.
            if (statusCode != 200 && statusCode != CoreConstants.ALT_SUCCESS_STATUS_CODE) {
               accepted = false;
               break statusCheck;
            }

            accepted = true;
         }

         if (accepted) {
            response = new ReportAddResponse(true);
            return response;
         }
      }

      // Reached both for a null response and for every status outside the two accepted codes.
      response = new ReportAddResponse(false);
      return response;
   }
}
