/*
 * Result of a device-add call: a success flag and the token-sending state returned with it. Two
 * responses are equal only when both the flag and the TokenState match.
 */
package com.moe.remote.request;

import com.moe.remote.TokenState;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceAddResponse {

    public final boolean isSuccess;

    public final TokenState tokenState;

    public DeviceAddResponse(boolean isSuccess, TokenState tokenState) {
        this.isSuccess = isSuccess;
        this.tokenState = tokenState;
    }

    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof DeviceAddResponse) {
                DeviceAddResponse other = (DeviceAddResponse) object;
                if (this.isSuccess == other.isSuccess && Intrinsics.areEqual(this.tokenState, other.tokenState)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        int success = this.isSuccess ? 1 : 0;
        // Success adds 1 or 0 times 31, then the TokenState hash is added; success with state
        // (true, false) gives 31 + 31 = 62.
        int result = (success != 0 ? 1 : success) * 31;
        TokenState state = this.tokenState;
        return result + (state != null ? state.hashCode() : 0);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("DeviceAddResponse(isSuccess=");
        builder.append(this.isSuccess);
        builder.append(", tokenState=");
        builder.append(this.tokenState);
        builder.append(")");
        return builder.toString();
    }
}
