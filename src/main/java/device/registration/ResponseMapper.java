/*
 * Maps a null response to IO_EXCEPTION, status 200 to SUCCESS, and every other status, other 2xx
 * codes included, to FAILURE.
 */
package device.registration;

import app.network.ApiResponse;
import app.network.ApiResult;

public final class ResponseMapper {
    public final ApiResult mapResponse(ApiResponse response) {
        if (response == null) {
            return ApiResult.IO_EXCEPTION;
        }
        return response.statusCode == 200 ? ApiResult.SUCCESS : ApiResult.FAILURE;
    }
}
