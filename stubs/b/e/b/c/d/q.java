// Stand-in for the obfuscated ExoPlayer DRM session error (b.e.b.c.d.q) that error reports test for.
package b.e.b.c.d;

public class q extends Exception {
    public q(Throwable cause) {
        super(cause);
    }
}
