/*
 * Enumerates the container kinds the app knows, each bound to a fixed string key; toString returns
 * that key and fromString turns a key back into a constant. The lookup is a case-insensitive
 * linear scan over values(), and it returns null for null or unrecognised text, so callers must
 * handle null.
 */
package com.ixtania.movies.model;

public enum ContainerTypes {
    
    //Left panel containers
    PROFILE("profileContainer"),
    SHORT_FORMAT_VIDEO_LIST_CONTAINER("shortFormatVideosListContainer"),
    /**
     * Its key differs from the one above by "Videos" versus "video", so both resolve separately
     * even when case is ignored.
     */
    SHORT_FORMAT_VIDEO_LIST_CONTAINER2("shortFormatvideoListContainer"),
    LOGOUT_VIEW("logoutContainer"),
    MUSIC_VIDEO_LIST_CONTAINER("musicVideoListContainer"),
    MUSIC_VIDEO_LIST_BUCKET("music_bucket_listing"),
    LEFT_PANEL_BASIC_VIEW("basicContainer"),
    LEFT_PANEL_GROUP_VIEW("nestedContainer"),
    
    //Container Types
    HORIZONTAL_LIST_VIEW("horizontalList"),
    SHORTFILM_HORIZONTAL_LIST_VIEW("shortfilmsHorizontalList"),
    MOVIES_HORIZONTAL_LIST_VIEW("moviesHorizontalList"),
    COLLECTIONS_HORIZONTAL_LIST_VIEW("collections"),
    THEME_MOVIE_HORIZONTAL_LIST_VIEW("movieThemeListContainer"),
    THEME_SHORT_FILM_HORIZONTAL_LIST_VIEW("shortFilmsThemeListContainer"),
    THEME_TVSHOW_HORIZONTAL_LIST_VIEW("tvShowThemeListContainer"),
    THEME_EPISODE_HORIZONTAL_LIST_VIEW("tvEpisodeThemeListContainer"),
    THEME_MUSIC_VIDEO_HORIZONTAL_LIST_VIEW("musicVideoTrackThemeListContainer"),
    MUSIC_VIDEOS_HORIZONTAL_LIST_VIEW("basicMusicVideosListContainer"),
    PEOPLE_WATCHED_LIST_VIEW("peopleWatchedList"),
    TVSHOWS_HORIZONTAL_LIST_VIEW("tvShowListContainer"),
    SEASONS_HORIZONTAL_LIST_VIEW("tvShowSeasonListContainer"),
    EPISODES_HORIZONTAL_LIST_VIEW("tvShowEpisodeListContainer"),
    TRAILERS_HORIZONTAL_LIST_VIEW("trailersList"),
    PLAYLIST_HORIZONTAL_LIST_VIEW("musicVideoTrackPlayListContainer"),
    CONTINUE_WATCHING_HORIZONTAL_LIST_VIEW("continueWatching"),
    LIVE_SHOWS_HORIZONTAL_LIST_VIEW("liveShowsListContainer"),
    WATCHLIST_HORIZONTAL_LIST_VIEW("watchlistContainer"),
    CAROUSEL("carousel"),

    LOCAL_VIDEOS_VIEW("localVideosContainer"),
    MY_DOWNLOADS_VIEW("myDownloadsContainer"),
    NON_LOGGED_IN_PROFILE_VIEW("nonLoggedInProfileContainer"),
    LOGGED_IN_PROFILE_VIEW("loggedInProfileContainer"),
    GAMIFICATION_VIEW("gamificationContainer"),
    NON_LOGGED_IN_GAMIFICATION_VIEW("nonLoggedInGamificationContainer"),
    LOGGED_IN_GAMIFICATION_VIEW("loggedInGamificationContainer"),
    HELP_VIEW("helpContainer"),
    FEEDBACK_VIEW("feedbackContainer"),
    RATE_THIS_APP_VIEW("rateThisAppContainer"),
    INVITE_FRIENDS_VIEW("inviteFriendsContainer"),
    ABOUT_VIEW("aboutContainer"),

    //MOVIES
    MOVIES_GRID_OR_LIST_VIEW("movieGridOrList"),

    //TV SHOWS
    TVSHOWS_GRID_OR_LIST_VIEW("tvshowGridOrList"),

    //MUSIC VIDEOS
    MUSIC_VIDEOS_GRID_OR_LIST_VIEW("musicVideoGridOrList"),
    MUSIC_VIDEOS_LIST_VIEW("musicVideoList");

    /**
     * The key used by both toString and fromString; it is final, so each constant's key is fixed.
     */
    private final String text;

    private ContainerTypes(final String text) {
        this.text = text;
    }

    /**
     * @return the text value of the enum
     */
    @Override
    public final String toString() {
        // Returns the key rather than the constant name, so HORIZONTAL_LIST_VIEW prints as
        // "horizontalList"; code that stores toString output can read it back with fromString.
        return text;
    }

    /**
     * Resolves a key to its constant, ignoring case; for example "CAROUSEL" and "carousel" both
     * give CAROUSEL, while an unknown string falls through the loop.
     */
    public static ContainerTypes fromString(String text) {
        if (text != null) {
            for (ContainerTypes containerType : ContainerTypes.values()) {
                if (text.equalsIgnoreCase(containerType.text)) {
                    return containerType;
                }
            }
        }
        // Reached for null input and for text matching no key.
        return null;
    }
}
