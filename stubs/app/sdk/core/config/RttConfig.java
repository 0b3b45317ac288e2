// Stand-in for the engagement SDK's real-time-trigger config (outside SDK).
package app.sdk.core.config;

public final class RttConfig {
    public final boolean isBackgroundSyncEnabled;

    public RttConfig(boolean isBackgroundSyncEnabled) {
        this.isBackgroundSyncEnabled = isBackgroundSyncEnabled;
    }

    @Override
    public String toString() {
        return "(isBackgroundSyncEnabled=" + isBackgroundSyncEnabled + ")";
    }
}
