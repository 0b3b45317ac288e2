/*
 * Bundles the three parts of a device-add body: a device-info JSON object, the batch meta built by
 * BatchPayload and a query-parameter JSON object. Neither org.json's JSONObject nor BatchPayload
 * overrides equals or hashCode. Two payloads therefore match only when they share the very same
 * instances.
 */
package com.moe.remote.request;

import com.moe.remote.BatchPayload;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class DeviceAddPayload {

    public final JSONObject deviceInfo;

    public final BatchPayload sdkMeta;

    public final JSONObject queryParams;

    public DeviceAddPayload(JSONObject deviceInfo, BatchPayload sdkMeta, JSONObject queryParams) {
        this.deviceInfo = deviceInfo;
        this.sdkMeta = sdkMeta;
        this.queryParams = queryParams;
    }

    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof DeviceAddPayload) {
                DeviceAddPayload other = (DeviceAddPayload) object;
                // All three fields go through Intrinsics.areEqual, so null matches only null.
                if (Intrinsics.areEqual(this.deviceInfo, other.deviceInfo) && Intrinsics.areEqual(this.sdkMeta, other.sdkMeta) && Intrinsics.areEqual(this.queryParams, other.queryParams)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        JSONObject info = this.deviceInfo;
        int result = (info != null ? info.hashCode() : 0) * 31;
        BatchPayload meta = this.sdkMeta;
        // Same chain as the other models, (info*31 + meta)*31 + params, with 0 for null fields;
        // the results are identity-based for these field types.
        int combined = (result + (meta != null ? meta.hashCode() : 0)) * 31;
        JSONObject params = this.queryParams;
        return combined + (params != null ? params.hashCode() : 0);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("DeviceAddPayload(deviceInfo=");
        builder.append(this.deviceInfo);
        builder.append(", sdkMeta=");
        builder.append(this.sdkMeta);
        builder.append(", queryParams=");
        builder.append(this.queryParams);
        builder.append(")");
        return builder.toString();
    }
}
