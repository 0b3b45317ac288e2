/*
 * Runnable that calls the activity's showAppTourIfNeeded each time it runs, deferring that call
 * until it is executed.
 */
package app.home.listeners;

import com.ixtania.movies.home.MainLandingActivity;

public final class LandingRefreshTask implements Runnable {
    private final MainLandingActivity activity;

    public LandingRefreshTask(MainLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showAppTourIfNeeded();
    }
}
