package app.player.ui;

/**
 * Plays the protected stream once its proxy URL is known.
 */
public class DrmUrlReadyRunnable implements Runnable {
    private final VideoPlayerFragment fragment;
    private final String streamUrl;

    public DrmUrlReadyRunnable(VideoPlayerFragment fragment, String streamUrl) {
        this.fragment = fragment;
        this.streamUrl = streamUrl;
    }

    @Override
    public void run() {
        fragment.play(streamUrl);
    }
}
