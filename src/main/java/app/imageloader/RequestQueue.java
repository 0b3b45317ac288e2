package app.imageloader;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Downloads images into the thumbnail directory and decodes them, several at a time on the network
 * pool. Listeners asking for an image that is already downloading wait for that download. Results
 * reach the loader on the main thread: the first request of a download through onNetworkComplete
 * (which caches it), the others through deliverResults. All lists and maps are guarded by lock.
 */
public final class RequestQueue {

    public final ImageSource loader;
    public final String cacheDir;
    /** At most this many requests wait; the oldest are dropped first. */
    public final int maxEntries;
    public final Object lock = new Object();
    public final ArrayList<QueuedRequest> waiting = new ArrayList<>();
    public final HashMap<Integer, QueuedRequest> requestsByHash = new HashMap<>();
    public final HashMap<String, ArrayList<QueuedRequest>> inFlight = new HashMap<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RequestQueue(ImageSource loader, ImageKeyBuilder keyBuilder, int queueSize) {
        this.loader = loader;
        this.cacheDir = keyBuilder.cacheDirectory.getPath();
        this.maxEntries = queueSize;
    }

    /**
     * Queues the download of url, stored under cacheKey. A newer request of the same listener
     * replaces its older one.
     */
    public void queueRequest(String cacheKey, String url, ImageCallback listener, int width, int height, boolean cacheOnDisk) {
        if (listener == null) {
            return;
        }
        QueuedRequest request = new QueuedRequest(cacheKey, url, listener, width, height, cacheOnDisk);
        synchronized (lock) {
            cancelRequest(listener);
            requestsByHash.put(request.requestHash, request);
            ArrayList<QueuedRequest> running = inFlight.get(cacheKey);
            if (running != null) {
                running.add(request);
                return;
            }
            waiting.add(request);
            while (maxEntries > 0 && waiting.size() > maxEntries) {
                requestsByHash.remove(waiting.remove(0).requestHash);
            }
        }
        startNext();
    }

    /** Forgets the listener's request; a download already running finishes without telling it. */
    public void cancelRequest(ImageCallback listener) {
        if (listener == null) {
            return;
        }
        synchronized (lock) {
            QueuedRequest old = requestsByHash.remove(listener.hashCode());
            if (old != null) {
                waiting.remove(old);
                old.listenerRef.clear();
            }
        }
    }

    /** Starts the newest waiting requests while fewer downloads than cores run. */
    public void startNext() {
        synchronized (lock) {
            while (inFlight.size() < LoaderExecutors.cpuCount && waiting.size() > 0) {
                final QueuedRequest request = waiting.remove(waiting.size() - 1);
                if (request.getListener() == null) {
                    requestsByHash.remove(request.requestHash);
                    continue;
                }
                ArrayList<QueuedRequest> running = inFlight.get(request.cacheKey);
                if (running != null) {
                    running.add(request);
                    continue;
                }
                running = new ArrayList<>();
                running.add(request);
                inFlight.put(request.cacheKey, running);
                LoaderExecutors.networkExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        download(request);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                finish(request);
                            }
                        });
                    }
                });
            }
        }
    }

    /** Runs on the network pool: fetches the file, then decodes it at the requested size. */
    public void download(QueuedRequest request) {
        File file = new File(cacheDir, request.cacheOnDisk ? request.cacheKey : request.cacheKey + ".tmp");
        File partial = new File(cacheDir, request.cacheKey + ".part");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.key).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + connection.getResponseCode() + " for " + request.key);
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(partial);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            if (!partial.renameTo(file)) {
                throw new java.io.IOException("Cannot store " + file);
            }
            request.filePath = file.getPath();
            request.bitmap = ((ImageLoader) loader).diskCache.decodeScaledBitmap(file.getPath(), request.width, request.height);
            request.succeeded = request.bitmap != null;
            if (request.cacheOnDisk) {
                request.diskPath = file.getPath();
            } else if (request.succeeded) {
                file.delete();
                request.filePath = null;
            }
        } catch (Exception ex) {
            ErrorReporter.getInstance().logError(ex);
            partial.delete();
            request.succeeded = false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Runs on the main thread once the download of request has ended. */
    public void finish(QueuedRequest request) {
        List<QueuedRequest> others = new ArrayList<>();
        synchronized (lock) {
            ArrayList<QueuedRequest> running = inFlight.remove(request.cacheKey);
            if (running != null) {
                for (QueuedRequest r : running) {
                    if (requestsByHash.get(r.requestHash) == r) {
                        requestsByHash.remove(r.requestHash);
                    }
                    if (r != request) {
                        r.bitmap = request.bitmap;
                        r.succeeded = request.succeeded;
                        r.filePath = request.filePath;
                        r.diskPath = request.diskPath;
                        others.add(r);
                    }
                }
            }
        }
        try {
            ImageLoader imageLoader = (ImageLoader) loader;
            imageLoader.onNetworkComplete(request);
            imageLoader.deliverResults(others);
        } catch (Exception ex) {
            ErrorReporter.getInstance().logError(ex);
        }
        startNext();
    }

    /**
     * One listener's request. key is the image URL the listener asked for, cacheKey the name of
     * its file in the thumbnail directory.
     */
    public static class QueuedRequest {
        public String key;
        public String cacheKey;
        public String diskPath;
        public String filePath;
        public Bitmap bitmap;
        public boolean succeeded;
        public WeakReference<ImageCallback> listenerRef;
        public final int width;
        public final int height;
        public final boolean cacheOnDisk;
        public final int requestHash;

        public QueuedRequest(String cacheKey, String url, ImageCallback listener, int width, int height, boolean cacheOnDisk) {
            this.cacheKey = cacheKey;
            this.key = url;
            this.listenerRef = new WeakReference<>(listener);
            this.width = width;
            this.height = height;
            this.cacheOnDisk = cacheOnDisk;
            this.requestHash = listener.hashCode();
        }

        public ImageCallback getListener() {
            return listenerRef == null ? null : listenerRef.get();
        }
    }
}
