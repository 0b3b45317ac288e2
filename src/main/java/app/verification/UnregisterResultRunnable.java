/*
 * Runs on the manager's executor, calls the repository's unregister(), and passes the
 * NetworkResult to the callback.
 */
package app.verification;

public final class UnregisterResultRunnable implements Runnable {

    private final VerificationManager manager;

    public UnregisterResultRunnable(VerificationManager manager) {
        this.manager = manager;
    }

    public final void run() {
        VerificationManager verificationManager = manager;
        VerificationCallback callback = verificationManager.callback;
        // With no callback set, unregister() is skipped entirely.
        if (callback != null) {
            callback.onNetworkResult(verificationManager.repository.unregister());
        }
    }
}
