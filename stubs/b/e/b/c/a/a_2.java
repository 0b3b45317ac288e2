// Stand-in for the obfuscated ExoPlayer analytics collector (b.e.b.c.a.a_2): the set of analytics listeners.
package b.e.b.c.a;

import java.util.concurrent.CopyOnWriteArraySet;

public class a_2 {
    public final CopyOnWriteArraySet<c_2> a = new CopyOnWriteArraySet<>();
}
