// Stand-in for the native DRM SDK's PlaylistProxy. It decrypts nothing: a started proxy hands out, as the local
// playback URL, the content URL it is given. Misuse is reported with ErrorCodeException.
package com.quasaza.wasabi.media;

import android.os.Handler;

import com.quasaza.wasabi.ErrorCodeException;

import java.util.EnumSet;

public class PlaylistProxy {
    public enum Flags {
        NONE
    }

    public enum MediaSourceType {
        SINGLE_FILE,
        HLS,
        DASH
    }

    /** Parameters of a source: its content (mime) type. */
    public static class MediaSourceParams {
        public String sourceContentType;
    }

    private final EnumSet<Flags> flags;
    private final PlaylistProxyListener listener;
    private final Handler handler;
    private boolean started;

    public PlaylistProxy(EnumSet<Flags> flags, PlaylistProxyListener listener, Handler handler)
            throws ErrorCodeException {
        if (flags == null) {
            throw new ErrorCodeException(ErrorCodeException.INVALID_PARAMETER, "no flags");
        }
        this.flags = flags;
        this.listener = listener;
        this.handler = handler;
    }

    public synchronized void start() throws ErrorCodeException {
        if (started) {
            throw new ErrorCodeException(ErrorCodeException.INVALID_STATE, "proxy already started");
        }
        started = true;
    }

    public synchronized void stop() throws ErrorCodeException {
        if (!started) {
            throw new ErrorCodeException(ErrorCodeException.INVALID_STATE, "proxy not started");
        }
        started = false;
    }

    /** The local playback URL of a content URL: the content URL itself. */
    public synchronized String makeUrl(String url, MediaSourceType type, MediaSourceParams params)
            throws ErrorCodeException {
        if (!started) {
            throw new ErrorCodeException(ErrorCodeException.INVALID_STATE, "proxy not started");
        }
        if (url == null || url.isEmpty() || type == null) {
            ErrorCodeException error = new ErrorCodeException(ErrorCodeException.INVALID_PARAMETER,
                    "no url or source type");
            if (listener != null) {
                handler.post(() -> listener.onErrorNotification(error.getErrorCode(), error.getMessage()));
            }
            throw error;
        }
        return url;
    }
}
