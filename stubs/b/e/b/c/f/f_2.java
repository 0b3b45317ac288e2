// Stand-in for the obfuscated ExoPlayer codec renderer (b.e.b.c.f.f_2); only its decoder set-up error
// (f_2.b_2), which error reports test for, is used.
package b.e.b.c.f;

public abstract class f_2 {
    public static class b_2 extends Exception {
        public b_2(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
