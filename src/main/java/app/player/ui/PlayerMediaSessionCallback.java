package app.player.ui;

import android.media.session.MediaSession;

/**
 * Play and pause from the media session (headset buttons, lock screen).
 */
public class PlayerMediaSessionCallback extends MediaSession.Callback {
    private final VideoPlayerFragment fragment;

    public PlayerMediaSessionCallback(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlay() {
        fragment.resumePlayer();
    }

    @Override
    public void onPause() {
        fragment.pausePlayer();
    }
}
