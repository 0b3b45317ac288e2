/*
 * Holds the state shared by the verification tasks: the repository they call, a single-thread
 * executor that runs them one at a time in submission order, and the callback they report to.
 */
package app.verification;

import device.registration.VerificationRepository;

import f.c.b.g_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class VerificationManager {

    /**
     * Stays null until setCallback is called; while it is null, every task skips its work or its
     * report.
     */
    public VerificationCallback callback;
    public final ExecutorService executor;
    public final VerificationRepository repository;

    public VerificationManager(VerificationRepository verificationRepository) {
        g_2.c(verificationRepository, "verificationRepository");
        this.repository = verificationRepository;
        // A single thread means a register and an unregister submitted back to back never run at
        // the same time.
        this.executor = Executors.newSingleThreadExecutor();
    }

    public final void setCallback(VerificationCallback callback) {
        g_2.c(callback, "callback");
        this.callback = callback;
    }
}
