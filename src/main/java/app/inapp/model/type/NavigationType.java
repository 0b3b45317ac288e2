/*
 * Three navigation kinds; SCREEN has ordinal 0 and RICH_LANDING ordinal 2.
 */
package app.inapp.model.type;

public enum NavigationType {
    SCREEN,
    DEEP_LINKING,
    RICH_LANDING,
}
