package app.sdk.base.config;

/**
 *
 * Configuration for push kit token refresh
 *
 */
public final class PushKitConfig {

    /**
     * {@code true} enables token registration of the pushkit token.
     */
    public boolean isTokenRegistrationEnabled;

    /**
     * Creates an instance of {@code PushKitConfig}.
     */
    public PushKitConfig(boolean isTokenRegistrationEnabled) {
        // PushConfig's default constructor passes false, so push kit registration is off unless it
        // is enabled explicitly.
        this.isTokenRegistrationEnabled = isTokenRegistrationEnabled;
    }

    @Override
    public String toString() {
        return "(isTokenRegistrationEnabled=" + isTokenRegistrationEnabled + ')';
    }
}
