/*
 * Checked exception type that carries only a message string.
 */
package app.imageloader;

public class ImageLoadException extends Exception {

    public ImageLoadException(String message) {
        super(message);
    }

}
