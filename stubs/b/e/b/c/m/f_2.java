// Stand-in for the obfuscated ExoPlayer bandwidth meter interface (b.e.b.c.m.f_2).
package b.e.b.c.m;

public interface f_2 {
}
