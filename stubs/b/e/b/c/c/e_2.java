// Stand-in for the obfuscated ExoPlayer decoder counters (b.e.b.c.c.e_2).
package b.e.b.c.c;

public final class e_2 {
}
