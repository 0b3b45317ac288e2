/*
 * Touch listener that delegates to the activity's onPlayerTouch and returns its result, so true
 * consumes the event and false lets the view handle it.
 */
package app.home.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.ixtania.movies.home.MainLandingActivity;

public final class LandingTouchListener implements View.OnTouchListener {
    private final MainLandingActivity activity;

    public LandingTouchListener(MainLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return activity.onPlayerTouch(view, motionEvent);
    }
}
