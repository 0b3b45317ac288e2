/*
 * Click listener that passes the clicked view to the activity's onVoiceSearchClick; it keeps no
 * state beyond the activity reference.
 */
package app.home.listeners;

import android.view.View;

import com.ixtania.movies.home.MainLandingActivity;

public final class LandingClickListener implements View.OnClickListener {
    private final MainLandingActivity activity;

    public LandingClickListener(MainLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onVoiceSearchClick(view);
    }
}
