/*
 * Process-wide download queue that other classes reach through the static instance field. The
 * constructor loads the current user's unfinished rows, gives each one a tracker and builds the
 * queue. startNext starts one DownloadTask at a time, and only when the network allows and nothing
 * is running; onTaskFinished clears the finished task and starts the next one. enqueue, resume,
 * pause, retry and remove change a tracker's status, its row, its files and its place in the
 * queue. The shared queue, downloadsById and currentTask are changed inside synchronized(this) in
 * those methods and in startNext.
 */
package app.download2;

import android.content.Context;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import app.auth.SessionManager2;
import app.content.model.DownloadItem;
import app.db.DatabaseManager;
import app.dialog.NetworkUtils;
import base.data.db.AppConstants;

import com.ixtania.movies.IxtaniaPlayApplication;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;

public class DownloadManager implements DownloadMarker {
    public static final String TAG=DownloadManager.class.getSimpleName();
    public DownloadStorage storage;
    /**
     * The running task, or null when idle; startNext starts a new task only while this is null,
     * and stopCurrentTask resets it.
     */
    public DownloadTask currentTask;

    /**
     * Trackers waiting to run; index 0 is taken next.
     */
    public ArrayList<DownloadTracker> queue;
    /**
     * Every tracked download keyed by contentId, including paused ones that are not in the queue;
     * enqueue refuses ids that are already here.
     */
    public Map<String, DownloadTracker> downloadsById;

    /**
     * Shared instance that DownloadOptionsMenu and DeleteDownloadsTask call through.
     */
    static public DownloadManager instance;

    /**
     * When true, startNext needs a Wi-Fi connection; when false, any connection will do.
     */
    public static boolean wifiOnly = false;

    public DownloadManager(Context context) {

        this.storage = new DownloadStorage(context);

        this.queue = new ArrayList<>();
        this.downloadsById = new HashMap<>();

        // Reads this user's rows whose status is not 4, lowest downloadid first, so the rebuilt
        // queue keeps the order in which downloads were added.
        String activeDownloadsQuery = "SELECT * FROM downloads where status!=4 AND ixtaniaId="
                + sqlLiteral(SessionManager2.getInstance().store.user.ixtaniaId) + " ORDER BY downloadid ASC";
        DownloadListQuery activeDownloadsReader = new DownloadListQuery(null);
        DatabaseManager.instance.query(activeDownloadsQuery, activeDownloadsReader);

        ArrayList<DownloadItem> activeDownloads = activeDownloadsReader.downloads;
        // downloads is null when no rows match, and then nothing is tracked.
        if (activeDownloads != null) {
            String ixtaniaId = SessionManager2.getInstance().store.user.ixtaniaId;
            // With an empty user id nothing is restored, even if rows were read.
            if (!TextUtils.isEmpty(ixtaniaId)) {
                for (DownloadItem download : activeDownloads) {
                    DownloadTracker tracker = new DownloadTracker(download);
                    String folderPath = storage.getAssetDir(ixtaniaId, tracker.item.contentId);
                    // quality is set to the asset folder path, the same value that enqueue stores
                    // there.
                    download.quality = folderPath;
                    // Each restored download is tracked by id whatever its status, but only
                    // PROGRESS, QUEUED and STARTED ones enter the queue; a PAUSED row, for
                    // example, stays out until resume adds it.
                    this.downloadsById.put(download.contentId, tracker);
                    // a download that was in progress goes first
                    if (download.status == DownloadStatus.PROGRESS) {
                        // Insertion at index 0 means that if several rows are PROGRESS, the last
                        // one read runs first.
                        this.queue.add(0, tracker);
                    } else if (download.status == DownloadStatus.QUEUED || download.status == DownloadStatus.STARTED) {
                        this.queue.add(tracker);
                    }
                }
            }
        }

        // Starts the first queued download at once if the network allows.
        this.startNext();
    }

    /**
     * The checks and the dequeue happen under one lock, so two callers cannot both see currentTask
     * as null and start two tasks.
     */
    public final void startNext() {
        synchronized (this) {
            // With wifiOnly false, isConnected must hold; with wifiOnly true, isWifiConnected must
            // hold. In both cases currentTask must be null. The name idle also covers the network
            // check.
            boolean idle = ((DownloadManager.wifiOnly == false && NetworkUtils.monitor.isConnected(IxtaniaPlayApplication.instance) == true)
                    || (DownloadManager.wifiOnly == true && NetworkUtils.monitor.isWifiConnected(IxtaniaPlayApplication.instance) == true))
                    && this.currentTask == null;

            if (idle && this.queue.size() > 0) {
                // The tracker leaves the queue when it starts but stays in downloadsById.
                DownloadTracker tracker = this.queue.remove(0);
                this.currentTask = new DownloadTask(tracker, this);
                this.currentTask.start();
            }
        }
    }

    /**
     * Returns true only when a new row was inserted and the tracker was queued. It returns false
     * when the content already has a row for this user, is already tracked, the user id is empty,
     * or the insert affected no rows. The existence query runs outside the lock, so the
     * containsKey check inside the lock is what stops a second tracker from being added at the
     * same time.
     */
    public boolean enqueue(DownloadItem download, DownloadListener listener) {
        boolean queued = false;
        String checkQuery = "select * from downloads where contentId=" + sqlLiteral(download.contentId) + " AND ixtaniaId="
                + sqlLiteral(SessionManager2.getInstance().store.user.ixtaniaId) + ";";
        ExistsQuery check = new ExistsQuery(null);
        DatabaseManager.instance.query(checkQuery, check);
        boolean exists_download = check.exists;

        if (exists_download == false) {
            synchronized (this) {
                if (!this.downloadsById.containsKey(download.contentId)) {
                    String ixtaniaId = SessionManager2.getInstance().store.user.ixtaniaId;
                    if (!TextUtils.isEmpty(ixtaniaId)) {
                        String folderPath = storage.getAssetDir(ixtaniaId, download.contentId);
                        // All files for one content item live in its asset folder under fixed
                        // names, e.g. folder/content_asset.m4f for the media and
                        // folder/content_cover.jpg for the cover.
                        String contentFilePath = folderPath + File.separator + "content_asset.m4f";
                        String imageFilePath = folderPath + File.separator + "content_cover.jpg";
                        String subtitleFilePath = folderPath + File.separator + "content_show_cover.jpg";
                        download.quality = folderPath;
                        download.setContentPath(contentFilePath);
                        download.imagePath = imageFilePath;
                        download.tvShowImagePath = subtitleFilePath;

                        if (download.subtitleUrls != null) {
                            // Each subtitle key gets its own lower-cased file, e.g. key EN maps to
                            // folder/content_subtitle_en.vtt; if put throws JSONException, that
                            // key is skipped and the loop goes on.
                            Iterator<String> downLoadSubtitle = download.subtitleUrls.keys();
                            while (downLoadSubtitle.hasNext()) {
                                try {
                                    String key = downLoadSubtitle.next();
                                    download.subtitlePaths.put(key, folderPath + File.separator + "content_subtitle_" + key.toLowerCase() + ".vtt");
                                } catch (JSONException E) {
                                    E.printStackTrace();
                                }
                            }
                        }
                        DownloadTracker tracker = new DownloadTracker(download, listener);
                        // The row is inserted before the tracker is queued, so a failed insert
                        // leaves nothing in memory.
                        long rows = AppConstants.insert(tracker);

                        boolean success = rows > 0;

                        if (success) {
                            this.queue.add(tracker);
                            this.downloadsById.put(tracker.item.contentId, tracker);
                            // startNext takes the lock this thread already holds, which Java
                            // monitors allow.
                            this.startNext();
                            queued = true;
                        }
                    }
                }
            }
        }

        return queued;
    }

    /**
     * Marks the download QUEUED, saves it, and appends it to the queue unless it is already there;
     * unknown ids are ignored. startNext runs outside the lock and starts the download only if
     * nothing else is running.
     */
    public void resume(String contentId) {
        if (this.downloadsById.containsKey(contentId)) {
            synchronized (this) {
                DownloadTracker tracker = this.downloadsById.get(contentId);
                if (tracker != null) {
                    tracker.item.status = DownloadStatus.QUEUED;
                    AppConstants.update(tracker);

                    if (!this.queue.contains(tracker)) {
                        this.queue.add(tracker);
                    }
                }
            }

            this.startNext();
        }
    }

    /**
     * Stops the running task if it is this download, deletes the asset folder, and saves the
     * status as PAUSED. deleteFiles takes the tracker out of the queue when the deletion succeeds,
     * so a queued download that is paused waits until resume adds it again.
     */
    public void pause(String contentId) {
        if (this.downloadsById.containsKey(contentId)) {
            synchronized (this) {
                DownloadTracker tracker = this.downloadsById.get(contentId);
                if (tracker != null) {
                    if (this.currentTask != null
                            && this.currentTask.request.item.contentId.equalsIgnoreCase(contentId)) {
                        this.currentTask.stopDownload(true);
                    }
                    this.deleteFiles(tracker);

                    tracker.item.status = DownloadStatus.PAUSED;
                    long rows = AppConstants.update(tracker);

                    if (rows > 0) {
                        String debug = "Download paused >>>> " + contentId;
                    }
                }
            }
        }
    }

    /**
     * With fromUI true the files are deleted as well; with false they are kept. The id leaves the
     * map only when a row was deleted, and the tracker always leaves the queue.
     */
    public void remove(String contentId, boolean fromUI) {
        if (this.downloadsById.containsKey(contentId)) {
            synchronized (this) {
                DownloadTracker tracker = this.downloadsById.get(contentId);
                if (tracker != null) {
                    if (this.currentTask != null
                            && this.currentTask.request.item.contentId.equalsIgnoreCase(contentId)) {
                        this.currentTask.stopDownload(false);
                    }
                    if (fromUI) {
                        this.deleteFiles(tracker);
                    }
                    // If no row is deleted below, the id stays in downloadsById, so enqueue keeps
                    // refusing this content.
                    this.queue.remove(tracker);

                    long rows = AppConstants.delete(tracker);

                    String debug = "====Deleted Rows===" + rows;
                    if (rows > 0) {
                        this.downloadsById.remove(tracker.item.contentId);
                    }
                }
            }
        }
    }

    /**
     * Adds the listener as a weak reference unless the same object is already registered, so
     * repeated calls add no duplicates; unknown ids are ignored. This runs without taking the
     * lock.
     */
    public void addListener(String contentId, DownloadListener listener) {
        DownloadTracker tracker = this.downloadsById.get(contentId);
        if (tracker != null) {
            WeakReference<DownloadListener> ref = tracker
                    .findListenerRef(listener);
            if (ref == null) {
                tracker.listeners
                        .add(new WeakReference<DownloadListener>(listener));
            }
        }
    }


    /**
     * Deletes the asset folder, saves the status as QUEUED, and queues the tracker only if the
     * folder deletion reported success; otherwise the row is saved as QUEUED but the tracker is
     * not queued.
     */
    public void retry(String contentId) {
        if (this.downloadsById.containsKey(contentId)) {
            synchronized (this) {
                DownloadTracker tracker = this.downloadsById.get(contentId);
                if (tracker != null) {
                    String ixtaniaId = SessionManager2.getInstance().store.user.ixtaniaId;
                    if (!TextUtils.isEmpty(ixtaniaId)) {
                        String folderPath = storage.getAssetDir(ixtaniaId, tracker.item.contentId);
                        boolean filesDeleted = storage.deleteRecursive(folderPath);
                        tracker.item.status = DownloadStatus.QUEUED;
                        AppConstants.update(tracker);
                        if (!this.queue.contains(tracker)) {
                            if (filesDeleted) {
                                this.queue.add(tracker);
                            }
                        }
                    }
                }
            }

            this.startNext();
        }
    }

    /**
     * Deletes the download's asset folder and, only on success, takes the tracker out of the
     * queue. It does nothing for an empty user id. pause and remove call it while holding the
     * lock.
     */
    public final void deleteFiles(DownloadTracker tracker) {
        String ixtaniaId = SessionManager2.getInstance().store.user.ixtaniaId;
        if (!TextUtils.isEmpty(ixtaniaId)) {
            String folderPath = storage.getAssetDir(ixtaniaId, tracker.item.contentId);
            boolean filesDeleted = storage.deleteRecursive(folderPath);
            if (filesDeleted) {
                this.queue.remove(tracker);

            }
        }
    }

    public void removeListener(String contentId, DownloadListener listener) {
        DownloadTracker tracker = this.downloadsById.get(contentId);
        if (tracker != null) {
            WeakReference<DownloadListener> ref = tracker.findListenerRef(listener);
            if (ref != null) {
                tracker.listeners.remove(ref);
            }
        }
    }


    /**
     * Detaches the task from its tracker and from this manager before dropping it. The tracker is
     * released, which clears its item and listeners, only when the task completed; a stopped
     * download keeps its item data.
     */
    public final void stopCurrentTask() {
        if (this.currentTask != null) {
            if (this.currentTask.completed == true) {
                this.currentTask.request.release();
            }
            this.currentTask.request = null;
            this.currentTask.manager = null;
            this.currentTask = null;
        }
    }

    /**
     * Clears the current task first, because startNext will not start the next queued download
     * while currentTask is set.
     */
    public void onTaskFinished(DownloadTracker tracker) {
        this.stopCurrentTask();
        this.startNext();
    }

    /**
     * Same quoting as in DeleteDownloadsTask: an escaped SQL string literal, with null written as
     * the text null.
     */
    private static String sqlLiteral(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }


}
