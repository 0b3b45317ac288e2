// Stand-in for the obfuscated ExoPlayer analytics listener (b.e.b.c.a.c_2). Every callback is a no-op
// unless the implementing class overrides it.
package b.e.b.c.a;

import android.view.Surface;

import java.io.IOException;

/**
 * Analytics callbacks, each given an event time; every default body is empty, so an implementer
 * overrides only the events it needs.
 */
public interface c_2 {

    /** Stand-in for the event time handed to each callback. */
    final class a_2 {
    }

    default void a(a_2 event) {
    }

    default void a(a_2 event, int value) {
    }

    default void a(a_2 event, int first, int second) {
    }

    default void a(a_2 event, int width, int height, int rotation, float pixelRatio) {
    }

    default void a(a_2 event, int value, long time) {
    }

    default void a(a_2 event, int value, long first, long second) {
    }

    default void a(a_2 event, int value, b.e.b.c.E format) {
    }

    default void a(a_2 event, int value, b.e.b.c.c.e_2 counters) {
    }

    default void a(a_2 event, int value, String name, long time) {
    }

    default void a(a_2 event, Surface surface) {
    }

    default void a(a_2 event, b.e.b.c.M parameters) {
    }

    default void a(a_2 event, b.e.b.c.g.b_2 metadata) {
    }

    default void a(a_2 event, b.e.b.c.i.N groups, b.e.b.c.k.o selections) {
    }

    default void a(a_2 event, b.e.b.c.i.w.b_2 loadInfo, b.e.b.c.i.w.c_2 mediaLoad) {
    }

    default void a(a_2 event, b.e.b.c.i.w.b_2 loadInfo, b.e.b.c.i.w.c_2 mediaLoad, IOException error, boolean flag) {
    }

    default void a(a_2 event, b.e.b.c.i.w.c_2 mediaLoad) {
    }

    default void a(a_2 event, b.e.b.c.v playbackError) {
    }

    default void a(a_2 event, Exception error) {
    }

    default void a(a_2 event, boolean flag) {
    }

    /**
     * X's state observer calls this callback, with play-when-ready and the playback state, for
     * each analytics listener; X calls no other callback here.
     */
    default void a(a_2 event, boolean flag, int value) {
    }

    default void b(a_2 event) {
    }

    default void b(a_2 event, int value) {
    }

    default void b(a_2 event, int value, long first, long second) {
    }

    default void b(a_2 event, int value, b.e.b.c.c.e_2 counters) {
    }

    default void b(a_2 event, b.e.b.c.i.w.b_2 loadInfo, b.e.b.c.i.w.c_2 mediaLoad) {
    }

    default void b(a_2 event, b.e.b.c.i.w.c_2 mediaLoad) {
    }

    default void b(a_2 event, boolean flag) {
    }

    default void c(a_2 event) {
    }

    default void c(a_2 event, int value) {
    }

    default void c(a_2 event, b.e.b.c.i.w.b_2 loadInfo, b.e.b.c.i.w.c_2 mediaLoad) {
    }

    default void d(a_2 event) {
    }

    default void d(a_2 event, int value) {
    }

    default void e(a_2 event) {
    }

    default void f(a_2 event) {
    }
}
