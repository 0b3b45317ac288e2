package app.sdk.base.config;

/**
 *
 * Configuration object for FCM.
 *
 */
public final class FcmConfig {

    /**
     * Sender id provided by the cloud messaging platform.
     */
    public String senderId;

    /**
     * {@code true} to enable FCM token registration.
     */
    public boolean isRegistrationEnabled;

    /**
     * Creates an instance of {@code FcmConfig}.
     */
    public FcmConfig(boolean isRegistrationEnabled) {
        // senderId starts as an empty string rather than null, so toString never prints "null"
        // unless it is reassigned.
        this.isRegistrationEnabled = isRegistrationEnabled;
        this.senderId = "";
    }

    @Override
    public String toString() {
        return "(senderId=" + senderId + ", isRegistrationEnabled="
                + isRegistrationEnabled + ')';
    }
}
