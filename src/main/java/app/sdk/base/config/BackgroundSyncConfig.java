package app.sdk.base.config;

/**
 * Controls the behaviour of the SDK functional areas when the app is in the background.
 */
public final class BackgroundSyncConfig {

    /**
     * {@code true} enable data sync even when app is not in the foreground.
     */
    public boolean isBackgroundSyncEnabled;

    /**
     * Initialised {@code BackgroundSyncConfig}.
     *
     * @param isBackgroundSyncEnabled {@code true} flag to enable functional background sync
     */
    public BackgroundSyncConfig(boolean isBackgroundSyncEnabled) {
        // No default value applies; the caller's flag is stored as given.
        this.isBackgroundSyncEnabled = isBackgroundSyncEnabled;
    }

    /**
     * Prints only the single flag.
     */
    @Override
    public String toString() {
        return "(isBackgroundSyncEnabled=" + isBackgroundSyncEnabled + ')';
    }
}
