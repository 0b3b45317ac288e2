package app.sdk.base.config;

/**
 *
 * Configuration for location tracking feature.
 *
 */
public final class GeofenceConfig {

    /**
     * {@code true} to enable geofence feature.
     */
    public boolean isGeofenceEnabled;

    /**
     * {@code true} to enable background sync, else {@code false}
     */
    public boolean isBackgroundSyncEnabled;

    /**
     * Neither flag has a default, so callers must choose both values explicitly.
     */
    public GeofenceConfig(boolean isGeofenceEnabled, boolean isBackgroundSyncEnabled) {
        this.isGeofenceEnabled = isGeofenceEnabled;
        this.isBackgroundSyncEnabled = isBackgroundSyncEnabled;
    }

    /**
     * Output lists the two flags in the same order as the constructor arguments.
     */
    @Override
    public String toString() {
        return "(isGeofenceEnabled=" + isGeofenceEnabled
                + ", isBackgroundSyncEnabled=" + isBackgroundSyncEnabled + ')';
    }
}
