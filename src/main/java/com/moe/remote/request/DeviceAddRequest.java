/*
 * Device-add request made of a base request, a request id and the payload to send. The base
 * request is handed to the superclass and kept for equals, hashCode and toString, which cover all
 * three fields. Payload equality relies on DeviceAddPayload.equals, which in turn depends on
 * instance identity of its JSON and meta parts.
 */
package com.moe.remote.request;

import com.moe.remote.BaseRequest;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceAddRequest extends BaseRequest {

    public final BaseRequest baseRequest;

    public final String requestId;

    public final DeviceAddPayload deviceAddPayload;

    public DeviceAddRequest(BaseRequest baseRequest, String requestId, DeviceAddPayload deviceAddPayload) {
        super(baseRequest);
        this.baseRequest = baseRequest;
        this.requestId = requestId;
        this.deviceAddPayload = deviceAddPayload;
    }

    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof DeviceAddRequest) {
                DeviceAddRequest other = (DeviceAddRequest) object;
                // The base request, id and payload must all match, with nulls compared
                // null-safely.
                if (Intrinsics.areEqual((Object) this.baseRequest, (Object) other.baseRequest) && Intrinsics.areEqual((Object) this.requestId, (Object) other.requestId) && Intrinsics.areEqual(this.deviceAddPayload, other.deviceAddPayload)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        BaseRequest request = this.baseRequest;
        int result = (request != null ? request.hashCode() : 0) * 31;
        String id = this.requestId;
        // For example, base hash 1, id hash 2 and payload hash 3 give (1*31+2)*31+3 = 1026; any
        // null field adds 0.
        int combined = (result + (id != null ? id.hashCode() : 0)) * 31;
        DeviceAddPayload payload = this.deviceAddPayload;
        return combined + (payload != null ? payload.hashCode() : 0);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("DeviceAddRequest(baseRequest=");
        builder.append(this.baseRequest);
        builder.append(", requestId=");
        builder.append(this.requestId);
        builder.append(", deviceAddPayload=");
        builder.append(this.deviceAddPayload);
        builder.append(")");
        return builder.toString();
    }
}
