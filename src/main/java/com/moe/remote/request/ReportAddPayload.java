/*
 * Body of a report-add call: the batch data JSON and the query-parameter JSON. equals and hashCode
 * defer to JSONObject, which keeps Object identity in org.json, so payloads with the same content
 * in separate objects are unequal.
 */
package com.moe.remote.request;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class ReportAddPayload {

    public final JSONObject batchData;

    public final JSONObject queryParams;

    public ReportAddPayload(JSONObject batchData, JSONObject queryParams) {
        this.batchData = batchData;
        this.queryParams = queryParams;
    }

    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof ReportAddPayload) {
                ReportAddPayload other = (ReportAddPayload) object;
                if (Intrinsics.areEqual(this.batchData, other.batchData) && Intrinsics.areEqual(this.queryParams, other.queryParams)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        JSONObject data = this.batchData;
        int result = (data != null ? data.hashCode() : 0) * 31;
        JSONObject params = this.queryParams;
        // Null fields hash as 0, so a payload whose fields are both null hashes to 0.
        return result + (params != null ? params.hashCode() : 0);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("ReportAddPayload(batchData=");
        builder.append(this.batchData);
        builder.append(", queryParams=");
        builder.append(this.queryParams);
        builder.append(")");
        return builder.toString();
    }
}
