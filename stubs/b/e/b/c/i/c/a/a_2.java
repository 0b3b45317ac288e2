// Stand-in for the obfuscated ExoPlayer DASH adaptation set (b.e.b.c.i.c.a.a_2): its type (1 audio,
// 2 video, 3 text) and representations.
package b.e.b.c.i.c.a;

import java.util.List;

public class a_2 {
    public final int b;
    public final List<j> c;

    public a_2(int type, List<j> representations) {
        this.b = type;
        this.c = representations;
    }
}
