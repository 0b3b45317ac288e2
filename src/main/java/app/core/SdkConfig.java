/*
 * Holds one shared, mutable SDK configuration whose fields start at defaults and are overwritten
 * directly by callers. getInstance creates it lazily, and getConfig simply calls getInstance.
 * toString renders every field as labelled lines.
 */
package app.core;

import app.engage.core.model.IntegrationPartner;
import app.sdk.base.config.CardConfig;
import app.sdk.base.config.DataSyncConfig;
import app.sdk.base.config.GeofenceConfig;
import app.sdk.base.config.InAppConfig;
import app.sdk.base.config.LogConfig;
import app.sdk.base.config.PushConfig;
import app.sdk.base.config.TrackingConfig;
import app.sdk.core.config.RttConfig;
import app.sdk.core.internal.CoreDefaults;
import app.util.StringUtils;

public class SdkConfig {
    /**
     * Volatile so that a thread passing the unlocked null check sees a fully constructed object.
     */
    public static volatile SdkConfig instance = null;

    public String appId = null;
    public boolean encryptionEnabled;

    public DataCenter dataRegion = DataCenter.DATA_CENTER_1;

    public CardConfig cardConfig = new CardConfig(-1, -1, CoreDefaults.DEFAULT_VALUE);
    public PushConfig pushConfig = new PushConfig();
    public LogConfig logConfig = new LogConfig(5, false);
    public TrackingConfig optOutConfig = new TrackingConfig();
    public RttConfig rttConfig = new RttConfig(true);

    public InAppConfig inAppConfig = new InAppConfig();
    public DataSyncConfig dataSyncConfig = new DataSyncConfig();
    public GeofenceConfig geofenceConfig = new GeofenceConfig(false, false);

    /**
     * Has no initializer, so it stays null until a caller assigns it.
     */
    public IntegrationPartner integrationPartner;


    public static SdkConfig getInstance() {
        if (instance == null) {
            synchronized (SdkConfig.class) {
                // This second check inside the lock keeps two racing first callers from each
                // creating an instance. The lock is taken only while instance is still null.
                if (instance == null) {
                    instance = new SdkConfig();
                }
            }
        }

        return instance;
    }

    public static SdkConfig getConfig() {
        return getInstance();
    }

    @Override
    public String toString() {
        // Fields come out in a fixed order, appId first and integrationPartner last, each on its
        // own line, with the closing brace on a new line.
        return StringUtils
                .startBuilder("{\nappId: ").append(appId).append("\ndataRegion: ")
                .append(dataRegion).append(",\ncardConfig: ")
                .append(cardConfig).append(",\npushConfig: ")
                .append(pushConfig).append(",\nisEncryptionEnabled: ")
                .append(encryptionEnabled).append(",\nlog: ").append(logConfig)
                .append(",\ntrackingOptOut : ").append(optOutConfig)
                .append("\nrtt: ").append(rttConfig)
                .append("\ninApp :").append(inAppConfig)
                .append("\ndataSync: ").append(dataSyncConfig)
                .append("\ngeofence: ").append(geofenceConfig)
                .append("\nintegrationPartner: ").append(integrationPartner).append("\n").append('}')
                .toString();
    }
}
