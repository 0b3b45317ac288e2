// Stand-in for the obfuscated ExoPlayer track group (b.e.b.c.i.L): its formats.
package b.e.b.c.i;

import b.e.b.c.E;

public final class L {
    public final int a;
    public final E[] b_4;

    public L(E... formats) {
        this.b_4 = formats;
        this.a = formats.length;
    }
}
