/*
 * Builds and sends POST requests that register or unregister a device with a remote integration
 * endpoint, and returns the raw ApiResponse. Both methods start from the same base URI and append
 * a fixed encoded path. Each nests the request's query parameters under a "query_params" key in a
 * JSON body and runs the built request synchronously through ApiClient.
 */
package device.registration;

import android.net.Uri;

import app.dialog.DeviceUtils;
import app.exception.AppException;
import app.network.ApiClient;
import app.network.ApiRequestBuilder;
import app.network.ApiResponse;
import app.network.exception.ApiException;
import app.utils.QueryParams;
import app.verification.network.RegisterRequest;
import app.verification.network.UnregisterRequest;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceApiManager {
    public final ApiResponse registerDevice(RegisterRequest request)
            throws JSONException, AppException, ApiException {
        Intrinsics.checkNotNullParameter(request, "request");
        Uri.Builder builder = DeviceUtils.baseUriBuilder().appendEncodedPath("integration/register_device");
        // params is the request's own object, not a copy, so the puts below add lat, lng,
        // manufacturer, push_id and model to the caller's RegisterRequest as a side effect.
        QueryParams params = request.params;
        params.values.put("lat", String.valueOf(request.location.latitude));
        params.values.put("lng", String.valueOf(request.location.longitude));
        params.values.put("manufacturer", request.manufacturer);
        params.values.put("push_id", request.pushId);
        params.values.put("model", request.model);
        JSONObject requestBody = new JSONObject();
        // The body is filled only after the puts, so the device fields above are included
        // alongside whatever parameters the request already carried.
        requestBody.put("query_params", request.params.values);
        ApiRequestBuilder apiRequestBuilder = DeviceUtils.createRequest(builder.build(), ApiRequestBuilder.HttpMethod.POST, request.baseRequest);
        // The body must be set before build() so that it is part of the request that is sent.
        apiRequestBuilder.body = requestBody;
        return new ApiClient(apiRequestBuilder.build()).execute();
    }

    public final ApiResponse unregisterDevice(UnregisterRequest request)
            throws JSONException, AppException, ApiException {
        Intrinsics.checkNotNullParameter(request, "request");
        Uri.Builder builder = DeviceUtils.baseUriBuilder().appendEncodedPath("integration/unregister_device");
        JSONObject requestBody = new JSONObject();
        // Unregistration sends the request's parameters as given, with no device fields added.
        requestBody.put("query_params", request.params.values);
        ApiRequestBuilder apiRequestBuilder = DeviceUtils.createRequest(builder.build(), ApiRequestBuilder.HttpMethod.POST, request.baseRequest);
        apiRequestBuilder.body = requestBody;
        return new ApiClient(apiRequestBuilder.build()).execute();
    }
}
