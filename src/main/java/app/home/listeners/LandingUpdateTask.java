/*
 * Runnable that calls the activity's removePlayerFragments each time it runs, deferring that
 * removal until it is executed.
 */
package app.home.listeners;

import com.ixtania.movies.home.MainLandingActivity;

public final class LandingUpdateTask implements Runnable {
    private final MainLandingActivity activity;

    public LandingUpdateTask(MainLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.removePlayerFragments();
    }
}
