/*
 * Lists download states with fixed integer codes from 0 to 6 and maps a stored code back to its
 * state.
 */
package app.download2;

public enum DownloadStatus {
  QUEUED(0),
  STARTED(1),
  PROGRESS(2),
  PAUSED(3),
  COMPLETED(4),
  FAILED(5),
  CANCELLED(6)
  ;

  public final int value;
  DownloadStatus(int value){
    this.value = value;
  }

  /**
   * Any code outside 0 to 6 falls back to QUEUED; for example, fromValue(9) returns QUEUED.
   */
  public static DownloadStatus fromValue(int value) {
    DownloadStatus status = QUEUED;

    if( value == QUEUED.value ){
      status = QUEUED;
    } else if(value == STARTED.value) {
      status = STARTED;
    } else if(value == PROGRESS.value) {
      status = PROGRESS;
    } else if(value == PAUSED.value) {
      status = PAUSED;
    } else if(value == COMPLETED.value) {
      status = COMPLETED;
    } else if(value == FAILED.value) {
      status = FAILED;
    } else if(value == CANCELLED.value) {
      status = CANCELLED;
    }
    return status;
  }
}
