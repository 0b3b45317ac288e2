/*
 * Relays download progress and state events from MediaDownload to the listener currently held by
 * WasabiManager's weak callback reference. An event is dropped when no callback was set or when
 * its referent has been garbage-collected.
 */
package drm.wasabi.playback;

import app.download2.DownloadStatusListener;

import com.quasaza.wasabi.media.MediaDownload;

import java.lang.ref.WeakReference;

public class DownloadListenerForwarder implements MediaDownload.Listener {
    public final WasabiManager manager;

    public DownloadListenerForwarder(WasabiManager manager) {
        this.manager = manager;
    }

    @Override
    public void progress(MediaDownload.ContentStatus status) {
        if (WasabiManager.getErrorListener(this.manager) != null) {
            WeakReference errorListener = WasabiManager.getErrorListener(this.manager);
            // The referent is cast to DownloadStatusListener, although setCallback accepts a
            // WasabiCallback. The registered object therefore has to implement both types, or the
            // cast throws ClassCastException.
            Object listener = errorListener.get();
            if (listener != null) {
                ((DownloadStatusListener) listener).onContentStatusChanged(status);
            }
        }
    }

    @Override
    public void state(MediaDownload.State state) {
        if (WasabiManager.getErrorListener(this.manager) != null) {
            WeakReference errorListener = WasabiManager.getErrorListener(this.manager);
            Object listener = errorListener.get();
            if (listener != null) {
                ((DownloadStatusListener) listener).onStateChanged(state);
            }
        }
    }
}
