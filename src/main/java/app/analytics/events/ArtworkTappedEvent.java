/*
 * Describes a tap on an artwork item: where it happened, the playlist, series and artist names,
 * and its position. The constructor sets all five once as strings. getAttributes builds a new map
 * on each call with those five values under snake_case keys, and getType always returns
 * ARTWORK_TAPPED.
 */
package app.analytics.events;

import app.analytics2.AnalyticsEvent;
import app.analytics2.EventType;
import java.util.HashMap;
import java.util.Map;

public class ArtworkTappedEvent implements AnalyticsEvent {

    public String source;
    public String playlistName;
    public String collectiveSeries;
    public String artistName;
    /**
     * Held as a string rather than a number, and passed to the map unchanged without parsing or
     * checks.
     */
    public String position;

    public ArtworkTappedEvent(String source, String playlistName, String collectiveSeries, String artistName, String position) {
        this.source = source;
        this.playlistName = playlistName;
        this.collectiveSeries = collectiveSeries;
        this.artistName = artistName;
        this.position = position;
    }

    @Override
    public Map<String, Object> getAttributes() {
        Map<String, Object> params = new HashMap<>();
        params.put("source", source);
        params.put("playlist_name", playlistName);
        params.put("collective_series", collectiveSeries);
        params.put("artist_name", artistName);
        params.put("position", position);
        return params;
    }

    @Override
    public EventType getType() {
        return EventType.ARTWORK_TAPPED;
    }

}
