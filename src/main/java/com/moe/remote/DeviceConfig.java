/*
 * Holds device identity and settings for a request: optional preferences, device id and type,
 * optional extra data and an encryption flag. Equality and hashing cover preferences, id, type and
 * extra data but not isEncrypted, so configs that differ only in that flag are equal.
 */
package com.moe.remote;

import androidx.annotation.Nullable;

import java.util.Objects;

public class DeviceConfig {

    @Nullable
    public final DevicePreferences devicePreferences;
    @Nullable
    public final ExtraData extraData;
    public final boolean isEncrypted;
    public String deviceId;
    public String deviceType;

    /**
     * This shorter form always leaves extraData null and isEncrypted false.
     */
    public DeviceConfig(@Nullable DevicePreferences preferences, String id, String deviceType) {
        this.devicePreferences = preferences;
        this.deviceId = id;
        this.deviceType = deviceType;
        this.extraData = null;
        this.isEncrypted = false;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || DeviceConfig.class != obj.getClass()) {
            return false;
        }
        DeviceConfig other = (DeviceConfig) obj;
        DevicePreferences preferences = this.devicePreferences;
        if (preferences != null) {
            if (!preferences.equals(other.devicePreferences)) {
                return false;
            }
        } else if (other.devicePreferences != null) {
            return false;
        }
        // deviceId is the one field compared without a null check, so it must be non-null on the
        // receiver.
        if (!this.deviceId.equals(other.deviceId)) {
            return false;
        }
        String type = this.deviceType;
        if (type != null) {
            if (!type.equals(other.deviceType)) {
                return false;
            }
        } else if (other.deviceType != null) {
            return false;
        }
        ExtraData extra = this.extraData;
        // Null-safe comparison: two nulls count as equal, one null as unequal.
        return extra != null ? extra.equals(other.extraData) : other.extraData == null;
    }

    public int hashCode() {
        return Objects.hash(this.devicePreferences, this.deviceId, this.deviceType, this.extraData);
    }

    public DeviceConfig(@Nullable DevicePreferences devicePreferences, String deviceId, String deviceType, @Nullable ExtraData extraData, boolean isEncrypted) {
        this.devicePreferences = devicePreferences;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.extraData = extraData;
        this.isEncrypted = isEncrypted;
    }
}
