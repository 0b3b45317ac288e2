// Stand-in for the native DRM SDK's MediaDownload. It decrypts nothing: each added content is fetched from its
// URL into <path>/<media_file_name> (a relative path lies in the runtime's data directory) on a worker thread,
// and the listener hears the progress and the end (completed, failing or canceled).
package com.quasaza.wasabi.media;

import com.quasaza.wasabi.ErrorCodeException;
import com.quasaza.wasabi.Runtime;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MediaDownload {
    public enum State {
        PAUSED,
        RUNNING
    }

    public enum ContentState {
        QUEUED,
        IN_PROGRESS,
        COMPLETED,
        FAILING,
        CANCELED
    }

    public enum SourceType {
        DASH,
        HLS,
        SINGLE_FILE
    }

    public static class Constraints {
        public long max_bandwidth_bps;
        public int max_connections;
    }

    /** A DASH content to download: its URL, tracks, file name and type. */
    public static class DashContent {
        public String url;
        public String[] track;
        public String media_file_name;
        public SourceType type;
    }

    public static class ContentStatus {
        public String path;
        public int downloaded_percentage;
        public ContentState content_state;

        ContentStatus(String path, int percentage, ContentState state) {
            this.path = path;
            this.downloaded_percentage = percentage;
            this.content_state = state;
        }
    }

    public interface Listener {
        void progress(ContentStatus status);

        void state(State state);
    }

    private final Map<String, Thread> downloads = new ConcurrentHashMap<>();
    private Constraints constraints = new Constraints();
    private volatile Listener listener;
    private volatile State state = State.PAUSED;

    public MediaDownload() throws ErrorCodeException {
        if (Runtime.getDataDir() == null) {
            throw new ErrorCodeException(ErrorCodeException.NOT_INITIALIZED, "runtime not initialized");
        }
    }

    public void setConstraints(Constraints constraints) throws ErrorCodeException {
        if (constraints == null) {
            throw new ErrorCodeException(ErrorCodeException.INVALID_PARAMETER, "no constraints");
        }
        // Constraints are stored but never read in this stub, so no bandwidth or connection limit
        // is applied, unlike the SDK, whose downloads are limited by them.
        this.constraints = constraints;
    }

    public void setListener(Listener listener) throws ErrorCodeException {
        this.listener = listener;
    }

    public synchronized void resume() throws ErrorCodeException {
        setState(State.RUNNING);
        notifyAll();
    }

    public synchronized void pause() throws ErrorCodeException {
        setState(State.PAUSED);
    }

    /** Starts fetching a content; a path already being fetched is an error. */
    public void addContent(final String path, final DashContent content) throws ErrorCodeException {
        if (path == null || content == null || content.url == null || content.media_file_name == null) {
            throw new ErrorCodeException(ErrorCodeException.INVALID_PARAMETER, "incomplete content");
        }
        File dir = new File(path).isAbsolute() ? new File(path) : new File(Runtime.getDataDir(), path);
        final File target = new File(dir, content.media_file_name);
        // The whole URL is fetched as one file, and the content's track and type are ignored in
        // this stub, unlike the SDK, which downloads the chosen tracks of DASH content.
        Thread worker = new Thread(() -> fetch(path, content.url, target), "MediaDownload " + path);
        if (downloads.putIfAbsent(path, worker) != null) {
            throw new ErrorCodeException(ErrorCodeException.INVALID_STATE, "content already added: " + path);
        }
        report(path, 0, ContentState.QUEUED);
        worker.start();
    }

    /** Cancels the fetch of a content. */
    public void cancelContent(String path) throws ErrorCodeException {
        Thread worker = downloads.remove(path);
        if (worker == null) {
            throw new ErrorCodeException(ErrorCodeException.INVALID_PARAMETER, "no such content: " + path);
        }
        worker.interrupt();
    }

    private void fetch(String path, String url, File target) {
        try {
            awaitRunning();
            File dir = target.getParentFile();
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot make " + dir);
            }
            URLConnection connection = new URL(url).openConnection();
            long length = connection.getContentLengthLong();
            long done = 0;
            int lastPercent = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[16384];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    awaitRunning();
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = length > 0 ? (int) (done * 100 / length) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        report(path, percent, ContentState.IN_PROGRESS);
                    }
                }
            }
            downloads.remove(path);
            report(path, 100, ContentState.COMPLETED);
        } catch (InterruptedException e) {
            target.delete();
            report(path, 0, ContentState.CANCELED);
        } catch (IOException | RuntimeException e) {
            downloads.remove(path);
            report(path, 0, ContentState.FAILING);
        }
    }

    private synchronized void awaitRunning() throws InterruptedException {
        if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedException();
        }
        while (state != State.RUNNING) {
            wait();
        }
    }

    private void setState(State newState) {
        if (state != newState) {
            state = newState;
            Listener current = listener;
            if (current != null) {
                current.state(newState);
            }
        }
    }

    private void report(String path, int percent, ContentState contentState) {
        Listener current = listener;
        if (current != null) {
            current.progress(new ContentStatus(path, percent, contentState));
        }
    }
}
