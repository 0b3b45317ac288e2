/*
 * Bridges a timer to a handler: each timer run posts the stored runnable, so it executes on the
 * handler's thread rather than the timer thread.
 */
package account;

import android.os.Handler;

import java.util.TimerTask;

public class HandlerTask extends TimerTask {
    public final Handler handler;
    public final Runnable task;

    public HandlerTask( SignInFragment fragment, Handler handler, Runnable publicKeyFetchTask) {
        this.handler = handler;
        this.task = publicKeyFetchTask;
    }

    @Override
    public void run() {
        handler.post(task);
    }
}
