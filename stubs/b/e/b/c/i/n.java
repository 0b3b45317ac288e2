// Stand-in for the obfuscated ExoPlayer "behind live window" error (b.e.b.c.i.n).
package b.e.b.c.i;

import java.io.IOException;

public final class n extends IOException {
}
