/*
 * Timer task that, when it fires, asks SessionTracker to end the session on the main thread.
 */
package app.analytics;

import java.util.TimerTask;

public class SessionEndTask extends TimerTask {
	public final SessionTracker tracker;

     public SessionEndTask(SessionTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public void run() {
        SessionTracker.onTimeout(tracker);
    }
}
