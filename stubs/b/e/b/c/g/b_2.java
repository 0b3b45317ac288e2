// Stand-in for the obfuscated ExoPlayer metadata (b.e.b.c.g.b_2).
package b.e.b.c.g;

public final class b_2 {
}
