/*
 * Runs the given ConnectivityMonitor's checkConnectivity whenever a handler or executor runs it.
 */
package app.dialog;

public final class PrimaryRunnable implements Runnable {
    private final ConnectivityMonitor monitor;

    public PrimaryRunnable(ConnectivityMonitor a) {
        monitor = a;
    }

    @Override
    public final void run() {
        monitor.checkConnectivity();
    }
}
