/*
 * Maps content and banner kinds to the string keys they carry, with getContentType and toString
 * both returning the key and fromString doing a case-insensitive reverse lookup that yields null
 * for null or unknown text. Several keys also appear in ContainerTypes, such as "horizontalList",
 * so the same string can resolve in either enum.
 */
package com.ixtania.movies.model;

public enum ContentTypes {
    /**
     * These five use upper-case keys, but fromString still matches them in any case.
     */
    ARTIST("ARTIST"),
    VIDEO("VIDEO"),
    TRAILER("TRAILER"),
    IMAGE("IMAGE"),
    PURCHASE_DETAIL("PURCHASE_DETAIL"),


    SHORT_FORMAT_LISTING_BANNER("shortFormatListing"),
    SHORT_FORMAT_DETAIL_BANNER("shortFormatDetails"),
    VIDEO_PLAYLIST_CONTAINER("musicVideoTrackPlayListContainer"),
    MOVIE_BUCKET_HORIZONTAL_BANNER("horizontalList"),
    TV_SHOW_BUCKET_HORIZONTAL_BANNER("tvShowListContainer"),
    TV_SHOW_EPISODE_BUCKET_HORIZONTAL_BANNER("tvShowEpisodeListContainer"),
    MUSIC_VIDEO_BUCKET_LIST_BANNER("music_bucket_listing"),
    MUSIC_VIDEO_BUCKET_LIST_HORIZONTAL_BANNER("musicVideoListContainer"),
    SHORT_FORMAT_EVENT("eventsandBroadcastsVideo"),
    VIDEO_PLAYLIST_EVENT("videoPlayList"),

    /* Container  type of content for listing */
    MOVIE("movie"),
    SHORT_FORMAT("shortFormat"),
    SHORT_VIDEO_FORMAT("shortformatvideotype"),
    EXPLORE("exploreCategory"),
    EXPLORE_VIDEO("explore"),

    /* content  type of content for listing */
    SHORT_FILM("shortFilms"),
    TVSHOW("tVSeries"),
    EPISODE("tVSeriesEpisode"),
    SEASON("tVSeriesSeason"),
    MUSIC_VIDEO("musicVideoTrack"),
    COLLECTION_MOVIE("moviesCollection"),
    LOCAL_VIDEO("localVideo"),


    LIVE_SHOW("liveshowtype"),
    LIVE_SHOW_DETAILS("liveshowDetails"),
    LIVE_SHOW_STREAM("liveshowPlay"),
    LIVE_SHOW_HOME("liveshowcategoryhome"),

    //Continue watching
    SHORT_FILM_CW("shortfilm"),
    TV_EPISODE_CW("tvepisode"),
    TV_EPISODES_CW("episodes"),

    THEME_MOVIE("movieTheme"),
    THEME_TRAILER("movieTrailerTheme"),
    THEME_SHOW("tVSeriesTheme"),
    THEME_EPISODE("tVSeriesEpisodeTheme"),
    THEME_SHORTFILMS("shortFilmsTheme"),
    THEME_SHORTFILMS_TRAILER("shortFilmsTrailerTheme"),
    /**
     * Shares its key with THEME_SHORTFILMS_TRAILER, so fromString on that key returns the
     * earlier-declared THEME_SHORTFILMS_TRAILER and never this constant.
     */
    THEME_MUSIC_VIDEO_TRACK("shortFilmsTrailerTheme"),
    THEME_MUSIC_VIDEO("musicVideoTrackTheme"),

    MOVIE_TRAILER("movieTrailer");


    private String mContentType;


    private ContentTypes(final String text) {
        this.mContentType = text;
    }

    /**
     * @return the content type value of the enum
     */
    public final String getContentType() {
        return mContentType;
    }

    @Override
    public final String toString() {
        return mContentType;
    }

    /**
     * Scans values() in declaration order and returns the first match, so with duplicate keys the
     * earlier constant wins; "artist" and "ARTIST" both give ARTIST.
     */
    public static ContentTypes fromString(String text) {
        if (text != null) {
            for (ContentTypes containerType : ContentTypes.values()) {
                if (text.equalsIgnoreCase(containerType.mContentType)) {
                    return containerType;
                }
            }
        }
        // Reached for null input and for text that matches no key.
        return null;
    }
}
