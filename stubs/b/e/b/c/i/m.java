// Stand-in for the obfuscated ExoPlayer base media source (b.e.b.c.i.m): the media's address and, when known,
// its duration; it keeps the callers that use it until they release it.
package b.e.b.c.i;

import android.net.Uri;

import java.util.concurrent.CopyOnWriteArrayList;

public class m implements v {
    /** The media's address. */
    public final Uri a;
    /** The duration in ms, or -9223372036854775807 (unset) when unknown. */
    public final long b;
    private final CopyOnWriteArrayList<Object> callers = new CopyOnWriteArrayList<>();

    public m(Uri uri) {
        this(uri, -9223372036854775807L);
    }

    public m(Uri uri, long durationMs) {
        this.a = uri;
        this.b = durationMs;
    }

    /** Starts the source for a caller. */
    public void b(Object caller) {
        callers.addIfAbsent(caller);
    }

    /** Releases the source for a caller. */
    public void a(Object caller) {
        callers.remove(caller);
    }
}
