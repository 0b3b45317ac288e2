/*
 * Indexes thumbnail files on disk and decodes them one at a time in the background for waiting
 * callbacks. The constructor starts a scan that deletes stale thumbnails and records the rest in
 * diskFiles. queueLoad keeps one pending request per callback hash. startNextLoad runs the newest
 * request as a BitmapLoadTask whenever none is active. When that task finishes, it hands its
 * result to the ImageLoader, clears currentLoadTask and starts the next load. The maps, the queue
 * and currentLoadTask are all read and written under lock.
 */
package app.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public final class DiskImageCache {

    /**
     * Maps a thumbnail file name, which is the key, to its full path; isCached drops entries whose
     * file has vanished.
     */
    public HashMap<String, String> diskFiles;
    /**
     * Null when idle; a non-null value stops startNextLoad from starting a second task.
     */
    public AsyncTask<LoadRequest, Void, LoadRequest> currentLoadTask;
    public int maxEntries;
    public ArrayList<LoadRequest> requestQueue;
    /**
     * Kept in step with requestQueue, keyed by the callback's hashCode.
     */
    public HashMap<Integer, LoadRequest> requestsByHash;
    public ImageSource loader;
    public final Object lock = new Object();
    public AsyncTask<String, Void, Boolean> scanTask;
    public String cacheDir;

    /**
     * Constructor.
     *
     * @param loader The image source that receives the loaded bitmaps.
     */
    public DiskImageCache(ImageSource loader, ImageKeyBuilder keyBuilder, int queueSize) {
        this.maxEntries = queueSize;
        this.loader = loader;
        cacheDir = keyBuilder.cacheDirectory.getPath();
        diskFiles = new HashMap<>();
        requestQueue = new ArrayList<>();
        requestsByHash = new HashMap<>();
        try {
            scanTask = new CacheScanTask();
            // The scan is asynchronous, so isCached can return false for existing files until it
            // has listed them.
            scanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, cacheDir);
        } catch (NullPointerException ex) {
            ErrorReporter.getInstance().logError(ex);
        }
    }

    public final Bitmap decodeScaledBitmap(String imagePath, int width, int height) {
        // A zero or negative requested dimension decodes the file at full size.
        if (width > 0 && height > 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            // Raw height and width of image
            final int rawHeight = options.outHeight;
            final int rawWidth = options.outWidth;
            int inSampleSize = 1;
            if (rawHeight > height || rawWidth > width) {
                // Calculate ratios of height and width to requested height and width
                final int halfHeight = rawHeight / 2;
                final int halfWidth = rawWidth / 2;
                // Calculate the largest inSampleSize value that is a power of 2 and keeps both
                // height and width larger than the requested height and width.
                while (((halfHeight / inSampleSize) >= height)
                        && ((halfWidth / inSampleSize) >= width)) {
                    inSampleSize *= 2;
                }
            }
            options.inSampleSize = inSampleSize;
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(imagePath, options);
        } else {
            return BitmapFactory.decodeFile(imagePath);
        }
    }

    public final void startNextLoad() {
        synchronized (lock) {
            // Taking from the end runs the most recently queued request first; a request whose
            // callback was collected is dropped and the loop tries the next.
            while (currentLoadTask == null && requestQueue.size() > 0) {
                LoadRequest lr = requestQueue.remove(requestQueue.size() - 1);
                requestsByHash.remove(lr.requestHash);
                if (lr.getListener() != null) {
                    currentLoadTask = new BitmapLoadTask();
                    currentLoadTask.executeOnExecutor(LoaderExecutors.networkExecutor, lr);
                }
            }
        }
    }

    public void putDiskEntry(RequestQueue.QueuedRequest result) {
        String path = result.diskPath;
        String key = result.cacheKey;
        synchronized (lock) {
            diskFiles.put(key, path);
        }
    }

    public void cancelRequest(ImageCallback listener) {
        synchronized (lock) {
            try {
                // A null listener throws here and the catch leaves the queue unchanged; a load
                // already running is not stopped.
                int hash = listener.hashCode();
                if (requestsByHash.containsKey(hash)) {
                    LoadRequest lr = requestsByHash.remove(hash);
                    requestQueue.remove(lr);
                }
            } catch (Exception ex) {
                // Do nothing
            }
        }
    }

    public void queueLoad(String key, String path, ImageCallback listener, int width, int height) {
        if (listener != null) {
            int hash = listener.hashCode();
            LoadRequest request = new LoadRequest(listener, key, path, width, height, hash);
            synchronized (lock) {
                if (requestsByHash.containsKey(hash)) {
                    LoadRequest old = requestsByHash.remove(hash);
                    requestQueue.remove(old);
                }
                requestQueue.add(request);
                requestsByHash.put(hash, request);

                int size = requestQueue.size();
                // Remove oldest request until we low enough entries if we hit the limit.
                if (this.maxEntries > 0) {
                    // Example: with maxEntries 3 and four requests queued, the front entry, the
                    // oldest, and its hash mapping are removed, leaving 3.
                    while (size > this.maxEntries) {
                        try {
                            LoadRequest lr = requestQueue.remove(0);
                            requestsByHash.remove(lr.requestHash);
                        } catch (Exception ex) {
                            // Do nothing
                        }
                        size = requestQueue.size();
                    }
                }
            }
        }
        startNextLoad();
    }


    /**
     * Checks whether a key has a cached file on disk.
     *
     * @param key The key.
     * @return {@code true} if the file is in the cache, {@code false} otherwise.
     */
    public boolean isCached(String key) {
        synchronized (lock) {
            if (diskFiles.containsKey(key)) {
                String path = diskFiles.get(key);
                // Recheck that the image still exists.
                File img = new File(path);
                if (img.exists() && img.isFile()) {
                    return true;
                } else {
                    diskFiles.remove(key);
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * class BitmapLoadTask
     * Loads bitmaps in asynchronous background thread.
     */
    private class BitmapLoadTask extends AsyncTask<LoadRequest, Void, LoadRequest> {

        @Override
        public LoadRequest doInBackground(LoadRequest... request) {
            LoadRequest task = request[0];
            // Decoding runs while holding lock, so queueLoad, isCached and the other locked
            // methods wait until it ends.
            synchronized (lock) {
                String path;
                // A null key, as ImageLoader.enqueueDiskLoad passes, means path names the file
                // directly.
                if (task.key == null) {
                    // Already have path
                    path = (task.path);
                } else {
                    path = (diskFiles.get(task.key));
                }
                try {
                    task.bitmap = (decodeScaledBitmap(path, task.width, task.height));
                    File img = new File(path);
                    // Refreshing the modification time keeps the fifteen-day cleanup in
                    // CacheScanTask from deleting a file that is still in use.
                    img.setLastModified(System.currentTimeMillis());
                } catch (Exception ex) {
                    // On failure task.bitmap stays null, which onLoadComplete handles by queueing
                    // a network request.
                    ErrorReporter.getInstance().logError(ex);
                }
            }
            return task;
        }

        @Override
        public void onPostExecute(LoadRequest result) {
            super.onPostExecute(result);
            try {
                ImageLoader loader = (ImageLoader)DiskImageCache.this.loader;
                loader.onLoadComplete(result);
            } catch (Exception ex) {
                ErrorReporter.getInstance().logError(ex);
            }
            synchronized (lock) {
                // Must be cleared before startNextLoad, or the queue would never advance.
                currentLoadTask = null;
            }
            startNextLoad();
        }
    }

    /**
     * class CacheScanTask
     * Loads list of files in cache in background thread.
     */
    class CacheScanTask extends AsyncTask<String, Void, Boolean> {
        @Override
        public Boolean doInBackground(String... pathSpec) {
            String path = pathSpec[0];
            try {
                // Only names ending in .thbn are listed. If the directory cannot be listed, the
                // loop throws; the exception is logged and the scan returns false.
                String[] images = (new File(path)).list(new ThumbnailFileFilter());
                long now = System.currentTimeMillis();
                final long FIFTEEN_DAYS = 15L * 24 * 60 * 60 * 1000;
                synchronized (lock) {
                    for (String img : images) {
                        String imgPath = path + "/" + img;
                        File imgFile = new File(imgPath);
                        // Delete thumbnails that were not used for fifteen days
                        if (now - imgFile.lastModified() > FIFTEEN_DAYS) {
                            imgFile.delete();
                        } else {
                            diskFiles.put(img, imgPath);
                        }
                    }
                }
            } catch (Exception ex) {
                ErrorReporter.getInstance().logError(ex);
                return false;
            }
            return true;
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            scanTask = null;
        }
    }

    /**
     * class LoadRequest
     * Request for loading an image.
     */
    class LoadRequest {
        public String key;
        /**
         * A weak reference, so a queued request does not keep its callback alive.
         */
        public WeakReference<ImageCallback> listenerRef;
        public String path;
        public Bitmap bitmap;
        public int width;
        public int height;
        public int requestHash;

        public LoadRequest(ImageCallback listener, String key, String path, int width, int height, int hash) {
            this.key = key;
            this.listenerRef = new WeakReference<>(listener);
            this.path = path;
            this.width = width;
            this.height = height;
            requestHash = hash;
        }

        public ImageCallback getListener() {
            return this.listenerRef.get();
        }
    }
}
