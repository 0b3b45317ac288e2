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
        if (VideoControllerView.getMediaPlayerControl(controls) == null){
            return ;
        }

        long pos1 = ((VideoPlayerFragment) VideoControllerView.getMediaPlayerControl(controls)).getCurrentPosition()-(controls.getSeekTime());

        if (PlaybackManager.getInstance().player != null) {
            if(pos1 < 0){
                PlaybackManager.getInstance().player.a(0L);
                return;
            }
            PlaybackManager.getInstance().player.a(pos1);
        }

        ((VideoPlayerFragment) VideoControllerView.getMediaPlayerControl(controls)).rewindThirtySeconds();
        VideoControllerView.getUpdatedPosition(controls);
        VideoControllerView.showController(controls, 3000);
    }
}
