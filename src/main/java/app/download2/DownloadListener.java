/*
 * Declares five callbacks, each keyed by a content id, for a download's start, progress, error,
 * completion and stop or pause.
 */
package app.download2;

public interface DownloadListener {
    void onDownloadStarted(String contentId);

    void onDownloadProgress(String contentId, long downloadedBytes);

    void onDownloadError(String contentId, String errorDescription, int errorCode);

    void onDownloadCompleted(String contentId, String contentPath, String validity);

    void onDownloadStopped(String contentId, boolean isPaused);
}
