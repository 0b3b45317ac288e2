// Stand-in for the obfuscated ExoPlayer media source events (b.e.b.c.i.w): the load info and media load data
// handed to analytics callbacks.
package b.e.b.c.i;

public interface w {
    final class b_2 {
    }

    final class c_2 {
    }
}
