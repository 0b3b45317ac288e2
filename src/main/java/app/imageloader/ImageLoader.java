package app.imageloader;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;

/**
 * class ImageLoader
 * Class for requesting and fetching bitmaps from any available source.
 */
public class ImageLoader implements ImageSource {
    public static ImageLoader instance;
    public DiskImageCache diskCache;
    public BitmapMemoryCache memoryCache;
    public RequestQueue networkQueue;


    /**
     * Only the first loader stores its context in the shared reporter. Later loaders leave it
     * unchanged.
     */
    public ImageLoader(Context context) {
        // Set the context in the error reporter.
        ErrorReporter er = ErrorReporter.getInstance();
        if (er.appContext == null) {
            er.appContext = context;
        }
        ImageKeyBuilder keyBuilder = new ImageKeyBuilder(context);
        memoryCache = new BitmapMemoryCache();
        // The disk cache keeps at most 1000 waiting loads. The network queue is given 100.
        diskCache = new DiskImageCache(this, keyBuilder, 1000);
        networkQueue = new RequestQueue(this, keyBuilder, 100);
    }

    /**
     * Called once BitmapLoadTask completes.
     *
     * @param loadRequest The request that was processed off the thread.
     */
    public void onLoadComplete(DiskImageCache.LoadRequest loadRequest) {
        // A null bitmap means the cached file could not be decoded, so the image is fetched again.
        if (loadRequest.bitmap != null) {
            memoryCache.put(loadRequest.bitmap, loadRequest.key);
            ImageCallback cb = loadRequest.getListener();
            if (cb != null) {
                cb.onImageLoaded(loadRequest.path, loadRequest.bitmap);
            }
        } else {
            // Something happened to the cached file, try to fetch from the network.
            ImageCallback cb = loadRequest.getListener();
            if (cb != null) {
                this.networkQueue.queueRequest(loadRequest.key, loadRequest.path, cb, loadRequest.width, loadRequest.height, true);
            }
        }
        // Free properties
        loadRequest.key = null;
        loadRequest.listenerRef = null;
        loadRequest.bitmap = null;
        loadRequest.path = null;
    }

    /**
     * Called once a network request completes.
     *
     * @param queuedRequest The request that was processed off the thread.
     */
    public void onNetworkComplete(RequestQueue.QueuedRequest queuedRequest) {
        if (queuedRequest.succeeded) {
            memoryCache.put(queuedRequest.bitmap, queuedRequest.cacheKey);
            diskCache.putDiskEntry(queuedRequest);
            ImageCallback cb = queuedRequest.getListener();
            if (cb != null) {
                cb.onImageLoaded(queuedRequest.key, queuedRequest.bitmap);
            }
        } else {
            ImageCallback cb = queuedRequest.getListener();
            if (cb != null) {
                cb.onImageFileReady(queuedRequest.key, queuedRequest.filePath);
            }
        }
        // Free properties
        queuedRequest.listenerRef = null;
        queuedRequest.key = null;
        queuedRequest.bitmap = null;
        queuedRequest.filePath = null;
    }

    /**
     * Requests a image to be loaded into memory.
     *
     * @param listener   The listener to send the bitmap result to.
     * @param imagePath  The path of the image to load.
     * @param reqWidth   Optional width to scale bitmap result to.
     * @param reqHeight  Optional height to scale image result to.
     */
    public void load(ImageCallback listener, String imagePath, int reqWidth, int reqHeight) {
        // A null or empty path returns with no callback at all.
        if (imagePath == null || imagePath.length() <= 0) {
            return;
        }
        // Remove current queue item associated with listener.
        networkQueue.cancelRequest(listener);
        diskCache.cancelRequest(listener);

        String key;

        try {
            // Remove all uri components to get an actual file name.
            key = imagePath.replace("http://", "")
                    .replace("https://", "")
                    .replaceAll("www", "")
                    .replaceAll(":", "")
                    .replaceAll("/", "")
                    .replaceAll(".jpg", "")
                    .replaceAll(".png", "")
                    .replaceAll(".jpeg", "")
                    .replaceAll(".bmp", "")
                    .replaceAll(".gif", "")
                    .replaceAll("\\.", "")
                    .replaceAll("\\?", "")
                    .replaceAll("=", "")
                    .replaceAll("&", "")
                    .replaceAll("_", "")
                    .replaceAll("-", "");
        } catch (Exception ex) {
            // The fallback removes only slashes.
            ErrorReporter.getInstance().logError(ex);
            key = imagePath.replaceAll("/", "");
        }
        key = key + ".thbn";
        Bitmap bitmap = memoryCache.get(key);
        if (bitmap == null) {
            boolean cacheFlag = diskCache.isCached(key);
            if (cacheFlag) {
                // In on the file system
                diskCache.queueLoad(key, imagePath, listener, reqWidth, reqHeight);
            } else {
                networkQueue.queueRequest(key, imagePath, listener, reqWidth, reqHeight, true);
            }
        } else {
            // In memory
            listener.onImageLoaded(imagePath, bitmap);
        }
    }

    /**
     * Unlike onNetworkComplete, this does not add results to the memory or disk caches.
     */
    public void deliverResults(List<RequestQueue.QueuedRequest> resultList) {
        // Deliver the bitmaps in the finished task
        for (RequestQueue.QueuedRequest queuedRequest : resultList) {
            if (queuedRequest.succeeded) {
                ImageCallback cb = queuedRequest.getListener();
                if (cb != null) {
                    cb.onImageLoaded(queuedRequest.key, queuedRequest.bitmap);
                }
            } else {
                ImageCallback cb = queuedRequest.getListener();
                if (cb != null) {
                    cb.onImageFileReady(queuedRequest.key, queuedRequest.filePath);
                }
            }
            // Free properties
            queuedRequest.listenerRef = null;
            queuedRequest.key = null;
            queuedRequest.bitmap = null;
            queuedRequest.filePath = null;
        }
    }

    /**
     * Requests the loading images queue
     *
     * @param item Item to append to the queue.
     */
    public void enqueueDiskLoad(ImageCallback item, String imagePath, int width, int height) {
        // A null key makes BitmapLoadTask decode imagePath directly and skip the disk index
        // lookup.
        diskCache.queueLoad(null, imagePath, item, width, height);
    }
}
