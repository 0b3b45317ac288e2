/*
 * Links the controller's seek bar to playback, treating progress as thousandths of the duration.
 * While the user drags, pendingSeek and the current-time label follow the thumb. On release the
 * position is converted to milliseconds, passed to the player, and the labels are updated.
 * userSeeking and pendingSeek are shared with VideoControllerView.
 */
package app.player.view;

import android.util.Log;
import android.widget.SeekBar;

import app.player.PlaybackManager;
import app.player.ui.VideoPlayerFragment;

public class SeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener {
    public final VideoControllerView controls;
    public SeekBarListener(VideoControllerView videoControllerView){
        this.controls=videoControllerView;
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
        // Only user drags update the preview; progress set from code is ignored.
        if ((controls.mediaPlayerControl == null) || !fromuser) {
            return;
        }
        controls.pendingSeek = progress;
        Log.d("seek changed = ", String.valueOf(controls.pendingSeek));
        controls.positionThumb(controls.pendingSeek,true);

        // Example: progress 250 of a 200000 ms video shows 50000 ms.
        long progress2 = ((VideoPlayerFragment) controls.mediaPlayerControl).getDuration() * progress / 1000L;
        if (controls.currentTimeText != null) {
            controls.currentTimeText.setText(controls.formatTimeString((long) (int) progress2));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        // A one-hour timeout keeps the controller up while dragging; release sets it back to 3000
        // ms.
        controls.showControllerWithTimeout(3600000);
        controls.userSeeking = true;
        controls.pendingSeek = bar.getProgress();
        Log.d("seek on = ", String.valueOf(controls.pendingSeek));
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        controls.updateProgress();
        controls.updatePausePlayIcon();
        controls.showControllerWithTimeout(3000);
        controls.handler.sendEmptyMessage(2);
        long timeLeft;
        // Only a drag that began in onStartTrackingTouch commits a new position.
        if (controls.userSeeking && controls.mediaPlayerControl != null) {
            long duration = ((VideoPlayerFragment) controls.mediaPlayerControl).getDuration();
            long newPosition = (controls.pendingSeek * duration) / 1000L;
            timeLeft = duration - newPosition;
            if (PlaybackManager.getInstance() != null && PlaybackManager.getInstance().player != null) {
                PlaybackManager.getInstance().player.a(true);
                PlaybackManager.getInstance().player.a(newPosition);
            }
            if (controls.currentTimeText != null) {
                controls.currentTimeText.setText(controls.formatTimeString((long) (int) newPosition));
            }
            if (controls.endTimeText != null) {
                // The end label shows the remaining time, not the total.
                controls.endTimeText.setText(controls.formatTimeString(timeLeft));
            }
        }
        // Runs on every release to resync pendingSeek with the bar and clear the drag flag.
        controls.pendingSeek = bar.getProgress();
        controls.userSeeking = false;
        controls.positionThumb(controls.pendingSeek,false);

        if (controls.mediaPlayerControl != null) {
            ((VideoPlayerFragment) controls.mediaPlayerControl).onSeekStarted();
        }
    }
}
