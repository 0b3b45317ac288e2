// Stand-in for the obfuscated ExoPlayer logger (b.e.b.c.n.n).
package b.e.b.c.n;

import android.util.Log;

public final class n {
    private n() {
    }

    public static void a(String tag, String message) {
        Log.w(tag, message);
    }
}
