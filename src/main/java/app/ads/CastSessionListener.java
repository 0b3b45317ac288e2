/*
 * Listens to Cast session events, logs each one, and passes session start and session end on to a
 * CastStateCallback. It also reports whether a Cast session is connected. A lazily created shared
 * instance from getInstance acts as a fallback: when the object that receives an event has no
 * callback of its own, start and end events go to the shared instance's callback instead. The
 * other session events are only logged. isCastConnected reads the current session from the shared
 * CastContext only when AppConstants.castSupported is true.
 */
package app.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;

import app.common.config.AppConstants;

public class CastSessionListener implements SessionManagerListener {
    /**
     * Receives onCastStarted and onCastEnded. The start and end handlers check this field first
     * and use the shared instance's field only when it is null.
     */
    public CastStateCallback callback;

    public static final String TAG = "a";
    /**
     * Set on the first getInstance call and returned unchanged by every later call.
     */
    public static CastSessionListener instance;
    public static CastSessionListener getInstance() {
        if (instance == null){
            instance = new CastSessionListener();
        }
        return instance;
    }
    /**
     * False for a null context or when AppConstants.castSupported is off. CastContext is only
     * touched when casting is enabled.
     */
    public boolean isCastConnected(Context context){
        boolean aBoolean = false;
        if (context == null) return false;
        if (AppConstants.castSupported){
            CastContext castContext = CastContext.getSharedInstance(context);
            SessionManager sessionManager = castContext.getSessionManager();
            CastSession cs = sessionManager.getCurrentCastSession();
            // A current session counts only if it also reports isConnected. With no session at all
            // the result stays false.
            if (cs!=null && cs.isConnected()){
                aBoolean = true;
            }
        }
        return aBoolean;
    }

    @Override
    public void onSessionEnded(Session session, int i) {
        CastSession cs = (CastSession) session;
        Log.d(TAG, "onSessionEnded: Cast");
        // When this object is the shared instance, both branches read the same field, so the
        // fallback only changes anything for separately created listeners.
        if (callback != null){
            callback.onCastEnded();
        }else if (getInstance().callback != null){
            getInstance().callback.onCastEnded();
        }
    }

    @Override
    public void onSessionEnding(Session session) {
        CastSession cs = (CastSession) session;
        Log.d(TAG, "onSessionEnding: Cast");
    }

    @Override
    public void onSessionResumeFailed(Session session, int i) {
        CastSession cs = (CastSession) session;
        Log.d(TAG, "onSessionResumeFailed: Cast");
    }

    @Override
    public void onSessionResumed(Session session, boolean b) {
        CastSession cs = (CastSession) session;
        Log.d(TAG, "onSessionResumed: Cast");
    }

    @Override
    public void onSessionResuming(Session session, String s) {
        CastSession cs = (CastSession) session;
        Log.d(TAG, "onSessionResuming: Cast");

    }

    @Override
    public void onSessionStartFailed(Session session, int i) {
        CastSession cs = (CastSession) session;
        Log.d(TAG, "onSessionStartFailed: Cast");
    }

    @Override
    public void onSessionStarted(Session session, String s) {
        CastSession cs = (CastSession) session;
        Log.d(TAG, "onSessionStarted: Cast");
        // Uses the same precedence as onSessionEnded: this listener's callback first, then the
        // shared instance's.
        if (callback != null){
            callback.onCastStarted();
        }else if (getInstance().callback != null){
            getInstance().callback.onCastStarted();
        }
    }

    @Override
    public void onSessionStarting(Session session) {
        CastSession cs = (CastSession) session;
        Log.d(TAG, "onSessionStarting: Cast");
    }

    @Override
    public void onSessionSuspended(Session session, int i) {
        CastSession cs = (CastSession) session;
        Log.d(TAG, "onSessionSuspended: Cast");
    }
}
