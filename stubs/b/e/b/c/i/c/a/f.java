// Stand-in for the obfuscated ExoPlayer DASH period (b.e.b.c.i.c.a.f): its adaptation sets.
package b.e.b.c.i.c.a;

import java.util.List;

public class f {
    public final List<a_2> c;

    public f(List<a_2> adaptationSets) {
        this.c = adaptationSets;
    }
}
