/*
 * Declares the two outcomes DownloadTask2 reports: failure, or completion with its item.
 */
package app.download2;

import app.content.model.DownloadItem2;

public interface DownloadTaskCallback {
    void onFailed();

    void onCompleted(DownloadItem2 item);
}
