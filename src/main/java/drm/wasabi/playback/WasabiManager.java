/*
 * Process-wide holder for the Wasabi runtime, its MediaDownload and two PlaylistProxy objects, one
 * for playback and one for downloads. initializeWasabi, called directly or through
 * initializeAsync, prepares and personalizes the runtime and then builds the MediaDownload, which
 * reports to the weak callback through DownloadListenerForwarder. startPlayerProxy has to succeed
 * before either playback-URL method can return a URL, because both go through playerProxy. Every
 * method catches its own failures and signals them only through a null or false result, or a field
 * left unchanged.
 */
package drm.wasabi.playback;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import app.util.StringUtils;

import com.quasaza.wasabi.ErrorCodeException;
import com.quasaza.wasabi.Runtime;
import com.quasaza.wasabi.media.MediaDownload;
import com.quasaza.wasabi.media.PlaylistProxy;

import java.lang.ref.WeakReference;
import java.util.EnumSet;

public class WasabiManager {
    public static final String TAG;

    static {
        TAG = "e";
    }

    /**
     * Created on the first getInstance call and returned on every later call.
     */
    public static WasabiManager instance;
    /**
     * Set to true only when initializeWasabi finishes without a caught exception, and never set
     * back to false. initializeMediaDownload swallows its own errors, so a true value does not
     * prove that mediaDownload exists.
     */
    public boolean initialized = false;
    /**
     * Null until startDownloadProxy assigns it, and set back to null by a successful
     * stopDownloadProxy. playerProxy follows the same rule with the player pair.
     */
    public PlaylistProxy downloadProxy;
    public PlaylistProxy playerProxy;
    public MediaDownload mediaDownload;
    /**
     * A single forwarder per manager, attached to the MediaDownload in initializeMediaDownload.
     */
    public final MediaDownload.Listener downloadListener = new DownloadListenerForwarder(this);
    /**
     * Holding the callback weakly means the manager does not keep it alive. The field stays null
     * until setCallback is called.
     */
    public WeakReference<WasabiCallback> callback;

    /**
     * Returns the raw reference, which is null before setCallback. Callers have to check both the
     * reference and its referent.
     */
    public static WeakReference getErrorListener(WasabiManager manager) {
        return manager.callback;
    }

    public static void logError(int errorCode, String errorString) {
        String tag = TAG;
        StringUtils.builder("PlaylistProxy Event: Error Notification, error code = ").append(Integer.toString(errorCode)).append(", error string = ").append(errorString).toString();
    }

    public static WasabiManager getInstance() {
        if (instance == null) {
            instance = new WasabiManager();
        }

        return instance;
    }

    /**
     * mimeType becomes the proxy's sourceContentType. HLS and DASH share their names with
     * MediaSourceType constants, and every other format is mapped to SINGLE_FILE. PDCF and M4F use
     * the same MIME type.
     */
    enum MediaFormat {
        DASH("application/dash+xml"),
        HLS("application/vnd.apple.mpegurl"),
        PDCF("video/mp4"),
        M4F("video/mp4"),
        DCF("application/vnd.oma.drm.dcf"),
        BBTS("video/mp2t");

        public String mimeType = null;

        MediaFormat(String mimeType) {
            this.mimeType = mimeType;
        }
    }

    /**
     * Returns null when reading NEMO_DEVICE_ID throws, including the NullPointerException raised
     * if the property comes back null before toString.
     */
    public String getDeviceId() {
        String deviceId = null;

        try {
            deviceId = Runtime.getProperty(Runtime.Property.NEMO_DEVICE_ID).toString();
        } catch (NullPointerException npe) {
            String tag = TAG;
            String msg = "initializeWasabi" + npe;
        } catch (ErrorCodeException ece) {
            String tag = TAG;
            String msg = "runtime get property error: " + ece;
        } catch (Exception e) {
            String tag = TAG;
            String msg = "runtime get property other error: " + e;
        }

        return deviceId;
    }

    public String getOfflinePlaybackUrl(String path) {
        String fileUrl = StringUtils.concat("file://", path);
        MediaFormat format = MediaFormat.M4F;
        PlaylistProxy.MediaSourceParams params = new PlaylistProxy.MediaSourceParams();
        params.sourceContentType = format.mimeType;
        String formatName = format.toString();
        // HLS and DASH are source types of their own; every other format is served as a single file
        PlaylistProxy.MediaSourceType type = PlaylistProxy.MediaSourceType.valueOf(!formatName.equalsIgnoreCase("HLS")
                && !formatName.equalsIgnoreCase("DASH") ? "SINGLE_FILE" : formatName);
        String playbackUrl = null;
        try {
            playbackUrl = this.playerProxy.makeUrl(fileUrl, type, params);
            String tag = TAG;
            String msg = "=======offline playback url=========" + playbackUrl;
        } catch (ErrorCodeException pe) {
            String tag = TAG;
            StringUtils.appendException(pe, StringUtils.builder("player playlist proxy make url error: "));
        } catch (Exception pe) {
            String tag = TAG;
            StringUtils.appendException(pe, StringUtils.builder("player playlist proxy make url exception: "));
        }
        return playbackUrl;
    }

    /**
     * The URL is passed through unchanged. Because the format is DASH, the source type resolves to
     * DASH with content type application/dash+xml.
     */
    public String getWidevinePlaybackUrl(String url) {
        MediaFormat format = MediaFormat.DASH;
        PlaylistProxy.MediaSourceParams params = new PlaylistProxy.MediaSourceParams();
        params.sourceContentType = format.mimeType;
        String formatName = format.toString();
        PlaylistProxy.MediaSourceType type = PlaylistProxy.MediaSourceType.valueOf(!formatName.equalsIgnoreCase("HLS")
                && !formatName.equalsIgnoreCase("DASH") ? "SINGLE_FILE" : formatName);
        String playbackUrl = null;
        try {
            playbackUrl = this.playerProxy.makeUrl(url, type, params);
            String tag = TAG;
            String msg = "=======widevine playback url=========" + playbackUrl;
        } catch (ErrorCodeException pe) {
            String tag = TAG;
            StringUtils.appendException(pe, StringUtils.builder("player playlist proxy make url error: "));
        } catch (Exception pe) {
            String tag = TAG;
            StringUtils.appendException(pe, StringUtils.builder("player playlist proxy make url exception: "));
        }
        return playbackUrl;
    }

    /**
     * The steps are dependent: the property is set, then the runtime is initialized in the
     * app-private "wasabi" directory (getDir creates it if needed), then the device is
     * personalized only if it is not already, and then downloads are set up. Any exception stops
     * the sequence with initialized still false. ExceptionInInitializerError needs its own catch
     * because it is an Error, not an Exception.
     */
    public void initializeWasabi(Context context) {
        try {
            Runtime.setProperty(Runtime.Property.TLS_VERSION_MINOR_HIGH, 2);
            Runtime.initializeEx(context.getDir("wasabi", 0).getAbsolutePath(), null);
            if (!Runtime.isPersonalized()) {
                Runtime.personalize(null);
            }

            this.initializeMediaDownload();
            this.initialized = true;
        } catch (NullPointerException npe) {
            String tag = TAG;
            String msg = "initializeWasabi" + npe;
        } catch (ErrorCodeException ece) {
            String tag = TAG;
            String msg = "runtime initialization or personalization error: " + ece;
        } catch (ExceptionInInitializerError eiie) {
            String tag = TAG;
        } catch (Exception e) {
            String tag = TAG;
            String msg = "runtime initialization or personalization other error: " + e;
        }

    }

    public PlaylistProxy getPlayerProxy() {
        return this.playerProxy;
    }

    /**
     * 52428800 bits per second equals 50 × 1024 × 1024. The listener is attached after the
     * constraints. If the MediaDownload constructor throws, the field keeps its previous value.
     */
    public final void initializeMediaDownload() {
        try {

            MediaDownload.Constraints constraints = new MediaDownload.Constraints();
            constraints.max_bandwidth_bps = 52428800;
            constraints.max_connections = 100;
            this.mediaDownload = new MediaDownload();
            this.mediaDownload.setConstraints(constraints);
            this.mediaDownload.setListener(this.downloadListener);
        } catch (ErrorCodeException ece) {
            String tag = TAG;
            String msg = "media download initialization error: " + ece;
        } catch (Exception e) {
            String tag = TAG;
            String msg = "media download initialization other error: " + e;
        }

    }

    /**
     * new Handler() binds to the calling thread's Looper and throws on a thread that has none,
     * which leaves downloadProxy unassigned. If start() fails, the field still holds the proxy
     * that was never started.
     */
    public void startDownloadProxy() {
        try {
            this.downloadProxy = new PlaylistProxy(EnumSet.noneOf(PlaylistProxy.Flags.class), new DownloadProxyListener(this), new Handler());
            this.downloadProxy.start();
        } catch (ErrorCodeException pe) {
            String str = TAG;
            StringUtils.appendException(pe, StringUtils.builder("download playlist proxy start error: "));
        } catch (UnsatisfiedLinkError ule) {
            String str = TAG;
            StringUtils.builder("download playlist proxy start exception: ").append(ule.getLocalizedMessage()).toString();
        } catch (Exception pe) {
            String str = TAG;
            StringUtils.appendException(pe, StringUtils.builder("download playlist proxy start exception: "));
        }

    }

    public void startPlayerProxy() {
        try {
            this.playerProxy = new PlaylistProxy(EnumSet.noneOf(PlaylistProxy.Flags.class), PlaylistErrorListener.instance, new Handler());
            this.playerProxy.start();
        } catch (ErrorCodeException pe) {
            String str = TAG;
            StringUtils.appendException(pe, StringUtils.builder("player playlist proxy start error: "));
        } catch (Exception pe) {
            String str = TAG;
            StringUtils.appendException(pe, StringUtils.builder("player playlist proxy start exception: "));
        }

    }

    /**
     * If the proxy was never started, the NullPointerException is caught. If stop() throws, the
     * field keeps the proxy.
     */
    public void stopDownloadProxy() {
        try {
            this.downloadProxy.stop();
            this.downloadProxy = null;
        } catch (ErrorCodeException pe) {
            String str = TAG;
            StringUtils.appendException(pe, StringUtils.builder("download playlist proxy stop error: "));
        } catch (Exception pe) {
            String str = TAG;
            StringUtils.appendException(pe, StringUtils.builder("download playlist proxy stop exception: "));
        }

    }

    public void stopPlayerProxy() {
        try {
            this.playerProxy.stop();
            this.playerProxy = null;
        } catch (ErrorCodeException pe) {
            String str = TAG;
            StringUtils.appendException(pe, StringUtils.builder("player playlist proxy stop error: "));
        } catch (Exception pe) {
            String str = TAG;
            StringUtils.appendException(pe, StringUtils.builder("player playlist proxy stop exception: "));
        }

    }

    /**
     * Every call starts a separate thread and returns at once. The initialized flag is the only
     * sign that the work has finished.
     */
    public void initializeAsync(Context context) {
        (new Thread(new WasabiInitTask(this, context))).start();
    }

    public void setCallback(WasabiCallback callback) {
        this.callback = new WeakReference<>(callback);
    }

    /**
     * Declares no methods. DownloadListenerForwarder treats the registered object as a
     * DownloadStatusListener.
     */
    public interface WasabiCallback {
    }

    /**
     * A null or empty token returns false without calling the runtime. The result is true only
     * when Runtime.processServiceToken returns without throwing.
     */
    public boolean processServiceToken(String token) {
        boolean processed = false;
        if (TextUtils.isEmpty(token)) {
            String tag = TAG;
        } else {
            String tag = TAG;
            StringUtils.join("Token to be processed: \n", token);

            try {
                Runtime.processServiceToken(token);
                processed = true;
            } catch (ErrorCodeException ece) {
                String logTag = TAG;
                String msg = "Could not acquire the license from the license acquisition token - exiting" + ece;
            } catch (Exception e) {
                String logTag = TAG;
                String msg = "Other exception" + e;
            }
        }

        return processed;
    }
}
