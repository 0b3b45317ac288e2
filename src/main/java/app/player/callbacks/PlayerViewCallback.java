package app.player.callbacks;

/**
 * Told by the player's touch gestures what to show over the video: the controls again, the
 * brightness or volume level, or the swipe-seek target.
 */
public interface PlayerViewCallback {
    void showControls();

    void showBrightnessOverlay(int brightnessPercent);

    void showVolumeOverlay(int volumePercent, int direction);

    void showSeekOverlay(boolean seekFinished, long seekTo, boolean forward);
}
