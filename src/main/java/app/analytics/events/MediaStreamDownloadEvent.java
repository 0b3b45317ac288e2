/*
 * Captures the metadata of one streamed or downloaded media item as strings and reports it as
 * MEDIA_STREAM_DOWNLOAD. The metadata covers ids, genre, names, episode and season, language,
 * release date, quality, connection and content type. The constructor copies the arguments into
 * public fields, and getAttributes turns them into a map with snake_case keys, translating the
 * quality code on the way.
 */
package app.analytics.events;

import app.analytics2.AnalyticsEvent;
import app.analytics2.EventType;
import java.util.HashMap;
import java.util.Map;

/**
 * Each constructor argument is stored in the field of the same name; name and the three unused
 * arguments are not stored.
 */
public class MediaStreamDownloadEvent implements AnalyticsEvent {

    /**
     * All nineteen parameters are Strings, so a call with two arguments swapped still compiles;
     * only the order of this signature ties each value to its field.
     */
    public MediaStreamDownloadEvent(String source, String contentId, String contentPid, String genre, String contentTypeId,
                                    String contentPtype, String name, String contentName, String tvShowName,
                                    String episodeNumber, String seasonNumber, String language, String releaseDate,
                                    String downloadQuality, String connectionType, String contentType,
                                    String unused1, String unused2, String unused3) {

        this.source = source;
        this.contentId = contentId;
        this.contentPid = contentPid;
        this.genre = genre;
        this.contentTypeId = contentTypeId;
        this.contentPtype = contentPtype;
        this.contentName = contentName;
        this.tvShowName = tvShowName;
        this.episodeNumber = episodeNumber;
        this.seasonNumber = seasonNumber;
        this.language = language;
        this.releaseDate = releaseDate;
        this.downloadQuality = downloadQuality;
        this.connectionType = connectionType;
        this.contentType = contentType;
    }

    public String source;
    public String contentId;
    public String contentPid;
    public String genre;
    public String contentTypeId;
    public String contentPtype;
    public String contentName;
    public String tvShowName;
    public String episodeNumber;
    public String seasonNumber;
    public String language;
    public String releaseDate;
    public String downloadQuality;
    public String connectionType;
    public String contentType;


    @Override
    public Map<String, Object> getAttributes() {
        Map<String, Object> params = new HashMap<>();
        params.put("content_id", contentId);
        params.put("source", source);
        params.put("content_pid", contentPid);
        params.put("genre", genre);
        params.put("content_name", contentName);
        params.put("tv_show_name", tvShowName);
        params.put("content_type_id", contentTypeId);
        params.put("season_number", seasonNumber);
        params.put("episode_number", episodeNumber);
        params.put("language", language);
        params.put("release_date", releaseDate);
        // This rewrites the field itself, not only the map value: low becomes Data Saver, mid
        // becomes Good, high becomes Better, and any other value is kept. Because equals is called
        // on the field, downloadQuality must be non-null here or the call throws
        // NullPointerException. A repeat call sees, for example, Good, matches none of the three
        // codes and leaves it as it is, so repeated calls give the same output.
        if (this.downloadQuality.equals("low"))
            this.downloadQuality = "Data Saver";
        else if (this.downloadQuality.equals("mid"))
            this.downloadQuality = "Good";
        else if (this.downloadQuality.equals("high"))
            this.downloadQuality = "Better";
        params.put("download_quality", downloadQuality);
        params.put("connection_type", connectionType);
        params.put("content_type", contentType);
        params.put("content_ptype", contentPtype);
        return params;
    }

    @Override
    public EventType getType() {
        return EventType.MEDIA_STREAM_DOWNLOAD;
    }


}
