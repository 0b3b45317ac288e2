/*
 * Downloads a content item's unfinished subtitles as .vtt files into
 * Downloads/Play/<contentId>/subtitle, and records each file's path, progress and completion
 * through SubtitleDbHelper. onStartCommand stores the content id, createFile builds and checks the
 * folder, and startSubtitleDownload reads the incomplete rows and calls download for each one,
 * which streams its URL on a new thread. The folder path and content id live in fields that these
 * steps share, so createFile has to run before download reads the path. If the service is
 * destroyed or its task is removed while rows are still incomplete, it broadcasts the content id
 * with the Subtitle flag, the two extras ServiceReceiver reads to start this service again.
 */
package com.ixtania.movies.util.download;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;

import com.ixtania.movies.util.Logger;
import com.ixtania.movies.util.download.db.model.SubtitleDbHelper;
import com.ixtania.movies.util.download.db.model.SubtitleItem;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class DownloadSubtitleService extends Service {
    String TAG = "DownloadSubtitle";
    /**
     * Absolute path of the subtitle folder, set by createFile. It is null when the content id
     * resolves outside the Play folder.
     */
    String fileDownloadPath;
    /**
     * Each download thread clears this when it starts and sets it back to true on success or on a
     * caught exception. startSubtitleDownload calls download only while it is true.
     */
    boolean isPreviousDownloaded = true;
    String contentId;
    public void callBroadCastReceiver() {
        Intent intent = new Intent("com.ixtania.movies.util.download.Receiver.ServiceReceiver");
        intent.putExtra("contentId", contentId);
        intent.putExtra("Subtitle", true);
        sendBroadcast(intent);
    }
    public void createFile() {

        // Creates Play, then the content folder, then subtitle, one level at a time. mkdir results
        // are not checked, so a folder that already exists is simply reused.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/Play");
        file.mkdir();
        File contentFile = new File(file.getAbsolutePath() + "/" + contentId);
        // A content id such as "../x" canonicalizes outside Play and fails this check.
        // fileDownloadPath is then null, so each later download throws and writes nothing.
        if (!isInside(file, contentFile)) {
            fileDownloadPath = null;
            return;
        }
        contentFile.mkdir();
        File subtitleFile = new File(contentFile.getAbsolutePath() + "/subtitle");
        subtitleFile.mkdir();
        fileDownloadPath = subtitleFile.getAbsolutePath();
    }
    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved first. The
     * trailing separator stops a sibling such as Play2 from matching a base of Play. An
     * IOException while resolving counts as outside.
     */
    private static boolean isInside(File base, File target) {
        try {
            String basePath = base.getCanonicalPath() + File.separator;
            return target.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }
    public void download(final String uri, final String contentId, final String SubtitleType) {
        // Takes the folder at call time, so a later createFile for another content id cannot
        // redirect this thread.
        final String fileDownloadPath = this.fileDownloadPath;

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                isPreviousDownloaded = false;
                InputStream inputStream = null;
                OutputStream output = null;
                try {

                    URL url = new URL(uri);
                    URLConnection connection = url.openConnection();
                    connection.connect();
                    // URLConnection returns -1 when the server sends no length; progress is then
                    // never reported.
                    int lengthOfFile = connection.getContentLength();
                    Logger.debug(TAG, "Length of file: " + String.valueOf(lengthOfFile));
                    inputStream = new BufferedInputStream(connection.getInputStream());


                    // When fileDownloadPath is null, the concatenation gives a relative "null/..."
                    // path, but the null test below rejects it before anything is written.
                    File file = new File(fileDownloadPath + "/" + contentId + SubtitleType + ".vtt");
                    // Rejects an id or type that would escape the subtitle folder. The thrown
                    // IOException goes to the handler below, which logs it and resets the flag.
                    if (fileDownloadPath == null || !isInside(new File(fileDownloadPath), file)) {
                        inputStream.close();
                        throw new IOException("Invalid subtitle path");
                    }
                    if (!file.exists()){
                        file.createNewFile();
                    }
                    // FileOutputStream truncates any earlier partial file, so a retried download
                    // writes from the start.
                    output = new FileOutputStream(fileDownloadPath + "/" + contentId + SubtitleType + ".vtt");
                    SubtitleDbHelper subtitleDbHelper = new SubtitleDbHelper(getApplicationContext());
                    // The file path is stored in the database before any byte is written.
                    subtitleDbHelper.updateSubtitle(fileDownloadPath + "/" + contentId + SubtitleType + ".vtt", contentId, SubtitleType);
                    byte data[] = new byte[1024];

                    long total = 0;
                    int count;
                    while ((count = inputStream.read(data)) != -1) {
                        total += count;
                        if (lengthOfFile > 0) {
                            // The product is computed as a long. For example, 51,200 bytes read of
                            // 102,400 gives 5,120,000 / 102,400 = 50.
                            int p = (int) ((total * 100) / lengthOfFile);
                            updatePercentage(p, contentId, SubtitleType);
                        }

                        output.write(data, 0, count);
                    }
                    subtitleDbHelper = new SubtitleDbHelper(getApplicationContext());
                    // Completion is recorded only after the stream reaches its end. Any exception
                    // skips this, so the row stays incomplete and is picked up on the next start.
                    subtitleDbHelper.updateSubtitleCompleted(contentId, SubtitleType);
                    output.flush();

                    output.close();
                    inputStream.close();

                    isPreviousDownloaded = true;
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    isPreviousDownloaded = true;
                    Logger.error(TAG, String.valueOf(e));

                } catch (IOException e) {
                    e.printStackTrace();
                    Logger.error(TAG, String.valueOf(e));
                    isPreviousDownloaded = true;
                } finally {
                    // Runs on every path, including after an exception. Closing again after the
                    // explicit closes above is harmless.
                    closeQuietly(output);
                    closeQuietly(inputStream);
                }
            }
        });
        thread.start();

    }
    @Override
    public IBinder onBind(Intent intent) {
        return new SubtitleBinder();
    }

    @Override
    public void onDestroy(){

        SubtitleDbHelper subtitleDbHelper = new SubtitleDbHelper(getApplicationContext());
        // Broadcasts only when the current content id still has incomplete subtitle rows.
        if(subtitleDbHelper.getListOfSubtitleInComplete(contentId)!=null &&
                subtitleDbHelper.getListOfSubtitleInComplete(contentId).size()>0){
            callBroadCastReceiver();
        }
        super.onDestroy();
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart delivers a null intent; in that case nothing is started and the earlier
        // fields are kept.
        if (intent != null) {
            contentId = intent.getStringExtra("contentId");
            createFile();
            startSubtitleDownload(contentId);
        }
        return START_STICKY;
    }
    /**
     * Gives a bound client direct access to this service instance.
     */
    public final class SubtitleBinder extends Binder {
        public final DownloadSubtitleService getService() {
            return DownloadSubtitleService.this;
        }
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {

        if (contentId != null) {
            SubtitleDbHelper subtitleDbHelper = new SubtitleDbHelper(getApplicationContext());
            if(subtitleDbHelper.getListOfSubtitleInComplete(contentId)!=null &&
                    subtitleDbHelper.getListOfSubtitleInComplete(contentId).size()>0){
                callBroadCastReceiver();
            }
        }
        super.onTaskRemoved(rootIntent);
    }
    public void startSubtitleDownload(String contentId) {
        ArrayList<SubtitleItem> subtitleItemList = new ArrayList<>();

        SubtitleDbHelper subtitleDbHelper = new SubtitleDbHelper(getApplicationContext());

        // Takes every incomplete row for the id; items already marked completed are skipped again
        // in the loop.
        subtitleItemList.addAll(subtitleDbHelper.getListOfSubtitleInComplete(contentId));


        for (SubtitleItem subtitleItem : subtitleItemList) {
            if (isPreviousDownloaded) {
                if (!subtitleItem.isCompleted()){
                    download(subtitleItem.getUrl(), subtitleItem.getContentId(), subtitleItem.getSubtitleType());
                }
            }
        }
    }
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
    /**
     * Called after every 1024-byte read while the length is known, and each call opens a new
     * SubtitleDbHelper.
     */
    public void updatePercentage(int p, String contentId, String SubtitleType) {
        SubtitleDbHelper subtitleDbHelper = new SubtitleDbHelper(getApplicationContext());
        subtitleDbHelper.updateSubtitlePercentage(contentId, SubtitleType, p);
    }

}
