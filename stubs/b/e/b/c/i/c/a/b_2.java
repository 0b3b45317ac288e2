// Stand-in for the obfuscated ExoPlayer DASH manifest (b.e.b.c.i.c.a.b_2): its periods, duration and Location.
package b.e.b.c.i.c.a;

import android.net.Uri;

import java.util.List;

public class b_2 {
    public final Uri b_4;
    /** The duration in ms, or -9223372036854775807 (unset) when the MPD gives none. */
    public final long b;
    private final List<f> periods;

    public b_2(List<f> periods, Uri location, long durationMs) {
        this.periods = periods;
        this.b_4 = location;
        this.b = durationMs;
    }

    public int a() {
        return periods.size();
    }

    public f a(int index) {
        return periods.get(index);
    }
}
