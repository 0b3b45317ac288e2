package app.imageloader;

import android.graphics.Bitmap;

public interface ImageCallback {
    /**
     * Sets the decoded bitmap and file path after the loader is completed.
     *
     * @param file   The requested image path.
     * @param bitmap Decoded bitmap.
     */
    void onImageLoaded(String file, Bitmap bitmap);

    /**
     * Called instead of onImageLoaded when a network request did not succeed.
     */
    void onImageFileReady(String file, String bitmapPath);
}
