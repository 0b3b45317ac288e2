package app.common.config;

/** Build-time switches and the salt of the request signature (UrlSigner); the backend holds the same salt. */
public final class AppConstants {

    public static final String SERVER_API_SALT = "ixtania-play-api";
    public static final boolean DEBUG_ENABLED = false;
    public static final boolean VERBOSE_LOGGING = false;

    private AppConstants() {
    }
}
