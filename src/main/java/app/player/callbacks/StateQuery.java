package app.player.callbacks;

/**
 * Instances reached through PlaybackManager.getStateQuery are cast to VideoPlayerFragment, so
 * implementers must be that fragment.
 */
public interface StateQuery {
    boolean isReady();

    boolean isPaused();
}
