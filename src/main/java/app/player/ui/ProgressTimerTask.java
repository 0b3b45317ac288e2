package app.player.ui;

import android.os.Handler;
import android.os.Looper;

import java.util.Set;
import java.util.TimerTask;

import app.player.PlaybackManager;
import b.e.b.c.X;

/**
 * Ticks each second while a stream is open: a second that plays is counted as watched, and a
 * preview that reaches its length ends on the main thread.
 */
public class ProgressTimerTask extends TimerTask {
    private final VideoPlayerFragment fragment;

    public ProgressTimerTask(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        X player = PlaybackManager.getInstance().player;
        if (player == null) {
            return;
        }
        long position = player.getCurrentPosition();
        if (player.m() && player.getPlaybackState() == 3) {
            Set ids = VideoPlayerFragment.getWatchedIds(fragment);
            if (ids != null) {
                ids.add((int) (position / 1000L));
            }
            VideoPlayerFragment.setPlayedTime(fragment, VideoPlayerFragment.getPlayedTime(fragment) + 1);
        }
        if (VideoPlayerFragment.isPreview(fragment) && position >= VideoPlayerFragment.getPreviewDuration(fragment)) {
            new Handler(Looper.getMainLooper()).post(() -> VideoPlayerFragment.handlePreviewEnd(fragment));
        }
    }
}
