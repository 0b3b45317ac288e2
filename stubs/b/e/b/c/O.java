// Stand-in for the obfuscated ExoPlayer player interface (b.e.b.c.O) and its event listener (O.b_2).
package b.e.b.c;

import b.e.b.c.i.N;
import b.e.b.c.k.o;

public interface O {

    long getCurrentPosition();

    long getDuration();

    int getPlaybackState();

    /** The timeline of the prepared source. */
    Z i();

    /** The index of the current window. */
    int e();

    /** Seeks to a position in a window. */
    void a(int windowIndex, long positionMs);

    /** Player events; each is a no-op unless the listener overrides it (P holds the same defaults). */
    interface b_2 {
        /** Play-when-ready or the playback state (1 idle, 2 buffering, 3 ready, 4 ended) changed. */
        default void a(boolean playWhenReady, int playbackState) {
        }

        default void a(boolean isLoading) {
        }

        default void a() {
        }

        default void a(int reason) {
        }

        default void b(int repeatMode) {
        }

        default void b(boolean shuffleModeEnabled) {
        }

        default void a(M parameters) {
        }

        default void a(Z timeline, Object manifest, int reason) {
        }

        default void a(N trackGroups, o trackSelections) {
        }

        default void a(v error) {
        }
    }
}
