package app.sdk.base.config;

/**
 *
 * Configuration required for Xiaomi push.
 *
 */
public class MiPushConfig {

    /**
     * Xiaomi push app key.
     */
    public String appKey = "";

    /**
     * Xiaomi push app ID.
     */
    public String appId = "";

    /**
     * {@code true} to enable registration of the token from the Xiaomi handset.
     */
    public boolean isRegistrationEnabled = false;

    /**
     * Creates an instance of {@link MiPushConfig}.
     */
    public MiPushConfig() {
    }

    @Override
    public String toString() {
        // String fields are quoted, so an empty key shows as '' rather than disappearing.
        return "{" +
                "appKey='" + appKey + '\'' +
                ", appId='" + appId + '\'' +
                ", isRegistrationEnabled=" + isRegistrationEnabled +
                '}';
    }
}
