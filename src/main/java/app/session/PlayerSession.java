package app.session;

/**
 * What the player knows of the stream it plays: whether it comes from a downloaded file.
 */
public class PlayerSession {
    private static PlayerSession instance;

    public boolean offlinePlayback;

    public static PlayerSession getInstance() {
        if (instance == null) {
            instance = new PlayerSession();
        }
        return instance;
    }

    public void setOfflinePlayback(boolean offlinePlayback) {
        this.offlinePlayback = offlinePlayback;
    }
}
