package app.player.callbacks;

/**
 * Static flag checks. Each returns true for any query passed, including null.
 */
public final class PlayerFlags {
    public static boolean isReady(StateQuery q) {
        return true;
    }

    public static boolean isPaused(StateQuery q) {
        return true;
    }
}
