// Stand-in for the Cast framework's Session (a connection to a cast device).
// No cast device is ever found: the cast state stays "no devices", and there is never a session.
package com.google.android.gms.cast.framework;

public abstract class Session {
    private boolean connected;

    public boolean isConnected() {
        return connected;
    }
}
