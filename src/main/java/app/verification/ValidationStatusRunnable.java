/*
 * Reads the stored registration flag and time from the local repository and tells the callback
 * whether the device still counts as registered.
 */
package app.verification;

import app.core2.utils.ImageUtils;

public final class ValidationStatusRunnable implements Runnable {

    private final VerificationManager manager;

    public ValidationStatusRunnable(VerificationManager manager) {
        this.manager = manager;
    }

    public final void run() {
        boolean isRegistered = manager.repository.localRepository.isRegistered();
        long registrationTime = manager.repository.localRepository.getRegistrationTime();
        VerificationCallback callback = manager.callback;
        // Both values are read even when no callback is set. For example, with registrationTime T,
        // the result is true only while ImageUtils.currentTimeMillis() is below T + 0x36ee80; it
        // is false at exactly that value because the comparison is strict.
        if (callback != null) {
            // registered and the registration is less than one hour old
            callback.onDeviceRegistrationChecked(
                    isRegistered && registrationTime + 0x36ee80L > ImageUtils.currentTimeMillis());
        }
    }
}
