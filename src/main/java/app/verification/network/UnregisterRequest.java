/*
 * Request that wraps only a base request. The base request is passed to super and also kept as a
 * field, so equality and hashing depend on that field alone.
 */
package app.verification.network;

import com.moe.remote.BaseRequest;

import f.c.b.g_2;

public final class UnregisterRequest extends BaseRequest {

    public final BaseRequest request;

    public UnregisterRequest(BaseRequest request) {
        // The super call must come first, so it runs before the g_2.c call.
        super(request);
        g_2.c(request, "request");
        this.request = request;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            // Equal when the objects are the same instance, or when the other is an
            // UnregisterRequest whose request passes g_2.a.
            if ((obj instanceof UnregisterRequest) && g_2.a(this.request, ((UnregisterRequest) obj).request)) {
                return true;
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        BaseRequest baseRequest = this.request;
        // The hash is just the wrapped request's hash, or 0 when it is null.
        return baseRequest != null ? baseRequest.hashCode() : 0;
    }

    public final String toString() {
        return "UnregisterRequest(request=" + this.request + ")";
    }
}
