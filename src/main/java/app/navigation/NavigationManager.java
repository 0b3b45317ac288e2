/*
 * Routes user taps, download entries, bucket "more" taps and deep-link strings to fragments inside
 * the main activity, packing each screen's inputs into a Bundle first. A media item's type is
 * mapped to a ContentType ordinal, and the switch on it picks one route. Playback routes build a
 * VideoPlayerFragment plus a detail or related-list fragment, wire each to the other, and hand
 * both to showPlayerAndBottom. Listing routes build a single fragment and push it with
 * addContentFragment onto R.id.mainContainer. Every route casts the Context it is given to
 * BaseActivity or MainLandingActivity, so callers must pass that activity rather than an
 * application context. The shared singleton's sectionId and contentId fields, along with static
 * fields on AppUtils, carry state between calls.
 */
package app.navigation;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.dialog.AppUtils;
import app.dialog.ContentAction;
import app.dialog.DeviceUtils;
import app.dialog.ShareHelper;
import app.analytics.events.MoreClickedEvent;
import app.analytics.events.SourceEvent;
import app.analytics.events.ArtworkTappedEvent;
import app.analytics2.AnalyticsManager;
import app.analytics2.EventType;
import app.ui.base.BaseActivity;
import app.download.ArtistDetailsFragment;
import app.download.MovieDetailFragment;
import app.download.SimilarVideoFragment;
import app.download.TvShowDetailFragment;
import app.download.RelatedContentFragment;
import app.explore.pager.ExploreTabsFragment;
import app.language.listing.LanguageFragment;
import app.grid.listing.GridListingFragment;
import app.grid.listing.ThemeListingFragment;
import app.grid.listing.PlaylistListingFragment;
import app.home.tabs.HomeSectionFragment;
import app.auth.SessionManager2;
import app.content.model.ContentType;
import app.content.model.DownloadItem;
import app.content.model.MediaCard;
import app.content.model.MediaItem;
import app.prefs.AppPreferences;
import app.player.ui.VideoPlayerFragment;
import account.ProfileFragment;
import account.LoginFragment;
import app.watchlist.WatchlistFragment;
import app.payment.web.PaymentLauncher;
import app.home.cells.LayoutAdapter;
import app.list.item.ContentItem;
import app.list.item.ListItem;

import com.ixtania.movies.R;
import com.ixtania.movies.home.MainLandingActivity;

/**
 * Holds no Android references of its own; each call receives the activity as its Context and works
 * only with that.
 */
public class NavigationManager {

    /**
     * Lazily created by getInstance and public, so callers may also read or replace it directly.
     */
    public static NavigationManager instance;
    /**
     * Copied into the SECTIONID or SECTION_ID extras by most routes here; it holds 0 until some
     * caller assigns it.
     */
    public int sectionId;
    /**
     * Read only by the similar-list case in openBucketItem, where it becomes CONTENT_ID, so it
     * must be set before that route runs.
     */
    public String contentId;

    /**
     * Creates the instance on the first call and returns that same object on later calls, so field
     * values set through one caller are seen by all others.
     */
    public static NavigationManager getInstance() {
        if (instance == null) {
            instance = new NavigationManager();
        }
        return instance;
    }


    /**
     * Opens a home section screen from a notification, passing the section tag as section_id
     * together with an isFromNotification flag that the other section routes do not set.
     */
    public void openSectionFromNotification(Context context, int sectionTag) {
        HomeSectionFragment homeSectionFragment = new HomeSectionFragment();
        Bundle data = new Bundle();
        data.putInt("section_id", sectionTag);
        data.putBoolean("isFromNotification", true);
        homeSectionFragment.setArguments(data);
        // Casting to MainLandingActivity throws ClassCastException for any other Context, because
        // replaceContentFragment is called on that type.
        MainLandingActivity mainLandingActivity = (MainLandingActivity) context;
        // Unlike the other routes, this one uses replaceContentFragment rather than addContentFragment.
        mainLandingActivity.replaceContentFragment(mainLandingActivity.getSupportFragmentManager(), homeSectionFragment, R.id.mainContainer, 0, 0, 0, 0);
    }


    /**
     * Dispatches on the item's runtime class first: a MediaItem is routed by its type label, a
     * DownloadItem by its contentKind enum, and any other ListItem is ignored.
     */
    public void openItem(Context context, ListItem item, int position) {
        if (item instanceof MediaItem) {
            MediaItem mediaItem = (MediaItem) item;
            // Records the tapped item's key as the current bucket name before any route runs, so
            // every MediaItem case, including default, updates it.
            AppUtils.setBucketName(mediaItem.key);
            // cases are ContentType ordinals
            switch (ContentType.fromLabel(mediaItem.getType()).ordinal()) {
                case 0:
                case 4:
                    // Stores a one-based position, so the first card (position 0) gives
                    // qualityCode 1; the playback cases below set it the same way.
                    AppUtils.qualityCode = (position + 1);
                    openMovieDetail(context, mediaItem.getItemId(), mediaItem.getType());
                    break;
                case 1:
                case 6:
                    AppUtils.qualityCode = (position + 1);
                    openShowDetail(context, mediaItem.getItemId(), mediaItem.getType());
                    break;
                case 5:
                    AppUtils.qualityCode = (position + 1);
                    // Prefers partnerId and falls back to showId only when partnerId is 0; for
                    // example partnerId 0 and showId 42 pass "42" as the show id.
                    int musicId = mediaItem.partnerId != 0 ? mediaItem.partnerId : mediaItem.showId;
                    openShowEpisode(context, mediaItem.getItemId(), "" + musicId, mediaItem.getType());
                    break;
                case 2:
                    AppUtils.qualityCode = (position + 1);
                    // Only a MediaCard carries the featured flag and source URL, so any other
                    // MediaItem opens as a non-playlist with an empty playlist URL.
                    boolean isPlaylist = false;
                    String playlistUrl = "";
                    if (mediaItem instanceof MediaCard) {
                        isPlaylist = ((MediaCard) mediaItem).isFeatured;
                        playlistUrl = ((MediaCard) mediaItem).source;
                    }
                    // The final false marks this as a normal tap rather than a notification, which
                    // openPlaylistDetail stores as IsFromNotification.
                    openPlaylistDetail(context, playlistUrl, isPlaylist, mediaItem.getItemId(), mediaItem.getType(), mediaItem.getName(), mediaItem.language, false);
                    break;
                case 7: {
                    AppUtils.qualityCode = (position + 1);
                    boolean isPlaylist2 = false;
                    String playlistUrl2 = "";
                    if (mediaItem instanceof MediaCard) {
                        isPlaylist2 = ((MediaCard) mediaItem).isFeatured;
                        playlistUrl2 = ((MediaCard) mediaItem).source;
                    }
                    // Builds the player and similar-videos pair inline instead of through a
                    // helper, because SimilarVideoFragment also needs the row id, genre, language
                    // subtitle and playlist URL.
                    VideoPlayerFragment videoPlayerFragment = new VideoPlayerFragment();
                    Bundle data = new Bundle();
                    data.putString("ContentID", "" + mediaItem.getItemId());
                    data.putString("ITEMTYPE", mediaItem.getType());
                    data.putBoolean("IS_PLAYLIST", isPlaylist2);
                    videoPlayerFragment.setArguments(data);
                    SimilarVideoFragment similarVideoFragment = new SimilarVideoFragment();
                    data = new Bundle();
                    data.putString("ContentID", "" + mediaItem.getItemId());
                    data.putString("ROWID", "" + mediaItem.extraId);
                    data.putString("ITEMTYPE", mediaItem.getType());
                    data.putInt("SECTIONID", sectionId);
                    data.putString("TitleName", mediaItem.getName());
                    data.putString("SubTitle", mediaItem.language);
                    data.putString("Genre", mediaItem.genre);
                    data.putString("PLAYLIST_URL", playlistUrl2);
                    data.putBoolean("IS_PLAYLIST", isPlaylist2);
                    similarVideoFragment.setArguments(data);
                    // The player and the similar-videos fragment are linked in both directions
                    // before showPlayerAndBottom, so each one can reach the other once it is shown.
                    similarVideoFragment.setPlayerFragment(videoPlayerFragment);
                    videoPlayerFragment.setDetailListener(similarVideoFragment);
                    MainLandingActivity mainLandingActivity = (MainLandingActivity) context;
                    // showBottomFrame runs before showPlayerAndBottom, so the player container is set
                    // up before the two fragments are placed.
                    mainLandingActivity.showBottomFrame();
                    mainLandingActivity.showPlayerAndBottom(videoPlayerFragment, similarVideoFragment);
                    break;
                }
                // Opens a grid listing keyed by the item id as ROW_ID, without a header color or
                // bucket id.
                case 9: {
                    Fragment fragment = new GridListingFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("ROW_ID", mediaItem.getItemId());
                    bundle.putString("TITLE", mediaItem.getName());
                    // Integer.parseInt requires sectionId to hold a decimal integer; a null or
                    // non-numeric value throws NumberFormatException before any fragment is shown.
                    bundle.putInt("SECTION_ID", Integer.parseInt(mediaItem.sectionId));
                    fragment.setArguments(bundle);
                    BaseActivity baseActivity = (BaseActivity) context;
                    baseActivity.addContentFragment(baseActivity.getSupportFragmentManager(), fragment, R.id.mainContainer, 0, 0, 0, 0);
                    break;
                }
                case 10: {
                    openCategory(context, mediaItem.getItemId(), mediaItem.sectionId);
                    break;
                }
                // Logs an artist-image artwork tap with the one-based position, for example "3"
                // for position 2, before opening the artist screen by ARTIST_ID.
                case 11: {
                    ArtworkTappedEvent artWorkTapped = new ArtworkTappedEvent("artist image","","",mediaItem.getName(),String.valueOf(position+1));
                    AnalyticsManager.INSTANCE.dispatch(artWorkTapped);
                    Fragment fragment2 = new ArtistDetailsFragment();
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("ARTIST_ID", mediaItem.getItemId());
                    fragment2.setArguments(bundle2);
                    BaseActivity baseActivity2 = (BaseActivity) context;
                    baseActivity2.addContentFragment(baseActivity2.getSupportFragmentManager(), fragment2, R.id.mainContainer, 0, 0, 0, 0);
                    break;
                }
                // Passes the singleton's sectionId field, not the item's own sectionId string, and
                // a fixed black header color.
                case 14:
                    openRowList(context, mediaItem.bucketId, sectionId, mediaItem.getName(), "#000000");
                    break;
                // Unlike case 26, this opens LanguageFragment with the bucket id as ROW_ID and
                // sets FROM_MUSIC, and it sends no bucket-click event.
                case 15: {
                    Bundle data1 = new Bundle();
                    data1.putString("ROW_ID", mediaItem.bucketId);
                    data1.putString("HEADER_COLOR", "#000000");
                    data1.putString("TITLE", mediaItem.getName());
                    data1.putString("SECTION_ID", mediaItem.sectionId);
                    data1.putString("CATEGORY_ID", mediaItem.getItemId());
                    data1.putBoolean("FROM_MUSIC", true);
                    Fragment fragment = new LanguageFragment();
                    fragment.setArguments(data1);
                    BaseActivity baseActivity = (BaseActivity) context;
                    baseActivity.addContentFragment(baseActivity.getSupportFragmentManager(), fragment, R.id.mainContainer, 0, 0, 0, 0);
                }
                break;
                case 12:
                case 17:
                case 23:
                case 24:
                {
                    // Stays empty unless the name contains ": ", in which case it takes the second
                    // segment; for example "Picks: Drama" gives "Drama".
                    String itemName = "";
                    if (mediaItem.getName() != null) {
                        if (mediaItem.getName().contains(": ")) {
                            itemName = mediaItem.getName().split(": ")[1];
                        }
                    }

                    ArtworkTappedEvent artWorkTapped;
                    String screenTitle = "collection buckets";
                    // A non-empty search query becomes the event's screen title, so taps from
                    // search results are told apart from browsing.
                    if (!TextUtils.isEmpty(AppUtils.searchQuery)) {
                        screenTitle = AppUtils.searchQuery;
                    }
                    artWorkTapped = new ArtworkTappedEvent(screenTitle, "", mediaItem.getName(), itemName, String.valueOf(position + 1));
                    AnalyticsManager.INSTANCE.dispatch(artWorkTapped);
                    Fragment fragment4 = new GridListingFragment();
                    Bundle bundle4 = new Bundle();
                    // These collection types pass the item's own apiUrl as API, so the grid loads
                    // from that endpoint rather than by section id.
                    bundle4.putString("API", mediaItem.apiUrl);
                    bundle4.putString("ROW_ID", mediaItem.getItemId());
                    bundle4.putString("TITLE", mediaItem.getName());
                    fragment4.setArguments(bundle4);
                    BaseActivity baseActivity4 = (BaseActivity) context;
                    baseActivity4.addContentFragment(baseActivity4.getSupportFragmentManager(), fragment4, R.id.mainContainer, 0, 0, 0, 0);
                    break;
                }
                // Also sends SECTION_ID as a parsed integer, so the same NumberFormatException
                // rule as case 9 applies.
                case 25: {
                    Bundle bundle5 = new Bundle();
                    bundle5.putString("ROW_ID", mediaItem.bucketId);
                    bundle5.putString("HEADER_COLOR", "#000000");
                    bundle5.putString("TITLE", mediaItem.getName());
                    bundle5.putInt("SECTION_ID", Integer.parseInt(mediaItem.sectionId));
                    bundle5.putString("BUCKET_ID", mediaItem.bucketId);
                    Fragment fragment5 = new GridListingFragment();
                    fragment5.setArguments(bundle5);
                    // Sends the analytics event before the fragment is added, so the event goes
                    // out even if adding the fragment fails.
                    trackBucketClick(mediaItem);
                    BaseActivity baseActivity5 = (BaseActivity) context;
                    baseActivity5.addContentFragment(baseActivity5.getSupportFragmentManager(), fragment5, R.id.mainContainer, 0, 0, 0, 0);
                    break;
                }
                // Always plays as a playlist: the player gets no ContentID, and the similar-videos
                // fragment gets the apiUrl as PLAYLIST_URL and partnerName as its subtitle.
                case 18:
                case 19:
                {
                    AppUtils.qualityCode = (position + 1);
                    VideoPlayerFragment videoFragment2 = new VideoPlayerFragment();
                    ArtworkTappedEvent artWorkTapped;
                    String screenTitle = "playlist";
                    if (!TextUtils.isEmpty(AppUtils.searchQuery)) {
                        screenTitle = AppUtils.searchQuery;
                    }
                    // Puts the item name in the second event field, where the collection case
                    // above puts it in the third.
                    artWorkTapped = new ArtworkTappedEvent(screenTitle, mediaItem.getName(), "", "", String.valueOf((position + 1)));
                    AnalyticsManager.INSTANCE.dispatch(artWorkTapped);
                    Bundle data2 = new Bundle();
                    data2.putString("ITEMTYPE", mediaItem.getType());
                    data2.putString("TitleName", mediaItem.getName());
                    data2.putBoolean("IS_PLAYLIST", true);
                    videoFragment2.setArguments(data2);
                    SimilarVideoFragment contentfragment2 = new SimilarVideoFragment();
                    data2 = new Bundle();
                    data2.putString("ContentID", "" + mediaItem.getItemId());
                    data2.putString("ROWID", "" + mediaItem.extraId);
                    data2.putString("ITEMTYPE", mediaItem.getType());
                    data2.putString("PLAYLIST_URL", mediaItem.apiUrl);
                    data2.putInt("SECTIONID", sectionId);
                    data2.putBoolean("IS_PLAYLIST", true);
                    data2.putString("TitleName", mediaItem.getName());
                    data2.putString("SubTitle", mediaItem.partnerName);
                    data2.putString("Genre", mediaItem.genre);
                    contentfragment2.setArguments(data2);
                    contentfragment2.setPlayerFragment(videoFragment2);
                    videoFragment2.setDetailListener(contentfragment2);
                    MainLandingActivity mainLandingActivity2 = (MainLandingActivity) context;
                    mainLandingActivity2.showBottomFrame();
                    mainLandingActivity2.showPlayerAndBottom(videoFragment2, contentfragment2);
                }
                break;
                case 13:
                    // Opens related content with no notification flag and a null playlist video
                    // id; openContentDetail adds neither extra when fromNotification is false.
                    openContentDetail(context, mediaItem.getItemId(), mediaItem.getType(), false, null);
                    break;
                // Goes through openItemDetail, which gives ContentID to the player and not to the
                // related list.
                case 20:
                case 21:
                    AppUtils.qualityCode = (position + 1);
                    openItemDetail(context, mediaItem.getItemId(), mediaItem.getType());
                    break;
                // Mirrors openPlaylistDetail but also sets TitleName and always sends an empty
                // PLAYLIST_URL.
                case 22: {
                    AppUtils.qualityCode = (position + 1);
                    boolean isPlaylist3 = false;
                    if (mediaItem instanceof MediaCard) {
                        isPlaylist3 = ((MediaCard) mediaItem).isFeatured;
                    }
                    VideoPlayerFragment videoFragment3 = new VideoPlayerFragment();
                    Bundle data3 = new Bundle();
                    // A featured playlist gives the player no ContentID, so it starts from
                    // IS_PLAYLIST alone, while the related fragment still receives the id.
                    if (!isPlaylist3)
                        data3.putString("ContentID", "" + mediaItem.getItemId());
                    data3.putString("ITEMTYPE", mediaItem.getType());
                    data3.putInt("SECTIONID", sectionId);
                    data3.putBoolean("IS_PLAYLIST", isPlaylist3);
                    videoFragment3.setArguments(data3);
                    RelatedContentFragment contentfragment3 = new RelatedContentFragment();
                    data3 = new Bundle();
                    data3.putString("ContentID", "" + mediaItem.getItemId());
                    data3.putString("ITEMTYPE", mediaItem.getType());
                    data3.putInt("SECTIONID", sectionId);
                    data3.putString("PLAYLIST_URL", "");
                    data3.putBoolean("IS_PLAYLIST", isPlaylist3);
                    data3.putString("TitleName", mediaItem.getName());
                    contentfragment3.setArguments(data3);
                    contentfragment3.setPlayerFragment(videoFragment3);
                    videoFragment3.setDetailListener(contentfragment3);
                    ((MainLandingActivity) context).showBottomFrame();
                    ((MainLandingActivity) context).showPlayerAndBottom(videoFragment3, contentfragment3);
                    break;
                }
                // Opens LanguageFragment with the item id as CATEGORY_ID and the item key as
                // ROW_TITLE, unlike case 15, which uses the bucket id.
                case 26: {
                    Fragment fragment6 = new LanguageFragment();
                    Bundle bundle6 = new Bundle();
                    bundle6.putString("CATEGORY_ID", mediaItem.getItemId());
                    bundle6.putString("SECTION_ID", mediaItem.sectionId);
                    bundle6.putString("TITLE", mediaItem.getName());
                    bundle6.putString("ROW_TITLE", mediaItem.key);
                    fragment6.setArguments(bundle6);
                    trackBucketClick(mediaItem);
                    BaseActivity baseActivity6 = (BaseActivity) context;
                    baseActivity6.addContentFragment(baseActivity6.getSupportFragmentManager(), fragment6, R.id.mainContainer, 0, 0, 0, 0);
                    break;
                }
                // Ordinals with no case here do nothing beyond the bucket name already set above.
                default:
                    break;
            }
        } else if (item instanceof DownloadItem) {
            DownloadItem downloadItem = (DownloadItem) item;
            // Download entries compare contentKind directly as an enum; any kind other than the
            // four listed opens nothing.
            if (downloadItem.contentKind == ContentType.MOVIES || downloadItem.contentKind == ContentType.SHORTFILMS) {
                openMovieDetail(context, downloadItem.contentId, downloadItem.contentType);
            } else if (downloadItem.contentKind == ContentType.TVSERIES_EPISODE || downloadItem.contentKind == ContentType.TVSHOWS) {
                // The stored tvShowId lets a downloaded episode open inside its show's detail
                // screen.
                openShowEpisode(context, downloadItem.contentId, downloadItem.tvShowId, downloadItem.contentType);
            }
        }
    }

    /**
     * Chooses the event type from the item key: "genre" in any letter case sends
     * GENRE_BUCKET_CLICKED, and every other key sends LANGUAGE_BUCKET_CLICKED, both with the home
     * title and item name.
     */
    public final void trackBucketClick(MediaItem mediaItem) {
        // The key must not be null, since equalsIgnoreCase is called on it.
        if (mediaItem.key.equalsIgnoreCase("genre")) {
            SourceEvent bucketItemTapped = new SourceEvent(
                    EventType.GENRE_BUCKET_CLICKED, AppUtils.homeTitleName, mediaItem.getName());
            AnalyticsManager.INSTANCE.dispatch(bucketItemTapped);
        } else {
            SourceEvent bucketItemTapped = new SourceEvent(
                    EventType.LANGUAGE_BUCKET_CLICKED, AppUtils.homeTitleName, mediaItem.getName());
            AnalyticsManager.INSTANCE.dispatch(bucketItemTapped);
        }

    }

    /**
     * Handles a bucket's "more" tap: it records the bucket name, sends a MoreClickedEvent, then
     * chooses a listing screen from the bucket's layout type, with the color used as the header
     * color.
     */
    public void openBucketItem(Context context, ContentItem item, String color) {
        AppUtils.setBucketName(item.key);
        // Analytics Code
        MoreClickedEvent moreClickedEvent = new MoreClickedEvent(item.key);
        AnalyticsManager.INSTANCE.dispatch(moreClickedEvent);
        // cases are LayoutType ordinals
        switch (LayoutAdapter.LayoutType.fromId(item.viewType).ordinal()) {
            case 9:
                Bundle data = new Bundle();
                data.putString("ROW_ID", item.uniqueKey);
                data.putString("HEADER_COLOR", color);
                data.putString("TITLE", item.key);
                // The bucket's position is passed as SECTION_ID in the cases here, and
                // openBucketList receives it as its section id.
                data.putInt("SECTION_ID", item.position);
                data.putString("BUCKET_ID", item.uniqueKey);
                Fragment fragment = new ThemeListingFragment();
                fragment.setArguments(data);
                ((BaseActivity) context).addContentFragment(((BaseActivity) context).getSupportFragmentManager(),
                        fragment, R.id.mainContainer, 0, 0, 0, 0);
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 12:
                // Six layout types share the generic grid list, called with an empty API so it
                // loads by row and bucket id.
                openBucketList(context, item.uniqueKey, item.position, item.key, color, "");
                break;
            // A similar-items bucket adds SIMILAR_LIST and the singleton's contentId, so the grid
            // can list items like that content.
            case 16:
                data = new Bundle();
                data.putString("ROW_ID", item.uniqueKey);
                data.putString("HEADER_COLOR", color);
                data.putString("TITLE", item.key);
                data.putInt("SECTION_ID", item.position);
                data.putString("BUCKET_ID", item.uniqueKey);
                data.putBoolean("SIMILAR_LIST", true);
                data.putString("CONTENT_ID", contentId);
                fragment = new GridListingFragment();
                fragment.setArguments(data);
                ((BaseActivity) context).addContentFragment(((BaseActivity) context).getSupportFragmentManager(),
                        fragment, R.id.mainContainer, 0, 0, 0, 0);
                break;
            // Playlist buckets open PlaylistListingFragment with the same extras as the theme
            // case.
            case 11:
                data = new Bundle();
                data.putString("ROW_ID", item.uniqueKey);
                data.putString("HEADER_COLOR", color);
                data.putString("TITLE", item.key);
                data.putInt("SECTION_ID", item.position);
                data.putString("BUCKET_ID", item.uniqueKey);
                PlaylistListingFragment playlistListingFragment = new PlaylistListingFragment();
                playlistListingFragment.setArguments(data);
                ((BaseActivity) context).addContentFragment(((BaseActivity) context).getSupportFragmentManager(),
                        playlistListingFragment, R.id.mainContainer, 0, 0, 0, 0);
                break;
        }
    }

    /**
     * Maps a deep-link keyword to a screen; switching on a String throws NullPointerException when
     * deepLink is null, and unmatched keywords do nothing.
     */
    public void openDeepLink(Context context, String deepLink) {
        switch (deepLink) {
            case "invite-friend":
                // Account-bound links check the session's logged-in flag and open LoginFragment
                // instead when it is false.
                if (SessionManager2.getInstance().store.user.loggedIn) {
                    // Both text arguments to ShareHelper are empty; the INVITE_FRIEND share type
                    // chooses what is shared.
                    ShareHelper shareHelper = new ShareHelper(context, "", "");
                    shareHelper.share(ShareHelper.ShareType.INVITE_FRIEND);
                } else {
                    ((BaseActivity) context).addContentFragment(((BaseActivity) context).getSupportFragmentManager(),
                            new LoginFragment(), R.id.mainContainer, 0, 0, 0, 0);
                }
                break;
            case "profile":
                if (SessionManager2.getInstance().store.user.loggedIn) {
                    ((BaseActivity) context).addContentFragment(((BaseActivity) context).getSupportFragmentManager(),
                            new ProfileFragment(), R.id.mainContainer, 0, 0, 0, 0);
                } else {
                    ((BaseActivity) context).addContentFragment(((BaseActivity) context).getSupportFragmentManager(),
                            new LoginFragment(), R.id.mainContainer, 0, 0, 0, 0);
                }
                break;
            case "watchlist":
                if (SessionManager2.getInstance().store.user.loggedIn) {
                    ((BaseActivity) context).addContentFragment(((BaseActivity) context).getSupportFragmentManager(),
                            new WatchlistFragment(), R.id.mainContainer, 0, 0, 0, 0);
                } else {
                    ((BaseActivity) context).addContentFragment(((BaseActivity) context).getSupportFragmentManager(),
                            new LoginFragment(), R.id.mainContainer, 0, 0, 0, 0);
                }
                break;
            case "search":
                MainLandingActivity mainLandingActivity = (MainLandingActivity) context;
                // Finds the search tab by position in the bottom navigation menu and fires
                // onNavigationItemSelected, so it switches tabs just as a tap would.
                if (mainLandingActivity.getBottomNavigationView() != null && mainLandingActivity.getBottomNavigationView().getMenu() != null && mainLandingActivity.getBottomNavigationView().getMenu().size() > 0) {
                    // Index 2 is taken to be the search tab, while the download link below uses
                    // index 1, so changing the menu order changes both links.
                    MenuItem item = mainLandingActivity.getBottomNavigationView().getMenu().getItem(2);
                    Log.d("MediaNavigationManage", "openSubItemsOfProfileFragment: " + item.getTitle());
                    mainLandingActivity.onNavigationItemSelected(item);
                }
                break;
            case "download": {
                MainLandingActivity mainLandingActivity2 = (MainLandingActivity) context;
                if (mainLandingActivity2.getBottomNavigationView() != null && mainLandingActivity2.getBottomNavigationView().getMenu() != null && mainLandingActivity2.getBottomNavigationView().getMenu().size() > 0) {
                    MenuItem item2 = mainLandingActivity2.getBottomNavigationView().getMenu().getItem(1);
                    Log.d("MediaNavigationManage", "openSubItemsOfProfileFragment: " + item2.getTitle());
                    mainLandingActivity2.onNavigationItemSelected(item2);
                }
            }
            break;
            // Starts the subscription flow through PaymentLauncher, which takes the
            // MainLandingActivity itself.
            case "payment": {
                if (SessionManager2.getInstance().store.user.loggedIn) {
                    PaymentLauncher paymentLauncher = new PaymentLauncher();
                    paymentLauncher.launchSubscription((MainLandingActivity) context);
                } else {
                    ((BaseActivity) context).addContentFragment(((BaseActivity) context).getSupportFragmentManager(),
                            new LoginFragment(), R.id.mainContainer, 0, 0, 0, 0);
                }
            }
            break;
            case "redeem-coins": {
                if (SessionManager2.getInstance().store.user.loggedIn) {
                    // Redeeming needs both a login and an unblocked device; a blocked device gets
                    // only a short toast with the REDEEM message, and no screen opens.
                    if (!DeviceUtils.isActionBlocked()) {
                        ProfileFragment profileFragment = new ProfileFragment();
                        Bundle data1 = new Bundle();
                        data1.putBoolean("isFromNotification", true);
                        // OpenPage tells ProfileFragment which sub-page to show on arrival, and
                        // isFromNotification marks that it was opened from outside.
                        data1.putString("OpenPage", "redeem-coins");
                        profileFragment.setArguments(data1);
                        ((BaseActivity) context).addContentFragment(((BaseActivity) context).getSupportFragmentManager(),
                                profileFragment, R.id.mainContainer, 0, 0, 0, 0);
                    } else {
                        Toast.makeText(context, DeviceUtils.getBlockedMessage(ContentAction.REDEEM), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ((BaseActivity) context).addContentFragment(((BaseActivity) context).getSupportFragmentManager(),
                            new LoginFragment(), R.id.mainContainer, 0, 0, 0, 0);
                }
            }
            break;

        }


    }

    /**
     * The sectionId parameter shadows the field, so the caller's value, not the singleton's, goes
     * into SECTION_ID.
     */
    public void openRowList(Context context, String rowId, int sectionId, String title, String color) {
        Fragment fragment = new PlaylistListingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ROW_ID", rowId);
        bundle.putString("HEADER_COLOR", color);
        bundle.putString("TITLE", title);
        bundle.putInt("SECTION_ID", sectionId);
        fragment.setArguments(bundle);
        BaseActivity baseActivity = (BaseActivity) context;
        baseActivity.addContentFragment(baseActivity.getSupportFragmentManager(), fragment, R.id.mainContainer, 0, 0, 0, 0);
    }

    /**
     * rowId fills both ROW_ID and BUCKET_ID, and the sectionId parameter shadows the field as in
     * openRowList.
     */
    public void openBucketList(Context context, String rowId, int sectionId, String title, String color, String api) {
        Bundle data = new Bundle();
        data.putString("ROW_ID", rowId);
        data.putString("HEADER_COLOR", color);
        data.putString("TITLE", title);
        data.putInt("SECTION_ID", sectionId);
        data.putString("BUCKET_ID", rowId);
        // An empty api string is what bucket taps pass, while item taps in openItem set API from
        // the item itself.
        data.putString("API", api);
        GridListingFragment fragment = new GridListingFragment();
        fragment.setArguments(data);
        ((BaseActivity) context).addContentFragment(((BaseActivity) context).getSupportFragmentManager(),
                fragment, R.id.mainContainer, 0, 0, 0, 0);
    }

    /**
     * Opens the explore tabs for one category, with sectionId kept as a String rather than parsed.
     */
    public void openCategory(Context context, String itemId, String sectionId) {
        Fragment fragment = new ExploreTabsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("SECTION_ID", sectionId);
        bundle.putString("CATEGORY_ID", itemId);
        // The title comes from the stored preference "section_header_title", and is empty when
        // that preference has never been written.
        bundle.putString("TITLE", AppPreferences.instance.preferences.getString("section_header_title", ""));
        fragment.setArguments(bundle);
        BaseActivity baseActivity = (BaseActivity) context;
        baseActivity.addContentFragment(baseActivity.getSupportFragmentManager(), fragment, R.id.mainContainer, 0, 0, 0, 0);
    }


    /**
     * Shared by the playlist item tap and any caller holding a playlist URL; fromNotification is
     * passed on as IsFromNotification.
     */
    public void openPlaylistDetail(Context context, String url, boolean isPlaylist, String contentId, String type, String title, String subTitle, boolean fromNotification) {
        VideoPlayerFragment videoFragment = new VideoPlayerFragment();
        Bundle data = new Bundle();
        // The player gets ContentID only for a non-playlist, while the related fragment below
        // always gets it, so in a playlist it is the list that knows the starting item.
        if (!isPlaylist)
            data.putString("ContentID", "" + contentId);
        data.putString("ITEMTYPE", type);
        data.putInt("SECTIONID", sectionId);
        data.putBoolean("IS_PLAYLIST", isPlaylist);
        videoFragment.setArguments(data);
        RelatedContentFragment contentfragment = new RelatedContentFragment();
        data = new Bundle();
        data.putString("ContentID", "" + contentId);
        data.putString("TitleName", title);
        // The subtitle goes under SubTitleName here, while the similar-videos routes use SubTitle.
        data.putString("SubTitleName", subTitle);
        data.putString("ITEMTYPE", type);
        data.putInt("SECTIONID", sectionId);
        data.putString("PLAYLIST_URL", url);
        data.putBoolean("IS_PLAYLIST", isPlaylist);
        data.putBoolean("IsFromNotification", fromNotification);
        contentfragment.setArguments(data);
        contentfragment.setPlayerFragment(videoFragment);
        videoFragment.setDetailListener(contentfragment);

        MainLandingActivity mainLandingActivity = (MainLandingActivity) context;
        mainLandingActivity.showBottomFrame();
        mainLandingActivity.showPlayerAndBottom(videoFragment, contentfragment);
    }

    /**
     * Opens one episode: both fragments get SHOWID and ContentID, and IS_EPISODE_CLICK tells the
     * show screen an episode was chosen rather than the show.
     */
    public void openShowEpisode(Context context, String contentId, String tvShowId, String type) {
        VideoPlayerFragment videoFragment = new VideoPlayerFragment();
        Bundle data = new Bundle();
        // String concatenation turns a null tvShowId into the text "null" rather than leaving the
        // extra out.
        data.putString("SHOWID", "" + tvShowId);
        data.putString("ContentID", "" + contentId);
        data.putString("ITEMTYPE", type);
        videoFragment.setArguments(data);
        TvShowDetailFragment contentfragment = new TvShowDetailFragment();
        data = new Bundle();
        data.putString("SHOWID", "" + tvShowId);
        data.putString("ITEMTYPE", type);
        data.putBoolean("IS_EPISODE_CLICK", true);
        data.putString("ContentID", contentId);
        contentfragment.setArguments(data);
        contentfragment.setPlayerFragment(videoFragment);
        videoFragment.setDetailListener(contentfragment);

        MainLandingActivity mainLandingActivity = (MainLandingActivity) context;
        mainLandingActivity.showBottomFrame();
        mainLandingActivity.showPlayerAndBottom(videoFragment, contentfragment);
    }

    /**
     * Opens related content for one id; the player gets only the type, so it depends on the
     * related fragment for which item to play.
     */
    public void openContentDetail(Context context, String contentId, String type, boolean fromNotification, String playlistContentId) {
        // Sets a static flag that stays set after this call, for whichever screens read
        // AppUtils.offlineMode later.
        AppUtils.offlineMode = true;
        VideoPlayerFragment videoFragment = new VideoPlayerFragment();
        Bundle data = new Bundle();
        data.putString("ITEMTYPE", type);
        videoFragment.setArguments(data);
        RelatedContentFragment contentfragment = new RelatedContentFragment();
        data = new Bundle();
        data.putString("ContentID", "" + contentId);
        data.putString("ITEMTYPE", type);
        data.putInt("SECTIONID", sectionId);
        // The notification extras go in only when fromNotification is true, so playlistContentId
        // is ignored on a normal tap.
        if (fromNotification) {
            data.putBoolean("IsFromNotification", fromNotification);
            data.putString("playlistVideoId", playlistContentId);
        }
        contentfragment.setArguments(data);
        contentfragment.setPlayerFragment(videoFragment);
        videoFragment.setDetailListener(contentfragment);
        MainLandingActivity mainLandingActivity = (MainLandingActivity) context;
        mainLandingActivity.showBottomFrame();
        mainLandingActivity.showPlayerAndBottom(videoFragment, contentfragment);
    }

    /**
     * The reverse of openContentDetail: the player gets ContentID, while the related list gets
     * only the type and section.
     */
    public void openItemDetail(Context context, String contentId, String type) {
        VideoPlayerFragment videoFragment = new VideoPlayerFragment();
        Bundle data = new Bundle();
        data.putString("ContentID", "" + contentId);
        data.putString("ITEMTYPE", type);
        videoFragment.setArguments(data);
        RelatedContentFragment contentfragment = new RelatedContentFragment();
        data = new Bundle();
        data.putString("ITEMTYPE", type);
        data.putInt("SECTIONID", sectionId);
        contentfragment.setArguments(data);
        contentfragment.setPlayerFragment(videoFragment);
        videoFragment.setDetailListener(contentfragment);
        MainLandingActivity mainLandingActivity = (MainLandingActivity) context;
        mainLandingActivity.showBottomFrame();
        mainLandingActivity.showPlayerAndBottom(videoFragment, contentfragment);
    }

    /**
     * Both fragments receive the same ContentID and type, and only the detail fragment also gets
     * the section id.
     */
    public void openMovieDetail(Context context, String contentId, String type) {
        VideoPlayerFragment videoFragment = new VideoPlayerFragment();
        Bundle data = new Bundle();
        data.putString("ContentID", "" + contentId);
        data.putString("ITEMTYPE", type);
        videoFragment.setArguments(data);
        MovieDetailFragment contentfragment = new MovieDetailFragment();
        data = new Bundle();
        data.putString("ContentID", "" + contentId);
        data.putString("ITEMTYPE", type);
        // Reads the singleton's sectionId at call time, so a value set afterwards does not reach
        // this screen.
        data.putInt("SECTIONID", sectionId);
        contentfragment.setArguments(data);
        contentfragment.setPlayerFragment(videoFragment);
        videoFragment.setDetailListener(contentfragment);

        MainLandingActivity mainLandingActivity = (MainLandingActivity) context;
        mainLandingActivity.showBottomFrame();
        mainLandingActivity.showPlayerAndBottom(videoFragment, contentfragment);
    }


    /**
     * The player gets only the type, with no content id, so what plays is left to the show detail
     * fragment, which is given SHOWID.
     */
    public void openShowDetail(Context context, String showId, String type) {
        VideoPlayerFragment videoFragment = new VideoPlayerFragment();
        Bundle data = new Bundle();
        data.putString("ITEMTYPE", type);
        videoFragment.setArguments(data);
        TvShowDetailFragment contentfragment = new TvShowDetailFragment();
        data = new Bundle();
        // showId goes under SHOWID; without IS_EPISODE_CLICK the show screen opens at the show
        // level rather than at one episode.
        data.putString("SHOWID", "" + showId);
        data.putString("ITEMTYPE", type);
        contentfragment.setArguments(data);
        contentfragment.setPlayerFragment(videoFragment);
        videoFragment.setDetailListener(contentfragment);

        MainLandingActivity mainLandingActivity = (MainLandingActivity) context;
        mainLandingActivity.showBottomFrame();
        mainLandingActivity.showPlayerAndBottom(videoFragment, contentfragment);
    }
}
