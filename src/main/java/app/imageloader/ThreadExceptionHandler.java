/*
 * Logs an uncaught exception's message with the failing thread's name at error level under the tag
 * IES.
 */
package app.imageloader;

import android.util.Log;

/**
 * Class for handling uncaught thread exceptions.
 */
public class ThreadExceptionHandler implements Thread.UncaughtExceptionHandler {

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Log.e("IES", t.getName() + " encountered an error: " + e.getMessage());
    }
}
