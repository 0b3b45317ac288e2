package core.config;

/**
 * The app's constants under the name that this package's callers import; every member is
 * inherited from app.common.config.AppConstants, so all callers share one set of values.
 */
public class AppConstants extends app.common.config.AppConstants {

    /** The app id under the name the playback and listing requests read; appId as the Application set it. */
    public static final String APP_ID = appId;
}
