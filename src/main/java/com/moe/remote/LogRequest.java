/*
 * Wraps a base request with a list of remote log entries to send. The base request is passed to
 * the superclass constructor and also kept as its own field. Equality and hashing use only that
 * field and the list, with list equality left to the List implementation.
 */
package com.moe.remote;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LogRequest extends BaseRequest {

    public final BaseRequest request;

    public final List<RemoteLog> remoteLogs;

    public LogRequest(BaseRequest request, List<RemoteLog> remoteLogs) {
        super(request);
        this.request = request;
        this.remoteLogs = remoteLogs;
    }

    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof LogRequest) {
                LogRequest requestModel = (LogRequest) object;
                if (Intrinsics.areEqual((Object) this.request, (Object) requestModel.request) && Intrinsics.areEqual(this.remoteLogs, requestModel.remoteLogs)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        BaseRequest request = this.request;
        // Each field hash (0 for null) is accumulated as result times 31 plus the next one; a
        // request hash of 2 and a list hash of 5 give 67.
        int result = (request != null ? request.hashCode() : 0) * 31;
        List<RemoteLog> logs = this.remoteLogs;
        return result + (logs != null ? logs.hashCode() : 0);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("LogRequest(request=");
        builder.append(this.request);
        builder.append(", remoteLogs=");
        builder.append(this.remoteLogs);
        builder.append(")");
        return builder.toString();
    }
}
