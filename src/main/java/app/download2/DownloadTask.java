/*
 * Runs one download item on the AsyncTask thread pool. It first fetches the poster, subtitle files
 * and TV show image with HttpURLConnection, then reads the content URL to pick video and audio
 * track types and hands a DashContent to WasabiManager's mediaDownload. The worker then polls the
 * static downloadPending flag, which DownloadStatusListener clears on completion, failure or
 * cancellation. onPreExecute and onPostExecute save and announce the item's status to weakly held
 * listeners. onPostExecute then returns control to DownloadManager, which starts the next task.
 * The WasabiManager callback and proxy, like downloadPending, are shared by every task, so each
 * task sets them up and tears them down.
 */
package app.download2;

import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.quasaza.wasabi.ErrorCodeException;
import com.quasaza.wasabi.media.MediaDownload;

import app.auth.SessionManager2;
import drm.wasabi.playback.WasabiManager;
import app.content.model.DownloadItem;
import app.db.DatabaseManager;
import app.db.ops.UpdateOperation;
import b.e.b.c.i.c.a.a_2;
import b.e.b.c.i.c.a.b_2;
import b.e.b.c.i.c.a.c_2;
import b.e.b.c.i.c.a.j;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadTask extends AsyncTask<DownloadItem, Long, Boolean> { // <DownloadItem, progress units, onPostExecute type>

  public static final String TAG = DownloadTask.class.getSimpleName();
  public DownloadTracker request;

  public DownloadMarker manager;
  /**
   * Outcome flags are set by doInBackground or by DownloadStatusListener and read by
   * onPostExecute, which checks completed first, then cancelled or paused, then failed. errorCode
   * stays -1 unless an error path assigns one.
   */
  public int errorCode = -1;
  public String errorMessage;
  public boolean completed = false;
  public boolean failed = false;
  public boolean cancelled = false;
  public boolean paused = false;

  /**
   * Static, so every task shares one flag; volatile, so a write from any thread is seen by the
   * polling loop in doInBackground.
   */
  public static volatile boolean downloadPending = true;

  /**
   * Bound to this task; installed with setCallback just before addContent and removed again in
   * onPostExecute and releaseResources.
   */
  public final WasabiManager.WasabiCallback mediaListener = new DownloadStatusListener(this);

  public DownloadTask(DownloadTracker request, DownloadMarker manager) {
    this.request = request;
    this.manager = manager;
  }

  /**
   * These static helpers let DownloadStatusListener set this task's fields; each setter stores the
   * value and returns it.
   */
  public static int setErrorCode(DownloadTask task, int errorCode) {
    task.errorCode = errorCode;
    return errorCode;
  }

  public static DownloadTracker getRequest(DownloadTask task) {
    return task.request;
  }

  public static String setErrorMessage(DownloadTask task, String errorMessage) {
    task.errorMessage = errorMessage;
    return errorMessage;
  }

  /**
   * publishProgress is protected in AsyncTask, so the listener reaches it through this helper; the
   * values arrive in onProgressUpdate on the main thread.
   */
  public static void publishDownloadProgress(DownloadTask task, Long[] values) {
    task.publishProgress(values);
  }

  public static boolean setCompleted(DownloadTask task, boolean completed) {
    task.completed = completed;
    return completed;
  }

  public static boolean setFailed(DownloadTask task, boolean failed) {
    task.failed = failed;
    return failed;
  }

  public static boolean setCancelled(DownloadTask task, boolean cancelled) {
    task.cancelled = cancelled;
    return cancelled;
  }

  /**
   * Detaches the callback, stops the proxy and reports the paused flag to the tracker when there
   * is one, then advances the queue. manager must be a DownloadManager, or the cast throws
   * ClassCastException.
   */
  public final void releaseResources() {
    WasabiManager.getInstance().setCallback(null);
    WasabiManager.getInstance().stopDownloadProxy();
    if (request != null) {
      request.notifyPaused(paused);
    }
    DownloadManager queue = (DownloadManager) manager;
    queue.stopCurrentTask();
    queue.startNext();
  }

  /**
   * Copies in 1 KB chunks with 30 s connect and read timeouts. Errors are swallowed, and a failure
   * mid-copy removes the partial file at saveTo.
   */
  public final void downloadFile(String path, String saveTo){
    try {
      File saveLocation = new File(saveTo);

      URL url = new URL(path);
      HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

      urlConnection.setConnectTimeout(30 * 1000);
      urlConnection.setReadTimeout(30 * 1000);
      urlConnection.setInstanceFollowRedirects(true);

      // getInputStream connects; an HTTP error status or a network failure throws here and reaches
      // the outer catch before any file is opened.
      InputStream inputStream = urlConnection.getInputStream();
      FileOutputStream outputStream = null;
      try {
        outputStream = new FileOutputStream(saveLocation);
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inputStream.read(buffer, 0, buffer.length)) != -1) {
          outputStream.write(buffer, 0, len);
        }
      } catch (Exception e) {
        String message = "download file-->copyStream exception=======" + e.getLocalizedMessage();
        if (outputStream != null) {
          saveLocation.delete();
        }
      } finally {
        if (outputStream != null) {
          outputStream.close();
        }
        inputStream.close();
        urlConnection.disconnect();
      }
    } catch (Exception e) {
      String message = "download file exception=======" + e.getLocalizedMessage();
    }
  }

  /**
   * Acts only while mediaDownload exists: it pauses the download and cancels the content stored
   * under request.item.quality. The finally block records pause and calls releaseResources even
   * when either call throws, so the queue still moves on.
   */
  public void stopDownload(boolean pause) {
    if (WasabiManager.getInstance().mediaDownload != null) {
      try {
        WasabiManager.getInstance().mediaDownload.pause();
        WasabiManager.getInstance().mediaDownload.cancelContent(request.item.quality);
      } catch (ErrorCodeException e) {
        String message = "media download stop error: " + e.getLocalizedMessage();
      } catch (Exception e) {
        String message = "media download stop exception: " + e.getLocalizedMessage();
      } finally {
        this.paused = pause;
        releaseResources();
      }
    }
  }

  public final boolean fileExists(String path){
    return new File(path).exists();
  }

  /**
   * THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks instead of waiting
   * behind them on the default serial executor.
   */
  public void start() {
    executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request.item);
  }

  @Override
  public Boolean doInBackground(DownloadItem... params) {
    // Only the first item is used; start passes exactly one, request.item.
    DownloadItem item = params[0];
    boolean success = false;

    String contentUrl = item.contentUrl;

    // Downloading Poster
    if (!TextUtils.isEmpty(item.imageUrl) && !fileExists(item.imagePath)) {
      downloadFile(item.imageUrl, item.imagePath);
    }

    // Downloading Subtitles
    JSONObject subtitleUrls = item.subtitleUrls;
    // Subtitles are fetched on every run, one per key of subtitleUrls. The same key must exist in
    // subtitlePaths, or getString throws JSONException and only that subtitle is skipped.
    if (subtitleUrls != null) {
      Iterator<String> keys = subtitleUrls.keys();
      while (keys.hasNext()){
        String key = keys.next();
        try {
          String subtitleUrl = item.subtitleUrls.getString(key);
          String subtitlePath = item.subtitlePaths.getString(key);
          downloadFile(subtitleUrl, subtitlePath);
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }

    // Downloading TV show image
    if (!TextUtils.isEmpty(item.tvShowImageUrl) && !fileExists(item.tvShowImagePath)) {
      downloadFile(item.tvShowImageUrl, item.tvShowImagePath);
    }

    // Media download needs WasabiManager to be initialized and to accept the item's drmToken.
    // Otherwise the task fails at once with the matching code and message, and it never waits for
    // the proxy or registers the callback.
    if (WasabiManager.getInstance().initialized) {
      if (WasabiManager.getInstance().processServiceToken(item.drmToken)) {
        Map<String, String> trackMap = null;
        String mediaType;
        try {
          URL url = new URL(contentUrl);
          HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
          urlConnection.setReadTimeout(15000);
          urlConnection.setConnectTimeout(25000);
          urlConnection.setRequestMethod("GET");
          urlConnection.setDoInput(true);
          urlConnection.setUseCaches(true);
          urlConnection.connect();

          InputStream in = urlConnection.getInputStream();
          b_2 parse;
          try {
            parse = new c_2().a(Uri.parse(contentUrl), in);
          } finally {
            in.close();
            urlConnection.disconnect();
          }
          String manifestUrl = "" + parse.b_4;

          // trackMap is created only when parse.a() is positive. If it stays null, or lacks a key,
          // the defaults after this try block are used.
          if (parse.a() > 0) {

            trackMap = new HashMap<>();
            List<a_2> adaptationSets = parse.a(0).c;
            if (adaptationSets != null && adaptationSets.size() > 0) {
              int videoDataIndex, audioDataIndex;
              // The b field of the first list entry decides the order: when it equals 1, video is
              // at index 1 and audio at 0; otherwise video is at 0 and audio at 1.
              if (adaptationSets.get(0).b == 1) {
                videoDataIndex = 1;
                audioDataIndex = 0;
              } else {
                videoDataIndex = 0;
                audioDataIndex = 1;
              }
              List<j> audioData = adaptationSets.get(audioDataIndex).c;
              if (audioData != null && audioData.size() > 0) {
                mediaType = audioData.get(0).a.a;
                String track_a = mediaType + " " + contentUrl;
              } else {
                mediaType = "";
              }
              List<j> videoRep = adaptationSets.get(videoDataIndex).c;
              // Both map entries are written only when the video list has entries. In that case an
              // empty audio list becomes audio/en, while an empty video list leaves the map empty,
              // so both defaults apply.
              if (videoRep != null && videoRep.size() > 0) {
                int track_v_w = videoRep.get(0).a.e;
                String track_v = videoRep.get(0).a.a;
                if (TextUtils.isEmpty(mediaType)) {
                  mediaType = "audio/en";
                }
                trackMap.put("audio", mediaType);
                trackMap.put("video", track_v);
                String track_audio = "track_audio " + mediaType;
                String track_video = "track_video " + track_v;
              }
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }

        // Falls back to audio/mp4 and video/mp4 when the map is null or missing a key, for example
        // after any exception while reading the content URL.
        if (trackMap != null && trackMap.containsKey("audio")) {
          mediaType = trackMap.get("audio");
        } else {
          mediaType = "audio/mp4";
        }

        String videoTrackType;
        if (trackMap != null && trackMap.containsKey("video")) {
          videoTrackType = trackMap.get("video");
        } else {
          videoTrackType = "video/mp4";
        }

        String[] track = {videoTrackType, mediaType};
        MediaDownload.DashContent content;
        String path;

        // Waiting for the download proxy
        while (WasabiManager.getInstance().downloadProxy == null) {}

        try {
          path = item.quality;
          // Reset here because an earlier task leaves the shared flag false; without this, the
          // loop below would end at once.
          downloadPending = true;

          content = new MediaDownload.DashContent();
          content.track = track;
          content.media_file_name = "content_asset.m4f";
          content.url = contentUrl;
          content.type = MediaDownload.SourceType.DASH;

          WasabiManager.getInstance().setCallback(mediaListener);
          WasabiManager.getInstance().mediaDownload.resume();
          // item.quality is the path key. DownloadStatusListener ignores any status whose path
          // does not match it, and stopDownload cancels by the same key.
          WasabiManager.getInstance().mediaDownload.addContent(path, content);

          // Checks once a second until the listener clears the flag.
          while (downloadPending){
            Thread.sleep(1000);
          }

          // success only means the wait ended without an exception. onPostExecute decides the
          // outcome from the completed, cancelled, paused and failed flags, not from this value.
          success = true;

        } catch (ErrorCodeException e) {
          errorCode = e.getErrorCode();
          errorMessage = e.getMessage();
          failed = true;
          String message = "media download error: " + e.getLocalizedMessage();
        } catch (Exception e) {
          errorMessage = e.getMessage();
          failed = true;
          String message = "media download exception: " + e.getLocalizedMessage();
        }
      } else {
        errorCode = -100232;
        errorMessage = "Wasabi coudln't process the license token";
        failed = true;
      }
    } else {
      errorCode = -100231;
      errorMessage = "Wasabi is not initialized.";
      failed = true;
    }
    return success;
  }

  @Override
  public void onPostExecute(Boolean result) {
    super.onPostExecute(result);
    // The callback is cleared and the proxy stopped for every outcome, before the branches below.
    WasabiManager.getInstance().setCallback(null);
    WasabiManager.getInstance().stopDownloadProxy();

    if (request != null) {
      if (completed) {
        String posterPath = request.item.contentPath;
        request.item.status = DownloadStatus.COMPLETED;
        request.saveState();
        Iterator<WeakReference<DownloadListener>> iterator = request.listeners.iterator();
        while (iterator.hasNext()) {
          WeakReference<DownloadListener> listener = iterator.next();
          try {
            // A listener whose referent has been collected yields null from get(), so the call
            // throws and the entry is removed; any exception thrown by a listener removes it the
            // same way.
            listener.get().onDownloadCompleted(request.item.contentId, posterPath, posterPath);
          } catch (Exception e) {
            iterator.remove();
          }
        }
        DownloadManager queue = (DownloadManager) manager;
        // Only a completed download is removed from downloadsById before the queue advances.
        queue.downloadsById.remove(request.item.contentId);
        queue.stopCurrentTask();
        queue.startNext();
      } else {
        // A cancelled or paused task saves no status here. The tracker is told whether it was a
        // pause, and DownloadManager.onTaskFinished takes over.
        if (cancelled || paused) {
          request.notifyPaused(paused);
          ((DownloadManager) manager).onTaskFinished(request);
        } else if (failed) {
          String errorMsg = errorMessage;
          int errorCd = errorCode;
          request.item.status = DownloadStatus.FAILED;
          request.saveState();
          Iterator<WeakReference<DownloadListener>> iterator = request.listeners.iterator();
          while (iterator.hasNext()) {
            WeakReference<DownloadListener> listener = iterator.next();
            try {
              listener.get().onDownloadError(request.item.contentId, errorMsg, errorCd);
            } catch (Exception e) {
              iterator.remove();
            }
          }
          DownloadManager queue = (DownloadManager) manager;
          queue.stopCurrentTask();
          queue.startNext();
        }
      }
    }
  }

  @Override
  public void onPreExecute() {
    super.onPreExecute();
    if (request != null) {
      WasabiManager.getInstance().startDownloadProxy();
      // STARTED is saved and announced before doInBackground runs, after the proxy that
      // doInBackground waits for has been started.
      request.item.status = DownloadStatus.STARTED;
      request.saveState();
      Iterator<WeakReference<DownloadListener>> iterator = request.listeners.iterator();
      while (iterator.hasNext()) {
        WeakReference<DownloadListener> listener = iterator.next();
        try {
          listener.get().onDownloadStarted(request.item.contentId);
        } catch (Exception e) {
          iterator.remove();
        }
      }
    }
  }

  @Override
  public void onProgressUpdate(Long... values) {
    super.onProgressUpdate(values);
    if (request != null) {
      // values[0] is the percentage passed by DownloadStatusListener; it is stored unchanged in
      // downloadedBytes and in the downloaded column.
      long downloadedSoFar = values[0];
      request.item.status = DownloadStatus.PROGRESS;
      request.item.downloadedBytes = downloadedSoFar;

      // The row is matched on contentId and the session user's ixtaniaId, each quoted with
      // sqlEscapeString. The status written is the value returned by request.getStatus().
      UpdateOperation updateOperation = new UpdateOperation("downloads",
          " contentId=" + DatabaseUtils.sqlEscapeString(String.valueOf(request.item.contentId))
              + " AND ixtaniaId="
              + DatabaseUtils.sqlEscapeString(String.valueOf(SessionManager2.getInstance().store.user.ixtaniaId)));
      int status = request.getStatus().value;
      updateOperation.values.put("status", status);
      updateOperation.values.put("downloaded", downloadedSoFar);
      long rowCount = DatabaseManager.instance.execute(updateOperation);

      if (rowCount > 0) {
        String statusLog = "status updated progress " + downloadedSoFar;
      }

      Iterator<WeakReference<DownloadListener>> iterator = request.listeners.iterator();
      while (iterator.hasNext()) {
        WeakReference<DownloadListener> listener = iterator.next();
        try {
          listener.get().onDownloadProgress(request.item.contentId, downloadedSoFar);
        } catch (Exception e) {
          iterator.remove();
        }
      }
    }
  }
}
