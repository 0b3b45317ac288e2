// Stand-in for the obfuscated ExoPlayer default track selector (b.e.b.c.k.f_2): it keeps its parameters
// (f_2.c_2), built with f_2.d_2, with the per-renderer selection overrides (f_2.e_2).
package b.e.b.c.k;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import b.e.b.c.i.N;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class f_2 extends j {
    public final AtomicReference<c_2> f = new AtomicReference<>(c_2.f);

    /** Sets the parameters; a change asks for a new selection. */
    public void a(c_2 parameters) {
        if (!parameters.equals(f.getAndSet(parameters))) {
            b();
        }
    }

    /** The parameters: the overrides per renderer and the renderers whose selection is overridden. */
    public static final class c_2 {
        public static final c_2 f = new c_2(new SparseArray<>(), new SparseBooleanArray());

        public final SparseArray<Map<N, e_2>> x;
        public final SparseBooleanArray y;

        c_2(SparseArray<Map<N, e_2>> overrides, SparseBooleanArray rendererOverrides) {
            this.x = overrides;
            this.y = rendererOverrides;
        }

        /** A builder that starts from these parameters. */
        public d_2 a() {
            return new d_2(this);
        }
    }

    /** A parameters builder. */
    public static final class d_2 {
        public final SparseArray<Map<N, e_2>> x = new SparseArray<>();
        public final SparseBooleanArray y = new SparseBooleanArray();

        public d_2(c_2 from) {
            for (int i = 0; i < from.x.size(); i++) {
                x.put(from.x.keyAt(i), new HashMap<>(from.x.valueAt(i)));
            }
            for (int i = 0; i < from.y.size(); i++) {
                y.put(from.y.keyAt(i), from.y.valueAt(i));
            }
        }

        public c_2 a() {
            SparseArray<Map<N, e_2>> overrides = new SparseArray<>();
            for (int i = 0; i < x.size(); i++) {
                overrides.put(x.keyAt(i), new HashMap<>(x.valueAt(i)));
            }
            return new c_2(overrides, y.clone());
        }
    }

    /** A selection override: a group and the tracks chosen in it. */
    public static final class e_2 {
        public final int a;
        public final int[] b;

        public e_2(int groupIndex, int... tracks) {
            this.a = groupIndex;
            this.b = tracks;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof e_2 && ((e_2) other).a == a && Arrays.equals(((e_2) other).b, b);
        }

        @Override
        public int hashCode() {
            return 31 * a + Arrays.hashCode(b);
        }
    }
}
