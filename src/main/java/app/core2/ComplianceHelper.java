/*
 * Holds only the log tag that ClearDataTask puts in front of its messages.
 */
package app.core2;

public final class ComplianceHelper {

    public final String tag = "Core_ComplianceHelper";

}
