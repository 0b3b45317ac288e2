// Stand-in for the obfuscated ExoPlayer text renderer (b.e.b.c.j.m); its output interface m.a_2 gets the
// subtitle cues.
package b.e.b.c.j;

import java.util.List;

public final class m {
    private m() {
    }

    public interface a_2 {
        void a(List cues);
    }
}
