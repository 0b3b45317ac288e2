/*
 * Main-looper runnable that sets the tracker's firstLaunch back to true and sends SESSION_ENDED.
 */
package app.analytics;

public class SessionEndPoster implements Runnable {
	public final SessionTracker tracker;

	public SessionEndPoster(SessionTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public void run() {
        SessionTracker.setFirstLaunch(tracker, true);
        SessionTracker.notifySessionEnded(tracker);
    }
}
