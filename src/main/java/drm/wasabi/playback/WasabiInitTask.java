/*
 * Runnable that initializeAsync gives to a new thread, so that initializeWasabi runs off the
 * caller's thread.
 */
package drm.wasabi.playback;

import android.content.Context;

public final class WasabiInitTask implements Runnable {
    private final WasabiManager manager;
    private final Context context;

    public WasabiInitTask(WasabiManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final void run() {
        this.manager.initializeWasabi(this.context);
    }
}
