/*
 * Result of a config call: a success flag plus the parsed config data, which may be null. Of the
 * two constructors, the one that takes a mask can force configApiData to null.
 */
package com.moe.remote.request;

import com.moe.remote.ConfigData;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigApiResponse {

    public final boolean isSuccessful;
    public final ConfigData configApiData;

    public ConfigApiResponse(boolean isSuccessful, ConfigData configApiData) {
        this.isSuccessful = isSuccessful;
        this.configApiData = configApiData;
    }

    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof ConfigApiResponse) {
                ConfigApiResponse other = (ConfigApiResponse) object;
                if (this.isSuccessful == other.isSuccessful && Intrinsics.areEqual(this.configApiData, other.configApiData)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        int successful = this.isSuccessful ? 1 : 0;
        // The success flag adds 1 or 0 times 31, then the data hash (or 0) is added; success with
        // null data gives 31.
        int result = (successful != 0 ? 1 : successful) * 31;
        ConfigData data = this.configApiData;
        return result + (data != null ? data.hashCode() : 0);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("ConfigApiResponse(isSuccessful=");
        builder.append(this.isSuccessful);
        builder.append(", configApiData=");
        builder.append(this.configApiData);
        builder.append(")");
        return builder.toString();
    }

    /**
     * Only the bit with value 2 is read, so a mask of 2 or 3 discards the passed data and stores
     * null, while 0 or 1 keeps it. isSuccessful is always stored as given.
     */
    public ConfigApiResponse(boolean isSuccessful, ConfigData configApiData, int mask) {
        // Bit 2 of the mask selects the default (null) for configApiData.
        configApiData = (mask & 2) != 0 ? null : configApiData;
        this.isSuccessful = isSuccessful;
        this.configApiData = configApiData;
    }
}
