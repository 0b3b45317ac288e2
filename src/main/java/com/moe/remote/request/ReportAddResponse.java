/*
 * Result of a report-add call, reduced to a single success flag.
 */
package com.moe.remote.request;

public final class ReportAddResponse {

    public final boolean isSuccess;

    public ReportAddResponse(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof ReportAddResponse) {
                ReportAddResponse other = (ReportAddResponse) object;
                if (this.isSuccess == other.isSuccess) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    /**
     * The hash is 1 for success and 0 otherwise; the second return runs only when success is
     * false, so it always yields 0.
     */
    public int hashCode() {
        boolean success = this.isSuccess;
        if (success) {
            return 1;
        }
        return success ? 1 : 0;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("ReportAddResponse(isSuccess=");
        builder.append(this.isSuccess);
        builder.append(")");
        return builder.toString();
    }
}
