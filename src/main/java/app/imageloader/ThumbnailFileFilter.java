package app.imageloader;

import java.io.File;
import java.io.FilenameFilter;

/**
 * ThumbnailFileFilter
 * Filename filter for getting a list of only thumbnails.
 */
public class ThumbnailFileFilter implements FilenameFilter {
    /**
     * Check to see if a filename has the thumbnail extension.
     */
    @Override
    public boolean accept(File directory, String fileName) {
        // Accepts only names ending in ".thbn", the suffix ImageLoader.load appends to every key.
        return fileName.endsWith(".thbn");
    }


}
