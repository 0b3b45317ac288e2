// Stand-in for the Cast framework's CastContext (one per process; cast state 1, no devices available).
// No cast device is ever found: the cast state stays "no devices", and there is never a session.
package com.google.android.gms.cast.framework;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

public class CastContext {
    /** No cast device is available. */
    public static final int NO_DEVICES_AVAILABLE = 1;

    private static CastContext sharedInstance;

    private final SessionManager sessionManager = new SessionManager();
    private final CopyOnWriteArrayList<CastStateListener> stateListeners = new CopyOnWriteArrayList<>();

    private CastContext() {
    }

    public static synchronized CastContext getSharedInstance(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new CastContext();
        }
        return sharedInstance;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public int getCastState() {
        return NO_DEVICES_AVAILABLE;
    }

    public void addCastStateListener(CastStateListener listener) {
        stateListeners.addIfAbsent(listener);
    }

    public void removeCastStateListener(CastStateListener listener) {
        stateListeners.remove(listener);
    }
}
