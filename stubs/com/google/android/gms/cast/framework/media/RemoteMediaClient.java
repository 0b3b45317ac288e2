// Stand-in for the Cast framework's RemoteMediaClient (the media control of a session; it keeps the last load request).
// No cast device is ever found: the cast state stays "no devices", and there is never a session.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaLoadRequestData;

import java.util.concurrent.CopyOnWriteArrayList;

public class RemoteMediaClient {
    private final CopyOnWriteArrayList<Callback> callbacks = new CopyOnWriteArrayList<>();
    private MediaLoadRequestData lastRequest;

    public void registerCallback(Callback callback) {
        callbacks.addIfAbsent(callback);
    }

    public void unregisterCallback(Callback callback) {
        callbacks.remove(callback);
    }

    /** Loads a media: the request is kept and the callbacks hear of a status change. */
    public void load(MediaLoadRequestData request) {
        lastRequest = request;
        for (Callback callback : callbacks) {
            callback.onStatusUpdated();
        }
    }

    public MediaLoadRequestData getLastRequest() {
        return lastRequest;
    }

    public abstract static class Callback {
        public void onStatusUpdated() {
        }

        public void onMetadataUpdated() {
        }
    }
}
