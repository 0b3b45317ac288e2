// Stand-in for the obfuscated ExoPlayer HTTP data source (b.e.b.c.m.w): its errors, which error reports test
// for: w.c_2 (an HTTP error) and w.e_2 (a bad response code).
package b.e.b.c.m;

import java.io.IOException;

public interface w {
    class c_2 extends IOException {
        public c_2(String message) {
            super(message);
        }
    }

    final class e_2 extends c_2 {
        public final int f;

        public e_2(int responseCode) {
            super("Response code: " + responseCode);
            this.f = responseCode;
        }
    }
}
