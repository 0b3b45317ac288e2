// Stand-in for an obfuscated ExoPlayer data source (b.e.b.c.m.z); only its read error z.g_2, which error
// reports test for, is used.
package b.e.b.c.m;

import java.io.IOException;

public final class z {
    private z() {
    }

    public static final class g_2 extends IOException {
        public g_2(IOException cause) {
            super(cause);
        }
    }
}
