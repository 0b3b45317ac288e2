package app.player.ui;

/**
 * After a rent, subscription or login the content is loaded again, so what the user may now watch
 * plays.
 */
public class StatusRefreshRunnable implements Runnable {
    private final VideoPlayerFragment fragment;

    public StatusRefreshRunnable(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.playSimilarVideo(fragment.contentId);
    }
}
