// Stand-in for the obfuscated ExoPlayer DASH manifest (b.e.b.c.i.c.a.b_2): its periods and Location.
package b.e.b.c.i.c.a;

import android.net.Uri;

import java.util.List;

public class b_2 {
    public final Uri b_4;
    private final List<f> periods;

    public b_2(List<f> periods, Uri location) {
        this.periods = periods;
        this.b_4 = location;
    }

    public int a() {
        return periods.size();
    }

    public f a(int index) {
        return periods.get(index);
    }
}
