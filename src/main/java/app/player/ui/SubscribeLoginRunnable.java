package app.player.ui;

/**
 * After the player turned back to portrait for the login screen, it goes to the mini player so the
 * login screen shows.
 */
public class SubscribeLoginRunnable implements Runnable {
    private final VideoPlayerFragment fragment;

    public SubscribeLoginRunnable(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.minimizePlayer();
    }
}
