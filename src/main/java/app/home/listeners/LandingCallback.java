/*
 * Callback contract: set the player-mode flag and show a text message.
 */
package app.home.listeners;

public interface LandingCallback {
    void setFlag(boolean isPlayerModeEnable);

    void showMessage(String message);
}
