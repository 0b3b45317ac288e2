/*
 * Report-add request made of a base request, a request id, a payload and a flag that selects the
 * test server. The base request goes to the superclass and is kept for the value methods. equals
 * requires all four fields to match. hashCode folds the same four fields with multiplier 31.
 */
package com.moe.remote.request;

import com.moe.remote.BaseRequest;

import kotlin.jvm.internal.Intrinsics;

public final class ReportAddRequest extends BaseRequest {

    public final boolean shouldSendRequestToTestServer;

    public final BaseRequest baseRequest;

    public final String requestId;

    public final ReportAddPayload reportAddPayload;

    public ReportAddRequest(BaseRequest baseRequest, String requestId, ReportAddPayload reportAddPayload, boolean shouldSendRequestToTestServer) {
        super(baseRequest);
        this.baseRequest = baseRequest;
        this.requestId = requestId;
        this.reportAddPayload = reportAddPayload;
        this.shouldSendRequestToTestServer = shouldSendRequestToTestServer;
    }

    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof ReportAddRequest) {
                ReportAddRequest other = (ReportAddRequest) object;
                // The flag is compared directly and last; the object fields go through
                // Intrinsics.areEqual, so a null field matches only null.
                if (Intrinsics.areEqual((Object) this.baseRequest, (Object) other.baseRequest) && Intrinsics.areEqual((Object) this.requestId, (Object) other.requestId) && Intrinsics.areEqual(this.reportAddPayload, other.reportAddPayload) && this.shouldSendRequestToTestServer == other.shouldSendRequestToTestServer) {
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
        int withId = (result + (id != null ? id.hashCode() : 0)) * 31;
        ReportAddPayload payload = this.reportAddPayload;
        int withPayload = (withId + (payload != null ? payload.hashCode() : 0)) * 31;
        int testServer = this.shouldSendRequestToTestServer ? 1 : 0;
        // For example, base 1, id 2, payload 3 and flag true give ((1*31+2)*31+3)*31+1 = 31807;
        // with the flag false the result is 31806.
        return withPayload + (testServer != 0 ? 1 : testServer);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("ReportAddRequest(baseRequest=");
        builder.append(this.baseRequest);
        builder.append(", requestId=");
        builder.append(this.requestId);
        builder.append(", reportAddPayload=");
        builder.append(this.reportAddPayload);
        // The label is appended as a separate string, but the printed text is the same as one
        // literal.
        builder.append(", ");
        builder.append("shouldSendRequestToTestServer=");
        builder.append(this.shouldSendRequestToTestServer);
        builder.append(")");
        return builder.toString();
    }
}
