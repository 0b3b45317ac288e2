/*
 * Lists the kinds of catalogue content, each pairing a numeric id with the label that JSON "type"
 * strings carry. fromLabel turns such a label back into a constant, as MediaCard does for each
 * item it parses. The fields are public and not final.
 */
package app.content.model;

public enum ContentType {
    MOVIES(4, "movie"),
    TVSHOWS(96, "tVSeries"),
    MUSIC_VIDEOS(22, "musicVideoTrack"),
    TRAILERS(51, "trailers"),
    SHORTFILMS(93, "shortFilms"),
    TVSERIES_EPISODE(98, "tVSeriesEpisode"),
    TVSERIES_SEASON(97, "tVSeriesSeason"),
    /**
     * EVENT_AND_BROADCAST and EXPLORE share id 53, so an id alone does not pick out a single
     * constant.
     */
    EVENT_AND_BROADCAST(53,"eventsandBroadcastsVideo"),
    EXPLORE(53,"explore"),
    SHORTFORMATLISTING(101,"shortFormatListing"),
    EXPLORE_CATEGORY(70,"exploreCategory"),
    ARTIST(200,"artist"),
    MOVIE_THEME(300, "movieTheme"),
    EXPLORE_MUSIC_TV(301, "exploreMusicTv"),
    EXPLORE_PLAYLIST(302, "explorePlaylist"),
    EXPLORE_TRENDING(303, "exploreTrending"),
    LINEAR_TV_CHANNEL(108, "linearTVChannel"),
    TVSERIES_THEME(304, "tVSeriesTheme"),
    /**
     * VIDEO_PLAYLIST and VIDEO_PLAYLIST_TYPE differ only in the case of their labels. So
     * "videoPlaylist" matches VIDEO_PLAYLIST_TYPE exactly, while "videoplaylist" reaches the
     * case-blind pass and gets VIDEO_PLAYLIST, the earlier constant.
     */
    VIDEO_PLAYLIST(305, "videoPlayList"),
    VIDEO_PLAYLIST_TYPE(306, "videoPlaylist"),
    LIVE_SHOW(307, "liveshowtype"),
    LIVE_SHOW_DETAIL(308, "liveshowDetails"),
    SHORT_FORMAT_DETAILS(309, "shortFormatDetails"),
    SHORT_FILMS_THEME(310,"shortFilmsTheme"),
    TV_SHOW_LIST_CONTAINER(311,"tvShowListContainer"),
    GRID_LIST(45, "2x2_grid"),
    BUCKET_LIST(43, "bucket_list"),
    UNKNOWN(100, "Unknown");

    public int id;
    public String label;

    ContentType(int id, String label) {
        this.id = id;
        this.label = label;
    }

    /**
     * An exact match is preferred; otherwise matching ignores case and returns the first match
     * in declaration order, so reordering
     * constants can change results. A null or unmatched label gives UNKNOWN.
     */
    public static ContentType fromLabel(String label) {
        for (ContentType type : values()) {
            if (type.label.equals(label)) {
                return type;
            }
        }
        for (ContentType type : values()) {
            if (type.label.equalsIgnoreCase(label)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
