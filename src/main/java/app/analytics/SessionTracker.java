/*
 * Turns activity pause and resume callbacks into SESSION_STARTED and SESSION_ENDED events through
 * Analytics.instance. A pause schedules a SessionEndTask five seconds out on a new Timer, and a
 * resume before then cancels it. If the task fires, SessionEndPoster runs on the main looper, sets
 * firstLaunch back to true and sends SESSION_ENDED, so the next resume starts a new session.
 * firstLaunch starts true, so the first resume opens a session.
 */
package app.analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

public class SessionTracker implements Application.ActivityLifecycleCallbacks {
    public boolean firstLaunch;
    public Timer timer;
    public TimerTask timerTask;

    public SessionTracker() {
        this.firstLaunch = true;
    }

    public static void onTimeout(SessionTracker tracker) {
        tracker.postSessionEnd();
    }

    /**
     * Returns the value it just set.
     */
    public static boolean setFirstLaunch(SessionTracker tracker, boolean firstLaunch) {
        tracker.firstLaunch = firstLaunch;
        return firstLaunch;
    }

    public static void notifySessionEnded(SessionTracker tracker) {
        tracker.sendSessionEndedEvent();
    }

    /**
     * Ends the session on the main thread
     */
    public final void postSessionEnd() {
        new Handler(Looper.getMainLooper()).post(new SessionEndPoster(this));
    }

    /**
     * Send the session ended event
     */
    public final void sendSessionEndedEvent() {
        Analytics.instance.trackSessionEvent("SESSION_ENDED");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    /**
     * Sets a timer that ends the session unless an activity is resumed first.
     */
    @Override
    public void onActivityPaused(Activity activity) {
        timer = new Timer();
        timerTask = new SessionEndTask(this);
        // 5 * 1000 ms is five seconds; the task runs on the Timer's own thread, and postSessionEnd
        // moves the end event onto the main thread.
        timer.schedule(timerTask, 5 * 1000);
    }

    /**
     * Starts a session if none is running and cancels a pending session end
     */
    @Override
    public void onActivityResumed(Activity activity) {
        if (firstLaunch)
            Analytics.instance.trackSessionEvent("SESSION_STARTED");

        // Cancels the timer and task from the latest pause; both are null before the first pause.
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        // Cleared on every resume, so later resumes within the same session send no start event.
        firstLaunch = false;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
