// Stand-in for the obfuscated ExoPlayer timeline (b.e.b.c.Z): a list of windows, here at most one, and the
// window holder Z.b_2 it fills.
package b.e.b.c;

public class Z {
    /** The empty timeline of a player that has nothing prepared. */
    public static final Z a = new Z(0, false, -9223372036854775807L);

    private final int windowCount;
    private final boolean seekable;
    private final long durationMs;

    public Z(int windowCount, boolean seekable, long durationMs) {
        this.windowCount = windowCount;
        this.seekable = seekable;
        this.durationMs = durationMs;
    }

    /** Whether the timeline holds no window. */
    public boolean c() {
        return windowCount == 0;
    }

    public int b() {
        return windowCount;
    }

    /** Fills {@code window} with the window at {@code windowIndex}. */
    public b_2 a(int windowIndex, b_2 window) {
        if (windowIndex < 0 || windowIndex >= windowCount) {
            throw new IndexOutOfBoundsException("window " + windowIndex + " of " + windowCount);
        }
        window.a = seekable;
        window.b = durationMs;
        return window;
    }

    /** A window: whether it can be seeked, and its duration in ms. */
    public static final class b_2 {
        public boolean a;
        public long b = -9223372036854775807L;
    }
}
