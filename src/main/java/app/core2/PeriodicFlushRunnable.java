/*
 * Logs a message and then tells the given CoreDispatcher to flush its data each time it is run. It
 * holds no state besides that dispatcher.
 */
package app.core2;

import app.sdk.log.SdkLogger;

public class PeriodicFlushRunnable implements Runnable {
    public final CoreDispatcher dispatcher;

    public PeriodicFlushRunnable(CoreDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        SdkLogger.logVerbose("Core_MoEDispatcher schedulePeriodicFlushIfRequired() inside runnable,"
                + " will sync now");
        this.dispatcher.flushData();
    }
}
