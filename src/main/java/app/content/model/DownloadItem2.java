/*
 * Builds a download record from one row of a local database cursor. The table name passed in
 * chooses between movie and episode columns; shared columns such as user, URL, expiry and DRM
 * token are filled after that. Every record built here gets downloadedBytes 100 and the status
 * derived from DownloadStatus.COMPLETED.
 */
package app.content.model;

import android.database.Cursor;

import app.download2.DownloadStatus;

public class DownloadItem2 extends DownloadItem {
    public String userId;
    public String downloadTitle;

    /**
     * whereClause must be non-null, since equalsIgnoreCase is called on it. Any name other than
     * moviedownloadtable, in any letter case, takes the episode branch. The cursor must already be
     * positioned on a row.
     */
    public DownloadItem2(Cursor cursor, String whereClause) {
        if (whereClause.equalsIgnoreCase("moviedownloadtable")) {
            contentKind = ContentType.MOVIES;
            contentId = cursor.getString(cursor.getColumnIndex("contentId"));
            contentName = cursor.getString(cursor.getColumnIndex("name"));
            imageUrl = cursor.getString(cursor.getColumnIndex("poster"));
        } else {
            contentKind = ContentType.TVSERIES_EPISODE;
            contentId = cursor.getString(cursor.getColumnIndex("episodeContentId"));
            contentName = cursor.getString(cursor.getColumnIndex("episodeName"));
            imageUrl = cursor.getString(cursor.getColumnIndex("episodePoster"));
            tvShowId = cursor.getString(cursor.getColumnIndex("tvShowContentId"));
            tvShowName = cursor.getString(cursor.getColumnIndex("tvShowName"));
            tvShowImageUrl = cursor.getString(cursor.getColumnIndex("tvShowPoster"));
            tvShowImagePath = "";
            seasonNumber = cursor.getInt(cursor.getColumnIndex("seasonNumber"));
            episodeNumber = cursor.getInt(cursor.getColumnIndex("episodeNumber"));
        }
        // contentType is the label of the chosen kind, so it is either "movie" or
        // "tVSeriesEpisode".
        contentType = contentKind.label;
        imagePath = "";
        userId = cursor.getString(cursor.getColumnIndex("userId"));
        // quality holds the localPath column, which also prefixes contentPath: a localPath of /d/x
        // and a fileName of a.mp4 give /d/x/a.mp4.
        quality = cursor.getString(cursor.getColumnIndex("localPath"));
        contentUrl = cursor.getString(cursor.getColumnIndex("url"));
        contentPath = quality + "/" + cursor.getString(cursor.getColumnIndex("fileName"));
        expiry = cursor.getString(cursor.getColumnIndex("expiryDate"));
        userExpiry = cursor.getString(cursor.getColumnIndex("userExpiryDate"));
        drmType = cursor.getString(cursor.getColumnIndex("drmType"));
        drmToken = cursor.getString(cursor.getColumnIndex("token"));
        lastPlayedDuration = 0;
        skipInfo = "";
        subtitlePaths = null;
        subtitleUrls = null;
        downloadedBytes = 100;
        status = DownloadStatus.fromValue(DownloadStatus.COMPLETED.value);
    }

    @Override
    public void setContentPath(String string) {
        this.contentPath = string;
    }
}
