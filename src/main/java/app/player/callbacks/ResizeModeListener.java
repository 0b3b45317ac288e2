/*
 * Single-method callback that delivers a new resize mode as an int; ActivityBitrateListener
 * implements it.
 */
package app.player.callbacks;

public interface ResizeModeListener {
    void onResizeModeChanged(int resizeMode);
}
