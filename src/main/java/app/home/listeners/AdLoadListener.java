/*
 * Receives the object passed to a, casts it to b_2 and forwards it to the activity's
 * onBillingUpdate; any other type throws ClassCastException.
 */
package app.home.listeners;

import com.ixtania.movies.home.MainLandingActivity;

public final class AdLoadListener implements b.e.b.e.a.b.c_2 {
    private final MainLandingActivity activity;

    public AdLoadListener(MainLandingActivity mainLandingActivity) {
        this.activity = mainLandingActivity;
    }

    @Override
    public final void a(Object obj) {
        activity.onBillingUpdate((b.e.b.e.a.b.b_2) obj);
    }
}
