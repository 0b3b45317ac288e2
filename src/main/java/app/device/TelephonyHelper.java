/*
 * Wraps a Context to tell whether a SIM is present; DeviceSession uses it to choose the network
 * band and carrier values.
 */
package app.device;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class TelephonyHelper {
    public Context context;

    public TelephonyHelper(Context context) {
        this.context = context;
    }

    public final boolean hasSimCard() {
        // A missing telephony service counts as no SIM.
        TelephonyManager telephonyManager = (TelephonyManager) this.context.getSystemService("phone");
        // 1 is TelephonyManager.SIM_STATE_ABSENT
        return telephonyManager != null && telephonyManager.getSimState() != 1;
    }
}
