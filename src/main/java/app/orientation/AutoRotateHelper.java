/*
 * Holds the context, an orientation listener built around this object, and the last snapped
 * rotation that the listener compares against. isAutoRotateOn reads the system auto-rotate setting
 * for that listener.
 */
package app.orientation;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;
import android.view.OrientationEventListener;

import app.player.callbacks.BitrateListener;

public class AutoRotateHelper {

    public final Context context;
    public final OrientationEventListener orientationListener;
    /**
     * -1 means no angle is recorded yet, so the first snapped angle is always treated as a change.
     */
    public int rotation = -1;

    public AutoRotateHelper(Context aContext, final BitrateListener listener) {
        this.context = aContext;
        orientationListener = new OrientationListener(this, context, listener);
    }

    /**
     * Call this function to check if auto rotation is enabled
     *
     * @return true if auto rotation is enabled, false otherwise
     */
    public final boolean isAutoRotateOn() {
        int result = 0;
        try {
            result = Settings.System.getInt(
                    context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            // A missing setting counts as off, so the method returns false.
            result = 0;
            Log.e(AutoRotateHelper.class.getSimpleName(), "" + e.getMessage());
        }
        return 1 == result;
    }
}
