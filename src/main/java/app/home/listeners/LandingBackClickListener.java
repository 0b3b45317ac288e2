/*
 * Click listener that forwards the clicked view to the activity's requestAppUpdate, so clicking
 * the view it is attached to triggers that method.
 */
package app.home.listeners;

import android.view.View;

import com.ixtania.movies.home.MainLandingActivity;

public final class LandingBackClickListener implements View.OnClickListener {
    private final MainLandingActivity activity;

    public LandingBackClickListener(MainLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.requestAppUpdate(view);
    }
}
