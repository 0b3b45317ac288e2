// Stand-in for the obfuscated ExoPlayer mapping track selector (b.e.b.c.k.j): the track info of the current
// media per renderer (j.a_2), null until tracks are known.
package b.e.b.c.k;

import b.e.b.c.i.N;

public abstract class j extends n {
    public a_2 c;

    /** Renderer count, renderer types (1 audio, 2 video, 3 text) and the track groups of each. */
    public static final class a_2 {
        public final int a;
        public final int[] b_4;
        public final N[] c;

        public a_2(int[] rendererTypes, N[] trackGroups) {
            this.a = rendererTypes.length;
            this.b_4 = rendererTypes;
            this.c = trackGroups;
        }

        /** The adaptive support of a group: 16 (seamless) when it holds more than one track, else 0. */
        public int a(int rendererIndex, int groupIndex, boolean includeCapabilitiesExceededTracks) {
            return c[rendererIndex].c[groupIndex].a > 1 ? 16 : 0;
        }
    }
}
