/*
 * Resumes playback when a dialog closes, unless the shared flag shows that a quality click caused
 * the close. It reattaches the manager to the activity when the state exists but is inactive, then
 * plays.
 */
package app.player;

import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

public class VideoQualityDismissListener implements DialogInterface.OnDismissListener {
    public final boolean[] owner;
    public final Context owner2;
    public final PlaybackManager playbackManager;

    public VideoQualityDismissListener(PlaybackManager playbackManager, boolean[] flags, Context context) {
        this.playbackManager = playbackManager;
        this.owner = flags;
        this.owner2 = context;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialogInterface) {
        if (!this.owner[0] && this.playbackManager.playbackController != null) {
            if (PlaybackManager.getPlaybackState(this.playbackManager) != null && !PlaybackManager.getPlaybackState(this.playbackManager).isActive()) {
                this.playbackManager.attachToActivity((FragmentActivity) this.owner2);
            }
            this.playbackManager.playbackController.setPlaying(true);
        }
        // The flag is cleared on every dismissal, so only the one dismissal that follows a quality
        // click skips resuming.
        this.owner[0] = false;
    }
}
