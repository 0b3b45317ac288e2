/*
 * Carries one watchlist change to the analytics sinks. The constructor sets every field, getType
 * picks the event from added, and getAttributes lays the content fields out under snake_case keys.
 */
package app.analytics.events;

import app.analytics2.AnalyticsEvent;
import app.analytics2.EventType;
import java.util.HashMap;
import java.util.Map;

/**
 * A watchlist change from a detail screen: added is true for an add, false for a removal.
 */
public class ActionParams implements AnalyticsEvent {
    public boolean added;
    public String contentType;
    public String contentName;
    public String seasonNumber;
    public String episodeNumber;
    public String genre;
    public String language;
    public String releaseYear;
    public String contentId;

    public ActionParams(boolean added, String contentType, String contentName, String seasonNumber, String episodeNumber,
                        String genre, String language, String releaseYear, String contentId) {
        this.added = added;
        this.contentType = contentType;
        this.contentName = contentName;
        this.seasonNumber = seasonNumber;
        this.episodeNumber = episodeNumber;
        this.genre = genre;
        this.language = language;
        this.releaseYear = releaseYear;
        this.contentId = contentId;
    }

    @Override
    public Map<String, Object> getAttributes() {
        // Every key is put even when its field is null, which a HashMap keeps as an entry.
        // releaseYear goes out under release_date, and the added flag is left out because getType
        // already carries it.
        Map<String, Object> params = new HashMap<>();
        params.put("content_id", contentId);
        params.put("content_type", contentType);
        params.put("content_name", contentName);
        params.put("season_number", seasonNumber);
        params.put("episode_number", episodeNumber);
        params.put("genre", genre);
        params.put("language", language);
        params.put("release_date", releaseYear);
        return params;
    }

    @Override
    public EventType getType() {
        return added ? EventType.ADDED_TO_WATCHLIST : EventType.REMOVED_FROM_WATCHLIST;
    }
}
