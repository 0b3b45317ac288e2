// Stand-in for the obfuscated ExoPlayer default bandwidth meter (b.e.b.c.m.p): it measures nothing and keeps
// the listeners of its event dispatcher (p.h).
package b.e.b.c.m;

import java.util.concurrent.CopyOnWriteArrayList;

public class p implements f_2 {
    public final a_2 h = new a_2();

    public static final class a_2 {
        private final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();

        public void add(Object listener) {
            listeners.addIfAbsent(listener);
        }

        /** Removes a listener. */
        public void a(Object listener) {
            listeners.remove(listener);
        }
    }
}
