/*
 * Holds one tracked attribute: its name, value, tracking time in epoch milliseconds (as passed to
 * Date) and data type. Equality and hashing use only name and value, so two instances that differ
 * only in time or data type are equal and land in the same hash bucket.
 */
package com.moe.remote;

import androidx.annotation.RestrictTo;

import com.marketing.sdk.core.utils.DateUtils;

import java.util.Date;
import java.util.Objects;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class Attribute {

    public String dataType;
    public long lastTrackedTime;
    public String name;
    public String value;

    public Attribute(String name, String value, long lastTrackedTime, String dataType) {
        this.name = name;
        this.value = value;
        this.lastTrackedTime = lastTrackedTime;
        this.dataType = dataType;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || Attribute.class != obj.getClass()) {
            return false;
        }
        Attribute other = (Attribute) obj;
        // Name and value are dereferenced directly, so both must be non-null on this instance; a
        // null on the other side just gives false.
        if (!this.name.equals(other.name)) {
            return false;
        }
        return this.value.equals(other.value);
    }

    public int hashCode() {
        return Objects.hash(this.name, this.value);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("MoEAttribute{name='");
        builder.append(this.name).append('\'').append(", value='");
        builder.append(this.value);
        builder.append('\'');
        builder.append(", lastTrackedTime=");
        // The timestamp is rendered through DateUtils.format, not printed as the raw long.
        builder.append(DateUtils.format(new Date(this.lastTrackedTime)));
        builder.append(", dataType='");
        builder.append(this.dataType).append('\'').append('}');
        return builder.toString();
    }
}
