/*
 * Copies two build switches from AppConstants; isPlaybackAllowed is false only when the subscribed
 * flag is set and the coin-subscribed flag is not.
 */
package app.dialog;

import app.common.config.AppConstants;
import app.prefs.AppPreferences;

public class FeatureFlags {

    public static final boolean debugEnabled = AppConstants.DEBUG_ENABLED;
    public static final boolean verboseLogging = AppConstants.VERBOSE_LOGGING;

    public static boolean isPlaybackAllowed() {
        AppPreferences instance = AppPreferences.instance;
        return !instance.isSubscribedFlag() || AppPreferences.instance.isSubscribedFlag()
                && AppPreferences.instance.isCoinSubscribedFlag();
    }
}
