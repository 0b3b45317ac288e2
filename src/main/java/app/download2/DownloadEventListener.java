package app.download2;

/**
 * Has no methods, so implementers have nothing to provide.
 */
public interface DownloadEventListener {
}
