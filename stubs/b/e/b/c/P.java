// Stand-in for the obfuscated ExoPlayer listener defaults (b.e.b.c.P): the default body of each O.b_2
// callback, which does nothing.
package b.e.b.c;

import b.e.b.c.i.N;
import b.e.b.c.k.o;

public final class P {
    private P() {
    }

    public static void a(O.b_2 listener) {
    }

    public static void a(O.b_2 listener, int reason) {
    }

    public static void b(O.b_2 listener, int repeatMode) {
    }

    public static void a(O.b_2 listener, boolean isLoading) {
    }

    public static void b(O.b_2 listener, boolean shuffleModeEnabled) {
    }

    public static void a(O.b_2 listener, M parameters) {
    }

    public static void a(O.b_2 listener, Z timeline, Object manifest, int reason) {
    }

    public static void a(O.b_2 listener, N trackGroups, o trackSelections) {
    }
}
