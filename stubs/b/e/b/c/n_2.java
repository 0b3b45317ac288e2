// Stand-in for the obfuscated ExoPlayer listener holder (b.e.b.c.n_2.a_2): a listener and whether it was
// released; a released holder gets no more events.
package b.e.b.c;

public final class n_2 {
    private n_2() {
    }

    public static final class a_2 {
        public final O.b_2 a;
        public boolean b;

        public a_2(O.b_2 listener) {
            this.a = listener;
        }
    }
}
