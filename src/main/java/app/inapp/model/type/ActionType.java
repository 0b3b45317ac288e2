/*
 * Ten action kinds; reordering them changes each constant's ordinal() value.
 */
package app.inapp.model.type;

public enum ActionType {
    DISMISS,
    TRACK_DATA,
    NAVIGATE,
    SHARE,
    COPY_TEXT,
    CALL,
    SMS,
    CUSTOM_ACTION,
    CONDITION_ACTION,
    USER_INPUT,
}
