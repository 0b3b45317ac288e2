/*
 * Relays every layout change of the view it is attached to, with the new left, top, right, bottom
 * and then the old four bounds, to setViewBounds.
 */
package app.home.listeners;

import android.view.View;

import com.ixtania.movies.home.MainLandingActivity;

public final class LandingLayoutListener implements View.OnLayoutChangeListener {
    private final MainLandingActivity activity;

    public LandingLayoutListener(MainLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        activity.setViewBounds(view, i, i2, i3, i4, i5, i6, i7, i8);
    }
}
