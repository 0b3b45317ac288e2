// Stand-in for the obfuscated ExoPlayer caption style (b.e.b.c.j.a_2): text, background, window and edge
// colours, edge type and typeface.
package b.e.b.c.j;

import android.graphics.Typeface;

public final class a_2 {
    public final int a;
    public final int b;
    public final int c;
    public final int d;
    public final int e;
    public final Typeface f;

    public a_2(int foregroundColor, int backgroundColor, int windowColor, int edgeType, int edgeColor,
               Typeface typeface) {
        this.a = foregroundColor;
        this.b = backgroundColor;
        this.c = windowColor;
        this.d = edgeType;
        this.e = edgeColor;
        this.f = typeface;
    }
}
