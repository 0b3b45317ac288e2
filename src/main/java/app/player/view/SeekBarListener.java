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
        if ((VideoControllerView.getMediaPlayerControl(controls) == null) || !fromuser) {
            return;
        }
        VideoControllerView.setPendingSeek(controls,progress);
        Log.d("seek changed = ", String.valueOf(VideoControllerView.getPendingSeek(controls)));
        VideoControllerView.setThumbPosition(controls,VideoControllerView.getPendingSeek(controls),true);

        long progress2 = ((VideoPlayerFragment) VideoControllerView.getMediaPlayerControl(controls)).getDuration() * progress / 1000L;
        if (VideoControllerView.getCurrentTimeView(controls) != null) {
            VideoControllerView.getCurrentTimeView(controls).setText(VideoControllerView.formatTimeText(controls, (long) (int) progress2));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        VideoControllerView.showController(controls, 3600000);
        VideoControllerView.setUserSeeking(controls,true);
        VideoControllerView.setPendingSeek(controls,bar.getProgress());
        Log.d("seek on = ", String.valueOf(VideoControllerView.getPendingSeek(controls)));
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        VideoControllerView.getUpdatedPosition(controls);
        VideoControllerView.refreshPausePlayIcon(controls);
        VideoControllerView.showController(controls, 3000);
        VideoControllerView.getHandler(controls).sendEmptyMessage(2);
        long timeLeft;
        if (VideoControllerView.isLockedState(controls) && VideoControllerView.getMediaPlayerControl(controls) != null) {
            long duration = ((VideoPlayerFragment) VideoControllerView.getMediaPlayerControl(controls)).getDuration();
            long newPosition = (VideoControllerView.getPendingSeek(controls) * duration) / 1000L;
            timeLeft = duration - newPosition;
            if (PlaybackManager.getInstance() != null && PlaybackManager.getInstance().player != null) {
                PlaybackManager.getInstance().player.a(true);
                PlaybackManager.getInstance().player.a(newPosition);
            }
            if (VideoControllerView.getCurrentTimeView(controls) != null) {
                VideoControllerView.getCurrentTimeView(controls).setText(VideoControllerView.formatTimeText(controls, (long) (int) newPosition));
            }
            if (VideoControllerView.getEndTimeView(controls) != null) {
                VideoControllerView.getEndTimeView(controls).setText(VideoControllerView.formatTimeText(controls, timeLeft));
            }
        }
        VideoControllerView.setPendingSeek(controls,bar.getProgress());
        VideoControllerView.setUserSeeking(controls,false);
        VideoControllerView.setThumbPosition(controls,VideoControllerView.getPendingSeek(controls),false);

        if (VideoControllerView.getMediaPlayerControl(controls) != null) {
            ((VideoPlayerFragment) VideoControllerView.getMediaPlayerControl(controls)).resetPromptFlag();
        }
    }
}
