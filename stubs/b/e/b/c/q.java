// Stand-in for the obfuscated ExoPlayer control dispatcher interface (b.e.b.c.q).
package b.e.b.c;

public interface q {
    boolean a(O player, int windowIndex, long positionMs);
}
