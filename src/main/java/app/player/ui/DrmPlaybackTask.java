package app.player.ui;

/**
 * Runs the DRM license step and the playback that follows it, off the main thread.
 */
public class DrmPlaybackTask implements Runnable {
    private final VideoPlayerFragment fragment;
    private final String token;
    private final String url;

    public DrmPlaybackTask(VideoPlayerFragment fragment, String token, String url) {
        this.fragment = fragment;
        this.token = token;
        this.url = url;
    }

    @Override
    public void run() {
        fragment.loadDrmAndPlay(token, url);
    }
}
