/*
 * A downloadable content entry that is either rebuilt from a saved database row or created from a
 * server JSON object. The cursor constructor restores saved state, including subtitle URL and path
 * maps stored as JSON text and a Subtitle list built from the paths. The JSON constructor starts a
 * fresh download: it picks the URL matching the preferred download quality, collects subtitle
 * links by title, and resets progress to zero with status QUEUED. Both constructors derive
 * contentKind from the contentType label, and the getters feed display text for progress and
 * validity.
 */
package app.content.model;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.ixtania.movies.R;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.dialog.DeviceUtils;
import app.download2.DownloadStatus;
import app.list.item.ListItem;
import app.prefs.AppPreferences;

public class DownloadItem extends ListItem {

    public String contentId;
    public String contentName;
    public String contentType;
    public String contentUrl;
    public String contentPath;
    public String imageUrl;
    public String imagePath;
    public JSONObject subtitleUrls;
    public JSONObject subtitlePaths;
    public ArrayList<Subtitle> subtitles;
    public String expiry;
    public String userExpiry;
    public String drmType;
    public String drmToken;
    public boolean isPlayable;
    public String tvShowId;
    public String tvShowName;
    public String tvShowImageUrl;
    public String tvShowImagePath;
    public String quality;
    public int seasonNumber;
    public int episodeNumber;

    public long lastPlayedDuration;

    public String skipInfo;
    public long downloadedBytes;
    public DownloadStatus status;
    public ContentType contentKind;
    public boolean paused = false;


    /**
     * Reads one stored row; the cursor must already be positioned on that row.
     */
    public DownloadItem(Cursor cursor) {
        // Created first so subtitles is an empty list, never null, even when no subtitle paths are
        // stored.
        this.subtitles = new ArrayList<>();
        this.contentId = cursor.getString(cursor.getColumnIndex("contentId"));
        this.contentName = cursor.getString(cursor.getColumnIndex("contentName"));
        this.contentType = cursor.getString(cursor.getColumnIndex("contentType"));
        this.imageUrl = cursor.getString(cursor.getColumnIndex("contentImageURL"));
        this.imagePath = cursor.getString(cursor.getColumnIndex("contentImagePath"));
        this.contentUrl = cursor.getString(cursor.getColumnIndex("contentURL"));
        this.contentPath = cursor.getString(cursor.getColumnIndex("contentPath"));

        String subtitleUrlsJson = cursor.getString(cursor.getColumnIndex("contentSubtitleURL"));

        // A null or empty column leaves subtitleUrls null, and unparsable text also ends as null.
        if (!TextUtils.isEmpty(subtitleUrlsJson)) {
            try {
                this.subtitleUrls = new JSONObject(subtitleUrlsJson);

            } catch (JSONException e) {
                this.subtitleUrls = null;
                e.printStackTrace();
            }
        }

        String subtitlePathsJson = cursor.getString(cursor.getColumnIndex("contentSubtitlePath"));
        if (!TextUtils.isEmpty(subtitlePathsJson)) {
            try {
                this.subtitlePaths = new JSONObject(subtitlePathsJson);

                // Example: stored text {"en":"a.srt"} yields one Subtitle built as
                // Subtitle("a.srt", "en"), path first and key second.
                Iterator<String> iterator = subtitlePaths.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String path = subtitlePaths.optString(key, "");

                    Subtitle subtitle = new Subtitle(path, key);
                    this.subtitles.add(subtitle);
                }

            } catch (JSONException e) {
                // Parsing fails before the loop starts, so on failure subtitles stays empty as
                // well.
                this.subtitlePaths = null;
                e.printStackTrace();
            }
        }

        // Expiry values stay as stored text; getValidityText formats userExpiry through
        // DeviceUtils.formatDate.
        this.expiry = cursor.getString(cursor.getColumnIndex("expiry"));
        this.userExpiry = cursor.getString(cursor.getColumnIndex("userExpiry"));
        this.drmType = cursor.getString(cursor.getColumnIndex("drmType"));
        this.drmToken = cursor.getString(cursor.getColumnIndex("drmToken"));

        this.tvShowId = cursor.getString(cursor.getColumnIndex("tvShowId"));
        this.tvShowName = cursor.getString(cursor.getColumnIndex("tvShowName"));
        this.tvShowImageUrl = cursor.getString(cursor.getColumnIndex("tvShowImageURL"));
        this.tvShowImagePath = cursor.getString(cursor.getColumnIndex("tvShowImagePath"));
        this.seasonNumber = cursor.getInt(cursor.getColumnIndex("tvShowSeasonNumber"));
        this.episodeNumber = cursor.getInt(cursor.getColumnIndex("tvShowEpisodeNumber"));
        this.lastPlayedDuration = cursor.getLong(cursor.getColumnIndex("lastPlayedDuration"));
        this.skipInfo = cursor.getString(cursor.getColumnIndex("skipInfo"));
        this.downloadedBytes = cursor.getLong(cursor.getColumnIndex("downloaded"));

        // Status is stored as an integer code and mapped back through DownloadStatus.fromValue.
        int statusCode = cursor.getInt(cursor.getColumnIndex("status"));
        this.status = DownloadStatus.fromValue(statusCode);
        // Mapped from the same label that was read into contentType, so the two agree.
        this.contentKind = ContentType.fromLabel(this.contentType);
    }


    /**
     * Leaves every field at its default, including a null subtitles list.
     */
    public DownloadItem() {

    }

    /**
     * contentType comes from the type argument; the JSON's own type key is read later as drmType.
     */
    public DownloadItem(String type, String skipInfo, JSONObject jsonObject) throws JSONException {
        this.subtitles = new ArrayList<>();
        this.contentId = jsonObject.optString("id");
        this.contentName = jsonObject.optString("name");
        this.contentType = type;

        JSONArray imagesArray = jsonObject.optJSONArray("images");
        if (null != imagesArray && imagesArray.length() > 0) {
            // Only the first image's URL is kept.
            this.imageUrl = imagesArray.optJSONObject(0).optString("image");
        }

        JSONObject urlsObj = jsonObject.optJSONObject("download_url");

        if (null != urlsObj) {

            // The preference value is used directly as the key; a key not present in download_url
            // gives an empty string.
            String quality = AppPreferences.instance.getDownloadQuality();
            this.contentUrl = urlsObj.optString(quality);
        }

        JSONArray subtitleArray = jsonObject.optJSONArray("subtitle");

        // Without a subtitle array both maps stay null; with one, subtitlePaths starts as an empty
        // object.
        if (null != subtitleArray) {

            subtitleUrls = new JSONObject();
            subtitlePaths = new JSONObject();

            // The loop fills only subtitleUrls; subtitlePaths and the subtitles list stay empty
            // here.
            for (int i = 0; i < subtitleArray.length(); i++) {

                JSONObject subtitle = subtitleArray.getJSONObject(i);
                // getString throws JSONException for an entry lacking title or link, and that
                // exception escapes the constructor.
                String title = subtitle.getString("title");
                String link = subtitle.getString("link");

                // A repeated title replaces the earlier link.
                subtitleUrls.put(title, link);
            }
        }

        this.expiry = jsonObject.optString("expiry");
        this.userExpiry = jsonObject.optString("user_expiry");
        this.drmType = jsonObject.optString("type");
        this.drmToken = jsonObject.optString("token");
        boolean isDrm = jsonObject.optBoolean("isDRM");

        // The partner id and name serve as the show id and name.
        this.tvShowId = jsonObject.optString("p_id");
        this.tvShowName = jsonObject.optString("p_name");

        JSONArray showImageArray = jsonObject.optJSONArray("showImage");
        if (null != showImageArray && showImageArray.length() > 0) {
            this.tvShowImageUrl = showImageArray.optJSONObject(0).optString("image");
        }

        this.seasonNumber = jsonObject.optInt("season_number");
        this.episodeNumber = jsonObject.optInt("episode_number");


        // A new entry starts with nothing downloaded, no playback position and status QUEUED.
        this.lastPlayedDuration = 0;
        this.skipInfo = skipInfo;
        this.downloadedBytes = 0;
        this.status = DownloadStatus.QUEUED;
        this.contentKind = ContentType.fromLabel(this.contentType);
    }


    public String getDrmType() {

        return drmType;
    }

    public String getDownloadProgressText(Context context) {
        return String.format("%s %s%%", context.getString(R.string.downloading_text), this.downloadedBytes);
    }

    public void setContentPath(String contentPath) {
        this.contentPath = contentPath;
    }

    public String getExpiry() {
        return this.expiry;
    }

    /**
     * Uses userExpiry, not the expiry field that getExpiry returns.
     */
    public String getValidityText(Context context) {

        return String.format("%s %s", context.getString(R.string.validText), DeviceUtils.formatDate(this.userExpiry));
    }

    public String getSkipInfo() {
        return skipInfo;
    }

    public int getEpisodeNumber() {
        return episodeNumber;
    }

    public boolean isPaused() {
        return paused;
    }
}
