/*
 * Holds one shared instance, created lazily under the class lock, and a context field; logError
 * discards what it receives.
 */
package app.imageloader;

import android.content.Context;

public class ErrorReporter {
    public static ErrorReporter instance = new ErrorReporter();
    public Context appContext;

    public static ErrorReporter getInstance() {
        synchronized (ErrorReporter.class) {
            if (instance == null) {
                instance = new ErrorReporter();
            }
            return instance;
        }
    }

    public void logError(Throwable ex) {
        // Errors are currently discarded.
    }
}
