package app.player.ui;

/**
 * No ad showed up in time: the ad is dropped and the content starts.
 */
public class AdTimeoutRunnable implements Runnable {
    private final VideoPlayerFragment fragment;

    public AdTimeoutRunnable(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        VideoPlayerFragment.setAdPlaying(fragment, false);
        VideoPlayerFragment.releaseAds(fragment);
        VideoPlayerFragment.toggleAds(fragment, false);
        VideoPlayerFragment.beginPlayback(fragment);
    }
}
