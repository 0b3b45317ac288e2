/*
 * Main-thread job posted by DeleteDownloadsTask that runs clearDownload for one download.
 */
package app.download2;

import app.content.model.DownloadItem;

public final class RemoveDownloadRunnable implements Runnable {
    private final DownloadItem download;

    public RemoveDownloadRunnable(DownloadItem download) {
        this.download = download;
    }

    @Override
    public final void run() {
        DeleteDownloadsTask.clearDownload(this.download);
    }
}
