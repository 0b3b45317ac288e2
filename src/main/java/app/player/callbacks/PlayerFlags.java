/*
 * Static fallbacks for StateQuery's default methods. Every method ignores its argument and returns
 * true, so an implementer that overrides nothing reports true for every query.
 */
package app.player.callbacks;

public final class PlayerFlags {
    public static boolean isReady(StateQuery q) {
        return true;
    }

    public static boolean isPaused(StateQuery q) {
        return true;
    }

    public static boolean handlesBackPress(StateQuery q) {
        return true;
    }

    public static boolean handlesOrientation(StateQuery q) {
        return true;
    }

    public static boolean supportsNextEpisode(StateQuery q) {
        return true;
    }

    public static boolean supportsPrevious(StateQuery q) {
        return true;
    }
}
