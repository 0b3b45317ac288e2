/*
 * Enum of container ids, each except UNKNOWN paired with a server id string. A static block builds
 * a SparseArray keyed by the identity hash of each interned server id; parse looks a string up
 * there first and falls back to the constant name. toString gives the server id when there is one
 * and the constant name otherwise.
 */
package com.ixtania.movies.model;

import android.util.SparseArray;

public enum ContainerIds {
	
    UNKNOWN,
    HOME("home"),
    CATEGORY_HOME("categoryHome"),
    
    LANGUAGES("languages"),
    GENRES("genres"),
    HD_MOVIES("hdMovies"),
    DISCOVER("discover"),
    SUBSRCIPTION_PLANS("subscription"),
    RENTAL_PLANS("rent"),
    PROMOTIONS("promotions"),
    OFFERS("offers"),
    LOGIN("login"),
    SIGN_UP("sign_up"),
    LOGOUT("logout"),
    ABOUT("about"),
    FEEDBACK("feedback"),
    HELP("help"),
    SETTINGS("settings"),
    RATE_APP("rate"),
    INVITE_FRIENDS("invite"),
    PURCHASE_DETAILS("purchaseDetails"),    
    WATCHLIST("watchList"),
    CONTINUE_WATCHING("continueWatching"),
    BADGES("badges"),
    LEADER_BOARD("leaderBoard"),
    EARN_COINS("earnCoins"),
    REWARDS("rewards"),
    REDEEM("redeem"),
    PEOPLE_WATCHED_TABS("peopleWatchedTabs"),
    MOVIE_PREFERENCE_LISTING("moviePreferenceListing"),    
    PREFERENCES_SETTINGS("preferencesSettings"), 
    MOVIE_DETAILS("movieDetails"),
    LIVE_SHOW_DETAILS("liveShowDetails"),
    TVSHOW_DETAILS("tvshowDetails"),
    ARTIST_DETAILS("artistDetails"),    
    SEARCH("search"), 
    SEARCH_RESULTS("searchResults"),    
    LEFT_DRAWER("leftDrawer"), 
    RIGHT_DRAWER("rightDrawer"),
    DISCOVERY_RESULT("discoveryResult"),
    PAYMENT_OPTIONS("paymentOptions"),    
    PREVIEW("preview"), 
    TRAILER("trailer"), 
    FULL_LENGTH_MOVIE("fullLengthMovie"),    
    COLLECTION_LISTING("collection_listing"),
    FREE_MOVIE("freeMovie"),
    LOCAL_VIDEOS("localVideos"),
    PROFILE_SCREEN("profile_view_pager"),    
    MY_DOWNLOADS("myDownloads"),
    SHORT_FORMAT_DETAIL_PAGE("short_format_detail_page"),
    SHORT_FORMAT_LISTING_PAGE("short_format_listing_page"),
    MOVIE_BUCKET_LISTING_PAGE("movie_bucket_listing_page"),
    TV_SHOW_LISTING_PAGE("tv_show_bucket_listing_page"),
    LISTING("listing");
    
    
	/**
	 * Keyed by System.identityHashCode of interned strings: equal strings intern to one object, so
	 * a key built the same way in parse finds the constant.
	 */
	private static final SparseArray<ContainerIds> sContainerIdsMap;
    
    static {
        ContainerIds[] containerIds = values();
        int length = containerIds.length;
        sContainerIdsMap = new SparseArray<ContainerIds>(length);
        ContainerIds containerId = null;
        String serverId = null;
        int hashCode = 0;
        for (int i = 0; i < length; i++) {
            containerId = containerIds[i];
            
            serverId = containerId.getServerId();
            // Skips UNKNOWN, the only constant without a server id, so it is reached only through
            // valueOf in parse.
            if (serverId == null) {
                continue;
            }
            
            hashCode = System.identityHashCode(serverId.intern());
            
            sContainerIdsMap.append(hashCode, containerId);
        }
    }

    private final String mServerId;
    
    ContainerIds() {
        mServerId = null;
    }
    
    ContainerIds(String serverId) {
        mServerId = serverId;
    }

    /**
     * Example: "home" interns to the same object as HOME's server id and comes back as HOME
     * through the map; "HOME" is found by valueOf instead. Matching is case-sensitive, and a null
     * str throws NullPointerException at intern.
     */
    public static final ContainerIds parse(String str) {
        int hashCode = System.identityHashCode(str.intern());
        
        ContainerIds containerIds = sContainerIdsMap.get(hashCode);
        if (containerIds != null) {
            return containerIds;
        }
        
        // The fallback matches the constant name exactly, case included; the
        // IllegalArgumentException for no match becomes UNKNOWN.
        try {
            return valueOf(str);
        } catch (IllegalArgumentException e) {
            return UNKNOWN;
        }
    }

    public final String getServerId() {
        return mServerId;
    }
    
    @Override
    public final String toString() {
        // UNKNOWN has no server id, so it prints as "UNKNOWN".
        return (mServerId != null) ? mServerId : super.toString();
    }
}
