/*
 * Singleton whose logError has an empty body, so every error passed to it is dropped.
 */
package app.db;

public final class ErrorLogger {

    public static ErrorLogger instance = new ErrorLogger();

    public static ErrorLogger getInstance() {
        synchronized (ErrorLogger.class) {
            if (instance == null)
                instance = new ErrorLogger();
            return instance;
        }
    }

    public void logError(Throwable ignored) {
    }
}
