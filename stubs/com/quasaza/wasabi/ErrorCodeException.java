// Stand-in for the native DRM SDK's ErrorCodeException: an error code and message.
package com.quasaza.wasabi;

public class ErrorCodeException extends Exception {
    /** The runtime is not initialized. */
    public static final int NOT_INITIALIZED = -100001;
    /** An argument is missing or wrong. */
    public static final int INVALID_PARAMETER = -100002;
    /** The operation does not fit the current state. */
    public static final int INVALID_STATE = -100003;
    /** A file or network operation failed. */
    public static final int IO_ERROR = -100004;

    private final int errorCode;

    public ErrorCodeException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "ErrorCodeException(" + errorCode + "): " + getMessage();
    }
}
