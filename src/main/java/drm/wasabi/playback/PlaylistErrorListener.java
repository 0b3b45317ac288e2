/*
 * Stateless singleton error listener for the player PlaylistProxy. It passes every error code and
 * string to WasabiManager.logError.
 */
package drm.wasabi.playback;

import com.quasaza.wasabi.media.PlaylistProxyListener;

public final class PlaylistErrorListener implements PlaylistProxyListener {
    /**
     * The private constructor makes this the only instance, and every startPlayerProxy call shares
     * it.
     */
    public static final PlaylistErrorListener instance = new PlaylistErrorListener();

    private PlaylistErrorListener() {
    }

    @Override
    public final void onErrorNotification(int errorCode, String errorString) {
        WasabiManager.logError(errorCode, errorString);
    }
}
