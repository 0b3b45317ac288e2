// Stand-in for the obfuscated ExoPlayer player (b.e.b.c.X). It renders nothing: the core (z) keeps the play
// state, position and duration, and reports state changes on the main looper. A DASH source (.mpd) has its
// manifest loaded first, for the duration and the video and audio tracks. The public fields are the parts
// that the app's release code takes apart one by one.
package b.e.b.c;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import b.e.b.c.a.a_2;
import b.e.b.c.a.c_2;
import b.e.b.c.i.L;
import b.e.b.c.i.N;
import b.e.b.c.k.j;
import b.e.b.c.k.n;
import b.e.b.c.m.f_2;
import b.e.b.c.m.p;
import b.e.b.c.n.w;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class X implements O {
    /** The core. */
    public final z c;
    /** The analytics collector; its {@code a} holds the analytics listeners. */
    public final a_2 m = new a_2();
    /** The audio focus of the player. */
    public final AudioFocus n_3 = new AudioFocus();
    /** The output surface, and whether the player owns it. */
    public Surface o;
    public boolean p_2;
    /** The prepared source. */
    public b.e.b.c.i.v w;
    /** The priority task manager, and whether the player registered with it. */
    public w B;
    public boolean C;
    /** The bandwidth meter. */
    public final f_2 l_3 = new p();
    /** The current subtitle cues. */
    public List x = Collections.emptyList();

    public final Context context;
    public final n trackSelector;
    private final CopyOnWriteArrayList<b.e.b.c.j.m.a_2> textOutputs = new CopyOnWriteArrayList<>();

    public X(Context context, n trackSelector) {
        this.context = context;
        this.trackSelector = trackSelector;
        this.c = new z();
        ((p) l_3).h.add(m);
        c.stateObserver = () -> {
            for (c_2 listener : m.a) {
                listener.a(new c_2.a_2(), c.getPlayWhenReady(), c.getPlaybackState());
            }
        };
    }

    /** Adds a player event listener. */
    public void a(O.b_2 listener) {
        c.h.add(new n_2.a_2(listener));
    }

    /** Adds an analytics listener. */
    public void a(c_2 listener) {
        m.a.add(listener);
    }

    /** Adds a subtitle output; it gets the current cues. */
    public void a(b.e.b.c.j.m.a_2 output) {
        textOutputs.add(output);
        output.a(x);
    }

    /** Prepares a source: buffering, then ready on the main looper. */
    public void a(b.e.b.c.i.v source) {
        w = source;
        Uri uri = source instanceof b.e.b.c.i.m ? ((b.e.b.c.i.m) source).a : null;
        if (uri == null || uri.getLastPathSegment() == null || !uri.getLastPathSegment().endsWith(".mpd")) {
            c.prepare(uri == null ? z.TIME_UNSET : ((b.e.b.c.i.m) source).b);
            return;
        }
        c.buffer();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            b.e.b.c.i.c.a.b_2 manifest;
            try (InputStream in = new URL(uri.toString()).openStream()) {
                manifest = new b.e.b.c.i.c.a.c_2().a(uri, in);
            } catch (IOException e) {
                manifest = null;
            }
            final b.e.b.c.i.c.a.b_2 loaded = manifest;
            main.post(() -> {
                if (w == source) {
                    if (loaded != null && trackSelector instanceof j) {
                        ((j) trackSelector).c = tracks(loaded);
                    }
                    c.prepare(loaded == null ? ((b.e.b.c.i.m) source).b : loaded.b);
                }
            });
        }).start();
    }

    /** The track info of the first period: renderer 0 plays video, renderer 1 audio. */
    private static j.a_2 tracks(b.e.b.c.i.c.a.b_2 manifest) {
        List<L> video = new ArrayList<>();
        List<L> audio = new ArrayList<>();
        for (b.e.b.c.i.c.a.a_2 set : manifest.a() > 0 ? manifest.a(0).c : Collections.<b.e.b.c.i.c.a.a_2>emptyList()) {
            E[] formats = new E[set.c.size()];
            for (int i = 0; i < formats.length; i++) {
                formats[i] = set.c.get(i).a;
            }
            if (set.b == 2) {
                video.add(new L(formats));
            } else if (set.b == 1) {
                audio.add(new L(formats));
            }
        }
        return new j.a_2(new int[]{2, 1}, new N[]{new N(video.toArray(new L[0])), new N(audio.toArray(new L[0]))});
    }

    @Override
    public long getCurrentPosition() {
        return c.currentPosition();
    }

    @Override
    public long getDuration() {
        return c.getDuration();
    }

    @Override
    public int getPlaybackState() {
        return c.getPlaybackState();
    }

    /** Play-when-ready. */
    public boolean m() {
        return c.getPlayWhenReady();
    }

    /** Sets play-when-ready. */
    public void a(boolean playWhenReady) {
        c.setPlayWhenReady(playWhenReady);
    }

    /** Seeks in the current window; TIME_UNSET seeks to the default position (0). */
    public void a(long positionMs) {
        a(e(), positionMs);
    }

    @Override
    public void a(int windowIndex, long positionMs) {
        c.seekTo(positionMs);
    }

    /** The content position. */
    public long o() {
        return c.currentPosition();
    }

    /** Stops; with {@code reset} the source and position are dropped. */
    public void c(boolean reset) {
        c.stop(reset);
        if (reset) {
            w = null;
        }
    }

    /** Checks the calling thread (any thread is accepted). */
    public void v() {
    }

    /** Removes the surface callbacks (the stand-in registers none). */
    public void u() {
    }

    @Override
    public Z i() {
        return c.timeline();
    }

    @Override
    public int e() {
        return c.e();
    }

    /** The player's audio focus; {@link #a()} gives it up. */
    public static final class AudioFocus {
        public boolean held;

        public void a() {
            held = false;
        }
    }
}
