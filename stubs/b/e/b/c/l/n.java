// Stand-in for the ExoPlayer UI library's string table (b.e.b.c.l.n): the "None" track label, read from the
// app's string resource exo_track_selection_none (0 while the resources lack it).
package b.e.b.c.l;

public final class n {
    public static final int exo_track_selection_none = appString("exo_track_selection_none");

    private n() {
    }

    private static int appString(String name) {
        try {
            return Class.forName("com.ixtania.movies.R$string").getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }
}
