package app.sdk.core.listeners;

/**
 * A listener kept by app.core.ListenerRegistry.
 */
public interface EventListener {
}
