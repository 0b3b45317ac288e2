/*
 * TimerTask bridge: a Timer runs it on its own background thread, and it posts the runnable to the
 * handler so it executes on that handler's looper thread.
 */
package app.home.tabs;

import android.os.Handler;

import java.util.TimerTask;

public class DelayedPostTask extends TimerTask {

    public final Handler handler;

    public final Runnable runnable;

    public DelayedPostTask(SectionFragment sectionFragment, Handler handler, Runnable runnable) {
        this.handler = handler;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        this.handler.post(this.runnable);
    }
}
