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
        if (VideoControllerView.getMediaPlayerControl(controls) == null){
            return;
        }

        long pos1 = ((VideoPlayerFragment) VideoControllerView.getMediaPlayerControl(controls)).getCurrentPosition();
        long pos2 = pos1+(controls.getSeekTime());
        if (pos2 > ((VideoPlayerFragment) VideoControllerView.getMediaPlayerControl(controls)).getDuration()) {
            return;
        }
        if (PlaybackManager.getInstance().player != null) {
            PlaybackManager.getInstance().player.a(pos2);
        }

        ((VideoPlayerFragment) VideoControllerView.getMediaPlayerControl(controls)).forwardThirtySeconds();
        VideoControllerView.getUpdatedPosition(controls);
        VideoControllerView.showController(controls, 3000);
    }
}
