/*
 * Runs a background job that fetches an item's two poster images, moves its session folder into
 * the final download directory and renames the media file inside. On success it records the item
 * in the "downloads" table and then notifies a weakly held DownloadTaskCallback. doInBackground
 * hands a Boolean to onPostExecute on the main thread; true leads to the insert and onCompleted,
 * false to onFailed. The background step updates the item passed to execute while the insert reads
 * the constructor's item, so both should be the same object for the stored paths to reflect the
 * move.
 */
package app.download2;

import android.os.AsyncTask;

import app.content.model.DownloadItem2;
import app.db.DatabaseManager;
import app.db.ops.InsertOperation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask2 extends AsyncTask {
    public static final String TAG = "u";

    public DownloadItem2 item;
    /**
     * Held weakly so the task does not keep the callback alive; if it has been collected,
     * onPostExecute neither inserts the row nor reports either outcome.
     */
    public WeakReference<DownloadTaskCallback> listener;

    public DownloadTask2(DownloadItem2 item, DownloadTaskCallback listener) {
        this.item = item;
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    // Fetches both posters, then moves the session folder and its asset into the download directory
    @Override
    public Object doInBackground(Object[] params) {
        // Only the first element is read, and it must be a DownloadItem2 or the cast throws. The
        // paths read and written below belong to this item.
        DownloadItem2 item = (DownloadItem2) params[0];
        // quality holds the session folder path and downloadTitle the final directory path, as
        // this method uses them.
        File sessionFile = new File(item.quality);
        File downloadDirectory = new File(item.downloadTitle);
        Boolean result = false;

        // Poster fetches drop their own errors, so a failed image does not stop the move below.
        downloadFile(item.imageUrl, item.imagePath);
        downloadFile(item.tvShowImageUrl, item.tvShowImagePath);

        // The rename is tried only if the session folder exists. If either check fails, quality
        // and contentPath keep their old values and the task reports a failure.
        if (sessionFile.exists() && sessionFile.renameTo(downloadDirectory)) {
            item.quality = downloadDirectory.getAbsolutePath();
            // For contentId "c9", c9.m4f in the moved folder becomes content_asset.m4f; the result
            // is this rename's outcome, so a missing media file yields false even though the
            // folder was moved.
            File from = new File(downloadDirectory.getAbsolutePath() + "/" + item.contentId + ".m4f");
            File to =new File(downloadDirectory.getAbsolutePath() + "/" + "content_asset.m4f");
            boolean moved = from.renameTo(to);
            String m4f = "moved... "
                    + downloadDirectory.getAbsolutePath() + " Result " + moved;
            if (moved) {
                item.contentPath = to.getAbsolutePath();
            }
            result = moved;
        }
        return result;
    }

    @Override
    public void onPostExecute(Object object) {
        Boolean result = (Boolean) object;
        super.onPostExecute(result);
        if (result) {
            DownloadTaskCallback callback = listener.get();
            if (callback != null) {

                DownloadItem2 item = this.item;

                // Each column comes from the item; null subtitle lists are stored as empty strings
                // and the status enum as its numeric value.
                InsertOperation op = new InsertOperation("downloads");
                op.values.put("ixtaniaId", item.userId);
                op.values.put("contentId", item.contentId);
                op.values.put("contentName", item.contentName);
                op.values.put("contentType", item.contentType);
                op.values.put("contentImageURL", item.imageUrl);
                op.values.put("contentImagePath", item.imagePath);
                op.values.put("contentURL", item.contentUrl);
                op.values.put("contentPath", item.contentPath);
                op.values.put("contentSubtitleURL", item.subtitleUrls != null ? item.subtitleUrls.toString() : "");
                op.values.put("contentSubtitlePath", item.subtitlePaths != null ? item.subtitlePaths.toString() : "");
                op.values.put("expiry", item.getExpiry());
                op.values.put("userExpiry", item.userExpiry);
                op.values.put("drmType", item.getDrmType());
                op.values.put("drmToken", item.drmToken);
                op.values.put("tvShowId", item.tvShowId);
                op.values.put("tvShowName", item.tvShowName);
                op.values.put("tvShowImageURL", item.tvShowImageUrl);
                op.values.put("tvShowImagePath", item.tvShowImagePath);
                op.values.put("tvShowSeasonNumber", Integer.valueOf(item.seasonNumber));
                op.values.put("tvShowEpisodeNumber", Integer.valueOf(item.getEpisodeNumber()));
                op.values.put("lastPlayedDuration", Long.valueOf(item.lastPlayedDuration));
                op.values.put("skipInfo", item.getSkipInfo());
                op.values.put("status", Integer.valueOf(item.status.value));
                op.values.put("downloaded", Long.valueOf(item.downloadedBytes));

                DatabaseManager.instance.execute(op);
                callback.onCompleted(this.item);
            }
        } else {
            DownloadTaskCallback callback = listener.get();
            if (callback != null) {
                callback.onFailed();
            }
        }

    }

    /**
     * Streams url to destination in 1 KB chunks with 30-second connect and read timeouts,
     * following redirects. Any exception, including a bad URL or an HTTP error status, is caught
     * and dropped; a read error midway still closes the file and disconnects, leaving the bytes
     * written so far.
     */
    public final void downloadFile(String url, String destination) {
        try {
            File file = new File(destination);
            URL imageUrl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) imageUrl.openConnection();
            try {
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setInstanceFollowRedirects(true);
            InputStream responseInputStream = connection.getInputStream();
            FileOutputStream fileOutputStream = new FileOutputStream(file);

            try {
                byte[] b = new byte[1024];
                int count;
                while ((count = responseInputStream.read(b, 0, b.length)) != -1) {
                    fileOutputStream.write(b, 0, count);
                }
            } catch (Exception ex) {
                String message = "download file-->" + "copyStream exception=======" + ex.getLocalizedMessage();
            }
            fileOutputStream.close();
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            String message = "download file exception=======" + e.getLocalizedMessage();
        }
    }
}
