/*
 * Snaps raw sensor angles to a quarter turn within 10 degrees either side and reports them to a
 * BitrateListener as codes. The codes are -1 for an unknown or unchanged angle, 0 for 0 or 180,
 * and 1 for 90 or 270 unless the player is in full screen. Nothing is reported while auto-rotate
 * is off, and the last snapped angle is kept in the shared AutoRotateHelper.
 */
package app.orientation;

import android.content.Context;
import android.view.OrientationEventListener;

import app.player.PlaybackManager;
import app.player.callbacks.BitrateListener;

/**
 * Reports device rotation changes to the listener while auto-rotate is enabled.
 */
public class OrientationListener extends OrientationEventListener {

    public final AutoRotateHelper rotationHelper;
    public final BitrateListener listener;

    public OrientationListener(AutoRotateHelper rotationHelper, Context context, BitrateListener listener) {
        super(context);
        this.rotationHelper = rotationHelper;
        this.listener = listener;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (listener != null && rotationHelper.isAutoRotateOn()) {

            int rotation;

            if (orientation == ORIENTATION_UNKNOWN) {
                listener.onBitrateChanged(-1);
                return;
            }

            // Example: 355 and 5 snap to 0 and 95 snaps to 90. An angle of 45 falls in a gap and
            // returns with no callback and no state change.
            if (orientation > 350 || orientation < 10) {
                rotation = 0;
            } else if (orientation > 80 && orientation < 100) {
                rotation = 90;
            } else if (orientation > 170 && orientation < 190) {
                rotation = 180;
            } else if (orientation > 260 && orientation < 280) {
                rotation = 270;
            } else {
                return;
            }

            // Repeating the stored angle sends -1 and leaves the state as it is.
            if (rotationHelper.rotation == rotation) {
                listener.onBitrateChanged(-1);
                return;
            }
            rotationHelper.rotation = rotation;

            if (rotation == 0 || rotation == 180) {
                listener.onBitrateChanged(0);
            } else {
                // In full screen a sideways turn still updates the stored angle but sends no
                // callback.
                if (!PlaybackManager.getInstance().fullScreen) {
                    listener.onBitrateChanged(1);
                }
            }
        }
    }
}
