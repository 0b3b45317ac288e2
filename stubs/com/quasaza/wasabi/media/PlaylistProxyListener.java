// Stand-in for the native DRM SDK's playlist proxy listener.
package com.quasaza.wasabi.media;

public interface PlaylistProxyListener {
    void onErrorNotification(int errorCode, String errorString);
}
