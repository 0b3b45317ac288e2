/*
 * Downloads protected DASH content into the public Downloads folder as an Android Service, working
 * on one content id at a time and recording progress in the movie table (DownloadDbHelper) or the
 * episode table (TvShowDownloadTable), chosen by isMovie. A start intent, or
 * initiateMovie/initiateTvShow for queued rows, fills the
 * serviceDashUrl/serviceTokenID/serviceContentID fields and calls createFile. initialize then runs
 * a background thread that reads the manifest to pick track ids, sets up the wasabi runtime and
 * token, and posts startDownloadingFile back to the handler. DownloadListener turns MediaDownload
 * callbacks into database writes, a progress notification and UI broadcasts, and starts the next
 * queued row when an item completes or is cancelled. Cancel and watch requests arrive as
 * broadcasts from the notification buttons, and cancelling runs in CancelDownloadTask; paths and
 * flags live in mutable fields shared by the main thread, the init thread, listener callbacks and
 * pool tasks.
 */
package com.ixtania.movies.util.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.w;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.google.android.exoplayer2.source.c.a.h;
import com.h.a.t;
import com.ixtania.movies.R;
import com.ixtania.movies.analytics.AnalyticsEvent;
import com.ixtania.movies.analytics.AnalyticsSession;
import com.ixtania.movies.analytics.AppsFlyerTracker;
import com.ixtania.movies.analytics.EventLogger;
import com.ixtania.movies.controller.AppPreferences;
import com.ixtania.movies.controller.UserManager;
import com.ixtania.movies.player.PlayerTypeResolver;
import com.ixtania.movies.presentation.IxtaniaBaseActivity;
import com.ixtania.movies.util.Logger;
import com.ixtania.movies.util.MediaLauncher;
import com.ixtania.movies.util.NetworkUtil;
import com.ixtania.movies.util.download.Receiver.DownloadBroadCastReceiver;
import com.ixtania.movies.util.download.db.DownloadDbHelper;
import com.ixtania.movies.util.download.db.DownloadStarterTask;
import com.ixtania.movies.util.download.db.table.DownloadEpisodeInfo;
import com.ixtania.movies.util.download.db.table.DownloadItem;
import com.ixtania.movies.util.download.db.table.TvShowDownloadTable;
import com.quasaza.wasabi.ErrorCodeException;
import com.quasaza.wasabi.media.MediaDownload;
import com.quasaza.wasabi.media.PlaylistProxy;
import com.quasaza.wasabi.media.PlaylistProxyListener;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadServiceNew extends Service {
    /**
     * Channel id used for the progress notification on Android O and later. The notification
     * itself uses id 1 in every notify and cancel call in this class, so a new download replaces
     * the previous item's notification.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "10001";
    /**
     * Static handle returned by getInstance. It is set only by initialStartService, initiateMovie
     * and initiateTvShow, so it stays null until one of them has run.
     */
    public static DownloadServiceNew downloadServiceNew;
    /**
     * Row looked up by callDownloadAgain. The CANCELED branch of DownloadListener.progress passes
     * it to callMovieDownloadAgain when isForceCanceled is set.
     */
    DownloadItem forceCanceledMovieDownloadTable;
    /**
     * Episode counterpart of the field above, restarted through callTvShowDownloadAgain after the
     * cancel completes.
     */
    DownloadEpisodeInfo forceCanceledTvShowDownloadTable;
    Handler handler;
    /**
     * Active download engine, created in startDownloadingFile or pausePreDownload. pauseClick
     * returns early and pauseDownload falls back to initialize while it is null.
     */
    MediaDownload mediaDownload;
    boolean isWasabiInitialized = false;
    boolean isMovie = false;
    Handler mHandler;
    /**
     * Set by callDownloadAgain when it finds a row to restart. The CANCELED callback clears it
     * once the restart has been queued, and onStartCommand also resets it.
     */
    boolean isForceCanceled = false;
    /**
     * Proxy started by startDownloadingFile. Each call stops the previous proxy before it creates
     * a new one.
     */
    PlaylistProxy playerProxy;
    /**
     * Directory part of the file path given to startDownloadingFile. It is the key registered with
     * MediaDownload, and the watch button and the cancel receiver's fallback both use it.
     */
    String fileDirectoryPath;
    /**
     * Full target file path built by createFile, of the form .../Play/<id>/<id>.m4f.
     */
    String fileDownloadPath;
    String fileName;
    Thread thread;
    Thread thread2;
    NotificationManager mNotificationManager;
    Notification notification;
    RemoteViews contentView;
    /**
     * Manifest URL, token and content id of the current item. They come from the start intent or a
     * queued row, and callBroadCastReceiver sends them out again.
     */
    String serviceDashUrl, serviceTokenID, serviceContentID;
    /**
     * Gate for initialize. When false, the background thread starts and exits without doing any
     * work.
     */
    boolean isNewContent = false;
    /**
     * Read from the optional "Pause" extra. When true, initialStartService pauses instead of
     * starting, and the progress paths pause the engine again on every report.
     */
    boolean pause = false;
    String TAG = "DownloadServiceNew";
    /**
     * Default track ids. parseMPDFileInitialize replaces both when the manifest yields a video
     * representation, and startDownloadingFile passes them as dash_content.track.
     */
    String track_audio = "audio/mp4";
    String track_video = "video/mp4";
    /**
     * Passed unchanged as the engine's max_bandwidth_bps constraint.
     */
    int bandwidth = 20971520;
    /**
     * Directory of the current item, .../Play/<id>. CurrentDownload compares reported paths
     * against it, ignoring case, to tell the active item from others.
     */
    String fileDownloadDirPath;
    boolean isPaused = false;
    /**
     * Set by pauseDownload. While true, progress reports pause the engine again, and
     * onDestroy/onTaskRemoved skip the restart broadcast.
     */
    boolean isStopSelf = false;
    /**
     * Path that the notification's cancel button is currently bound to. Cancel requests for other
     * paths are redirected, and CancelDownloadTask clears it after a successful cancel.
     */
    String currentCancelPath = "";
    /**
     * CancelDownloadTask does nothing unless this is true when it runs. Every caller sets it just
     * before queuing a task, and a FAILING report clears it.
     */
    boolean isButtonClick = false;
    /**
     * Blocks repeated playContent calls until customNotification clears it on the next progress
     * update.
     */
    boolean isWatchClick = false;
    /**
     * Poster URL of the current item, read by the runnable posted from each notification builder.
     */
    String str = "";
    String title = "Ixtania Play";
    boolean isTimerChecked = false;
    /**
     * Path last reported IN_PROGRESS. CancelFragFrgament cancels only when its argument matches
     * this, and a COMPLETED or CANCELED report empties it.
     */
    String runningContentPath = "";
    /**
     * Last IN_PROGRESS path, used by onTaskRemoved to mark that row as no longer downloading.
     */
    String progressDownloadPath = "";
    /**
     * Counts FAILING reports since the last startDownloadingFile. The third report cancels the
     * item and stops the service.
     */
    int isFailingTwiceCount = 0;
    boolean isDeletingNew = false;
    /**
     * Re-entry guard for checkContentByUserClick. It stays true until CancelDownloadTask finishes,
     * or until the row is found to still exist.
     */
    boolean isDeleting = false;
    boolean isContentPresent = false;
    /**
     * broadcastReceiver handles "Download_Cancel_Button" and broadcastReceiver2 handles
     * "Download_watch_Button". Both are registered in onStartCommand.
     */
    BroadcastReceiver broadcastReceiver, broadcastReceiver2;
    private w.d mBuilder;

    /**
     * Handlers built without a Looper bind to the constructing thread, which is the main thread
     * for a service the system creates. Runnables posted to mHandler therefore run there.
     */
    public DownloadServiceNew() {
        handler = new Handler();
        mHandler = new Handler();
    }

    /**
     * Removes the notification with the given id through the system NotificationManager. Every
     * caller here passes 1.
     */
    public static void cancelNotification(Context ctx, int notifyId) {
        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager nMgr = (NotificationManager) ctx.getSystemService(ns);
        nMgr.cancel(notifyId);
    }

    /**
     * Maps the stored quality preference to a label for analytics: "low" gives Low, "mid" gives
     * Medium, "high" gives High, and any other value gives HD. A null preference throws, because
     * equals is called on it.
     */
    private String getDownloadQuality(String currentQuality) {
        if (currentQuality.equals("low")) {
            return "Low";
        } else if (currentQuality.equals("mid")) {
            return "Medium";
        } else if (currentQuality.equals("high")) {
            return "High";
        } else {
            return "HD";
        }
    }

    /**
     * Returns the last instance stored by the start methods, or null before any start.
     */
    public static DownloadServiceNew getInstance() {
        return downloadServiceNew;
    }

    /**
     * Cancels only when the given path matches the running path, ignoring case. An empty
     * runningContentPath, meaning no IN_PROGRESS report since the last completion or cancel, makes
     * this a no-op.
     */
    public void CancelFragFrgament(String path) {
        if (!TextUtils.isEmpty(runningContentPath))
            if (runningContentPath.equalsIgnoreCase(path)) {
                runningContentPath = path;
                isButtonClick = true;
                new CancelDownloadTask(path).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
    }

    /**
     * Handles one progress report. If the path is the current directory and its row still exists
     * in the current kind's table, the percentage goes to that row and the notification is
     * refreshed. Otherwise the row was removed, so the notification is dropped, the content is
     * cancelled if neither table knows the path, and the percentage is written by path and
     * broadcast.
     */
    public void CurrentDownload(String path, int percentage) {
        if (path.equalsIgnoreCase(fileDownloadDirPath)) {
            if (isMovie) {
                if (new DownloadDbHelper(getApplicationContext()).getFileByPath(path) == null) {
                    cancelNotification(getApplicationContext(), 1);
                    // The movie table is queried again together with the episode table, so a
                    // cancel is queued only when the path is absent from both tables.
                    if (new DownloadDbHelper(getApplicationContext()).getFileByPath(path) == null
                            && new TvShowDownloadTable(getApplicationContext()).getFileByPath(path) == null) {
                        isButtonClick = true;
                        new CancelDownloadTask(path).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                    updateDataBaseByPath(path, percentage);
                    updateScreen();
                    return;
                }
            } else if (new TvShowDownloadTable(getApplicationContext()).getFileByPath(path) == null) {
                cancelNotification(getApplicationContext(), 1);
                if (new DownloadDbHelper(getApplicationContext()).getFileByPath(path) == null
                        && new TvShowDownloadTable(getApplicationContext()).getFileByPath(path) == null) {
                    isButtonClick = true;
                    new CancelDownloadTask(path).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                updateDataBaseByPath(path, percentage);
                updateScreen();
                return;
            }
            // The row exists, so the fields of the active item (fileName, directory, id) key the
            // update instead of the reported path.
            updateDataBase(fileName, fileDownloadDirPath, percentage, serviceContentID);
            Logger.log(TAG, "Download IN_PROGRESS on path: " + path + " PROGRESS: " + percentage + "%");
            customNotification(percentage, path);
            return;
        }
        // progress reported for a path that is not the current download
        cancelNotification(getApplicationContext(), 1);
        // An unknown path reported by the engine is cancelled only when neither table holds it. A
        // path still in a table just gets its percentage stored.
        if (new DownloadDbHelper(getApplicationContext()).getFileByPath(path) == null
                && new TvShowDownloadTable(getApplicationContext()).getFileByPath(path) == null) {
            isButtonClick = true;
            new CancelDownloadTask(path).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        updateDataBaseByPath(path, percentage);
        updateScreen();
    }

    /**
     * Sends an explicit broadcast to DownloadBroadCastReceiver with the current content id and
     * kind. For episodes it also adds the show id, looked up by the current directory.
     */
    public void updateScreen() {
        Bundle bundle = new Bundle();
        bundle.putString("contentId", serviceContentID);
        bundle.putBoolean("isMovie", isMovie);
        if (!isMovie) {
            DownloadEpisodeInfo downloadEpisodeInfo = new TvShowDownloadTable(getApplicationContext()).getEpisode(fileDownloadDirPath);
            if (downloadEpisodeInfo != null) {
                bundle.putString("TvShowId", downloadEpisodeInfo.getTvShowContentId());
            }
        }
        Intent intent = new Intent();
        intent.setAction("ixtania_downoad_receiver");
        intent.setClass(DownloadServiceNew.this, DownloadBroadCastReceiver.class);
        intent.putExtras(bundle);
        sendBroadcast(intent);
    }

    /**
     * Fetches the manifest at serviceDashUrl (read timeout 15 s, connect timeout 25 s) and hands
     * the stream to the c_2 object built from the content id. It stores the result's field b as
     * the row's download duration and takes track ids from the first representation of the two
     * entries the code calls adaptation sets. Any exception is printed only, leaving the track
     * fields as they were, and the finally block closes the stream and disconnects.
     */
    private void parseMPDFileInitialize(Context context, String serviceContentID, String serviceDashUrl) {

        HttpURLConnection connection = null;
        InputStream stream = null;
        try {
            URL url = new URL(serviceDashUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setReadTimeout(15000);
            connection.setConnectTimeout(25000);
            connection.setRequestMethod("GET");
            connection.setDoInput(true);
            connection.setUseCaches(true);
            connection.connect();
            stream = connection.getInputStream();
            com.google.android.exoplayer2.source.c.a.c_2 dashManifestParser = new com.google.android.exoplayer2.source.c.a.c_2(serviceContentID);
            Uri uri = Uri.parse(serviceDashUrl);
            com.google.android.exoplayer2.source.c.a.b_2 dashManifest = dashManifestParser.b(uri, stream);
            Logger.log("Duration", dashManifest.b + "");
            if (isMovie)
                new DownloadDbHelper(context).updateDownloadDuration(dashManifest.b, serviceContentID);
            else
                new TvShowDownloadTable(context).updateDownloadDuration(dashManifest.b, serviceContentID);
            // Track selection runs only when a() reports at least one entry. An empty result keeps
            // the default or previous track ids.
            if (dashManifest.a() > 0) {
                String audioId = "", videoId = "";
                // Index 0 is assumed to be video and index 1 audio, unless the first entry's b is
                // 1 (see below). With only one entry, get(1) throws and the catch keeps the
                // earlier track ids.
                int videoPosition = 0, audioPosition = 1;
                List<com.google.android.exoplayer2.source.c.a.a_2> adaptationSets = dashManifest.a(0).c;
                if (adaptationSets != null && adaptationSets.size() > 0) {

                    // when the first adaptation set is of type 1 it is taken as audio
                    if (adaptationSets.get(0).b == 1) {
                        videoPosition = 1;
                        audioPosition = 0;
                    }

                    List<h> audioRepresentations = adaptationSets.get(audioPosition).c;
                    if (audioRepresentations != null && audioRepresentations.size() > 0) {
                        h representation = audioRepresentations.get(0);
                        audioId = representation.c.a;
                        Logger.log("audio id", audioId + " " + serviceDashUrl);
                    }
                    List<h> videoRepresentations = adaptationSets.get(videoPosition).c;
                    if (videoRepresentations != null && videoRepresentations.size() > 0) {
                        h representation = videoRepresentations.get(0);
                        representation = videoRepresentations.get(0);
                        videoId = representation.c.a;
                        // Both track fields change only when a video representation exists. If no
                        // audio id was found, "audio/en" is used instead.
                        track_audio = TextUtils.isEmpty(audioId) ? "audio/en" : audioId;
                        track_video = videoId;
                        Logger.log(TAG, "track_audio " + track_audio);
                        Logger.log(TAG, "track_video " + track_video);
                    }

                }


            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the stream and disconnecting are done separately, so a failed close still
            // reaches disconnect.
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (connection != null)
                connection.disconnect();
        }
    }

    /**
     * Builds the "Download content" event for a movie row and sends it through AnalyticsSession. A
     * JSONException stops filling the object, but the partly filled object is still sent. The keys
     * are sent exactly as written.
     */
    private void sendAmplitudeDownloadEvent(DownloadItem movieDownloadTable) {

        JSONObject obj = new JSONObject();

        try {
            obj.put("Source", UserManager.getInstance().getSource());
            obj.put("Content Name", movieDownloadTable.getName());
            obj.put("Download Quality", getDownloadQuality(AppPreferences.getInstance().getVideoQuality()));
            obj.put("Content Type", movieDownloadTable.getContentType());
            obj.put("Contnet ID", movieDownloadTable.getContentId());
        } catch (JSONException e) {

        }

        AnalyticsSession.getInstance().trackEvent("Download content", obj);

    }

    /**
     * Episode variant of the event above. The content name joins show and episode, for example
     * "Show | Ep 1", and the episode content id is used as the id.
     */
    private void sendAmplitudeDownloadEvent(DownloadEpisodeInfo movieDownloadTable) {

        JSONObject obj = new JSONObject();

        try {

            obj.put("Source", UserManager.getInstance().getSource());
            obj.put("Content Name", movieDownloadTable.getTvShowName() + " | " + movieDownloadTable.getEpisodeName());
            obj.put("Download Quality", getDownloadQuality(AppPreferences.getInstance().getVideoQuality()));
            obj.put("Content Type", movieDownloadTable.getContentType());
            obj.put("Contnet ID", movieDownloadTable.getEpisodeContentId());


        } catch (JSONException e) {

        }

        AnalyticsSession.getInstance().trackEvent("Download content", obj);
    }

    /**
     * Sends an app-only broadcast to the ServiceReceiver action with the current URL, token, id
     * and kind, with isNewContent always true. onDestroy and onTaskRemoved call it unless
     * isStopSelf is set.
     */
    public void callBroadCastReceiver() {
        Intent intent = new Intent("com.ixtania.movies.util.download.Receiver.ServiceReceiver");
        intent.setPackage(getPackageName());
        intent.putExtra("dash_url", serviceDashUrl);
        intent.putExtra("token", serviceTokenID);
        intent.putExtra("Id", serviceContentID);
        intent.putExtra("isMovie", isMovie);
        intent.putExtra("isNewContent", true);
        sendBroadcast(intent);
    }

    /**
     * Looks up the row for the path in the current kind's table. If found, it flags
     * isForceCanceled and broadcasts a cancel for it; the CANCELED callback then restarts that
     * row. If not found, the flag stays false and nothing is sent.
     */
    public void callDownloadAgain(String path) {
        isForceCanceled = false;
        if (isMovie) {
            forceCanceledMovieDownloadTable = new DownloadDbHelper(getApplicationContext()).getFileByPath(path);
            if (forceCanceledMovieDownloadTable != null) {
                isForceCanceled = true;
                newForceCancelDownload(forceCanceledMovieDownloadTable.getLocalPath(), forceCanceledMovieDownloadTable.getContentId());
            }
        } else {
            forceCanceledTvShowDownloadTable = new TvShowDownloadTable(getApplicationContext()).getFileByPath(path);
            if (forceCanceledTvShowDownloadTable != null) {
                isForceCanceled = true;
                newForceCancelDownload(forceCanceledTvShowDownloadTable.getLocalPath(), forceCanceledTvShowDownloadTable.getEpisodeContentId());
            }
        }
    }

    /**
     * Restarts a movie through DownloadStarterTask on the thread pool, with no listener and the
     * preparing flag set.
     */
    public void callMovieDownloadAgain(DownloadItem movieDownloadTable) {
        DownloadStarterTask task = new DownloadStarterTask(getApplicationContext(), movieDownloadTable, null);
        task.setListener(null);
        task.isPreparingDownloadManager(true);
        task.launchFragment(null, true);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Restarts an episode the same way, without setting a listener or the preparing flag.
     */
    public void callTvShowDownloadAgain(DownloadEpisodeInfo episodeInfo) {
        DownloadStarterTask task = new DownloadStarterTask(getApplicationContext(), episodeInfo, null);
        task.launchFragment(null, true);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * For movies, the path only has to be in the movie table. For episodes, it has to be present
     * in both the episode table and the movie table.
     */
    public boolean checkContent(String path) {
        boolean isPresent = false;
        if (isMovie) {
            if (new DownloadDbHelper(getApplicationContext()).getFileByPath(path) != null)
                isPresent = true;
        } else if (new TvShowDownloadTable(getApplicationContext()).getFileByPath(path) != null
                && new DownloadDbHelper(getApplicationContext()).getFileByPath(path) != null) {
            isPresent = true;
        }
        return isPresent;
    }

    /**
     * When the current kind's row for the path is gone, cancels the content and leaves isDeleting
     * set until CancelDownloadTask clears it. For episodes, it also cancels when the movie table
     * lacks the path. When the row is found, it releases the guard at once.
     */
    public void checkContentByUserClick(String path) {
        if (isDeleting)
            return;
        isDeleting = true;
        DownloadItem movieDownloadTable = null;
        DownloadEpisodeInfo tvShowDownloadTable = null;
        if (isMovie) {
            movieDownloadTable = new DownloadDbHelper(getApplicationContext()).getFileByPath(path);
            if (movieDownloadTable == null) {
                isButtonClick = true;
                new CancelDownloadTask(path).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                isDeleting = false;
            }
        } else {
            tvShowDownloadTable = new TvShowDownloadTable(getApplicationContext()).getFileByPath(path);
            if (tvShowDownloadTable == null) {
                isButtonClick = true;
                new CancelDownloadTask(path).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                movieDownloadTable = new DownloadDbHelper(getApplicationContext()).getFileByPath(path);
                if (movieDownloadTable == null) {
                    isButtonClick = true;
                    new CancelDownloadTask(path).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    isDeleting = false;
                }
            }
        }
    }

    /**
     * Initializes the wasabi runtime in the app's private "wasabi" directory and personalizes it
     * on first use. It returns true only when both steps complete; a NullPointerException or
     * ErrorCodeException is logged and gives false.
     */
    private boolean initializeWasabi() {
        boolean wasabiInitialisationError = false;
        try {
            com.quasaza.wasabi.Runtime.initialize(getApplicationContext().getDir("wasabi", MODE_PRIVATE).getAbsolutePath());
            if (!com.quasaza.wasabi.Runtime.isPersonalized())
                com.quasaza.wasabi.Runtime.personalize();
            wasabiInitialisationError = true;
        } catch (NullPointerException npe) {
            Logger.log(TAG, "initializeWasabi" + npe);
        } catch (ErrorCodeException e) {
            Logger.log(TAG, "runtime initialization or personalization error: " + e);
        }
        return wasabiInitialisationError;
    }

    /**
     * Starts a 30-second countdown that ticks each second. While it runs, ticks mark the timer as
     * running and not yet checked. When it ends, the flags are flipped and initialize runs again
     * if a manifest URL is set. If building or starting the timer throws, both flags are reset.
     */
    public void checkTimer() {
        try {
            CountDownTimer countDownTimer = new CountDownTimer(30000, 1000) {

                @Override
                public void onTick(long arg0) {
                    isTimerChecked = false;
                    isTimerRunning = true;
                }

                @Override
                public void onFinish() {
                    isTimerChecked = true;
                    isTimerRunning = false;
                    if (!TextUtils.isEmpty(serviceDashUrl))
                        initialize(serviceDashUrl, serviceTokenID, fileDownloadPath);
                }
            };
            countDownTimer.start();
        } catch (Exception e) {
            isTimerChecked = false;
            isTimerRunning = false;
        }
    }

    /**
     * Needs serviceContentID to be set first. For id "42" it creates Downloads/Play/42, sets
     * fileDownloadDirPath to that directory and fileDownloadPath to .../Play/42/42.m4f. mkdir
     * results are not checked, so existing folders are reused.
     */
    public void createFile() {
        String pathDirectory = Environment.getExternalStoragePublicDirectory(Environment
                .DIRECTORY_DOWNLOADS)
                .getAbsolutePath();

        File myNewFolder = new File(pathDirectory + "/Play");
        myNewFolder.mkdir();

        File myNewFolder2 = new File(myNewFolder.getAbsolutePath() + "/" + serviceContentID);
        myNewFolder2.mkdir();

        fileDownloadPath = myNewFolder2.getAbsolutePath();
        fileDownloadDirPath = fileDownloadPath;
        fileDownloadPath = fileDownloadDirPath + "/" + serviceContentID + ".m4f";
    }

    /**
     * Android O+ path of customNotification. It fills the custom layout with the title and poster
     * of the row for serviceContentID, binds the cancel and watch buttons to broadcasts carrying
     * path and id, creates the low-importance channel and posts notification 1.
     */
    public void createNotification(int percentage, String path, String serviceContentID, String title, boolean isMovie) {
        Context context = getApplicationContext();
        Intent notificationIntent = new Intent(context, IxtaniaBaseActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        contentView = new RemoteViews(context.getPackageName(), R.layout.new_notification);
        contentView.setImageViewResource(R.id.image, R.drawable.default_album_art);
        contentView.setTextViewText(R.id.title, "Ixtania Play");
        if (isMovie) {
            DownloadItem movieDownloadTable = new DownloadDbHelper(context)
                    .getFile(serviceContentID);
            contentView.setTextViewText(R.id.title, movieDownloadTable.getName());
            str = movieDownloadTable.getPoster();
        } else {
            DownloadEpisodeInfo tvShowDownloadTable = new TvShowDownloadTable(context).getFile(serviceContentID);
            contentView.setTextViewText(R.id.title, tvShowDownloadTable.getEpisodeName());
            str = tvShowDownloadTable.getEpisodePoster();
        }
        contentView.setTextViewText(R.id.text, "Downloading... " + percentage + "%");
        contentView.setProgressBar(R.id.progressBar2, 100, percentage, false);
        // The percentage decides which controls show. At 99, the cancel button is hidden and the
        // text stays "Downloading... 99%". At 100, the text reads "Download completed", the bar is
        // hidden and the watch button appears.
        if (percentage > 98) {
            cancelNotification(getApplicationContext(), 1);
            contentView.setViewVisibility(R.id.cancelDownloadButton, View.GONE);
            if (percentage > 99) {
                contentView.setTextViewText(R.id.text, "Download completed");
                contentView.setViewVisibility(R.id.progressBar2, View.GONE);
                contentView.setViewVisibility(R.id.watchDownloadButton, View.VISIBLE);
            }
        }
        mBuilder = new w.d(context);
        mBuilder.a(R.drawable.ic_launcher);
        mBuilder.a(title)
                .a(false);
        mBuilder.f = contentIntent;
        mBuilder.F = contentView;
        mBuilder.G = contentView;
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Calling createNotificationChannel again with the same
        // id does not create a second channel, so creating it on every call is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_LOW);
            mBuilder.I = NOTIFICATION_CHANNEL_ID;
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        bundle.putString("serviceContentID", serviceContentID);
        bundle.putBoolean("isToPlay", false);
        // The cancel button carries isToPlay false. The receiver registered in onStartCommand
        // reads path, serviceContentID and isToPlay from these extras.
        Intent IntentConnectedsucess = new Intent("Download_Cancel_Button").putExtras(bundle);

        // Both PendingIntents use request code 0 but different actions, so the platform keeps them
        // apart and each button fires its own broadcast.
        PendingIntent pendingConnected = PendingIntent.getBroadcast(context, 0, IntentConnectedsucess, 0);
        contentView.setOnClickPendingIntent(R.id.cancelDownloadButton, pendingConnected);


        Bundle bundle2 = new Bundle();
        bundle2.putString("path", path);
        bundle2.putString("serviceContentID", serviceContentID);
        bundle2.putBoolean("isToPlay", true);
        Intent IntentConnectedsucess2 = new Intent("Download_watch_Button")
                .putExtras(bundle2);

        PendingIntent pendingConnected2 = PendingIntent.getBroadcast(context, 0, IntentConnectedsucess2, 0);
        contentView.setOnClickPendingIntent(R.id.watchDownloadButton, pendingConnected2);

        notification = mBuilder.b();

        // Posted to the main looper, so it runs after the notify call below. It is skipped when no
        // poster URL was found.
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                if (!TextUtils.isEmpty(str) && context != null)
                    t.a(context)
                            .a(str).a(contentView, notification);
            }
        });

        mNotificationManager.notify(1, notification);
    }

    /**
     * The first call after contentView is reset builds the notification: on O+ through
     * createNotification, below O here with a plain Notification. Later calls reuse contentView,
     * update text, bar and buttons, and post again. Every path ends with updateScreen, and the
     * watch-click guard is cleared on each call.
     */
    public void customNotification(int percentage, String dirPath) {
        isWatchClick = false;
        if (contentView == null) {
            this.currentCancelPath = dirPath;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotification(percentage, dirPath, serviceContentID, "Ixtania Play", isMovie);
            } else {
                long when = System.currentTimeMillis();

                notification = new Notification(R.drawable.ic_launcher, title, when);
                updateScreen();


                contentView = new RemoteViews(getPackageName(), R.layout.new_notification);
                contentView.setImageViewResource(R.id.image, R.drawable.default_album_art);
                contentView.setTextViewText(R.id.title, "Ixtania Play");
                String ns = this.NOTIFICATION_SERVICE;
                mNotificationManager = (NotificationManager) this.getSystemService(ns);
                if (isMovie) {
                    DownloadItem movieDownloadTable = new DownloadDbHelper(getApplicationContext())
                            .getFile(serviceContentID);
                    contentView.setTextViewText(R.id.title, movieDownloadTable.getName());
                    str = movieDownloadTable.getPoster();
                } else {
                    DownloadEpisodeInfo tvShowDownloadTable = new TvShowDownloadTable(getApplicationContext()).getFile(serviceContentID);
                    contentView.setTextViewText(R.id.title, tvShowDownloadTable.getEpisodeName());
                    str = tvShowDownloadTable.getEpisodePoster();
                }
                contentView.setTextViewText(R.id.text, "Downloading... " + percentage + "%");
                contentView.setProgressBar(R.id.progressBar2, 100, percentage, false);
                notification.contentView = contentView;
                notification.bigContentView = contentView;
                Intent notificationIntent2 = new Intent(this, IxtaniaBaseActivity.class);
                PendingIntent contentIntent2 = PendingIntent.getActivity(this, 0, notificationIntent2, 0);
                notification.contentIntent = contentIntent2;
                notification.flags |= Notification.FLAG_AUTO_CANCEL;

                // The first pre-O build at 99 or 100 percent is never posted; below that it is
                // posted once here.
                if (percentage > 98) {
                    cancelNotification(getApplicationContext(), 1);
                    contentView.setViewVisibility(R.id.cancelDownloadButton, View.GONE);
                    if (percentage > 99) {
                        contentView.setTextViewText(R.id.text, "Download completed");
                        contentView.setViewVisibility(R.id.progressBar2, View.GONE);
                        contentView.setViewVisibility(R.id.watchDownloadButton, View.VISIBLE);
                    }
                } else {
                    mNotificationManager.notify(1, notification);
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(str) && getApplicationContext() != null)
                            t.a(getApplicationContext())
                                    .a(str).a(contentView, notification);
                    }
                });

                Bundle bundle = new Bundle();
                bundle.putString("path", dirPath);
                bundle.putBoolean("isToPlay", false);
                bundle.putString("serviceContentID", serviceContentID);
                Intent IntentConnectedsucess = new Intent("Download_Cancel_Button").putExtras(bundle);

                PendingIntent pendingConnected = PendingIntent.getBroadcast(this, 0,
                        IntentConnectedsucess, 0);
                contentView.setOnClickPendingIntent(R.id.cancelDownloadButton, pendingConnected);

                Bundle bundle2 = new Bundle();
                bundle2.putString("path", dirPath);
                bundle2.putBoolean("isToPlay", true);
                bundle2.putString("serviceContentID", serviceContentID);
                Intent IntentConnectedsucess2 = new Intent("Download_watch_Button")
                        .putExtras(bundle2);

                PendingIntent pendingConnected2 = PendingIntent.getBroadcast(this, 0,
                        IntentConnectedsucess2, 0);
                contentView.setOnClickPendingIntent(R.id.watchDownloadButton, pendingConnected2);
            }
        } else {
            // Update path. It mutates the existing RemoteViews and reassigns it to the
            // notification before posting again under id 1.
            contentView.setTextViewText(R.id.text, "Downloading... " + percentage + "%");
            contentView.setProgressBar(R.id.progressBar2, 100, percentage, false);
            notification.contentView = contentView;
            notification.bigContentView = contentView;
            Intent notificationIntent2 = new Intent(this, IxtaniaBaseActivity.class);
            PendingIntent contentIntent2 = PendingIntent.getActivity(this, 0, notificationIntent2, 0);
            notification.contentIntent = contentIntent2;
            notification.flags |= Notification.FLAG_AUTO_CANCEL;

            // At 100 percent, completion analytics are sent from here only, which means only after
            // the notification was built by an earlier report.
            if (percentage > 98) {
                cancelNotification(getApplicationContext(), 1);
                contentView.setViewVisibility(R.id.cancelDownloadButton, View.GONE);
                if (percentage > 99) {
                    contentView.setTextViewText(R.id.text, "Download completed");
                    contentView.setViewVisibility(R.id.progressBar2, View.GONE);
                    contentView.setViewVisibility(R.id.watchDownloadButton, View.VISIBLE);
                    reportAppsFlyer(dirPath);
                }
            } else {
                // Below 99 percent, the controls return to the in-progress state, so a resumed
                // download shows cancel again instead of watch.
                contentView.setViewVisibility(R.id.watchDownloadButton, View.GONE);
                contentView.setViewVisibility(R.id.cancelDownloadButton, View.VISIBLE);
            }
            mNotificationManager.notify(1, notification);
        }
        updateScreen();
    }

    /**
     * Removes the path's row from whichever tables hold it and calls File.delete on the path for
     * each match. Lookups use the path as given, so it must equal the stored path.
     */
    public void deleteFileAndData(String path) {
        if (getApplicationContext() != null) {
            DownloadItem movieDownloadTable = new DownloadDbHelper(getApplicationContext())
                    .getFileByPath(path);
            if (movieDownloadTable != null) {
                new DownloadDbHelper(getApplicationContext()).deleteFromTable(movieDownloadTable.getContentId());
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
            }
            DownloadEpisodeInfo tvShowDownloadTable = new TvShowDownloadTable(getApplicationContext()).getEpisode(path);
            if (tvShowDownloadTable != null) {
                new TvShowDownloadTable(getApplicationContext()).deleteFromTable(tvShowDownloadTable.getEpisodeContentId());
                File file2 = new File(path);
                if (file2.exists()) {
                    file2.delete();
                }
            }
        }
    }

    /**
     * Snapshot of the service's state flags and running path for callers holding the binder.
     */
    public Bundle getBundle() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isRunning", isRunningDownload);
        bundle.putBoolean("isTaskInitializing", isInitializingTask);
        bundle.putString("path", runningContentPath);
        bundle.putBoolean("isTimerChecked", isTimerChecked);
        bundle.putBoolean("isTimerRunning", isTimerRunning);
        bundle.putBoolean("isDeleting", isDeleting);
        return bundle;
    }

    /**
     * Running and initializing flags are set by the listener, the start paths and
     * CancelDownloadTask, and read back through getBundle.
     */
    boolean isRunningDownload = false;
    boolean isInitializingTask = false;
    boolean isTimerRunning = false;

    /**
     * A null intent, as can arrive after a sticky restart, does nothing. Otherwise the extras
     * replace the current item; createFile runs before fileName because both depend on the new id.
     * A missing "Pause" extra means the download starts.
     */
    public void initialStartService(Intent intent) {
        if (intent != null) {
            downloadServiceNew = this;
            serviceDashUrl = intent.getExtras().getString("dash_url");
            serviceTokenID = intent.getExtras().getString("token");
            serviceContentID = intent.getExtras().getString("Id");
            isNewContent = intent.getExtras().getBoolean("isNewContent");
            isMovie = intent.getExtras().getBoolean("isMovie");
            createFile();
            fileName = serviceContentID + ".m4f";

            if (intent.getExtras().containsKey("Pause")) {
                pause = intent.getExtras().getBoolean("Pause");
            } else {
                pause = false;
            }
            if (pause) {
                pauseDownload();
            } else {
                initialize(serviceDashUrl, serviceTokenID, fileDownloadPath);
            }
        }
    }

    /**
     * An empty token clears the running flags, broadcasts the state and returns false. Otherwise
     * the token is processed by the wasabi runtime, and any ErrorCodeException makes the result
     * false.
     */
    public boolean initialization2(String intentDashUrl, String intentServiceTokenID, String fileDownloadPath) {
        if (TextUtils.isEmpty(intentServiceTokenID)) {
            Logger.log(TAG, "Could not find action token in the assets directory - exiting");
            isInitializingTask = false;
            isRunningDownload = false;
            updateScreen();
            return false;
        }

        Logger.debug(TAG, intentDashUrl);
        Logger.debug(TAG, fileDownloadPath);
        Logger.debug(TAG, bandwidth + "");
        Logger.debug(TAG, track_audio + "");
        Logger.debug(TAG, track_video + "");
        try {
            com.quasaza.wasabi.Runtime.processServiceToken(intentServiceTokenID);
            return true;
        } catch (ErrorCodeException e) {
            Logger.log(TAG, "Could not acquire the license from the license acquisition token - exiting" + e);
            return false;
        }

    }

    /**
     * Runs in a new thread, in a fixed order: the manifest is parsed first so the track ids are
     * ready, the runtime is set up before the token is processed, and the download is posted back
     * to mHandler. Any failed step calls stopSelf and returns without downloading. Nothing happens
     * when isNewContent is false.
     */
    public void initialize(final String intentDashUrl, final String intentServiceTokenID, final String fileDownloadPath) {
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (isNewContent) {
                    parseMPDFileInitialize(DownloadServiceNew.this, serviceContentID, serviceDashUrl);
                    isWasabiInitialized = initializeWasabi();
                    if (isWasabiInitialized) {
                        boolean wasabiInitializationError = initialization2(intentDashUrl, intentServiceTokenID, fileDownloadPath);
                        if (!wasabiInitializationError) {
                            stopSelf();
                            return;
                        }
                    } else {
                        stopSelf();
                        return;
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            startDownloadingFile(intentDashUrl, fileDownloadPath);
                        }
                    });

                }

            }
        });
        thread.start();
    }

    /**
     * Resetting contentView makes the next progress report build a new notification for this
     * movie. initialize starts the same pipeline as a start intent.
     */
    public void initiateMovie(DownloadItem download) {
        contentView = null;
        isInitializingTask = true;
        downloadServiceNew = this;
        serviceDashUrl = download.getUrl();
        serviceTokenID = download.getToken();
        serviceContentID = download.getContentId();
        isNewContent = true;
        isMovie = true;
        createFile();
        fileName = serviceContentID + ".m4f";
        pause = false;
        initialize(serviceDashUrl, serviceTokenID, fileDownloadPath);
    }

    /**
     * Looks for the next queued row in the current kind's table first, then in the other table. If
     * that row has the current content id, it returns without touching any flag. When both tables
     * are empty, the running and initializing flags are cleared.
     */
    public void initiateNextDownloadTask() {
        if (isMovie) {
            DownloadItem movieDownloadTable = new DownloadDbHelper(getApplicationContext())
                    .getNextFileToDownload();
            if (movieDownloadTable == null) {
                DownloadEpisodeInfo tvShowDownloadTable = new TvShowDownloadTable(getApplicationContext()).getNextFileToDownload();
                if (tvShowDownloadTable != null) {
                    if (tvShowDownloadTable.getEpisodeContentId().equalsIgnoreCase(serviceContentID)) return;
                    initiateTvShow(tvShowDownloadTable);
                } else {
                    isRunningDownload = false;
                    isInitializingTask = false;
                }
            } else {
                if (movieDownloadTable.getContentId().equalsIgnoreCase(serviceContentID)) return;
                initiateMovie(movieDownloadTable);
            }
        } else {
            DownloadEpisodeInfo tvShowDownloadTable = new TvShowDownloadTable(getApplicationContext()).getNextFileToDownload();
            if (tvShowDownloadTable != null) {
                if (tvShowDownloadTable.getEpisodeContentId().equalsIgnoreCase(serviceContentID))
                    return;
                initiateTvShow(tvShowDownloadTable);
            } else {
                DownloadItem movieDownloadTable = new DownloadDbHelper(getApplicationContext()).getNextFileToDownload();
                if (movieDownloadTable != null) {
                    if (movieDownloadTable.getContentId().equalsIgnoreCase(serviceContentID))
                        return;
                    initiateMovie(movieDownloadTable);
                } else {
                    isRunningDownload = false;
                    isInitializingTask = false;
                }
            }
        }
    }

    /**
     * Episode counterpart of initiateMovie. It sets isMovie false, so later database writes go to
     * TvShowDownloadTable.
     */
    public void initiateTvShow(DownloadEpisodeInfo episodeInfo) {
        contentView = null;
        boolean isInit = true;
        isInitializingTask = isInit;
        downloadServiceNew = this;
        serviceDashUrl = episodeInfo.getUrl();
        serviceTokenID = episodeInfo.getToken();
        serviceContentID = episodeInfo.getEpisodeContentId();
        isNewContent = true;
        isMovie = false;
        createFile();
        fileName = serviceContentID + ".m4f";
        pause = false;
        initialize(serviceDashUrl, serviceTokenID, fileDownloadPath);
    }

    /**
     * Sends the same broadcast that the notification's cancel button sends, so the cancel receiver
     * handles it like a user tap.
     */
    public void newForceCancelDownload(String path, String serviceContentID) {
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        bundle.putBoolean("isToPlay", false);
        bundle.putString("serviceContentID", serviceContentID);
        Intent IntentConnectedsucess = new Intent("Download_Cancel_Button").putExtras(bundle);
        sendBroadcast(IntentConnectedsucess);
    }

    @Override
    public IBinder onBind(Intent arg0) {

        return new LocalBinder();
    }

    /**
     * Runs the same checks as the cancel receiver, without its fallbacks: a path that differs from
     * currentCancelPath is ignored. Any exception, such as missing extras, is swallowed.
     */
    public void onCancelClick(Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            String path = bundle.getString("path");
            boolean isPlayClick = bundle.getBoolean("isToPlay");
            if (isPlayClick) {
                playContent(path);
            } else {
                if (!TextUtils.isEmpty(currentCancelPath)) {
                    if (currentCancelPath.equalsIgnoreCase(path)) {
                        currentCancelPath = path;
                        isButtonClick = true;
                        new CancelDownloadTask(path).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                } else {
                    currentCancelPath = path;
                    isButtonClick = true;
                    new CancelDownloadTask(path).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Marks the current row as not downloading and unregisters both receivers, clearing the fields
     * so they are not unregistered twice. Unless the stop came from pauseDownload, it broadcasts
     * to ServiceReceiver with the current item.
     */
    @Override
    public void onDestroy() {
        try {
            if (isMovie)
                new DownloadDbHelper(getApplicationContext()).updateDownload(false, serviceContentID);
            else
                new TvShowDownloadTable(getApplicationContext()).updateDownload(false, serviceContentID);
        } catch (Exception e) {

        }
        isInitializingTask = false;
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }

        if (broadcastReceiver2 != null) {
            unregisterReceiver(broadcastReceiver2);
            broadcastReceiver2 = null;
        }
        if (!isStopSelf)
            callBroadCastReceiver();
        super.onDestroy();
    }

    /**
     * Each start clears the timer, force-cancel and stop flags and drops the notification layout.
     * It unregisters any earlier receivers before registering new ones, so repeated starts do not
     * stack receivers. START_STICKY lets the system restart the service with a null intent, which
     * initialStartService ignores.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        isStopSelf = false;
        isForceCanceled = false;
        final IntentFilter filter = new IntentFilter("Download_Cancel_Button");
        setBoolean();
        contentView = null;
        if (broadcastReceiver != null)
            unregisterReceiver(broadcastReceiver);
        if (broadcastReceiver2 != null)
            unregisterReceiver(broadcastReceiver2);
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    Bundle bundle = intent.getExtras();
                    String path = bundle.getString("path");
                    String serviceContentID = bundle.getString("serviceContentID");
                    boolean isPlayClick = bundle.getBoolean("isToPlay");
                    if (isPlayClick) {
                        playContent(path);
                    } else {
                        // If a cancel path is bound, a matching request cancels that path and any
                        // other request cancels the current directory instead.
                        if (!TextUtils.isEmpty(currentCancelPath)) {
                            if (currentCancelPath.equalsIgnoreCase(path)) {
                                currentCancelPath = path;
                                isButtonClick = true;
                                new CancelDownloadTask(path).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            } else {
                                currentCancelPath = fileDirectoryPath;
                                isButtonClick = true;
                                new CancelDownloadTask(fileDirectoryPath).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        } else {

                            // If no cancel path is bound, an id equal to the current one is turned
                            // into its directory by stripping "/<id>.m4f": ".../Play/42/42.m4f"
                            // becomes ".../Play/42". A different id is ignored, and a missing id
                            // cancels the current directory.
                            if (!TextUtils.isEmpty(serviceContentID)) {
                                if (serviceContentID.equalsIgnoreCase(DownloadServiceNew.this.serviceContentID)) {

                                    String currentPath = "";
                                    if (isMovie) {
                                        DownloadItem movieDownloadTable = new DownloadDbHelper(getApplicationContext()).getFile(serviceContentID);
                                        if (movieDownloadTable != null)
                                            currentPath = movieDownloadTable.getLocalPath().replace("/" + serviceContentID + ".m4f", "");
                                    } else {
                                        DownloadEpisodeInfo tvShowDownloadTable = new TvShowDownloadTable(getApplicationContext()).getFile(serviceContentID);
                                        if (tvShowDownloadTable != null)
                                            currentPath = tvShowDownloadTable.getLocalPath().replace("/" + serviceContentID + ".m4f", "");
                                    }
                                    if (!TextUtils.isEmpty(currentPath)) {
                                        currentCancelPath = path;
                                        isButtonClick = true;
                                        new CancelDownloadTask(currentPath).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    }
                                }
                            } else {
                                currentCancelPath = fileDirectoryPath;
                                isButtonClick = true;
                                new CancelDownloadTask(fileDirectoryPath).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }

                        }

                    }
                } catch (Exception e) {

                }
            }
        };
        // The watch receiver is registered before the cancel receiver, and both before
        // initialStartService, so buttons on the first notification are handled.
        watchReceiver();
        registerOwnReceiver(broadcastReceiver, filter);
        isInitializingTask = true;
        initialStartService(intent);
        return super.START_STICKY;
    }

    /**
     * Marks the row of the last IN_PROGRESS path as not downloading, removes the notification and
     * unregisters the cancel receiver. Unless isStopSelf is set, it asks ServiceReceiver to
     * restart with the current item.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        if (isMovie)
            new DownloadDbHelper(getApplicationContext()).updateDownloadByPath(false, progressDownloadPath);
        else
            new TvShowDownloadTable(getApplicationContext()).updateDownloadByPath(false, progressDownloadPath);
        cancelNotification(getApplicationContext(), 1);
        isInitializingTask = false;
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
        if (!isStopSelf)
            callBroadCastReceiver();
        super.onTaskRemoved(rootIntent);
    }

    /**
     * The path extra is read but not used; playback always uses the current download directory,
     * and the notification is then removed.
     */
    public void onWatchNowClick(Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            bundle.getString("path");
            if (fileDirectoryPath != null) {
                playContent(fileDirectoryPath);
            }
            cancelNotification(getApplicationContext(), 1);
        } catch (Exception e) {

        }
    }

    /**
     * Does nothing without an id or an engine. It derives the item's directory from its stored
     * local path, and if the engine's first status path matches, it cancels that content and
     * releases the engine.
     */
    public void pauseClick(String serviceContentID, boolean isMovie) {
        if (TextUtils.isEmpty(serviceContentID))
            return;
        if (mediaDownload == null)
            return;

        String currentPath = "";
        if (isMovie) {
            DownloadItem movieDownloadTable = new DownloadDbHelper(getApplicationContext()).getFile(serviceContentID);
            if (movieDownloadTable != null)
                currentPath = movieDownloadTable.getLocalPath().replace("/" + serviceContentID + ".m4f", "");
        } else {
            DownloadEpisodeInfo tvShowDownloadTable = new TvShowDownloadTable(getApplicationContext()).getFile(serviceContentID);
            if (tvShowDownloadTable != null)
                currentPath = tvShowDownloadTable.getLocalPath().replace("/" + serviceContentID + ".m4f", "");
        }
        try {

            if (mediaDownload.queryStatus().path.length != 0) {
                if (mediaDownload.queryStatus().path[0].toString().equalsIgnoreCase(currentPath)) {
                    mediaDownload.cancelContent(mediaDownload.queryStatus().path[0]);
                    mediaDownload.release();
                }
            }
        } catch (ErrorCodeException e) {
            e.printStackTrace();
        }
    }

    /**
     * With an engine, every status path equal to the current directory sets isStopSelf, pauses the
     * engine, writes updateDownloadPause(path, false) and broadcasts. Without an engine, it starts
     * the full initialize pipeline instead.
     */
    public void pauseDownload() {
        if (mediaDownload != null) {
            try {
                String[] list = mediaDownload.queryStatus().path;
                for (String dir : list) {
                    if (dir.equalsIgnoreCase(fileDownloadDirPath)) {
                        isStopSelf = true;
                        mediaDownload.pause();
                        if (isMovie)
                            new DownloadDbHelper(getApplicationContext()).updateDownloadPause(fileDownloadDirPath, false);
                        else
                            new TvShowDownloadTable(getApplicationContext()).updateDownloadPause(fileDownloadDirPath, false);
                        updateScreen();
                    }
                }
                Logger.log(TAG, "pauseDownload()");
            } catch (ErrorCodeException e) {
                e.printStackTrace();
                Logger.log(TAG, "pauseDownload() exception" + e);
            }
        } else {
            initialize(serviceDashUrl, serviceTokenID, fileDownloadPath);
        }
    }

    /**
     * Creates a fresh engine, pauses it and attaches a new listener, replacing any engine held
     * before.
     */
    public void pausePreDownload(String path, String serviceId) {

        try {

            mediaDownload = new MediaDownload();
            mediaDownload.pause();
            mediaDownload.setListener(new DownloadListener());
        } catch (ErrorCodeException e) {
            e.printStackTrace();
        }
    }

    /**
     * The guard stops double taps until the next progress update. For both kinds the movie table
     * is searched first, then the episode table, and the first row found is launched; if neither
     * has the path, nothing plays.
     */
    public void playContent(String path) {
        if (isWatchClick) {
            return;
        }
        isWatchClick = true;
        DownloadItem downloadTable = null;
        if (isMovie) {
              downloadTable = new DownloadDbHelper(getApplicationContext())
                    .getFileByPath(path);
            if (downloadTable == null) {
                DownloadEpisodeInfo tvShowDownloadTable = new TvShowDownloadTable(getApplicationContext()).getEpisode(path);
                if (tvShowDownloadTable != null)
                    MediaLauncher.getInstance().launch(tvShowDownloadTable);
                return;
            }
        } else {
              downloadTable = new DownloadDbHelper(getApplicationContext())
                    .getFileByPath(path);
            if (downloadTable == null) {
                DownloadEpisodeInfo tvShowDownloadTable = new TvShowDownloadTable(getApplicationContext()).getEpisode(path);
                if (tvShowDownloadTable != null)
                    MediaLauncher.getInstance().launch(tvShowDownloadTable);
                return;
            }
        }
        MediaLauncher.getInstance().launch(downloadTable);
    }

    /**
     * Looks up the completed path in the movie table, then in the episode table, whatever isMovie
     * is. For the first row found it sends "media_downloaded" to the tracker, the first-download
     * check, the analytics session event and an EventLogger event with the resolved player type.
     */
    public void reportAppsFlyer(String path) {
        AppsFlyerTracker mAppsFlyerTracker = new AppsFlyerTracker(getApplicationContext());
        if (path != null) {
            DownloadItem movieDownloadTable;
            Map<String, Object> eventValue = new HashMap<String, Object>();
            AnalyticsEvent event = null;
            if (isMovie) {
                movieDownloadTable = new DownloadDbHelper(getApplicationContext())
                        .getFileByPath(path);
                if (movieDownloadTable != null) {
                    eventValue.put("af_content_id", movieDownloadTable.getContentId());
                    mAppsFlyerTracker.trackEvent("media_downloaded", eventValue);
                    reportFirstDownload(movieDownloadTable.getContentId());
                    sendAmplitudeDownloadEvent(movieDownloadTable);
                    event = new AnalyticsEvent();
                    event.setSource(UserManager.getInstance().getSource());
                    event.setContentId(movieDownloadTable.getContentId());
                    event.setPlayerType(String.valueOf(PlayerTypeResolver.resolve(movieDownloadTable.getContentType()).playerType));
                    EventLogger.getInstance().logEvent(event);
                } else {
                    DownloadEpisodeInfo tvShowDownloadTable = new TvShowDownloadTable(getApplicationContext()).getEpisode(path);
                    if (tvShowDownloadTable != null) {
                        eventValue.put("af_content_id", tvShowDownloadTable.getEpisodeContentId());
                        mAppsFlyerTracker.trackEvent("media_downloaded", eventValue);
                        reportFirstDownload(tvShowDownloadTable.getEpisodeContentId());
                        sendAmplitudeDownloadEvent(tvShowDownloadTable);
                        event = new AnalyticsEvent();
                        event.setSource(UserManager.getInstance().getSource());
                        event.setContentId(tvShowDownloadTable.getEpisodeContentId());
                        event.setPlayerType(String.valueOf(PlayerTypeResolver.resolve(tvShowDownloadTable.getContentType()).playerType));
                        EventLogger.getInstance().logEvent(event);
                    }
                }
            } else {
                movieDownloadTable = new DownloadDbHelper(getApplicationContext())
                        .getFileByPath(path);
                if (movieDownloadTable != null) {
                    eventValue.put("af_content_id", movieDownloadTable.getContentId());
                    mAppsFlyerTracker.trackEvent("media_downloaded", eventValue);
                    reportFirstDownload(movieDownloadTable.getContentId());
                    sendAmplitudeDownloadEvent(movieDownloadTable);
                    event = new AnalyticsEvent();
                    event.setSource(UserManager.getInstance().getSource());
                    event.setContentId(movieDownloadTable.getContentId());
                    event.setPlayerType(String.valueOf(PlayerTypeResolver.resolve(movieDownloadTable.getContentType()).playerType));
                    EventLogger.getInstance().logEvent(event);
                } else {
                    DownloadEpisodeInfo tvShowDownloadTable = new TvShowDownloadTable(getApplicationContext()).getEpisode(path);
                    if (tvShowDownloadTable != null) {
                        eventValue.put("af_content_id", tvShowDownloadTable.getEpisodeContentId());
                        mAppsFlyerTracker.trackEvent("media_downloaded", eventValue);
                        reportFirstDownload(tvShowDownloadTable.getEpisodeContentId());
                        sendAmplitudeDownloadEvent(tvShowDownloadTable);
                        event = new AnalyticsEvent();
                        event.setSource(UserManager.getInstance().getSource());
                        event.setContentId(tvShowDownloadTable.getEpisodeContentId());
                        event.setPlayerType(String.valueOf(PlayerTypeResolver.resolve(tvShowDownloadTable.getContentType()).playerType));
                        EventLogger.getInstance().logEvent(event);
                    }
                }
            }
        }
    }

    /**
     * Sends "first_download" only once per install. The flag in the "Stream" preferences is
     * committed synchronously before tracking, so a null id still uses up the one-time event
     * without sending it.
     */
    public void reportFirstDownload(String contetntID) {
        SharedPreferences pref = getSharedPreferences("Stream", MODE_PRIVATE);
        boolean isFirstDownload = pref.getBoolean("isFirstDownload", false);
        if (!isFirstDownload) {
            SharedPreferences.Editor editer = pref.edit();
            editer.putBoolean("isFirstDownload", true);
            editer.commit();
            AppsFlyerTracker mAppsFlyerTracker = new AppsFlyerTracker(getApplicationContext());

            if (contetntID != null) {
                Map<String, Object> eventValue = new HashMap<String, Object>();
                eventValue.put("af_content_id", contetntID);
                mAppsFlyerTracker.trackEvent("first_download", eventValue);
            }
        }
    }

    /**
     * Writes 0% for the current item, resumes the engine, then reports 1% through showZeroDownload
     * so the UI shows the download as started. An ErrorCodeException from resume is only logged.
     */
    public void resumeDownload() {
        try {
            updateDataBase(fileName, fileDownloadDirPath, 0, serviceContentID);
            mediaDownload.resume();
            Logger.log(TAG, "Download started");
            showZeroDownload(fileDownloadDirPath);
        } catch (ErrorCodeException e) {
            Logger.log(TAG, "Download resume error : " + e);

        }

    }

    /**
     * Clears the timer flags that checkTimer sets.
     */
    public void setBoolean() {
        isTimerChecked = false;
        isTimerRunning = false;
    }

    /**
     * Marks the download running and reports 1% through CurrentDownload before setting
     * runningContentPath. Like an IN_PROGRESS report, it pauses the engine again when isStopSelf
     * or pause is set.
     */
    public void showZeroDownload(String path) {
        isRunningDownload = true;
        CurrentDownload(path, 1);
        runningContentPath = path;
        if (isStopSelf) {
            try {
                if (isMovie)
                    new DownloadDbHelper(getApplicationContext()).updateDownloadPause(path, false);
                else
                    new TvShowDownloadTable(getApplicationContext()).updateDownloadPause(path, false);
                mediaDownload.pause();
            } catch (ErrorCodeException e) {
                e.printStackTrace();
            }
            return;
        }

        if (pause) {
            try {
                if (isMovie)
                    new DownloadDbHelper(getApplicationContext()).updateDownloadPause(path, false);
                else
                    new TvShowDownloadTable(getApplicationContext()).updateDownloadPause(path, false);
                mediaDownload.pause();
            } catch (ErrorCodeException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Restarts the playlist proxy, then builds a single-connection engine for the video and audio
     * tracks. For ".../Play/42/42.m4f", the media file name is "42.m4f" and the content key is
     * ".../Play/42". A failed addContent goes to callDownloadAgain and returns. The listener is
     * attached and the download resumed only while the network is available.
     */
    public void startDownloadingFile(String intentDashUrl, String fileDownloadPath2) {
        try {
            EnumSet<PlaylistProxy.Flags> flags = EnumSet.noneOf(PlaylistProxy.Flags.class);
            if (playerProxy != null) {
                try {
                    playerProxy.stop();
                } catch (Exception e) {
                    Logger.log(TAG, "playlist proxy stop error: " + e);
                }
            }
            playerProxy = new PlaylistProxy(flags, new PlaylistProxyListener() {
                @Override
                public void onErrorNotification(int errorCode, String errorString) {
                    Logger.log(TAG, "PlaylistProxy Event: Error Notification, error code = " + Integer.toString(errorCode) + ", error string = " + errorString);
                }
            }, new Handler());
            // A proxy ErrorCodeException calls stopSelf, but execution continues below and the
            // engine is still created.
            playerProxy.start();
        } catch (ErrorCodeException e) {
            Logger.log(TAG, "playlist proxy error: " + e.getLocalizedMessage());
            stopSelf();
        } catch (Exception e) {

        }
        MediaDownload.Constraints constr = new MediaDownload.Constraints();
        constr.max_bandwidth_bps = bandwidth;
        constr.max_connections = 1;
        try {
            mediaDownload = new MediaDownload();
            try {
                mediaDownload.setConstraints(constr);
            } catch (ErrorCodeException e) {
                e.printStackTrace();
            }
            MediaDownload.DashContent dash_content = new MediaDownload.DashContent();
            dash_content.track = new String[]{track_video, track_audio};
            String filename = fileDownloadPath2.substring(fileDownloadPath2.lastIndexOf('/') + 1);
            dash_content.media_file_name = filename;
            dash_content.url = intentDashUrl;
            dash_content.type = MediaDownload.SourceType.DASH;
            fileDirectoryPath = fileDownloadPath2.substring(0, fileDownloadPath2.lastIndexOf("/"));
            try {
                mediaDownload.addContent(fileDirectoryPath, dash_content);
            } catch (ErrorCodeException ex) {
                ex.printStackTrace();
                callDownloadAgain(fileDirectoryPath);
                return;
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            // Resetting the failure counter here gives each newly started item three FAILING
            // reports before it is cancelled.
            isFailingTwiceCount = 0;
            if (mediaDownload != null) {
                if (NetworkUtil.isNetworkAvailable()) {
                    try {
                        mediaDownload.setListener(new DownloadListener());
                    } catch (ErrorCodeException ex) {
                        Logger.log(TAG, "MediaDowload setListener : " + ex);
                        stopSelf();
                    }

                    resumeDownload();
                }
            }
        } catch (Exception e) {
            Logger.log(TAG, "MediaDownload initialize : " + e);
            e.printStackTrace();
            stopSelf();
        }
    }

    /**
     * Writes the percentage to the current kind's table, keyed by file name, directory and content
     * id.
     */
    public void updateDataBase(String fileName, String fileDownloadDirPath, int percentage, String serviceContentID) {

        if (isMovie)
            new DownloadDbHelper(getApplicationContext()).updateDownloadPercentage(fileName, fileDownloadDirPath, percentage,
                    serviceContentID);
        else
            new TvShowDownloadTable(getApplicationContext()).updateDownloadPercentage(fileName, fileDownloadDirPath, percentage,
                    serviceContentID);
    }

    /**
     * Writes the percentage by path, then sends an action-only broadcast carrying the current id
     * and kind. Unlike updateScreen, no receiver class is set on this one.
     */
    public void updateDataBaseByPath(String path, int percentage) {

        if (isMovie)
            new DownloadDbHelper(getApplicationContext()).updateDownloadPercentage(path, percentage);
        else
            new TvShowDownloadTable(getApplicationContext()).updateDownloadPercentage(path, percentage);

        Bundle bundle = new Bundle();
        bundle.putString("contentId", serviceContentID);
        if (!isMovie) {
            DownloadEpisodeInfo downloadEpisodeInfo = new TvShowDownloadTable(getApplicationContext()).getEpisode(path);
            if (downloadEpisodeInfo != null) {
                bundle.putString("TvShowId", downloadEpisodeInfo.getTvShowContentId());
            }
        }
        bundle.putBoolean("isMovie", isMovie);
        Intent intent = new Intent();
        intent.setAction("ixtania_downoad_receiver");
        intent.putExtras(bundle);
        sendBroadcast(intent);

    }

    /**
     * Builds the watch-button receiver. It removes notification 1 and plays the current download
     * directory, ignoring the path extra; exceptions are swallowed.
     */
    public void watchReceiver() {
        final IntentFilter filter = new IntentFilter("Download_watch_Button");
        broadcastReceiver2 = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    Bundle bundle = intent.getExtras();
                    bundle.getString("path");

                    cancelNotification(getApplicationContext(), 1);
                    if (fileDirectoryPath != null) {
                        playContent(fileDirectoryPath);
                    }
                } catch (Exception e) {

                }
            }
        };
        registerOwnReceiver(broadcastReceiver2, filter);
    }

    /**
     * The notification buttons and this service send these actions as the app itself; other apps'
     * broadcasts must not reach the receiver.
     */
    private void registerOwnReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // Before Android 13 the not-exported flag does not exist, so senders must instead hold the
        // package-scoped permission named here. The null scheduler delivers broadcasts on the main
        // thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(receiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
    }

    /**
     * Runs on the thread pool. With no network it clears every busy flag and returns; without
     * isButtonClick it only clears the deleting flags. Otherwise it walks every engine path: the
     * matching path is cancelled and deleted, and any other path is cancelled only if neither
     * table still has a row for it. A null engine or any error ends in a catch, after which the
     * deleting flags are still cleared.
     */
    public final class CancelDownloadTask extends AsyncTask<String, String, String> {
        String path;

        public CancelDownloadTask(String path) {
            this.path = path;
        }

        @Override
        protected String doInBackground(String... params) {
            try {

                if (!NetworkUtil.isNetworkAvailable()) {
                    isInitializingTask = false;
                    isRunningDownload = false;
                    isDeletingNew = false;
                    isDeleting = false;
                    return "";
                }
                if (!isButtonClick) {
                    isDeletingNew = false;
                    isDeleting = false;
                    return "";
                }
                String[] list = mediaDownload.queryStatus().path;
                if (list != null && list.length > 0) {
                    for (String dir : list) {
                        if (dir.equalsIgnoreCase(path)) {
                            mediaDownload.cancelContent(path);
                            deleteFileAndData(path);
                            currentCancelPath = "";
                            if (mNotificationManager != null)
                                mNotificationManager.cancel(1);
                        } else {
                            if (isButtonClick && new DownloadDbHelper(getApplicationContext()).getFileByPath(dir) == null
                                    && new TvShowDownloadTable(getApplicationContext()).getFileByPath(dir) == null) {
                                mediaDownload.cancelContent(dir);
                                deleteFileAndData(dir);
                                currentCancelPath = "";
                                if (mNotificationManager != null)
                                    mNotificationManager.cancel(1);
                            }

                        }
                    }
                }
            } catch (ErrorCodeException e) {
                e.printStackTrace();
                Logger.log("cancle error", e + "");
            } catch (Exception e) {

            }
            isDeletingNew = false;
            isDeleting = false;
            return "";
        }
    }

    /**
     * Receives the engine's callbacks. Per-item outcomes go to progress, and engine-wide state
     * changes go to state.
     */
    public final class DownloadListener implements MediaDownload.Listener {

        public DownloadListener() {
        }

        @Override
        public void progress(MediaDownload.ContentStatus status) {
            // For movies, every report clears the row's preparing flag, whatever the content state
            // is.
            if (isMovie)
                new DownloadDbHelper(getApplicationContext()).updateDownloadPreparing(serviceContentID, false);
            // Each FAILING report marks the row with updateDownloadPause(path, false) and clears
            // isButtonClick, so cancel tasks still queued do nothing. On the third report since
            // the last start, the count exceeds 2, the path is cancelled and the service stops.
            if (status.content_state == MediaDownload.ContentState.FAILING) {
                ++isFailingTwiceCount;
                Logger.log(TAG, "Download Failing on path: " + status.path);
                if (isMovie)
                    new DownloadDbHelper(getApplicationContext()).updateDownloadPause(status.path, false);
                else
                    new TvShowDownloadTable(getApplicationContext()).updateDownloadPause(status.path, false);
                isButtonClick = false;
                if (isFailingTwiceCount > 2) {
                    isButtonClick = true;
                    new CancelDownloadTask(status.path).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    stopSelf();
                }

            } else if (status.content_state == MediaDownload.ContentState.IN_PROGRESS) {
                progressDownloadPath = status.path;
                isRunningDownload = true;
                int percentage = status.downloaded_percentage;
                if (status.path.length() != 0) {
                    CurrentDownload(status.path, percentage);
                }
                runningContentPath = status.path;
                if (isStopSelf) {
                    try {
                        if (isMovie)
                            new DownloadDbHelper(getApplicationContext()).updateDownloadPause(status.path, false);
                        else
                            new TvShowDownloadTable(getApplicationContext()).updateDownloadPause(status.path, false);
                        mediaDownload.pause();
                    } catch (ErrorCodeException e) {
                        e.printStackTrace();
                    }
                    return;
                }

                if (pause) {
                    try {
                        if (isMovie)
                            new DownloadDbHelper(getApplicationContext()).updateDownloadPause(status.path, false);
                        else
                            new TvShowDownloadTable(getApplicationContext()).updateDownloadPause(status.path, false);
                        mediaDownload.pause();
                    } catch (ErrorCodeException e) {
                        e.printStackTrace();
                    }
                }
            } else if (status.content_state == MediaDownload.ContentState.COMPLETED) {
                runningContentPath = "";
                isRunningDownload = false;
                initiateNextDownloadTask();
                Logger.log(TAG, "Download COMPLETED on path: " + status.path);
            } else if (status.content_state == MediaDownload.ContentState.CANCELED) {
                runningContentPath = "";
                isRunningDownload = false;
                isInitializingTask = false;
                final boolean wasMovie = isMovie;

                initiateNextDownloadTask();

                Logger.log(TAG, "Download canceled on path: " + status.path);
                updateScreen();
                cancelNotification(getApplicationContext(), 1);
                if (mNotificationManager != null)
                    mNotificationManager.cancel(1);

                if (wasMovie)
                    new DownloadDbHelper(getApplicationContext()).updateDownloadPause(status.path, false);
                else
                    new TvShowDownloadTable(getApplicationContext()).updateDownloadPause(status.path, false);
                // The cancel was requested by callDownloadAgain, so the saved row is queued again
                // through DownloadStarterTask and the flag is cleared to allow only one restart.
                if (isForceCanceled) {
                    if (wasMovie) {
                        if (forceCanceledMovieDownloadTable != null) {
                            isForceCanceled = false;
                            callMovieDownloadAgain(forceCanceledMovieDownloadTable);
                        }
                    } else {
                        if (forceCanceledTvShowDownloadTable != null) {
                            isForceCanceled = false;
                            callTvShowDownloadAgain(forceCanceledTvShowDownloadTable);

                        }
                    }

                }
            }
        }

        /**
         * Compares the state name with "PAUSED", ignoring case. A paused engine clears both flags
         * and broadcasts the state; any other state marks the download as running.
         */
        @Override
        public void state(MediaDownload.State state) {
            Logger.log(TAG, "ExpressPlayDownloadListener : " + state.name());
            if (state.name().equalsIgnoreCase("PAUSED")) {
                isInitializingTask = false;
                isRunningDownload = false;
                updateScreen();
            } else {
                isInitializingTask = false;
                isRunningDownload = true;
            }
        }

    }

    /**
     * Binder handed out by onBind. Clients call getService to reach this instance and its public
     * methods.
     */
    public final class LocalBinder extends Binder {

        public final DownloadServiceNew getService() {

            return DownloadServiceNew.this;
        }
    }
}
