package app.inapp.fetch;

import android.net.Uri;

import androidx.annotation.Nullable;

import app.dialog.DeviceUtils;
import app.sdk.log.SdkLogger;
import app.sdk.core.internal.rest.ApiCall;
import app.sdk.core.internal.rest.ApiResponse;
import app.sdk.core.internal.rest.Request;
import app.sdk.core.internal.rest.RequestBuilder;
import app.sdk.core.internal.utils.ImageUtils;
import app.sdk.inapp.internal.model.network.InAppRequest;
import app.sdk.inapp.internal.model.network.MetaRequest;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Responsible for making service calls for fetching in-app campaign meta,
 * campaign payload and test campaigns.
 */
public class ApiManager {
    /**
     * Fetch in-app campaign payload.
     * <p>
     * Method type : POST
     * <p>
     * URL : v3/campaigns/inapp/live/{campaign_id}?unique_id=&sdk_ver=&os=
     * <p>
     * The request body carries the query params and, when available, the trigger event,
     * the screen name and the contexts.
     *
     * @param request request object containing all required info to make a request
     * @return response of the api call or null if the call failed
     */
    @Nullable
    public ApiResponse fetchCampaignPayload(InAppRequest request) {
        // Any exception while building the body or running the call is logged and becomes a null
        // return, so callers must treat null as a failed request.
        try {
            // The campaign id is appended as an already-encoded path segment and is not escaped,
            // while appendQueryParameter percent-encodes each query value.
            Uri.Builder builder = DeviceUtils.baseUrlBuilder()
                    .appendEncodedPath("v3/campaigns/inapp/")
                    .appendEncodedPath("live")
                    .appendEncodedPath(request.campaignId)
                    .appendQueryParameter("unique_id", request.uniqueId)
                    .appendQueryParameter("sdk_ver", String.valueOf(request.sdkVersion))
                    .appendQueryParameter("os", request.os);

            JSONObject payload = new JSONObject();
            // Only requests that carry an event get an "event" block; without one the body has no
            // "event" key at all.
            if (request.event != null) {
                JSONObject eventJson = new JSONObject();
                eventJson.put("name", request.event.name);
                eventJson.put("time", request.event.time);
                // org.json drops the key when the value put is null, so null attributes leave
                // "attributes" out instead of sending null.
                eventJson.put("attributes", request.event.attributes);
                payload.put("event", eventJson);
            }
            // query_params is always written, so deviceInfo must be non-null; otherwise the
            // exception is caught and the method returns null.
            payload.put("query_params", request.deviceInfo.queryParams);
            // Both null and empty screen names are left out of the body.
            if (!ImageUtils.isNullOrEmpty(request.screenName)) {
                payload.put("screen_name", request.screenName);
            }
            // An empty context list is left out rather than sent as an empty array.
            if (request.contexts != null && !request.contexts.isEmpty()) {
                JSONArray jsonArray = new JSONArray();
                for (String str : request.contexts) {
                    jsonArray.put(str);
                }
                payload.put("contexts", jsonArray);
            }
            RequestBuilder requestBuilder = DeviceUtils.buildRequest(builder.build(), RequestBuilder.Method.POST, request.appId);
            // The body has to be set on the builder before build(), or the request goes out
            // without it.
            requestBuilder.body = payload;
            Request apiRequest = requestBuilder.build();
            ApiCall dataCall = new ApiCall(apiRequest);
            return dataCall.execute();
        } catch (Exception e) {
            SdkLogger.dispatcher.logError("InApp_5.0.00_ApiManager fetchCampaignPayload() : Exception ", e);
        }
        return null;
    }



    /**
     * This method will fetch campaign meta.
     * <p>
     * Method type : POST
     * <p>
     * URL : v3/campaigns/inapp/live?unique_id=&sdk_ver=&os=
     * <p>
     * The request body carries the query params.
     *
     * @param request : request object containing all required info to make a request
     * @return base network response for this api call or null if the call failed
     */
    @Nullable
    public ApiResponse fetchCampaignMeta(MetaRequest request) {
        try {
            Uri.Builder uriBuilder = DeviceUtils.baseUrlBuilder()
                    .appendEncodedPath("v3/campaigns/inapp/")
                    .appendEncodedPath("live")
                    .appendQueryParameter("unique_id", request.uniqueId)
                    .appendQueryParameter("sdk_ver", String.valueOf(request.sdkVersion))
                    .appendQueryParameter("os", request.os);

            // The meta body holds only query_params, with no event, screen name or contexts.
            JSONObject payload = new JSONObject();
            payload.put("query_params", request.deviceInfo.queryParams);
            RequestBuilder requestBuilder = DeviceUtils.buildRequest(uriBuilder.build(), RequestBuilder.Method.POST, request.appId);
            requestBuilder.body = payload;
            Request apiRequest = requestBuilder.build();
            ApiCall dataCall = new ApiCall(apiRequest);
            return dataCall.execute();
        } catch (Exception e) {
            SdkLogger.dispatcher.logError("InApp_5.0.00_ApiManager fetchCampaignMeta() : Exception: ", e);
        }
        return null;
    }

    /**
     * Fetches a test in-app campaign using a GET call.
     * <p>
     * URL : v3/campaigns/inapp/test/{campaign_id}?sdk_ver=&os=&unique_id=
     *
     * @param request the object with info of draft id, unique id, sdk version.
     * @return response of the api call or null if the call failed
     */
    @Nullable
    public ApiResponse fetchTestCampaign(InAppRequest request) {
        // This is a GET with no body, so every parameter travels in the URL.
        try {
            Uri.Builder builder = DeviceUtils.baseUrlBuilder()
                    .appendEncodedPath("v3/campaigns/inapp/")
                    .appendEncodedPath("test")
                    .appendEncodedPath(request.campaignId)
                    .appendQueryParameter("sdk_ver", String.valueOf(request.sdkVersion))
                    .appendQueryParameter("os", request.os)
                    .appendQueryParameter("unique_id", request.uniqueId);

            RequestBuilder requestBuilder = DeviceUtils.buildRequest(builder.build(), RequestBuilder.Method.GET, request.appId);
            Request apiRequest = requestBuilder.build();
            ApiCall dataCall = new ApiCall(apiRequest);
            return dataCall.execute();
        } catch (Exception e) {
            SdkLogger.dispatcher.logError("InApp_5.0.00_ApiManager fetchTestCampaign() : Exception ", e);
        }
        return null;
    }
}
