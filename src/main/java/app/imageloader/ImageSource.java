/*
 * Marker interface; DiskImageCache casts its instance to ImageLoader.
 */
package app.imageloader;

public interface ImageSource {}
