// Stand-in for the obfuscated ExoPlayer track group array (b.e.b.c.i.N).
package b.e.b.c.i;

public final class N {
    public final int b;
    public final L[] c;

    public N(L... groups) {
        this.c = groups;
        this.b = groups.length;
    }
}
