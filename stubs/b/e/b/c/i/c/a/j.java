// Stand-in for the obfuscated ExoPlayer DASH representation (b.e.b.c.i.c.a.j): its format (id, bandwidth).
package b.e.b.c.i.c.a;

import b.e.b.c.E;

public class j {
    public final E a;

    public j(E format) {
        this.a = format;
    }
}
