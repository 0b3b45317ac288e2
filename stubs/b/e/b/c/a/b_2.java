// Stand-in for the obfuscated ExoPlayer analytics listener defaults (b.e.b.c.a.b_2): the default body of
// each c_2 callback, which does nothing.
package b.e.b.c.a;

import android.view.Surface;

import java.io.IOException;

/**
 * Static methods with empty bodies, one for each of several c_2 analytics callbacks; each takes
 * the listener and that callback's arguments and reads or changes neither.
 */
public final class b_2 {
    private b_2() {
    }

    public static void a(c_2 listener, c_2.a_2 event) {
    }

    public static void d(c_2 listener, c_2.a_2 event, int value) {
    }

    public static void a(c_2 listener, c_2.a_2 event, int first, int second) {
    }

    public static void a(c_2 listener, c_2.a_2 event, int value, long time) {
    }

    public static void b(c_2 listener, c_2.a_2 event, int value, long first, long second) {
    }

    public static void a(c_2 listener, c_2.a_2 event, int value, b.e.b.c.E format) {
    }

    public static void b(c_2 listener, c_2.a_2 event, int value, b.e.b.c.c.e_2 counters) {
    }

    public static void a(c_2 listener, c_2.a_2 event, int value, String name, long time) {
    }

    public static void a(c_2 listener, c_2.a_2 event, Surface surface) {
    }

    public static void a(c_2 listener, c_2.a_2 event, b.e.b.c.M parameters) {
    }

    public static void a(c_2 listener, c_2.a_2 event, b.e.b.c.g.b_2 metadata) {
    }

    public static void a(c_2 listener, c_2.a_2 event, b.e.b.c.i.N groups, b.e.b.c.k.o selections) {
    }

    public static void b(c_2 listener, c_2.a_2 event, b.e.b.c.i.w.b_2 loadInfo, b.e.b.c.i.w.c_2 mediaLoad) {
    }

    public static void a(c_2 listener, c_2.a_2 event, b.e.b.c.i.w.b_2 loadInfo, b.e.b.c.i.w.c_2 mediaLoad, IOException error, boolean flag) {
    }

    public static void b(c_2 listener, c_2.a_2 event, b.e.b.c.i.w.c_2 mediaLoad) {
    }

    public static void a(c_2 listener, c_2.a_2 event, b.e.b.c.v playbackError) {
    }

    public static void a(c_2 listener, c_2.a_2 event, Exception error) {
    }

    public static void a(c_2 listener, c_2.a_2 event, boolean flag) {
    }

    public static void a(c_2 listener, c_2.a_2 event, boolean flag, int value) {
    }

    public static void c(c_2 listener, c_2.a_2 event) {
    }

    public static void a(c_2 listener, c_2.a_2 event, int value) {
    }

    public static void a(c_2 listener, c_2.a_2 event, int value, long first, long second) {
    }

    public static void a(c_2 listener, c_2.a_2 event, int value, b.e.b.c.c.e_2 counters) {
    }

    public static void a(c_2 listener, c_2.a_2 event, b.e.b.c.i.w.b_2 loadInfo, b.e.b.c.i.w.c_2 mediaLoad) {
    }

    public static void a(c_2 listener, c_2.a_2 event, b.e.b.c.i.w.c_2 mediaLoad) {
    }

    public static void b(c_2 listener, c_2.a_2 event, boolean flag) {
    }

    public static void b(c_2 listener, c_2.a_2 event) {
    }

    public static void b(c_2 listener, c_2.a_2 event, int value) {
    }

    public static void c(c_2 listener, c_2.a_2 event, b.e.b.c.i.w.b_2 loadInfo, b.e.b.c.i.w.c_2 mediaLoad) {
    }

    public static void f(c_2 listener, c_2.a_2 event) {
    }

    public static void c(c_2 listener, c_2.a_2 event, int value) {
    }

    public static void e(c_2 listener, c_2.a_2 event) {
    }

    public static void d(c_2 listener, c_2.a_2 event) {
    }
}
