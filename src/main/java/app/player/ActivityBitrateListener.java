/*
 * Adapts ResizeModeListener to PlaybackManager: each resize-mode change is passed to
 * applyResizeMode together with the activity captured at construction, which stays referenced for
 * the listener's lifetime.
 */
package app.player;

import android.app.Activity;

import app.player.callbacks.ResizeModeListener;

public final class ActivityBitrateListener implements ResizeModeListener {
    private final PlaybackManager owner;
    private final Activity activity;

    public ActivityBitrateListener(PlaybackManager playbackManager, Activity activity) {
        this.owner = playbackManager;
        this.activity = activity;
    }

    @Override // app.player.callbacks.ResizeModeListener
    public final void onResizeModeChanged(int resizeMode) {
        this.owner.applyResizeMode(this.activity, resizeMode);
    }
}
