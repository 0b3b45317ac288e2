package base.data.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import app.content.model.DownloadItem;
import app.db.DatabaseManager;
import app.db.ops.DbOperation;
import app.db.ops.InsertOperation;
import app.download2.DownloadListQuery;
import app.download2.DownloadTracker;
import app.download2.SingleDownloadQuery;
import app.auth.SessionManager2;

/**
 * The rows of the "downloads" table that belong to the signed-in profile: the download manager
 * writes them, the screens look them up.
 */
public class AppConstants {

    private static String profileId() {
        return String.valueOf(SessionManager2.getInstance().store.user.ixtaniaId);
    }

    /** Writes to the download's row of the signed-in profile. */
    private static final class RowOperation extends DbOperation {
        final DownloadItem item;
        final boolean delete;
        final ContentValues values = new ContentValues();

        RowOperation(DownloadItem item, boolean delete) {
            this.item = item;
            this.delete = delete;
            if (!delete) {
                putValues(values, item);
            }
        }

        @Override
        public long execute(SQLiteDatabase database) {
            String[] args = {String.valueOf(item.contentId), profileId()};
            return delete ? database.delete("downloads", "contentId=? AND ixtaniaId=?", args)
                    : database.update("downloads", values, "contentId=? AND ixtaniaId=?", args);
        }
    }

    private static void putValues(ContentValues values, DownloadItem item) {
        values.put("contentId", item.contentId);
        values.put("contentName", item.contentName);
        values.put("contentType", item.contentType);
        values.put("contentImageURL", item.imageUrl);
        values.put("contentImagePath", item.imagePath);
        values.put("contentURL", item.contentUrl);
        values.put("contentPath", item.contentPath);
        values.put("contentSubtitleURL", item.subtitleUrls != null ? item.subtitleUrls.toString() : null);
        values.put("contentSubtitlePath", item.subtitlePaths != null ? item.subtitlePaths.toString() : null);
        values.put("expiry", item.expiry);
        values.put("userExpiry", item.userExpiry);
        values.put("drmType", item.drmType);
        values.put("drmToken", item.drmToken);
        values.put("tvShowId", item.tvShowId);
        values.put("tvShowName", item.tvShowName);
        values.put("tvShowImageURL", item.tvShowImageUrl);
        values.put("tvShowImagePath", item.tvShowImagePath);
        values.put("tvShowSeasonNumber", item.seasonNumber);
        values.put("tvShowEpisodeNumber", item.episodeNumber);
        values.put("lastPlayedDuration", item.lastPlayedDuration);
        values.put("skipInfo", item.skipInfo);
        values.put("status", item.status != null ? item.status.value : 0);
        values.put("downloaded", item.downloadedBytes);
    }

    /** Adds the download's row for the signed-in profile; returns the row id, or -1. */
    public static long insert(DownloadTracker tracker) {
        InsertOperation insert = new InsertOperation("downloads");
        insert.values.put("ixtaniaId", SessionManager2.getInstance().store.user.ixtaniaId);
        putValues(insert.values, tracker.item);
        return DatabaseManager.instance.execute(insert);
    }

    /** Saves the download's current state; returns the number of rows changed, or -1. */
    public static long update(DownloadTracker tracker) {
        return DatabaseManager.instance.execute(new RowOperation(tracker.item, false));
    }

    public static long delete(DownloadTracker tracker) {
        return DatabaseManager.instance.execute(new RowOperation(tracker.item, true));
    }

    /** The stored download of a title, or null. */
    public static DownloadItem findDownload(String contentId) {
        SingleDownloadQuery query = new SingleDownloadQuery(null);
        DatabaseManager.instance.query("SELECT * FROM downloads WHERE contentId=? AND ixtaniaId=?",
                new String[]{String.valueOf(contentId), profileId()}, query);
        return query.download;
    }

    /** The profile's downloads of either type in download order, or null when there are none. */
    public static ArrayList<DownloadItem> getDownloadsByType(String type1, String type2) {
        DownloadListQuery query = new DownloadListQuery(null);
        DatabaseManager.instance.query("SELECT * FROM downloads WHERE (contentType=? OR contentType=?) AND ixtaniaId=? ORDER BY downloadid ASC",
                new String[]{String.valueOf(type1), String.valueOf(type2), profileId()}, query);
        return query.downloads;
    }
}
