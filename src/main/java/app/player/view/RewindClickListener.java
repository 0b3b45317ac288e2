/*
 * Computes a target that is the current position minus the controller's seek time and passes it to
 * the player's a method. It then notifies the fragment and keeps the controls up for 3000 ms.
 */
package app.player.view;

import android.view.View;

import app.player.PlaybackManager;
import app.player.ui.VideoPlayerFragment;

public class RewindClickListener implements View.OnClickListener {
    public final VideoControllerView controls;

    public RewindClickListener(VideoControllerView videoControllerView) {
        this.controls = videoControllerView;
    }

    @Override
    public void onClick(View v) {
        if (controls.mediaPlayerControl == null){
            return ;
        }

        long pos1 = ((VideoPlayerFragment) controls.mediaPlayerControl).getCurrentPosition()-(controls.getSeekTime());

        if (PlaybackManager.getInstance().player != null) {
            // A target below 0 passes 0 and returns at once, skipping onRewind and the control
            // refresh. Example: at 4000 ms with a 10000 ms step, 0 is passed.
            if(pos1 < 0){
                PlaybackManager.getInstance().player.a(0L);
                return;
            }
            PlaybackManager.getInstance().player.a(pos1);
        }

        ((VideoPlayerFragment) controls.mediaPlayerControl).onRewind();
        controls.updateProgress();
        controls.showControllerWithTimeout(3000);
    }
}
