package app.common;

/**
 * The app's constants under the name that this package's callers import; every member is
 * inherited from app.common.config.AppConstants, so all callers share one set of values.
 */
public class AppConstants extends app.common.config.AppConstants {
}
