package auth.internal;

/**
 * RuntimeException that wraps the thrown exception.
 */
public final class WrappedRuntimeException extends RuntimeException {

  /**
   * Keeps the given throwable as the cause and adds no message.
   */
  public WrappedRuntimeException(Throwable cause) {
    super(cause);
  }
}
