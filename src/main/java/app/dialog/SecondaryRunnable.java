/*
 * Calls the given ConnectivityMonitor's notifyListener whenever a handler or executor runs it.
 */
package app.dialog;

public final class SecondaryRunnable implements Runnable {
    private final ConnectivityMonitor monitor;

    public SecondaryRunnable(ConnectivityMonitor a) {
        monitor = a;
    }

    @Override
    public final void run() {
        monitor.notifyListener();
    }
}
