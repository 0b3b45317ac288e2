/*
 * A checked exception for SDK errors that carries only a message string.
 */
package app.sdk.base.exception;

public final class SdkException extends Exception {

    public SdkException(String message) {
        super(message);
    }

}
