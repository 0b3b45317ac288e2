/*
 * Receives content status callbacks that DownloadTask registers with WasabiManager and turns them
 * into progress, completion, failure or cancellation on that task. Clearing the static
 * DownloadTask.downloadPending flag ends the task's wait loop.
 */
package app.download2;

import com.quasaza.wasabi.media.MediaDownload;

import drm.wasabi.playback.WasabiManager;

public class DownloadStatusListener implements WasabiManager.WasabiCallback {

  public final DownloadTask task;

  public DownloadStatusListener(DownloadTask task) {
    this.task = task;
  }

  public void onContentStatusChanged(MediaDownload.ContentStatus status) {
    String TAG = DownloadTask.TAG;
    String message = "content download status =========> " + status.path + "\t\t downloaded: " + status.downloaded_percentage + "%--state >" + status.content_state;

    // Events are ignored unless the task has a request and status.path matches its item.quality,
    // ignoring case; this is the same key DownloadTask passes to addContent. The cancel branch is
    // reached only when the state is none of the three earlier ones, so task.isCancelled() alone
    // does not override a progress, completion or failure event.
    if (DownloadTask.getRequest(task) != null && status.path.equalsIgnoreCase(DownloadTask.getRequest(task).item.quality)) {
      if (status.content_state == MediaDownload.ContentState.IN_PROGRESS) {
        DownloadTask.publishDownloadProgress(task, new Long[]{Long.valueOf(status.downloaded_percentage)});
      } else if (status.content_state == MediaDownload.ContentState.COMPLETED) {
        DownloadTask.setCompleted(task, true);
        DownloadTask.downloadPending = false;
      } else if (status.content_state == MediaDownload.ContentState.FAILING) {
        DownloadTask.setErrorCode(task, -100230);
        DownloadTask.setErrorMessage(task, "Download Failed");
        DownloadTask.setFailed(task, true);
        DownloadTask.downloadPending = false;
      } else if(status.content_state == MediaDownload.ContentState.CANCELED || task.isCancelled()) {
        DownloadTask.setCancelled(task, true);
        DownloadTask.downloadPending = false;
      }
    }
  }

  public void onStateChanged(MediaDownload.State state) {
    String TAG = DownloadTask.TAG;
    String message = "=======Download State======" + state;
  }
}
