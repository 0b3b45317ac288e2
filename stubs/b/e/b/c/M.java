// Stand-in for the obfuscated ExoPlayer playback parameters (b.e.b.c.M): speed and pitch.
package b.e.b.c;

public final class M {
    public final float a;
    public final float b;

    public M(float speed, float pitch) {
        this.a = speed;
        this.b = pitch;
    }
}
