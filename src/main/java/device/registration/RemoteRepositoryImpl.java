/*
 * Implements RemoteRepository by sending each request through DeviceApiManager and converting the
 * returned ApiResponse with a ResponseMapper. Exceptions from building or executing the request
 * reach the caller unchanged.
 */
package device.registration;

import app.exception.AppException;
import app.network.ApiResult;
import app.network.exception.ApiException;
import app.verification.network.RegisterRequest;
import app.verification.network.UnregisterRequest;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;

public final class RemoteRepositoryImpl implements RemoteRepository {
    public final DeviceApiManager apiManager;
    public final ResponseMapper responseMapper;

    @Override
    public ApiResult registerDevice2(RegisterRequest request) throws AppException, ApiException, JSONException {
        Intrinsics.checkNotNullParameter(request, "request");
        return this.responseMapper.mapResponse(this.apiManager.registerDevice(request));
    }


    @Override
    public ApiResult unregisterDevice2(UnregisterRequest request) throws AppException, ApiException, JSONException {
        Intrinsics.checkNotNullParameter(request, "request");
        return this.responseMapper.mapResponse(this.apiManager.unregisterDevice(request));
    }

    public RemoteRepositoryImpl(DeviceApiManager apiManager) {
        Intrinsics.checkNotNullParameter(apiManager, "apiManager");
        this.apiManager = apiManager;
        // The mapper is created here rather than passed in, so every instance maps responses the
        // same way.
        this.responseMapper = new ResponseMapper();
    }
}
