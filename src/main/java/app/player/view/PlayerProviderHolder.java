/*
 * A single shared TrackProvider whose getTracks returns whatever VideoControllerView.getPlayer
 * returns at the time of each call.
 */
package app.player.view;

import b.e.b.c.O;
import app.player.callbacks.TrackProvider;

/**
 * Provider for the current player.
 */
public final class PlayerProviderHolder implements TrackProvider {

    public static final PlayerProviderHolder instance = new PlayerProviderHolder();

    private PlayerProviderHolder() {
    }

    @Override
    public final O getTracks() {
        return VideoControllerView.getPlayer();
    }
}
