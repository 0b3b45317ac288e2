// Stand-in for the obfuscated ExoPlayer track selector (b.e.b.c.k.n) and its invalidation listener (n.b_2).
package b.e.b.c.k;

public abstract class n {
    /** The listener told when the selection must be made again. */
    public b_2 a;

    public void a(b_2 listener) {
        this.a = listener;
    }

    protected final void b() {
        if (a != null) {
            a.a();
        }
    }

    public interface b_2 {
        void a();
    }
}
