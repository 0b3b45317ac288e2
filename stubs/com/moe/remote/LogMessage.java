// Stand-in for the engagement SDK's remote-log payload (outside SDK): a log line with its stack trace.
package com.moe.remote;

import java.util.Objects;

public final class LogMessage {
    public final String message;
    public final String stackTrace;

    public LogMessage(String message, String stackTrace) {
        this.message = message;
        this.stackTrace = stackTrace;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LogMessage)) {
            return false;
        }
        LogMessage other = (LogMessage) o;
        return Objects.equals(message, other.message) && Objects.equals(stackTrace, other.stackTrace);
    }

    @Override
    public int hashCode() {
        return Objects.hash(message, stackTrace);
    }

    @Override
    public String toString() {
        return "LogMessage(message=" + message + ", stackTrace=" + stackTrace + ")";
    }
}
