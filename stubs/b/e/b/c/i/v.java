// Stand-in for the obfuscated ExoPlayer media source interface (b.e.b.c.i.v).
package b.e.b.c.i;

public interface v {
}
