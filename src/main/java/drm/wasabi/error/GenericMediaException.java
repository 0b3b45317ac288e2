/*
 * Concrete MediaException that keeps the numeric code and message exactly as given.
 */
package drm.wasabi.error;

public class GenericMediaException extends MediaException {
    public GenericMediaException(int code, String message) {
        super(code, message);
    }
}
