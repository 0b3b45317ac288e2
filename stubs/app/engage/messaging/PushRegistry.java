// Stand-in for the engagement SDK's push handler registry (outside SDK): holds the app's push listener.
package app.engage.messaging;

import com.moengage.pushbase.push.PushMessageListener;

public final class PushRegistry {
    private static PushRegistry instance;

    private PushMessageListener listener = new PushMessageListener();

    private PushRegistry() {
    }

    public static synchronized PushRegistry getInstance() {
        if (instance == null) {
            instance = new PushRegistry();
        }
        return instance;
    }

    public synchronized void register(PushMessageListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    public synchronized PushMessageListener getListener() {
        return listener;
    }
}
