// Stand-in for the obfuscated ExoPlayer default control dispatcher (b.e.b.c.r): hands a seek to the player.
package b.e.b.c;

public class r implements q {
    @Override
    public boolean a(O player, int windowIndex, long positionMs) {
        player.a(windowIndex, positionMs);
        return true;
    }
}
