/*
 * Runs on the manager's executor, calls the repository's register(), and passes the resulting
 * NetworkResult to the callback.
 */
package app.verification;

public final class RegisterResultRunnable implements Runnable {

    private final VerificationManager manager;

    public RegisterResultRunnable(VerificationManager manager) {
        this.manager = manager;
    }

    public final void run() {
        VerificationManager verificationManager = manager;
        VerificationCallback callback = verificationManager.callback;
        // With no callback set, register() is not called at all, so no request is made.
        if (callback != null) {
            callback.onNetworkResult(verificationManager.repository.register());
        }
    }
}
