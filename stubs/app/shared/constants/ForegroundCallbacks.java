// Stand-in for the foreground tracker of the product-analytics client (outside SDK): it tells the
// AnalyticsSender stand-in when an activity of the app comes to or leaves the foreground.
package app.shared.constants;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {

    public final AnalyticsSender sender;

    public ForegroundCallbacks(AnalyticsSender sender) {
        this.sender = sender;
        sender.foregroundTrackingEnabled = true;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        sender.setForeground(true);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        sender.setForeground(false);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
