// Stand-in for an obfuscated ExoPlayer exception (b.e.b.c.K) that error reports test for.
package b.e.b.c;

public class K extends RuntimeException {
    public K(String message) {
        super(message);
    }
}
