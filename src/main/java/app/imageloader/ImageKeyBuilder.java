package app.imageloader;

import android.content.Context;

import java.io.File;

/**
 * Holds the directory of the thumbnail files, which the disk cache indexes and the network queue
 * writes into.
 */
public class ImageKeyBuilder {

    public final File cacheDirectory;

    public ImageKeyBuilder(Context context) {
        cacheDirectory = new File(context.getCacheDir(), "thumbnails");
        if (!cacheDirectory.exists() && !cacheDirectory.mkdirs()) {
            ErrorReporter.getInstance().logError(new IllegalStateException("Cannot create " + cacheDirectory));
        }
    }
}
