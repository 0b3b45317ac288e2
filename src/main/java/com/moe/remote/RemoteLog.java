/*
 * One log entry for remote upload: its type, its time as a string and a message object. equals
 * compares all three fields null-safely through Intrinsics.areEqual. hashCode combines the same
 * three fields, so equal entries hash alike.
 */
package com.moe.remote;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteLog {

    public final String logType;

    public final String time;

    public final LogMessage logMessage;

    public RemoteLog(String logType, String time, LogMessage logMessage) {
        this.logType = logType;
        this.time = time;
        this.logMessage = logMessage;
    }

    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof RemoteLog) {
                RemoteLog other = (RemoteLog) object;
                if (Intrinsics.areEqual((Object) this.logType, (Object) other.logType) && Intrinsics.areEqual((Object) this.time, (Object) other.time) && Intrinsics.areEqual(this.logMessage, other.logMessage)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String type = this.logType;
        int result = (type != null ? type.hashCode() : 0) * 31;
        String logTime = this.time;
        // The running value is multiplied by 31 before each next field is added; field hashes 1, 2
        // and 3 give (1*31+2)*31+3 = 1026.
        int combined = (result + (logTime != null ? logTime.hashCode() : 0)) * 31;
        LogMessage message = this.logMessage;
        return combined + (message != null ? message.hashCode() : 0);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("RemoteLog(logType=");
        builder.append(this.logType);
        builder.append(", time=");
        builder.append(this.time);
        builder.append(", logMessage=");
        // The message is rendered through its own toString.
        builder.append(this.logMessage);
        builder.append(")");
        return builder.toString();
    }
}
