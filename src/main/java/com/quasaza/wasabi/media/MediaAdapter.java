/*
 * Wraps a native media adapter handle that the constructor opens and close releases, and turns
 * playback requests into playback info through it. Each adapt call stops any earlier playlist
 * proxy and starts a fresh one. It then hands that proxy and the params to the native adapt, and
 * keeps the proxy only if the native side reports using it. Both close and adapt lock the
 * instance, so they never interleave over the shared proxy and handle.
 */
package com.quasaza.wasabi.media;

import com.quasaza.wasabi.ErrorCodeException;

import java.util.EnumSet;

public class MediaAdapter
{
    public enum DrmType {
        PREFER_NATIVE_DRM,
        ONLY_NATIVE_DRM,
        ONLY_MARLIN_DRM
    }

    public enum LicenseType {
        STREAMING_LICENSE,
        PERSISTENT_LICENSE,
    }

    public static class Config
    {
        public DrmType drmType;
        public LicenseType licenseType;
    }

    public static class PlaybackInfo
    {
        public String contentUrl;
        public String tokenUrl;
        public PlaylistProxy playlistProxy;
    }

    public static class Params
    {
        public PlaylistProxy.MediaSourceType mediaSourceType;
        public String mediaSource;
        public String tokenUrl;
        public PlaylistProxy.MediaSourceParams mediaSourceParams;
        public EnumSet<PlaylistProxy.Flags> flags;
        public PlaylistProxyListener listener;
        public Object handler;
    }

    public MediaAdapter(Config cfg) throws ErrorCodeException {
        // The native open returns the handle through this one-element array. It is read only after
        // checkResult passes, so a failing open throws before any handle is stored.
        long[] nativeHandleArray = new long[1];
        ErrorCodeException.checkResult(com.quasaza.wasabi.media.jni.MediaAdapter.open(cfg, nativeHandleArray));
        nativeHandle = nativeHandleArray[0];
        playlistProxy = null;
    }

    public void close() throws ErrorCodeException {
        synchronized (this) {
            if (playlistProxy != null) {
                playlistProxy.stop();
                playlistProxy = null;
            }
            // If the native close fails, checkResult throws before nativeHandle is cleared, so the
            // field keeps its old value.
            ErrorCodeException.checkResult(com.quasaza.wasabi.media.jni.MediaAdapter.close(nativeHandle));
            nativeHandle = 0;
        }
    }

    public PlaybackInfo adapt(Params params) throws ErrorCodeException, NullPointerException {
        synchronized (this) {
            if (playlistProxy != null) {
                playlistProxy.stop();
                playlistProxy = null;
            }
            playlistProxy = new PlaylistProxy(params.flags, params.listener, params.handler);
            playlistProxy.start();

            // These one-element arrays serve as out-parameters that the native adapt call fills
            // in.
            Boolean[] usePlaylistProxyArray = new Boolean[1];
            PlaybackInfo[] playbackInfoArray = new PlaybackInfo[1];
            ErrorCodeException.checkResult(com.quasaza.wasabi.media.jni.MediaAdapter.adapt(nativeHandle, params,
                                                                  playlistProxy, usePlaylistProxyArray, playbackInfoArray));

            Boolean usePlaylistProxy = usePlaylistProxyArray[0];
            PlaybackInfo playbackInfo = playbackInfoArray[0];
            // Unboxing throws NullPointerException if the native call left this flag unset.
            if (usePlaylistProxy) {
                playbackInfo.playlistProxy = playlistProxy;
            } else {
                playlistProxy.stop();
                playlistProxy = null;
                playbackInfo.playlistProxy = null;
            }

            return playbackInfo;
        }
    }

    public PlaylistProxy playlistProxy;
    public long nativeHandle;
}
