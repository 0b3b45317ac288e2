/*
 * Network side of device registration: each method sends one register or unregister request and
 * reduces the reply to an ApiResult, throwing on build or transport errors.
 */
package device.registration;

import app.exception.AppException;
import app.network.ApiResult;
import app.network.exception.ApiException;
import app.verification.network.RegisterRequest;
import app.verification.network.UnregisterRequest;

import org.json.JSONException;

public interface RemoteRepository {
    ApiResult registerDevice2(RegisterRequest request) throws AppException, ApiException, JSONException;
    ApiResult unregisterDevice2(UnregisterRequest request) throws AppException, ApiException, JSONException;
}
