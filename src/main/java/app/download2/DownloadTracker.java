/*
 * Pairs one DownloadItem with weakly held listeners; DownloadManager keeps one tracker per content
 * id. notifyPaused saves the PAUSED status and tells each live listener. release empties the item
 * and the listener list after a task completes, and from then on the tracker's item and listeners
 * are null.
 */
package app.download2;

import app.content.model.DownloadItem;
import base.data.db.AppConstants;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class DownloadTracker {
    public DownloadItem item;
    /**
     * Weak references, so this list does not keep listeners alive; collected entries are removed
     * only when notifyPaused reaches them.
     */
    public ArrayList<WeakReference<DownloadListener>> listeners;

    public DownloadTracker(DownloadItem item) {
        this.item = item;
        this.listeners = new ArrayList<>();
    }

    /**
     * Starts with the given listener registered; a null listener is stored too and is removed by
     * notifyPaused later.
     */
    public DownloadTracker(DownloadItem item, DownloadListener listener) {
        this.item = item;
        this.listeners = new ArrayList<>();

        this.listeners.add(new WeakReference<>(listener));
    }

    /**
     * Matches by identity, not equals. It returns null when the listener is absent, which
     * addListener uses to avoid duplicates and removeListener uses to skip unknown listeners.
     */
    public final WeakReference<DownloadListener> findListenerRef(DownloadListener listener) {
        for (WeakReference<DownloadListener> ref : this.listeners) {
            if (ref.get() == listener) {
                return ref;
            }
        }

        return null;
    }

    /**
     * The status is saved to the database before any listener runs, and the delete flag is passed
     * through unchanged.
     */
    public void notifyPaused(boolean delete) {
        this.item.status = DownloadStatus.PAUSED;
        this.saveState();
        Iterator<WeakReference<DownloadListener>> iter = this.listeners.iterator();
        while (iter.hasNext()) {
            WeakReference<DownloadListener> ref = iter.next();
            try {
                // A collected reference returns null, so the call throws, and the catch removes
                // the entry through the iterator. Removing through the iterator avoids
                // ConcurrentModificationException, and any other exception a listener throws
                // removes that listener as well.
                ref.get().onDownloadStopped(this.item.contentId, delete);
            } catch (Exception E) {
                // collected listeners are dropped
                iter.remove();
            }
        }
    }

    /**
     * Clears the listener list, the subtitles and the listed item fields, then drops the item;
     * after this, getStatus and findListenerRef throw on this tracker.
     */
    public void release() {
        StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
        StackTraceElement method = stacks[3];
        String s =  "<<<<<<<<<<<\t" + method.getMethodName() + "\t>>>>>>>>>>>";

        this.listeners.clear();
        this.listeners = null;
        if (this.item.subtitles != null) {
            this.item.subtitles.clear();
            this.item.subtitles = null;
        }
        this.item.contentId = null;
        this.item.contentName = null;
        this.item.contentType = null;
        this.item.imageUrl = null;
        this.item.contentUrl = null;
        this.item.subtitleUrls = null;
        this.item.subtitlePaths = null;
        this.item.expiry = null;
        this.item.userExpiry = null;
        this.item.drmType = null;
        this.item.drmToken = null;
        this.item.tvShowId = null;
        this.item.tvShowName =null;
        this.item.tvShowImageUrl = null;
        this.item.seasonNumber = 0;
        this.item.episodeNumber = 0;
        this.item.lastPlayedDuration = 0;
        this.item.skipInfo = null;
        this.item.downloadedBytes = 0;
        this.item.status = null;
        this.item.contentKind = null;
        this.item = null;
    }

    public DownloadStatus getStatus() {
        return this.item.status;
    }

    /**
     * Only a negative row count from update counts as a failure; zero rows does not.
     */
    public void saveState() {
        long rows = AppConstants.update(this);

        if (rows < 0) {
            String debug = ">>>>>>>>>>> ERROR UPDATING DOWNLOAD TO DB : " + rows;
        }
    }
}
