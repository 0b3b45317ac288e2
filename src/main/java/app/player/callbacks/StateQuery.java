package app.player.callbacks;

/**
 * Instances reached through PlaybackManager.getStateQuery are cast to VideoPlayerFragment, so
 * implementers must be that fragment. Each query answers PlayerFlags' default unless overridden.
 */
public interface StateQuery {
    default boolean isReady() {
        return PlayerFlags.isReady(this);
    }

    default boolean isPaused() {
        return PlayerFlags.isPaused(this);
    }

    default boolean handlesBackPress() {
        return PlayerFlags.handlesBackPress(this);
    }

    default boolean handlesOrientation() {
        return PlayerFlags.handlesOrientation(this);
    }

    default boolean supportsNextEpisode() {
        return PlayerFlags.supportsNextEpisode(this);
    }

    default boolean supportsPrevious() {
        return PlayerFlags.supportsPrevious(this);
    }
}
