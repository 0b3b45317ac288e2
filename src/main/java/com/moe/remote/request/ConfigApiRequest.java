/*
 * Config request built from a base request plus an encryption flag; the base request also seeds
 * the superclass. equals, hashCode and toString use the stored base request and the flag.
 */
package com.moe.remote.request;

import com.moe.remote.BaseRequest;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigApiRequest extends BaseRequest {

    public final boolean isEncryptionEnabled;

    public final BaseRequest baseRequest;

    public ConfigApiRequest(BaseRequest baseRequest, boolean isEncryptionEnabled) {
        super(baseRequest);
        this.baseRequest = baseRequest;
        this.isEncryptionEnabled = isEncryptionEnabled;
    }

    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof ConfigApiRequest) {
                ConfigApiRequest other = (ConfigApiRequest) object;
                // Base requests are compared with their own equals through a null-safe check, and
                // the flag must match exactly.
                if (Intrinsics.areEqual((Object) this.baseRequest, (Object) other.baseRequest) && this.isEncryptionEnabled == other.isEncryptionEnabled) {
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
        int encryption = this.isEncryptionEnabled ? 1 : 0;
        // The flag adds 1 or 0 to the base hash times 31; a base hash of 10 with encryption on
        // gives 311.
        return result + (encryption != 0 ? 1 : encryption);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("ConfigApiRequest(baseRequest=");
        builder.append(this.baseRequest);
        builder.append(", isEncryptionEnabled=");
        builder.append(this.isEncryptionEnabled);
        builder.append(")");
        return builder.toString();
    }
}
