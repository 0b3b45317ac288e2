/*
 * Error listener for the download PlaylistProxy that startDownloadProxy creates. It formats the
 * error code and error string into text and does not keep the manager it is given.
 */
package drm.wasabi.playback;

import app.util.StringUtils;

import com.quasaza.wasabi.media.PlaylistProxyListener;

public class DownloadProxyListener implements PlaylistProxyListener {
    public DownloadProxyListener(WasabiManager manager) {
    }

    @Override
    public void onErrorNotification(int errorCode, String errorString) {
        String tag = WasabiManager.TAG;
        StringUtils.builder("PlaylistProxy Event: Error Notification, error code = ").append(Integer.toString(errorCode)).append(", error string = ").append(errorString).toString();
    }
}
