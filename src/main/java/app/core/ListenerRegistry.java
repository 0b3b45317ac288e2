/*
 * Holds one process-wide registry of three listener sets. getInstance builds it lazily under a
 * lock on the class. Callers add to the public sets directly, and only attribute listeners have
 * their own add method.
 */
package app.core;

import app.sdk.core.listeners.AppStateListener;
import app.sdk.core.listeners.DataListener;
import app.sdk.core.listeners.EventListener;

import java.util.HashSet;

public final class ListenerRegistry {
    public static ListenerRegistry instance;
    public final HashSet<DataListener>      dataListeners = new HashSet<>();
    public final HashSet<EventListener>     eventListeners = new HashSet<>();
    public final HashSet<AppStateListener>  attributeListeners = new HashSet<>();

    public static final ListenerRegistry getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Adding the same listener twice keeps one entry, since HashSet drops duplicates by equals and
     * hashCode.
     */
    public final void addAttributeListener(AppStateListener listener) {
        attributeListeners.add(listener);
    }

    public static final class InstanceHolder {
        public static final ListenerRegistry getInstance() {
            ListenerRegistry instance = ListenerRegistry.instance;
            if (instance == null) {
                // Re-reading the field under the lock stops two threads that both saw null from
                // each creating a registry.
                synchronized (ListenerRegistry.class) {
                    instance = ListenerRegistry.instance;
                    if (instance == null) {
                        instance = new ListenerRegistry();
                    }
                    ListenerRegistry.instance = instance;
                }
            }
            return instance;
        }
    }

}
