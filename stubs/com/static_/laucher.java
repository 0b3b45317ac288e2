package com.static_;

import android.app.Activity;

/**
 * Stand-in for an outside start-up hook that MainLandingActivity calls before its super.onCreate.
 * Nothing of it is known beyond that call, so it does nothing.
 */
public final class laucher {
    private laucher() {
    }

    public static void inflate(Activity activity) {
    }
}
