/*
 * Reacts to player callbacks delivered through b.e.b.c.a.c_2. One overload, which takes four
 * numbers after the event, sets the owning PlaybackManager's landscape flag and resize mode and
 * may call updatePlayerForSize on the host activity. Every other override hands its arguments,
 * together with this listener, to a static method on b.e.b.c.a.b_2. The handled overload reads the
 * manager's playerLayout, playback state and state query, and needs the state query to be a
 * VideoPlayerFragment whose activity is a MainLandingActivity.
 */
package app.player;

import android.view.Surface;

import androidx.annotation.Nullable;

import app.player.ui.VideoPlayerFragment;

import b.e.b.c.E;
import b.e.b.c.M;
import b.e.b.c.i.N;
import b.e.b.c.i.w;
import b.e.b.c.k.o;
import b.e.b.c.n.n;
import b.e.b.c.v;

import com.ixtania.movies.home.MainLandingActivity;

import java.io.IOException;

public class PlayerEventListener implements b.e.b.c.a.c_2 {
    /**
     * The size handler reads playerLayout from this manager directly, and reads its playback state
     * and state query through PlaybackManager's static accessors.
     */
    public final PlaybackManager owner;

    public PlayerEventListener(PlaybackManager playbackManager) {
        this.owner = playbackManager;
    }

    /**
     * Each override passes this listener and its arguments unchanged to b.e.b.c.a.b_2. The helper
     * is chosen by the full parameter list, not by the override's own letter (a(event, int) goes
     * to b_2.d, b(event, int) to b_2.a), so keep every pairing exactly as written.
     */
    @Override // b.e.b.c.a.c_2
    public void a(b.e.b.c.a.c_2.a_2 event) {
        b.e.b.c.a.b_2.a(this, event);
    }

    @Override // b.e.b.c.a.c_2
    public void a(b.e.b.c.a.c_2.a_2 event, int value) {
        b.e.b.c.a.b_2.d(this, event, value);
    }

    @Override // b.e.b.c.a.c_2
    public void a(b.e.b.c.a.c_2.a_2 event, int first, int second) {
        b.e.b.c.a.b_2.a(this, event, first, second);
    }

    /**
     * The layout step runs only when playerLayout is non-null. It sets the landscape flag to true
     * when height exceeds width and to false otherwise, and resets resize mode to 0 in both cases.
     * The resize step below runs regardless.
     */
    @Override // b.e.b.c.a.c_2
    public void a(b.e.b.c.a.c_2.a_2 event, int width, int height, int rotation, float pixelRatio) {
        if (PlayerEventListener.this.owner.playerLayout != null) {
            if (height > width) {
                PlaybackManager.setLandscape(PlayerEventListener.this.owner, true);
                PlayerEventListener.this.owner.playerLayout.setResizeMode(0);
            } else {
                PlaybackManager.setLandscape(PlayerEventListener.this.owner, false);
                PlayerEventListener.this.owner.playerLayout.setResizeMode(0);
            }
        }

        n.a("onVideoSizeChanged = ", height + "-" + width);
        // Let active mean the state is non-null and isActive(), and tall mean height > width. The
        // else branch below takes active and tall; the inner tests add non-null, inactive and
        // tall, then active and wide. Example: active at width 1920 and height 1080 calls
        // updatePlayerForSize(1080, 1920). The same size while inactive, a null state, or an
        // active 1080 by 1080 frame calls nothing.
        if (PlaybackManager.getPlaybackState(PlayerEventListener.this.owner) == null || (!PlaybackManager.getPlaybackState(PlayerEventListener.this.owner).isActive() || height <= width)) {
            // Example for this branch: a non-null, inactive state with width 720 and height 1280.
            if (PlaybackManager.getPlaybackState(PlayerEventListener.this.owner) != null && !PlaybackManager.getPlaybackState(PlayerEventListener.this.owner).isActive() && height > width) {
                n.a("onVideoSizeChanged = ", "if");
                ((MainLandingActivity) ((VideoPlayerFragment) PlaybackManager.getStateQuery(PlayerEventListener.this.owner)).getActivity()).updatePlayerForSize(height, width);
            } else if (PlaybackManager.getPlaybackState(PlayerEventListener.this.owner) != null && PlaybackManager.getPlaybackState(PlayerEventListener.this.owner).isActive() && width > height) {
                // This branch is reached only when active and width is strictly greater than
                // height; equal sides fail both inner tests.
                n.a("onVideoSizeChanged = ", "else");
                ((MainLandingActivity) ((VideoPlayerFragment) PlaybackManager.getStateQuery(PlayerEventListener.this.owner)).getActivity()).updatePlayerForSize(height, width);
            }
        } else {
            // Every updatePlayerForSize call passes height before width. It casts the state query
            // to VideoPlayerFragment and that fragment's activity to MainLandingActivity, so
            // another host type throws ClassCastException, and a detached fragment's null activity
            // leads to a NullPointerException.
            n.a("onVideoSizeChanged = ", "if");
            ((MainLandingActivity) ((VideoPlayerFragment) PlaybackManager.getStateQuery(PlayerEventListener.this.owner)).getActivity()).updatePlayerForSize(height, width);
        }
    }

    @Override // b.e.b.c.a.c_2
    public void a(b.e.b.c.a.c_2.a_2 event, int value, long time) {
        b.e.b.c.a.b_2.a(this, event, value, time);
    }

    @Override // b.e.b.c.a.c_2
    public void a(b.e.b.c.a.c_2.a_2 event, int value, long first, long second) {
        b.e.b.c.a.b_2.b(this, event, value, first, second);
    }

    @Override // b.e.b.c.a.c_2
    public void a(b.e.b.c.a.c_2.a_2 event, int value, E format) {
        b.e.b.c.a.b_2.a(this, event, value, format);
    }

    @Override // b.e.b.c.a.c_2
    public void a(b.e.b.c.a.c_2.a_2 event, int value, b.e.b.c.c.e_2 counters) {
        b.e.b.c.a.b_2.b(this, event, value, counters);
    }

    @Override // b.e.b.c.a.c_2
    public void a(b.e.b.c.a.c_2.a_2 event, int value, String name, long time) {
        b.e.b.c.a.b_2.a(this, event, value, name, time);
    }

    @Override // b.e.b.c.a.c_2
    public void a(b.e.b.c.a.c_2.a_2 event, @Nullable Surface surface) {
        b.e.b.c.a.b_2.a(this, event, surface);
    }

    @Override // b.e.b.c.a.c_2
    public void a(b.e.b.c.a.c_2.a_2 event, M parameters) {
        b.e.b.c.a.b_2.a(this, event, parameters);
    }

    @Override // b.e.b.c.a.c_2
    public void a(b.e.b.c.a.c_2.a_2 event, b.e.b.c.g.b_2 metadata) {
        b.e.b.c.a.b_2.a(this, event, metadata);
    }

    @Override // b.e.b.c.a.c_2
    public void a(b.e.b.c.a.c_2.a_2 event, N groups, o selections) {
        b.e.b.c.a.b_2.a(this, event, groups, selections);
    }

    @Override // b.e.b.c.a.c_2
    public void a(b.e.b.c.a.c_2.a_2 event, w.b_2 loadInfo, w.c_2 mediaLoad) {
        b.e.b.c.a.b_2.b(this, event, loadInfo, mediaLoad);
    }

    /**
     * The IOException and boolean are forwarded as received; this listener neither inspects nor
     * rethrows the error.
     */
    @Override // b.e.b.c.a.c_2
    public void a(b.e.b.c.a.c_2.a_2 event, w.b_2 loadInfo, w.c_2 mediaLoad, IOException error, boolean flag) {
        b.e.b.c.a.b_2.a(this, event, loadInfo, mediaLoad, error, flag);
    }

    @Override // b.e.b.c.a.c_2
    public void a(b.e.b.c.a.c_2.a_2 event, w.c_2 mediaLoad) {
        b.e.b.c.a.b_2.b(this, event, mediaLoad);
    }

    @Override // b.e.b.c.a.c_2
    public void a(b.e.b.c.a.c_2.a_2 event, v playbackError) {
        b.e.b.c.a.b_2.a(this, event, playbackError);
    }

    @Override // b.e.b.c.a.c_2
    public void a(b.e.b.c.a.c_2.a_2 event, Exception error) {
        b.e.b.c.a.b_2.a(this, event, error);
    }

    @Override // b.e.b.c.a.c_2
    public void a(b.e.b.c.a.c_2.a_2 event, boolean flag) {
        b.e.b.c.a.b_2.a(this, event, flag);
    }

    @Override // b.e.b.c.a.c_2
    public void a(b.e.b.c.a.c_2.a_2 event, boolean flag, int value) {
        b.e.b.c.a.b_2.a(this, event, flag, value);
    }

    /**
     * The b through f overloads keep the same per-signature mapping: b(event) goes to b_2.c and
     * c(event) goes to b_2.b.
     */
    @Override // b.e.b.c.a.c_2
    public void b(b.e.b.c.a.c_2.a_2 event) {
        b.e.b.c.a.b_2.c(this, event);
    }

    @Override // b.e.b.c.a.c_2
    public void b(b.e.b.c.a.c_2.a_2 event, int value) {
        b.e.b.c.a.b_2.a(this, event, value);
    }

    @Override // b.e.b.c.a.c_2
    public void b(b.e.b.c.a.c_2.a_2 event, int value, long first, long second) {
        b.e.b.c.a.b_2.a(this, event, value, first, second);
    }

    @Override // b.e.b.c.a.c_2
    public void b(b.e.b.c.a.c_2.a_2 event, int value, b.e.b.c.c.e_2 counters) {
        b.e.b.c.a.b_2.a(this, event, value, counters);
    }

    @Override // b.e.b.c.a.c_2
    public void b(b.e.b.c.a.c_2.a_2 event, w.b_2 loadInfo, w.c_2 mediaLoad) {
        b.e.b.c.a.b_2.a(this, event, loadInfo, mediaLoad);
    }

    @Override // b.e.b.c.a.c_2
    public void b(b.e.b.c.a.c_2.a_2 event, w.c_2 mediaLoad) {
        b.e.b.c.a.b_2.a(this, event, mediaLoad);
    }

    @Override // b.e.b.c.a.c_2
    public void b(b.e.b.c.a.c_2.a_2 event, boolean flag) {
        b.e.b.c.a.b_2.b(this, event, flag);
    }

    @Override // b.e.b.c.a.c_2
    public void c(b.e.b.c.a.c_2.a_2 event) {
        b.e.b.c.a.b_2.b(this, event);
    }

    @Override // b.e.b.c.a.c_2
    public void c(b.e.b.c.a.c_2.a_2 event, int value) {
        b.e.b.c.a.b_2.b(this, event, value);
    }

    @Override // b.e.b.c.a.c_2
    public void c(b.e.b.c.a.c_2.a_2 event, w.b_2 loadInfo, w.c_2 mediaLoad) {
        b.e.b.c.a.b_2.c(this, event, loadInfo, mediaLoad);
    }

    @Override // b.e.b.c.a.c_2
    public void d(b.e.b.c.a.c_2.a_2 event) {
        b.e.b.c.a.b_2.f(this, event);
    }

    @Override // b.e.b.c.a.c_2
    public void d(b.e.b.c.a.c_2.a_2 event, int value) {
        b.e.b.c.a.b_2.c(this, event, value);
    }

    @Override // b.e.b.c.a.c_2
    public void e(b.e.b.c.a.c_2.a_2 event) {
        b.e.b.c.a.b_2.e(this, event);
    }

    /**
     * f(event) maps to b_2.d, the same helper name that a(event, int) uses with a different
     * argument list.
     */
    @Override // b.e.b.c.a.c_2
    public void f(b.e.b.c.a.c_2.a_2 event) {
        b.e.b.c.a.b_2.d(this, event);
    }
}
