/*
 * Passes each value unchanged to changeOrientation, so the -1, 0 and 1 codes sent by
 * OrientationListener reach the controller.
 */
package app.player.view;

import app.player.callbacks.BitrateListener;

/**
 * Forwards listener callbacks to the controller view.
 */
public final class PlayerControlBridge implements BitrateListener {
    private final VideoControllerView controller;
    public PlayerControlBridge(VideoControllerView controller) {
        this.controller = controller;
    }



    @Override
    public final void onBitrateChanged(int bitrate) {
       controller.changeOrientation(bitrate);
    }



}
