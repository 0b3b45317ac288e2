// Stand-in for the obfuscated ExoPlayer playback error (b.e.b.c.v): a type (0 source, 1 renderer,
// 2 unexpected) and the error that caused it.
package b.e.b.c;

public final class v extends Exception {
    public final int a;
    public final Throwable b;

    public v(int type, Throwable cause) {
        super(cause);
        this.a = type;
        this.b = cause;
    }
}
