/*
 * Process-wide error sink that prints a throwable's stack trace. getInstance creates a new
 * instance under a class lock if the static field has been set to null.
 */
package app.log;

public final class ErrorReporter {

    public static ErrorReporter instance = new ErrorReporter();

    public static ErrorReporter getInstance() {
        ErrorReporter reporter;
        synchronized (ErrorReporter.class) {
            if (null == instance) {
                instance = new ErrorReporter();
            }
            reporter = instance;
        }
        return reporter;
    }

    public void report(Throwable t) {
        t.printStackTrace();
    }
}
