/*
 * Value object pairing a request type with its ApiResult. NetworkResultRunnable switches on the
 * two fields together to decide how the screen changes.
 */
package app.verification.network;

import app.core2.model.ApiResult;

import f.c.b.g_2;

public final class NetworkResult {

    public final ApiResult apiResult;
    public final RequestType requestType;

    public NetworkResult(RequestType requestType, ApiResult apiResult) {
        g_2.c(requestType, "requestType");
        g_2.c(apiResult, "apiResult");
        this.requestType = requestType;
        this.apiResult = apiResult;
    }

    /**
     * Equal when the objects are the same instance, or when the other is a NetworkResult whose
     * requestType and apiResult both pass g_2.a.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof NetworkResult) {
                NetworkResult networkResult = (NetworkResult) obj;
                if (!g_2.a(this.requestType, networkResult.requestType) || !g_2.a(this.apiResult, networkResult.apiResult)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * The hash is 31 times the requestType hash plus the apiResult hash, with null counted as 0.
     * For example, hashes 2 and 5 give 2*31+5 = 67.
     */
    public final int hashCode() {
        RequestType requestType2 = this.requestType;
        int i = 0;
        int hashCode = (requestType2 != null ? requestType2.hashCode() : 0) * 31;
        ApiResult apiResult2 = this.apiResult;
        if (apiResult2 != null) {
            i = apiResult2.hashCode();
        }
        return hashCode + i;
    }

    public final String toString() {
        return "NetworkResult(requestType=" + this.requestType + ", apiResult=" + this.apiResult + ")";
    }
}
