/*
 * Keeps decoded bitmaps in memory behind soft references and tracks their approximate byte total
 * against a budget of one sixteenth of the maximum heap. put stores an entry and adds its size,
 * then trims until the total fits.
 */
package app.imageloader;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class BitmapMemoryCache {
    public final long maxSize;
    public HashMap<String, SoftReference<Bitmap>> softCache;
    public long currentSize;

    public BitmapMemoryCache() {
        // In bytes, like currentSize. Example: maxMemory 268,435,456 / 16 = 16,777,216.
        this.maxSize = Runtime.getRuntime().maxMemory() / 16;
        softCache = new HashMap<>();
    }

    public Bitmap get(String key) {
        Bitmap result;
        synchronized (softCache) {
            if(softCache.containsKey(key)) {
                try {
                    // A null referent means the garbage collector has cleared the soft reference,
                    // so the stale key is removed and the call reports a miss.
                    result = softCache.get(key).get();
                    if(result == null) {
                        softCache.remove(key);
                        result = null;
                    }
                } catch (Exception ex) {
                    ErrorReporter.getInstance().logError(ex);
                    result = null;
                }
            } else {
                result = null;
            }
        }
        return result;
    }

    public final void trimToSize() {
        if (currentSize > maxSize) {
            // Eviction follows HashMap iteration order, not age or use, and stops once the total
            // is at or under maxSize or the map is empty.
            Iterator<Map.Entry<String, SoftReference<Bitmap>>> iterator = softCache.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, SoftReference<Bitmap>> entry = iterator.next();
                currentSize -= sizeOf(entry.getValue().get());
                iterator.remove();
                if (currentSize <= maxSize) break;
            }
        }
    }

    /**
     * Determines the bitmap size.
     *
     * @param bitmap The bitmap to measure.
     * @return The bitmaps size in bytes.
     */
    private long sizeOf(Bitmap bitmap) {
        if (bitmap == null) {
            return 0;
        }
        int bytesPerRow = bitmap.getRowBytes();
        int rows = bitmap.getHeight();
        // Example: 400 bytes per row times 100 rows gives 40,000 bytes.
        return (long) (bytesPerRow * rows);
    }

    public void put(Bitmap bitmap, String key) {
        synchronized (softCache) {
            SoftReference<Bitmap> previous = softCache.put(key, new SoftReference<>(bitmap));
            currentSize += sizeOf(bitmap);
            // When the key was already present, the replaced bitmap's size is subtracted, or 0 if
            // its reference was already cleared.
            if (previous != null) currentSize -= sizeOf(previous.get());
            trimToSize();
        }
    }



}
