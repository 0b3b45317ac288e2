/*
 * Abstract checked exception carrying a public numeric code and message. getMessage returns the
 * stored field, because the constructor never passes the message to Throwable.
 */
package drm.wasabi.error;

public abstract class MediaException extends Exception {
    public String message;
    public int code;

    public MediaException(int ar, String arg) {
        this.message = arg;
        this.code = ar;
    }

    @Override
    public String getMessage() {
        return this.message;
    }
}
