package app.player.ui;

/**
 * The license was refused: play gets no URL and shows the playback error.
 */
public class DrmFailureRunnable implements Runnable {
    private final VideoPlayerFragment fragment;

    public DrmFailureRunnable(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.play(null);
    }
}
