/*
 * On success, casts the result to a_2 and forwards it to the activity's onUpdateResult; a result
 * of another type throws ClassCastException.
 */
package app.home.listeners;

import com.ixtania.movies.home.MainLandingActivity;

public final class ConfigLoadListener implements b.e.b.e.a.f.a_2 {
    private final MainLandingActivity activity;

    public ConfigLoadListener(MainLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        activity.onUpdateResult((b.e.b.e.a.a.a_2) obj);
    }
}
