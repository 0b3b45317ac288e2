package app.sdk.core.listeners;

import android.content.Context;

/**
 * Told when the app goes to the background (registered through app.core.ListenerRegistry).
 */
public interface AppStateListener {

    void onAppBackground(Context context);
}
