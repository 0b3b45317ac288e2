// Stand-in for the obfuscated ExoPlayer player core (b.e.b.c.z). It plays nothing: it keeps play-when-ready,
// the playback state (1 idle, 2 buffering, 3 ready, 4 ended), the position and the duration of the
// prepared source, and tells its listeners of each state change on the main looper.
package b.e.b.c;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.CopyOnWriteArrayList;

public final class z {
    static final long TIME_UNSET = -9223372036854775807L;

    /** The registered listeners. */
    public final CopyOnWriteArrayList<n_2.a_2> h = new CopyOnWriteArrayList<>();

    /** Also told of each state change, after the listeners (the owning player's analytics). */
    Runnable stateObserver;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean playWhenReady;
    private int state = 1;
    private long durationMs = TIME_UNSET;
    private long positionMs;
    // While playing, the position advances with the clock from this time.
    private long clockBaseMs;
    private boolean released;
    private Z timeline = Z.a;
    private final Runnable readyTask = () -> setState(3);
    private final Runnable endTask = () -> {
        positionMs = durationMs;
        setState(4);
    };

    /**
     * Prepares a source of the given duration (TIME_UNSET when unknown): buffering, then ready. A seek
     * made while the source loaded (buffering) is kept.
     */
    void prepare(long sourceDurationMs) {
        if (released) {
            return;
        }
        if (state != 2) {
            positionMs = 0;
        }
        durationMs = sourceDurationMs;
        timeline = new Z(1, true, sourceDurationMs);
        handler.removeCallbacks(readyTask);
        setState(2);
        handler.post(readyTask);
    }

    /** Buffering while the source's manifest loads. */
    void buffer() {
        if (!released) {
            positionMs = 0;
            setState(2);
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setPlayWhenReady(boolean value) {
        if (released || value == playWhenReady) {
            return;
        }
        positionMs = currentPosition();
        clockBaseMs = SystemClock.elapsedRealtime();
        playWhenReady = value;
        scheduleEnd();
        notifyListeners();
    }

    public int getPlaybackState() {
        return state;
    }

    /** The index of the current window: a prepared source is one window. */
    public int e() {
        return 0;
    }

    public Z timeline() {
        return timeline;
    }

    public long getDuration() {
        return durationMs;
    }

    public long currentPosition() {
        long position = positionMs;
        if (playWhenReady && state == 3) {
            position += SystemClock.elapsedRealtime() - clockBaseMs;
        }
        return durationMs == TIME_UNSET ? position : Math.min(position, durationMs);
    }

    public void seekTo(long targetMs) {
        if (released) {
            return;
        }
        long position = targetMs == TIME_UNSET ? 0 : Math.max(0, targetMs);
        positionMs = durationMs == TIME_UNSET ? position : Math.min(position, durationMs);
        clockBaseMs = SystemClock.elapsedRealtime();
        if (state == 4 && positionMs < durationMs) {
            setState(3);
        } else {
            scheduleEnd();
        }
    }

    /** Stops playback: idle; a reset also forgets the source and the position. */
    public void stop(boolean reset) {
        positionMs = currentPosition();
        handler.removeCallbacks(readyTask);
        if (reset) {
            positionMs = 0;
            durationMs = TIME_UNSET;
            timeline = Z.a;
        }
        setState(1);
    }

    /** Releases the core: no more state changes or events. */
    public void u() {
        positionMs = currentPosition();
        released = true;
        handler.removeCallbacksAndMessages(null);
    }

    private void setState(int newState) {
        if (released || newState == state) {
            return;
        }
        positionMs = currentPosition();
        clockBaseMs = SystemClock.elapsedRealtime();
        state = newState;
        scheduleEnd();
        notifyListeners();
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endTask);
        if (playWhenReady && state == 3 && durationMs != TIME_UNSET) {
            handler.postDelayed(endTask, Math.max(0, durationMs - positionMs));
        }
    }

    private void notifyListeners() {
        final boolean ready = playWhenReady;
        final int current = state;
        handler.post(() -> {
            for (n_2.a_2 holder : h) {
                if (!holder.b) {
                    holder.a.a(ready, current);
                }
            }
            if (stateObserver != null) {
                stateObserver.run();
            }
        });
    }
}
