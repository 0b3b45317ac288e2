package app.player.ui;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/**
 * While the cast device reports on its media, the local player stays paused.
 */
public class RemoteMediaCallback extends RemoteMediaClient.Callback {
    private final VideoPlayerFragment fragment;

    public RemoteMediaCallback(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStatusUpdated() {
        fragment.pausePlayer();
    }
}
