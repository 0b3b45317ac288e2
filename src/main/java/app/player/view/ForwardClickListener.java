/*
 * Computes a forward target from the current position plus the controller's seek time and passes
 * it to the player's a method. It then notifies the fragment and keeps the controls up for 3000
 * ms.
 */
package app.player.view;

import android.view.View;

import app.player.PlaybackManager;
import app.player.ui.VideoPlayerFragment;

public class ForwardClickListener implements View.OnClickListener {
    public final VideoControllerView controls;

    public ForwardClickListener(VideoControllerView videoControllerView) {
        this.controls = videoControllerView;
    }

    @Override
    public void onClick(View v) {
        if (controls.mediaPlayerControl == null){
            return;
        }

        long pos1 = ((VideoPlayerFragment) controls.mediaPlayerControl).getCurrentPosition();
        long pos2 = pos1+(controls.getSeekTime());
        // A target past the duration aborts the whole click, with no partial skip. Example: at
        // 95000 of 100000 ms with a 10000 ms step, nothing happens.
        if (pos2 > ((VideoPlayerFragment) controls.mediaPlayerControl).getDuration()) {
            return;
        }
        // Without a player, the fragment and the controls are still updated.
        if (PlaybackManager.getInstance().player != null) {
            PlaybackManager.getInstance().player.a(pos2);
        }

        ((VideoPlayerFragment) controls.mediaPlayerControl).onForward();
        controls.updateProgress();
        controls.showControllerWithTimeout(3000);
    }
}
