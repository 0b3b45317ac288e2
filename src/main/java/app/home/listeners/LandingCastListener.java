/*
 * Forwards every cast state change reported by the Cast framework, with its integer state
 * unchanged, to the activity's showCastLayoutForFragment.
 */
package app.home.listeners;

import com.google.android.gms.cast.framework.CastStateListener;
import com.ixtania.movies.home.MainLandingActivity;

public final class LandingCastListener implements CastStateListener {
    private final MainLandingActivity activity;

    public LandingCastListener(MainLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCastStateChanged(int i) {
        activity.showCastLayoutForFragment(i);
    }
}
