package app.sdk.base.config;

/**
 *
 * Configuration for data sync feature.
 *
 */
public final class DataSyncConfig {

    /**
     * {@code true} to enable periodic sync of data.
     */
    public boolean isPeriodicSyncEnabled = true;

    /**
     * Interval for the periodic sync of the data.
     */
    public long periodicSyncInterval = -1;

    /**
     * {@code true} enable data sync even when app is not in the foreground.
     */
    public boolean isBackgroundSyncEnabled = true;

    /**
     * Initialise data sync configuration.
     */
    public DataSyncConfig() {

    }

    /**
     * Prints all three fields; -1 in periodicSyncInterval means no interval was set.
     */
    @Override
    public String toString() {
        return "(isPeriodicSyncEnabled=" + isPeriodicSyncEnabled + ", periodicSyncInterval=" + periodicSyncInterval
                + ", isBackgroundSyncEnabled=" + isBackgroundSyncEnabled + ')';
    }
}
