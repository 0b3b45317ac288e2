// Stand-in for the obfuscated ExoPlayer media format (b.e.b.c.E): an id or mime type and a bitrate.
package b.e.b.c;

public final class E {
    public final String a;
    public final int e;

    public E(String id, int bitrate) {
        this.a = id;
        this.e = bitrate;
    }
}
