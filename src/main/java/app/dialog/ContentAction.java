/*
 * Actions that DeviceUtils.getBlockedMessage maps to a refusal text; VIDEO_PLAY falls to the
 * default playback text.
 */
package app.dialog;

public enum ContentAction {
    VIDEO_PLAY,
    DOWNLOAD,
    SUBSCRIBE,
    RENT,
    REDEEM
}
