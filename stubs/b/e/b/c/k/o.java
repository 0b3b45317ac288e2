// Stand-in for the obfuscated ExoPlayer track selection array (b.e.b.c.k.o).
package b.e.b.c.k;

public final class o {
    public final int a;

    public o(int length) {
        this.a = length;
    }
}
