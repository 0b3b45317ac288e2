/*
 * Main screen activity that hosts a left drawer, a content frame and a draggable panel whose top
 * holds a PlaybackFragment and whose bottom holds a detail fragment. Launch and new intents become
 * fragments, bucket lists or PushActionHandler calls through processIntent, parseDeepLink,
 * handleInitialIntent and handleLaunchIntent, but the last two run only once isDataInitialised
 * holds; otherwise pendingIntentAction stores 998 or 999 and eventNotify type 1 replays it.
 * Payments start in openSubscriptionFlow or openRentalFlow, come back through onActivityResult and
 * finish in PurchaseStatusCallback and PurchaseHistoryCallback, all sharing purchaseMode,
 * contentId and purchaseTitle. The panel callbacks and onBackPressed keep topFragment,
 * bottomFragment, draggableHidden and pendingSubscriptionFlag in step with the panel.
 */
package com.ixtania.movies.presentation;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.PinkiePie;
import com.appboy.models.outgoing.AppboyProperties;
import com.events.core.EventHub;
import com.events.core.EventObserver;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.InstreamVideoAdListener;
import com.facebook.ads.InstreamVideoAdView;
import com.github.pedrovgs.DraggableListener;
import com.github.pedrovgs.DraggablePanel;
import com.github.pedrovgs.DraggablePanel$1;
import com.github.pedrovgs.DraggableView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.ixtania.movies.ApiConstants;
import com.ixtania.movies.AppConfig;
import com.ixtania.movies.MoviesApplication;
import com.ixtania.movies.StringKey;
import com.ixtania.movies.RetroFit.HomeDataApi;
import com.ixtania.movies.controller.AppPreferences;
import com.ixtania.movies.controller.AppStringManager;
import com.ixtania.movies.controller.ContentPurchaseFlow;
import com.ixtania.movies.controller.DiscoveryPrefs;
import com.ixtania.movies.controller.GamificationManager;
import com.ixtania.movies.controller.LaunchManager;
import com.ixtania.movies.controller.PurchaseController;
import com.ixtania.movies.controller.ScreenManager;
import com.ixtania.movies.controller.SessionCache;
import com.ixtania.movies.controller.UserController;
import com.ixtania.movies.d.Analytics;
import com.ixtania.movies.d.AnalyticsBuilder;
import com.ixtania.movies.d.AnalyticsEvent;
import com.ixtania.movies.d.AnalyticsEventType;
import com.ixtania.movies.d.AnalyticsSession;
import com.ixtania.movies.d.AppboyTracker;
import com.ixtania.movies.d.AppsFlyerTracker;
import com.ixtania.movies.d.CleverTapTracker;
import com.ixtania.movies.e.ApiManager;
import com.ixtania.movies.e.PanelEventListener;
import com.ixtania.movies.e.UserIdRequest;
import com.ixtania.movies.e.UserStatusRequest;
import com.ixtania.movies.e.a.ApiCall;
import com.ixtania.movies.e.a.ApiCallback;
import com.ixtania.movies.e.a.ApiError;
import com.ixtania.movies.e.a.SessionInfo;
import com.ixtania.movies.gcm.PushActionHandler;
import com.ixtania.movies.gcm.PushActionType;
import com.ixtania.movies.interfaces.PanelHost;
import com.ixtania.movies.model.Common.ConsumptionBucketData;
import com.ixtania.movies.model.Common.ConsumptionData;
import com.ixtania.movies.model.Common.ConsumptionResponse;
import com.ixtania.movies.model.ContentInfo;
import com.ixtania.movies.model.ContentTypes;
import com.ixtania.movies.model.GetUserIdModel;
import com.ixtania.movies.model.IModel;
import com.ixtania.movies.model.Movie.Similar.MovieSimilar;
import com.ixtania.movies.model.Payment2;
import com.ixtania.movies.model.PaymentType;
import com.ixtania.movies.model.PlayList.SFC.PlayListResponse;
import com.ixtania.movies.model.PurchaseHistoryInfo;
import com.ixtania.movies.model.PurchaseStatus;
import com.ixtania.movies.model.RentalModel;
import com.ixtania.movies.model.SubscriptionModel;
import com.ixtania.movies.model.UserPurchasePlan;
import com.ixtania.movies.player.CustomPlayerControlView;
import com.ixtania.movies.presentation.fragments.AnchorFragment;
import com.ixtania.movies.presentation.fragments.ArtistDetailFragment;
import com.ixtania.movies.presentation.fragments.ArtistListFragment;
import com.ixtania.movies.presentation.fragments.BaseFragment;
import com.ixtania.movies.presentation.fragments.CollectionDetailFragment;
import com.ixtania.movies.presentation.fragments.ContentFragment;
import com.ixtania.movies.presentation.fragments.ContentFragment$7;
import com.ixtania.movies.presentation.fragments.ContentFragment$8;
import com.ixtania.movies.presentation.fragments.DiscoveryResultFragment;
import com.ixtania.movies.presentation.fragments.DrawerFragment;
import com.ixtania.movies.presentation.fragments.EpisodeListFragment;
import com.ixtania.movies.presentation.fragments.ExploreDetailsFragment;
import com.ixtania.movies.presentation.fragments.ExploreFragment;
import com.ixtania.movies.presentation.fragments.GenreFragment;
import com.ixtania.movies.presentation.fragments.LandingFragment;
import com.ixtania.movies.presentation.fragments.LiveShowFragment;
import com.ixtania.movies.presentation.fragments.LiveShowsFragment;
import com.ixtania.movies.presentation.fragments.MovieDetailFragment;
import com.ixtania.movies.presentation.fragments.MovieListFragment;
import com.ixtania.movies.presentation.fragments.MoviesFragment;
import com.ixtania.movies.presentation.fragments.NotificationFragment;
import com.ixtania.movies.presentation.fragments.PlayerBaseFragment;
import com.ixtania.movies.presentation.fragments.PlaylistFragment;
import com.ixtania.movies.presentation.fragments.RelatedFragment;
import com.ixtania.movies.presentation.fragments.SeasonFragment;
import com.ixtania.movies.presentation.fragments.SettingsFragment;
import com.ixtania.movies.presentation.fragments.ShortVideoListFragment;
import com.ixtania.movies.presentation.fragments.SubscriptionFragment;
import com.ixtania.movies.presentation.fragments.TabletMovieDetailFragment;
import com.ixtania.movies.presentation.fragments.ThemeDetailFragment;
import com.ixtania.movies.presentation.fragments.TrailerDetailFragment;
import com.ixtania.movies.presentation.fragments.TvShowDetailFragment;
import com.ixtania.movies.presentation.fragments.TvShowsFragment;
import com.ixtania.movies.presentation.fragments.VideoListFragment;
import com.ixtania.movies.presentation.fragments.VideoPlayerFragment;
import com.ixtania.movies.presentation.fragments.WatchlistFragment;
import com.ixtania.movies.presentation.launcher.BucketLauncher;
import com.ixtania.movies.util.AlertDialogHelper;
import com.ixtania.movies.util.BucketType;
import com.ixtania.movies.util.CommonUtils;
import com.ixtania.movies.util.ConnectionMonitor;
import com.ixtania.movies.util.DateParser;
import com.ixtania.movies.util.DeviceUtil;
import com.ixtania.movies.util.FontType;
import com.ixtania.movies.util.FontUtils;
import com.ixtania.movies.util.LayoutUtil;
import com.ixtania.movies.util.Logger;
import com.ixtania.movies.util.NetworkUtil;
import com.ixtania.movies.util.RetrofitClient;
import com.ixtania.movies.util.download.Fragment.list.DownloadsFragment;
import com.ixtania.tracking.core.Tracker;
import com.ixtania.tracking.core.event.TrackingEvent;
import com.player.ui.MiniPlayerFragment;
import com.player.ui.PlaybackFragment;

import java.io.Serializable;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Besides being the main activity it implements the location client's connection callbacks,
 * PanelHost, and a CallbackListener whose three data methods are empty; the overrides b, c, d and
 * n_ react to the draggable panel, which showTwoFragmentPanel gives this activity as its listener.
 */
public class IxtaniaBaseActivity extends BaseActivity implements DraggableListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        PanelHost, CallbackListener {
    /**
     * Static, so shared by every instance; onBackPressed sets it to true each time it hands the
     * press to the panel's view instead of the back stack.
     */
    public static boolean pendingFullScreenExit;
    /**
     * Static ad view that onCreate recreates each time and onDestroy destroys; AdLoadThread and
     * InstreamAdListener reach it through this field.
     */
    public static InstreamVideoAdView instreamAdView;
    /**
     * Guards against a second ad load: onCreate sets it before loading, AdLoadThread keeps polling
     * while it holds, and InstreamAdListener clears it on error, on load and on impression.
     */
    public static boolean adLoadRequested;
    static final String TAG;
    /**
     * Full-screen loading popup built lazily by showLoadingPopup and reused while showing;
     * hideLoadingPopup dismisses it but keeps the reference.
     */
    private PopupWindow popupWindow;
    /**
     * DrawerFragment placed in fl_drawer_left by onCreate; openLeftDrawer resumes it by hand and
     * showToolbarDelayed passes it the content toolbar.
     */
    Fragment drawerFragment;
    /**
     * Content title added to purchase analytics; both payment flows set it to an empty string
     * before opening the payment page.
     */
    String purchaseTitle;
    /**
     * This field and the next three are stored together by setPendingNavigation, which also sets a
     * preference flag.
     */
    long pendingUserId;
    int pendingContentCount;
    HashMap<String, String> pendingExtras;
    AnalyticsBuilder pendingAnalyticsEvent;
    /**
     * Content being bought: after a rental it is used to fetch purchase status, to find the
     * matching rental in purchase history and to start an in-app payment.
     */
    String contentId;
    String contentTitle;
    /**
     * Built once in the runnable posted from onCreate; onConnected reads the last known location
     * through it.
     */
    private GoogleApiClient locationClient;
    /**
     * Deferred intent marker: 998 means the launch intent seen in onCreate, 999 means an intent
     * from onNewIntent, -1 means nothing pending; eventNotify type 1 consumes it.
     */
    private int pendingIntentAction;
    /**
     * LandingFragment created in onCreate; deep-link handling casts it back to LandingFragment to
     * cancel its initial load.
     */
    private Fragment homeFragment;
    private Context activityContext;
    private String googleInAppId;
    private String identity;
    private String hardwareId;
    /**
     * Top and bottom fragments last given to showTwoFragmentPanel; the panel callbacks and
     * resetPanelFragments work on these, and several places cast topFragment to PlaybackFragment.
     */
    private Fragment topFragment;
    private Fragment bottomFragment;
    /**
     * Configuration saved by the last full pass of onConfigurationChanged; onBackPressed reads
     * orientation 2 (landscape) from it as a cue to rotate back.
     */
    private Configuration lastConfiguration;
    /**
     * Push action, with the id, link and notification id below, filled by processIntent or by
     * share links in parseDeepLink and consumed by handleActionFromIntent.
     */
    private String intentAction;
    private String intentActionId;
    private String intentLinkUri;
    private String notificationId;
    /**
     * Either PurchaseMode.RENTAL or PurchaseMode.SUBSCRIPTION; it picks the follow-up step in
     * onActivityResult and the branch taken in PurchaseHistoryCallback.
     */
    int purchaseMode;
    /**
     * Each checkAndRequestPermissions call overwrites this, so only the latest caller hears
     * permission results.
     */
    private PermissionCallback permissionCallback;
    /**
     * Dialog built by showErrorDialog, which cancels any copy still showing before building a new
     * one.
     */
    AlertDialogHelper errorDialog;
    /**
     * Playlist id taken from a deep link; handleInitialIntent loads it when pendingPlaylistPlay is
     * set.
     */
    String pendingPlaylistId;
    /**
     * Dialog built by showProgressDialog; setProgressVisible does nothing while this is null.
     */
    Dialog progressDialog;
    /**
     * Receives onPanelShown, onPanelHidden and onPanelExpanded when set; the forwarding methods
     * skip the call while it is null.
     */
    public PanelEventListener eventListener;
    public DraggablePanel draggablePanel;
    /**
     * Permission request code 2235; when it is granted, onRequestPermissionsResult resumes the
     * in-app payment.
     */
    private final int REQUEST_CODE_BASE;
    /**
     * The five-argument showFragment resets this to 0.
     */
    public int whichScreen;
    /**
     * Set by parseDeepLink for playlist links so handleInitialIntent loads the playlist instead of
     * showing the returned fragment; cleared there and by the playlist response.
     */
    boolean pendingPlaylistPlay;
    /**
     * True after b() has shrunk the player; cleared by n_(), showTwoFragmentPanel and
     * onBackPressed, which reads it to choose between resetting the panel and handing the press to
     * it.
     */
    boolean draggableHidden;
    boolean pendingBackAction;
    private DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle;
    private LinearLayout leftDrawerContainer;
    public boolean showHome;
    /**
     * True from onPause until the next onResume.
     */
    private boolean paused;
    /**
     * Boolean.TRUE after resetPanelFragments tore down a playback panel and FALSE after
     * showTwoFragmentPanel built one; while TRUE, onBackPressed skips every panel case and goes to
     * default back handling.
     */
    private Boolean pendingSubscriptionFlag;
    /**
     * Cleared when the login result for request 9632 arrives.
     */
    public boolean pendingDialogFlag;
    public boolean pendingLoginFlag;
    /**
     * Set when processIntent sees a non-empty action and when handleActionFromIntent passes an
     * action on; onCreate clears it before reading the launch intent.
     */
    boolean hasPendingIntent;
    /**
     * Built in the constructor so onCreate adds and onDestroy removes the very same listener
     * instance.
     */
    private FragmentManager.OnBackStackChangedListener backStackListener;

    static {
        // Log tag also used by the nested classes and runnables.
        TAG = "IxtaniaBaseActivity";
    }

    /**
     * Sets field defaults and builds the back-stack listener; views, the drawer and fragments are
     * only wired up later in onCreate.
     */
    public IxtaniaBaseActivity() {
        REQUEST_CODE_BASE = 2235;
        whichScreen = 0;
        pendingPlaylistPlay = false;
        draggableHidden = false;
        pendingBackAction = false;
        drawerLayout = null;
        drawerToggle = null;
        leftDrawerContainer = null;
        showHome = false;
        paused = false;
        pendingSubscriptionFlag = Boolean.FALSE;
        pendingDialogFlag = false;
        pendingLoginFlag = false;
        hasPendingIntent = false;
        backStackListener = new FragmentManager.OnBackStackChangedListener() {
            @Override
            public final void onBackStackChanged() {
                // On each back-stack change this reports a SCREEN_VIEW for the current screen,
                // sets the drawer indicator and re-registers the topmost visible fragment.
                int count = IxtaniaBaseActivity.this.fragmentManager.e();
                AnalyticsSession.getInstance();
                String screenName = ScreenManager.getInstance().getCurrentScreen();
                int lastVisibleRow = CommonUtils.getLastVisibleRow();
                TrackingEvent screenView = new TrackingEvent("SCREEN_VIEW");
                screenView.put("name", screenName);
                screenView.put("lastvisiblerow", String.valueOf(lastVisibleRow));
                Tracker.getInstance().track(screenView);
                // The last visible row is reset to 0 after reporting so the next screen starts
                // fresh.
                CommonUtils.setLastVisibleRow(0);
                if (AppConfig.loggingEnabled) {
                    Logger.debug("BackNav", "Back stack count :".concat(String.valueOf(count)));
                }
                // A value of 0 shows the drawer indicator; any other value turns it off, so the
                // home button acts as up.
                if (count == 0) {
                    IxtaniaBaseActivity.this.drawerToggle.setDrawerIndicatorEnabled(true);
                } else {
                    IxtaniaBaseActivity.this.drawerToggle.setDrawerIndicatorEnabled(false);
                }
                // register the top visible fragment for chromecast events
                int listCount = IxtaniaBaseActivity.this.fragmentManager.f().size();
                if (listCount > 0) {
                    try {
                        int stackIndex;
                        // Steps down from the last index past null entries; the check that follows
                        // ends the listener when no index is left.
                        for (stackIndex = listCount - 1; IxtaniaBaseActivity.this.fragmentManager.f().get(stackIndex) == null; stackIndex--) {
                        }
                        if (stackIndex < 0) {
                            return;
                        }
                        // Takes the first visible BaseFragment that is not the drawer, from the
                        // top down; any exception, such as a ClassCastException from an entry that
                        // is not a BaseFragment, ends the scan silently in the catch.
                        for (; stackIndex >= 0; stackIndex--) {
                            BaseFragment fragment = (BaseFragment) IxtaniaBaseActivity.this.fragmentManager.f()
                                    .get(stackIndex);
                            if (fragment != null && !(fragment instanceof DrawerFragment) && fragment.isVisible()) {
                                fragment.registerForChromeCastEvents();
                                String sourceScreen = ((BaseFragment) IxtaniaBaseActivity.this.fragmentManager.f()
                                        .get(stackIndex)).getSourceScreen();
                                // The source screen is stored globally before onFragmentResume
                                // runs, so the fragment's resume code can already read it.
                                ScreenManager.getInstance().sourceScreen = sourceScreen;
                                fragment.onFragmentResume();
                                return;
                            }
                        }
                    } catch (Exception ex) {
                    }
                }
            }
        };
    }

    /**
     * Runs the push action held in intentAction. Eight action types that open bucket listings,
     * details, a playlist or explore are handled here, and only while the network is connected;
     * every other type goes to PushActionHandler and the intent fields are cleared.
     */
    final void handleActionFromIntent() {
        try {
            // A failure while closing the drawer is ignored so the action still runs.
            closeDrawerPanel();
        } catch (Exception ex) {
        }
        // With no stored action the method does nothing.
        if (!TextUtils.isEmpty(intentAction)) {
            if (!intentAction.equalsIgnoreCase(PushActionType.SHORT_FORMAT_DETAILS.toString())
                    && !intentAction.equalsIgnoreCase(PushActionType.EXPLORE_DETAILS.toString())
                    && !intentAction.equalsIgnoreCase(PushActionType.MOVIE_BUCKET_LISTING.toString())
                    && !intentAction.equalsIgnoreCase(PushActionType.MUSIC_VIDEO_DETAILS.toString())
                    && !intentAction.equalsIgnoreCase(PushActionType.PLAY_LIST_DETAILS.toString())
                    && !intentAction.equalsIgnoreCase(PushActionType.PLAYLIST_BUCkET.toString())
                    && !intentAction.equalsIgnoreCase(PushActionType.NEW_EXPLORE_LANDING.toString())
                    && !intentAction.equalsIgnoreCase(PushActionType.TVSHOW_BUCKET_LISTING.toString())) {
                new PushActionHandler();
                PushActionHandler.handleAction(intentAction, intentActionId, intentLinkUri);
                // Clearing the fields keeps the same action from running again; intentLinkUri
                // keeps its value.
                intentAction = null;
                intentActionId = null;
                notificationId = null;
                hasPendingIntent = true;
            } else {
                // Local copies are used below; on this path the fields are not cleared, and while
                // offline nothing happens at all.
                String pendingAction = intentAction;
                String pendingActionId = intentActionId;
                if (NetworkUtil.isConnected()) {
                    if (pendingAction != null && pendingAction.equalsIgnoreCase(PushActionType.SHORT_FORMAT_DETAILS.toString())) {
                        ConsumptionBucketData contentObj = new ConsumptionBucketData(pendingActionId, "", "eventsandBroadcastsVideo");
                        new BucketLauncher(contentObj, "", "").launch();
                        return;
                    }
                    if (pendingAction != null && pendingAction.equalsIgnoreCase(PushActionType.EXPLORE_DETAILS.toString())) {
                        ConsumptionBucketData contentObj = new ConsumptionBucketData(pendingActionId, "", "exploreCategory");
                        contentObj.setBucket_id(pendingActionId);
                        // Section id 21 is the same one loadExploreDetails and the playlist bucket
                        // send.
                        contentObj.setSection_id("21");
                        new BucketLauncher(contentObj).launch();
                        return;
                    }
                    if (pendingAction != null && pendingAction.equalsIgnoreCase(PushActionType.MOVIE_BUCKET_LISTING.toString())) {
                        new BucketLauncher();
                        // The fourth argument is "1" for movie and TV show lists and "21" for the
                        // playlist bucket.
                        BucketLauncher.openBucketList("moviesHorizontalList", "", pendingActionId, "1");
                        return;
                    }
                    if (pendingAction != null && pendingAction.equalsIgnoreCase(PushActionType.TVSHOW_BUCKET_LISTING.toString())) {
                        new BucketLauncher();
                        BucketLauncher.openBucketList("tvShowListContainer", "TV Shows", pendingActionId, "1");
                        return;
                    }
                    if (pendingAction != null && pendingAction.equalsIgnoreCase(PushActionType.MUSIC_VIDEO_DETAILS.toString())) {
                        ConsumptionBucketData contentObj = new ConsumptionBucketData(pendingActionId, "", "musicVideoTrack");
                        new BucketLauncher(contentObj).launch();
                        return;
                    }
                    if (pendingAction != null && pendingAction.equalsIgnoreCase(PushActionType.PLAY_LIST_DETAILS.toString())) {
                        // showProgressDialog only builds the dialog; setProgressVisible shows it,
                        // and the load callbacks hide it again.
                        showProgressDialog();
                        setProgressVisible(true);
                        loadPlaylistDetails(pendingActionId);
                        return;
                    }
                    if (pendingAction != null && pendingAction.equalsIgnoreCase(PushActionType.PLAYLIST_BUCkET.toString())) {
                        new BucketLauncher();
                        BucketLauncher.openBucketList("musicVideoTrackPlayListContainer", "PlayList", pendingActionId,
                                "21");
                        return;
                    }
                    if (pendingAction != null && pendingAction.equalsIgnoreCase(PushActionType.NEW_EXPLORE_LANDING.toString())) {
                        showProgressDialog();
                        setProgressVisible(true);
                        loadExploreDetails(pendingActionId);
                    }
                }
            }
        }
    }

    /**
     * Builds a fresh non-cancelable dialog on each call and stores it without showing it; a
     * ColorDrawable with color 0 makes the window background fully transparent, so only the
     * layout's own views appear.
     */
    private void showProgressDialog() {
        progressDialog = new Dialog(this);
        progressDialog.setContentView(com.ixtania.movies.R.layout.full_screen_progress_dialog_layout);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Handles an intent that arrives after start, from onNewIntent or replayed by eventNotify.
     * processIntent refreshes the push fields and parseDeepLink turns a URI into a fragment, which
     * opens in the player layout suited to the device; without one, the action extra is matched
     * against bucket types and handleActionFromIntent takes the rest.
     */
    private void handleLaunchIntent() {
        processIntent(getIntent());
        FragmentTarget target = parseDeepLink(getIntent());
        Fragment targetFragment;
        if (target != null) {
            targetFragment = target.fragment;
        } else {
            targetFragment = null;
        }
        Intent launchIntent = getIntent();
        // An open player panel view is handled first so the new screen is not covered.
        closeDraggablePanel();
        if (targetFragment != null) {
            // Movie: tablets show a TabletMovieDetailFragment given the bundle built here, phones
            // open the player and the parsed detail fragment together.
            if (targetFragment instanceof MovieDetailFragment) {
                Bundle bundle = new Bundle();
                bundle.putString("ContentType", "Movie");
                PlaybackFragment playerFragment = new PlaybackFragment();
                playerFragment.setArguments(bundle);
                // setRetainInstance(true) keeps the player fragment instance across configuration
                // changes such as rotation.
                playerFragment.setRetainInstance(true);
                if (DeviceUtil.isTablet()) {
                    TabletMovieDetailFragment fragment = new TabletMovieDetailFragment();
                    fragment.setArguments(bundle);
                    NavigationManager.getInstance().showFragment(fragment, null, "movie_details", false);
                    return;
                }
                NavigationManager.getInstance().openMoviePlayer(playerFragment, targetFragment);
                return;
            }
            // TV show: tablets show the detail fragment directly under its tag, phones pair it
            // with a new player.
            if (targetFragment instanceof TvShowDetailFragment) {
                Bundle bundle = new Bundle();
                bundle.putString("ContentType", "TvShow");
                PlaybackFragment playerFragment = new PlaybackFragment();
                playerFragment.setArguments(bundle);
                playerFragment.setRetainInstance(true);
                if (DeviceUtil.isTablet()) {
                    showFragment(targetFragment, null, true, target.tag, true);
                    return;
                }
                NavigationManager.getInstance().openTvShowPlayer(playerFragment, targetFragment);
                return;
            }
            // Targets other than movie, TV show and explore fragments are shown directly, added to
            // the back stack under their tag.
            if (!(targetFragment instanceof ExploreFragment)) {
                showFragment(targetFragment, null, true, target.tag, true);
                return;
            }
            if (!DeviceUtil.isTablet()) {
                Bundle bundle = new Bundle();
                bundle.putString("ContentType", "Explore");
                PlaybackFragment playerFragment = new PlaybackFragment();
                playerFragment.setArguments(bundle);
                ((ExploreFragment) targetFragment).playerFragment = playerFragment;
                playerFragment.setRetainInstance(true);
                if (DeviceUtil.isTablet()) {
                    showFragment(targetFragment, null, true, target.tag, true);
                    return;
                }
                // Phones open the explore player together with the ExploreFragment, which was
                // given a reference to the same player just above.
                NavigationManager.getInstance().openExplorePlayer(playerFragment, targetFragment);
                return;
            }
        } else {
            // With no deep-link fragment the action extra decides, compared case-insensitively
            // with each PushActionType string, and every matched case returns.
            if (launchIntent.getStringExtra("action") != null && launchIntent.getStringExtra("action")
                    .equalsIgnoreCase(PushActionType.THEME_DETAILS.toString())) {
                Bundle bundle = new Bundle();
                Fragment fragment = new ThemeDetailFragment();
                bundle.putString("collection_id_key", launchIntent.getStringExtra("action_id"));
                // The theme API template has @SECTION_ID@ replaced with "9" and @CONTENT_ID@ with
                // the action id, so an action id of 42 fills the two slots with 9 and 42.
                bundle.putString("collection_api_key",
                        ApiManager.getInstance().urlConfig.getThemeDetailsAPI().replace("@SECTION_ID@", "9")
                        .replace("@CONTENT_ID@", launchIntent.getStringExtra("action_id")));
                fragment.setArguments(bundle);
                showFragment(fragment, null, true, "theme_details", false);
                return;
            }
            if (launchIntent.getStringExtra("action") != null && launchIntent.getStringExtra("action")
                    .equalsIgnoreCase(PushActionType.SHORT_FORMAT_DETAILS.toString())) {
                // The short-format, explore, movie and TV show cases match handleActionFromIntent,
                // and episode, music video and short-format buckets are added; here none of them
                // checks the network first.
                ConsumptionBucketData contentObj = new ConsumptionBucketData(launchIntent.getStringExtra("action_id"), "",
                        "eventsandBroadcastsVideo");
                new BucketLauncher(contentObj, "", "").launch();
                return;
            }
            if (launchIntent.getStringExtra("action") != null && launchIntent.getStringExtra("action")
                    .equalsIgnoreCase(PushActionType.EXPLORE_DETAILS.toString())) {
                ConsumptionBucketData contentObj = new ConsumptionBucketData(launchIntent.getStringExtra("action_id"), "",
                        "exploreCategory");
                contentObj.setBucket_id(launchIntent.getStringExtra("action_id"));
                contentObj.setSection_id("21");
                new BucketLauncher(contentObj).launch();
                return;
            }
            if (launchIntent.getStringExtra("action") != null && launchIntent.getStringExtra("action")
                    .equalsIgnoreCase(PushActionType.MOVIE_BUCKET_LISTING.toString())) {
                new BucketLauncher();
                BucketLauncher.openBucketList("moviesHorizontalList", "", launchIntent.getStringExtra("action_id"),
                        "1");
                return;
            }
            if (launchIntent.getStringExtra("action") != null && launchIntent.getStringExtra("action")
                    .equalsIgnoreCase(PushActionType.TVSHOW_BUCKET_LISTING.toString())) {
                new BucketLauncher();
                BucketLauncher.openBucketList("tvShowListContainer", "TV Shows",
                        launchIntent.getStringExtra("action_id"), "1");
                return;
            }
            if (launchIntent.getStringExtra("action") != null && launchIntent.getStringExtra("action")
                    .equalsIgnoreCase(PushActionType.EPISODE_BUCKET_LISTING.toString())) {
                new BucketLauncher();
                BucketLauncher.openBucketList("tvShowEpisodeListContainer", "",
                        launchIntent.getStringExtra("action_id"), "1");
                return;
            }
            if (launchIntent.getStringExtra("action") != null && launchIntent.getStringExtra("action")
                    .equalsIgnoreCase(PushActionType.MUSIC_VIDEO_BUCKET.toString())) {
                new BucketLauncher();
                BucketLauncher.openBucketList("basicMusicVideosListContainer", "",
                        launchIntent.getStringExtra("action_id"), "1");
                return;
            }
            if (launchIntent.getStringExtra("action") != null && launchIntent.getStringExtra("action")
                    .equalsIgnoreCase(PushActionType.SFC_BUCKET.toString())) {
                new BucketLauncher();
                BucketLauncher.openBucketList("shortFormatVideosListContainer", "",
                        launchIntent.getStringExtra("action_id"), "1");
                return;
            }
            // Anything else, including a missing action, goes to handleActionFromIntent, which
            // ignores an empty action.
            handleActionFromIntent();
        }
    }

    /**
     * Acts on the panel's view only when both the panel and its view exist and the state tested on
     * the view holds.
     */
    private void closeDraggablePanel() {
        if (draggablePanel != null && draggablePanel.getDraggableView() != null && draggablePanel.getDraggableView().c.i()) {
            draggablePanel.getDraggableView().b();
        }
    }

    /**
     * Sizes the left drawer from the current display width: 4:3 screens and tablets use a fraction
     * stored as a float resource, phones use six sevenths, so a 1080-pixel phone gets 1080 - 1080
     * / 7 = 1080 - 154 = 926 pixels.
     */
    private void updateLeftDrawerWidth() {
        LayoutUtil.getDimension(com.ixtania.movies.R.dimen.left_drawer_width);
        int displayWidth = getResources().getDisplayMetrics().widthPixels;
        TypedValue outValue;
        Resources resources;
        int dimenId;
        int width;
        if (DeviceUtil.isFourByThreeScreen()) {
            outValue = new TypedValue();
            resources = getResources();
            dimenId = com.ixtania.movies.R.dimen.fouristothree_right_button_width_in_percentage;
            // getValue with resolveRefs true follows resource references, and getFloat requires a
            // float value; a fraction of 0.5 on a 1536-pixel screen, for example, gives 768.
            resources.getValue(dimenId, outValue, true);
            width = (int) (displayWidth * outValue.getFloat());
        } else if (!DeviceUtil.isTablet()) {
            width = displayWidth - displayWidth / 7;
        } else {
            outValue = new TypedValue();
            resources = getResources();
            dimenId = com.ixtania.movies.R.dimen.right_button_width_in_percentage;
            resources.getValue(dimenId, outValue, true);
            width = (int) (displayWidth * outValue.getFloat());
        }
        // Writing the layout params back applies the new width; onConfigurationChanged repeats
        // this after every rotation.
        ViewGroup.LayoutParams params = leftDrawerContainer.getLayoutParams();
        params.width = width;
        leftDrawerContainer.setLayoutParams(params);
    }

    /**
     * Walks the fragment list from the top. The first entry whose simple class name is one of four
     * player or detail names decides by being a PlaybackFragment, MiniPlayerFragment,
     * MovieDetailFragment or TvShowDetailFragment; otherwise the first visible non-drawer
     * BaseFragment decides by being one of the four home tabs. Any exception, such as a failed
     * cast, returns false. onHomePressed uses this to treat the home button as a drawer button.
     */
    private boolean isTopContentVisible() {
        int listCount = fragmentManager.f().size();
        if (listCount > 0) {
            int stackIndex = listCount - 1;
            while (stackIndex >= 0) {
                try {
                    // Matching is by simple class name strings, so renaming any of those four
                    // classes changes the result.
                    if (fragmentManager.f().get(stackIndex) != null && (((Fragment) fragmentManager.f().get(stackIndex)).getClass().getSimpleName()
                            .equalsIgnoreCase("IxtaniaTopPlayerFragment") || ((Fragment) fragmentManager.f().get(stackIndex)).getClass()
                            .getSimpleName().equalsIgnoreCase("MusicVideoBottomFragment") || ((Fragment) fragmentManager.f().get(stackIndex))
                            .getClass().getSimpleName().equalsIgnoreCase("MoviesDetailsFragmentNewDesign")
                            || ((Fragment) fragmentManager.f().get(stackIndex)).getClass().getSimpleName()
                            .equalsIgnoreCase("TvShowDetailFragmentBottomNew"))) {
                        // A matching entry that is not visible does not decide; the loop moves on
                        // to the entry below it.
                        PlayerBaseFragment fragment = (PlayerBaseFragment) fragmentManager.f().get(stackIndex);
                        if (fragment != null && fragment.isVisible()) {
                            return fragment instanceof PlaybackFragment || fragment instanceof MiniPlayerFragment
                                    || fragment instanceof MovieDetailFragment || fragment instanceof TvShowDetailFragment;
                        }
                    } else {
                        BaseFragment fragment = (BaseFragment) fragmentManager.f().get(stackIndex);
                        if (fragment != null && fragment.isVisible() && !(fragment instanceof DrawerFragment)) {
                            return fragment instanceof LandingFragment || fragment instanceof MoviesFragment
                                    || fragment instanceof TvShowsFragment || fragment instanceof LiveShowsFragment;
                        }
                    }
                    stackIndex--;
                } catch (Exception ex) {
                    return false;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * The keyboard is hidden only when a view has focus, since the window token comes from that
     * view; "input_method" is the input method service name.
     */
    private void hideSoftKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService("input_method");
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * drawerFragment.onResume() is called by hand so the drawer contents refresh on every open and
     * not only on lifecycle events.
     */
    private void openLeftDrawer() {
        drawerLayout.e(leftDrawerContainer);
        drawerFragment.onResume();
    }

    /**
     * Returns the name of the first device account that matches the platform e-mail pattern, or an
     * empty string when none does; startInappPayment sends it as device_email_id.
     */
    private String getAccountEmail() {
        Pattern emailPattern = Patterns.EMAIL_ADDRESS;
        for (Account account : AccountManager.get(this).getAccounts()) {
            if (emailPattern.matcher(account.name).matches()) {
                return account.name;
            }
        }
        return "";
    }

    /**
     * Registers for channel 8 events with 1000; eventNotify unregisters from that channel when
     * event type 32 arrives.
     */
    private void showRatingPrompt() {
        EventHub.getInstance();
        EventHub.getChannel(8).register(this, 1000);
    }

    /**
     * Returns 100 divided by the screen density, truncated: density 2.0 gives 50 and 3.0 gives 33.
     * onCreate uses it for both sides of the ad size.
     */
    private int getHalfDensityDp() {
        return (int) (100.0F / getResources().getDisplayMetrics().density);
    }

    /**
     * Turns each MovieSimilar into a ConsumptionBucketData in the same order, giving every item
     * the same parent section id; loadPlaylistDetails passes the playlist API URL there. An empty
     * list gives an empty list.
     */
    public static ArrayList<ConsumptionBucketData> toConsumptionBuckets(ArrayList<MovieSimilar> list, String parentSectionId) {
        ArrayList<ConsumptionBucketData> buckets = new ArrayList<>();
        for (MovieSimilar similar : list) {
            buckets.add(new ConsumptionBucketData(similar.getId(), similar.getName(), similar.getType(), parentSectionId,
                    similar.getP_name()));
        }
        return buckets;
    }

    /**
     * The action and notification id are always overwritten, even with null, while the action id
     * and link are read only for a non-empty action, which also sets hasPendingIntent and sends
     * NOTIFICATION_CLICKED.
     */
    private void processIntent(Intent intent) {
        logPushIntentExtras(intent);
        intentAction = intent.getStringExtra("action");
        notificationId = intent.getStringExtra("notification_id");
        if (intentAction != null && intentAction.length() > 0) {
            hasPendingIntent = true;
            intentActionId = intent.getStringExtra("action_id");
            intentLinkUri = intent.getStringExtra("link_uri");
            Analytics.getInstance();
            Analytics.newEvent(AnalyticsEventType.NOTIFICATION_CLICKED).setNotificationId(notificationId)
                    .setAction(intentAction).setActionId(intentActionId).setCategory("navigation").send();
        }
    }

    /**
     * Re-requests user status first, then sends PURCHASE_SUCCESSFUL with payment mode, purchase
     * type and purchaseTitle; PurchaseHistoryCallback passes a rental or subscription id as
     * purchaseType. The AnalyticsEvent receives only the non-empty values as properties.
     */
    private void trackPurchaseSuccess(String paymentMode, String purchaseType) {
        new UserStatusRequest(ApiConstants.USER_STATUS_URL).execute();
        Analytics.getInstance();
        Analytics.newEvent(AnalyticsEventType.PURCHASE_SUCCESSFUL).setCategory("Purchase").setPaymentMode(paymentMode)
                .setPurchaseType(purchaseType).setContentTitle(purchaseTitle).setLabel(purchaseType)
                .setContentName(purchaseTitle).send();
        AnalyticsEvent event = new AnalyticsEvent();
        event.setScreenName(ScreenManager.getInstance().getCurrentScreen());
        String title = purchaseTitle;
        if (!TextUtils.isEmpty(title)) {
            event.properties.put("purchase_title", title);
        }
        if (!TextUtils.isEmpty(purchaseType)) {
            event.properties.put("purchase_type", purchaseType);
        }
        if (!TextUtils.isEmpty(paymentMode)) {
            event.properties.put("purchase_mode", paymentMode);
        }
        Analytics.getInstance();
    }

    /**
     * Opens the web payment page for result 1111. A redeem request uses the redeem URL, an empty
     * rentalContentId the SVOD subscription URL, and anything else the TVOD rental URL with type,
     * plan and price. The hash is computed from a fixed prefix followed by the user id.
     */
    private void openPaymentPage(String userId, String rentalContentId, String rentalType, String rentalPlan,
            boolean isRedeem, String rentalPrice) {
        String hash = CommonUtils.generateHash("YOUR_PAYMENT_SALT".concat(String.valueOf(userId)));
        Intent intent = new Intent(this, WebViewActivity.class);
        String url = isRedeem
                ? ApiManager.getInstance().urlConfig
                .getRedeemPaymentURL(hash, userId, DeviceUtil.getDeviceId(), SessionInfo.getInstance().getStoreId())
                : TextUtils.isEmpty(rentalContentId)
                ? ApiManager.getInstance().urlConfig.getSvodPaymentURL(hash, userId, DeviceUtil.getDeviceId())
                : ApiManager.getInstance().urlConfig
                .getTvodPaymentURL(hash, userId, DeviceUtil.getDeviceId(), rentalContentId, rentalType, rentalPlan,
                        rentalPrice);
        // The return URL is the payment domain plus wvclose.php; WebViewActivity gets it as
        // web_view_return_url next to the page URL.
        String returnUrl = ApiManager.getInstance().urlConfig.getPaymentDomain() + "wvclose.php";
        intent.putExtra("web_view_load_url", url);
        intent.putExtra("web_view_return_url", returnUrl);
        intent.putExtra("web_view_title", "Play App");
        startActivityForResult(intent, 1111);
    }

    /**
     * Starts the in-app payment activity for result 1113 with the identity, in-app id and hardware
     * id returned by the web payment, plus the device account e-mail.
     */
    private void startInappPayment(String identity, String googleInAppId, String hardwareId, String contentId,
            String contentType) {
        Intent intent = new Intent(this, InappPaymentTransparentActivity.class);
        intent.putExtra("identity", identity);
        intent.putExtra("google_in_app_id", googleInAppId);
        intent.putExtra("hardware_id", hardwareId);
        intent.putExtra("content_id", contentId);
        intent.putExtra("content_type", contentType);
        intent.putExtra("device_email_id", getAccountEmail());
        startActivityForResult(intent, 1113);
    }

    /**
     * Matches word between word boundaries, using word as a regular expression as given. With
     * "/movie" a .../movie/... URI matches but .../movies/... does not, because "s" follows;
     * likewise "http" is found in an http URI but not in an https one, which is how the prefix
     * choices in parseDeepLink pick between the two.
     */
    private static boolean containsWord(String inputString, String word) {
        return Pattern.compile("\\b" + word + "\\b").matcher(inputString).find();
    }

    /**
     * Parses a local date-time of the form yyyy-MM-dd'T'HH:mm:ss in the device time zone; null or
     * unparseable input returns 0. Text after the seconds is ignored, because
     * SimpleDateFormat.parse reads only the leading part it needs.
     */
    public static long parseIsoDate(String strDate) {
        SimpleDateFormat converter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        long timeStamp = 0L;
        try {
            timeStamp = converter.parse(strDate).getTime();
        } catch (Exception ex) {
        }
        return timeStamp;
    }

    /**
     * Logs each extra as a key and value pair, or one line when the intent or its extras are null.
     */
    private static void logPushIntentExtras(Intent intent) {
        String message;
        if (intent == null) {
            message = "logForPushNotification: intent is null";
        } else {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    Logger.info("pushIntent", "Key: [ " + key + " ] value= [ " + extras.get(key) + " ]");
                }
                return;
            }
            message = "logForPushNotification: intent extras are null";
        }
        Logger.info("pushIntent", message);
    }

    /**
     * Tears the panel down: when both fragments are set and the top one is a PlaybackFragment, the
     * panel views are removed and pendingSubscriptionFlag becomes TRUE. Orientation is then fixed,
     * 0 (landscape) on tablets and 1 (portrait) on phones.
     */
    private void resetPanelFragments(Fragment top, Fragment bottom) {
        if (top != null && bottom != null && top instanceof PlaybackFragment) {
            draggablePanel.removeAllViews();
            draggableHidden = false;
            pendingSubscriptionFlag = Boolean.TRUE;
        }
        // Looks up the fragment still held in the panel's drag_view container; the chained call
        // below runs only when there is one.
        Fragment dragFragment = fragmentManager.findFragmentById(com.ixtania.movies.R.id.drag_view);
        if (dragFragment != null) {
            fragmentManager.a().a(dragFragment).d();
        }
        if (DeviceUtil.isTablet()) {
            setRequestedOrientation(0);
            return;
        }
        setRequestedOrientation(1);
    }

    /**
     * Turns the intent's data URI into a FragmentTarget or null. URIs containing the word playapp
     * follow app paths, others web or share paths; theme, explore video and /all links are
     * launched directly and return null, as do share links of type others. The path type then maps
     * to a ContentType whose case builds the fragment and its bundle, and a tag is chosen for it.
     */
    private FragmentTarget parseDeepLink(Intent launchIntent) {
        String deeplinkUri = launchIntent.getDataString();
        boolean empty = TextUtils.isEmpty(deeplinkUri);
        FragmentTarget fragTarget = null;
        String tag = null;
        // No data URI means no deep link, and the callers fall back to the action extras.
        if (empty) {
            return null;
        }
        String type = "";
        String[] parts;
        // App links first cancel home's initial load, casting homeFragment to LandingFragment,
        // even when they are launched directly below.
        if (containsWord(deeplinkUri, "playapp")) {
            ((LandingFragment) homeFragment).cancelInitialLoad();
            if (containsWord(deeplinkUri, "/movie")) {
                // Removing the prefix leaves the rest of the path, so a movie link ending in
                // some-title/123 splits into some-title and 123, and the id is later read from
                // index 1.
                parts = deeplinkUri.replace("playapp://www.videoapp.example/movie/", "").split("/");
                type = "movie";
            } else if (containsWord(deeplinkUri, "/tv-show")) {
                parts = deeplinkUri.replace("playapp://www.videoapp.example/tv-show/", "").split("/");
                type = "tvshow";
            } else if (containsWord(deeplinkUri, "/explore-gnr")) {
                parts = deeplinkUri.replace("playapp://www.videoapp.example/videos/explore-gnr/", "").split("/");
                type = "explore_gnr";
            } else if (containsWord(deeplinkUri, "/video-playlist")) {
                parts = deeplinkUri.replace("playapp://www.videoapp.example/video-playlist/", "").split("/");
                type = "playlist";
            } else {
                String splitter;
                if (containsWord(deeplinkUri, "/short-video")) {
                    splitter = "playapp://www.videoapp.example/video/short-video/";
                    parts = deeplinkUri.replace(splitter, "").split("/");
                    type = "video";
                } else {
                    if (containsWord(deeplinkUri, "/theme")) {
                        try {
                            // Theme links take their last path segment as the id and go straight
                            // to PushActionHandler as THEME_DETAILS; any failure is ignored and no
                            // fragment is returned.
                            String[] themeParts = deeplinkUri.replace("playapp://www.videoapp.example/theme/", "").split("/");
                            intentActionId = themeParts[themeParts.length - 1];
                            new PushActionHandler();
                            PushActionHandler.handleAction(PushActionType.THEME_DETAILS.code, intentActionId, intentLinkUri);
                        } catch (Exception ex) {
                        }
                        return null;
                    }
                    if (containsWord(deeplinkUri, "/explore")) {
                        try {
                            String[] exploreParts = deeplinkUri.replace("playapp://www.videoapp.example/videos/explore/", "")
                                    .split("/");
                            // Explore links take the last segment and then its last
                            // hyphen-separated piece, so some-clip-987 gives video id 987, opened
                            // as a short-video list in section 21.
                            String[] splits = exploreParts[exploreParts.length - 1].split("-");
                            String videoId = splits[splits.length - 1];
                            new BucketLauncher();
                            BucketLauncher.openBucketList("shortFormatVideosListContainer", "", videoId, "21");
                        } catch (Exception ex) {
                        }
                        return null;
                    }
                    if (containsWord(deeplinkUri, "/all")) {
                        try {
                            String[] allParts = deeplinkUri.replace("playapp://www.videoapp.example/all/", "").split("/");
                            // For /all links the second-to-last segment is the bucket id and the
                            // last names the bucket type, so .../all/55/<type> opens list 55 in
                            // that type's container; an unmatched type returns null.
                            String bucketId = allParts[allParts.length - 2];
                            BucketType bucket = BucketType.fromString(allParts[allParts.length - 1]);
                            String containerId;
                            String listName;
                            switch (bucket) {
                                case MOVIES:
                                    new BucketLauncher();
                                    containerId = "moviesHorizontalList";
                                    listName = "";
                                    break;
                                case TV_SHOWS:
                                    new BucketLauncher();
                                    containerId = "tvShowListContainer";
                                    listName = "TV Shows";
                                    break;
                                case SHORT_VIDEOS:
                                    new BucketLauncher();
                                    containerId = "shortFormatVideosListContainer";
                                    listName = "";
                                    break;
                                case MUSIC_VIDEOS:
                                    new BucketLauncher();
                                    containerId = "basicMusicVideosListContainer";
                                    listName = "";
                                    break;
                                default:
                                    return null;
                            }
                            BucketLauncher.openBucketList(containerId, listName, bucketId, "1");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        return null;
                    }
                    // With neither /video nor /live-show, parts stays null and type empty, which
                    // maps to content type 0 below, so parts is never read.
                    if (!containsWord(deeplinkUri, "/video")) {
                        if (containsWord(deeplinkUri, "/live-show")) {
                            parts = deeplinkUri.replace("playapp://www.videoapp.example/live-show/", "").split("/");
                            type = "liveshow";
                        } else {
                            parts = null;
                        }
                    } else {
                        splitter = "playapp://www.videoapp.example/video/";
                        parts = deeplinkUri.replace(splitter, "").split("/");
                        type = "video";
                    }
                }
            }
        } else {
            // Web links: "/movies" is tested before "/movie", and "/short-video" and
            // "/video-playlist" before the plain "/video" case, because contains would also match
            // the longer paths; the "http" test picks the http or https prefix to strip.
            if (containsWord(deeplinkUri, "/movies")) {
                parts = deeplinkUri.replace(containsWord(deeplinkUri, "http") ? "http://www.videoapp.example/movies/"
                        : "https://www.videoapp.example/movies/", "").split("/");
                type = "home";
            } else if (deeplinkUri.contains("/live-shows")) {
                parts = deeplinkUri.replace(containsWord(deeplinkUri, "http") ? "http://www.videoapp.example/live-shows/"
                        : "https://www.videoapp.example/live-shows/", "").split("/");
                type = "liveshow";
            } else if (deeplinkUri.contains("/movie")) {
                parts = deeplinkUri.replace(containsWord(deeplinkUri, "http") ? "http://www.videoapp.example/movie/"
                        : "https://www.videoapp.example/movie/", "").split("/");
                type = "movie";
            } else if (deeplinkUri.contains("/tv-show")) {
                parts = deeplinkUri.replace(containsWord(deeplinkUri, "http") ? "http://www.videoapp.example/tv-show/"
                        : "https://www.videoapp.example/tv-show/", "").split("/");
                type = "tv-show";
            } else if (deeplinkUri.contains("/video")) {
                String splitter;
                if (deeplinkUri.contains("/short-video")) {
                    splitter = containsWord(deeplinkUri, "http") ? "http://www.videoapp.example/video/short-video/"
                            : "https://www.videoapp.example/video/short-video/";
                    parts = deeplinkUri.replace(splitter, "").split("/");
                    type = "video";
                } else if (deeplinkUri.contains("/video-playlist")) {
                    parts = deeplinkUri.replace(containsWord(deeplinkUri, "http") ? "http://www.videoapp.example/video-playlist/"
                            : "https://www.videoapp.example/video-playlist/", "").split("/");
                    type = "playlist";
                } else if (containsWord(deeplinkUri, "/videos")) {
                    if (containsWord(deeplinkUri, "explore-gnr")) {
                        parts = deeplinkUri.replace(containsWord(deeplinkUri, "http") ? "http://www.videoapp.example/videos/explore-gnr/"
                                : "https://www.videoapp.example/videos/explore-gnr/", "").split("/");
                        type = "explore_gnr";
                    } else if (!containsWord(deeplinkUri, "explore")) {
                        // A /videos link naming neither explore-gnr nor explore gets type home and
                        // no parts.
                        type = "home";
                        parts = null;
                    } else {
                        splitter = containsWord(deeplinkUri, "http") ? "http://www.videoapp.example/videos/explore/"
                                : "https://www.videoapp.example/videos/explore/";
                        parts = deeplinkUri.replace(splitter, "").split("/");
                        type = "video";
                    }
                } else {
                    splitter = containsWord(deeplinkUri, "http") ? "http://www.videoapp.example/video/" : "https://www.videoapp.example/video/";
                    parts = deeplinkUri.replace(splitter, "").split("/");
                    type = "video";
                }
            } else {
                // Any other web link is read as a share link whose first segment is the type, so
                // .../share/movie/123 gives type movie with id 123.
                parts = deeplinkUri.replace(containsWord(deeplinkUri, "http") ? "http://share.videoapp.example/share/"
                        : "https://share.videoapp.example/share/", "").split("/");
                // String.split drops trailing empty strings, so a remainder made only of slashes
                // gives an empty array and no target.
                if (parts.length <= 0) {
                    return null;
                }
                type = parts[0];
            }
            // Share links of type others carry a push action: .../share/others/A/B sets
            // notificationId to Share, intentAction to A and intentActionId to B, for
            // handleActionFromIntent to run later.
            if ("others".equalsIgnoreCase(type)) {
                if (parts.length >= 2) {
                    notificationId = "Share";
                    intentAction = parts[1];
                }
                if (parts.length >= 3) {
                    intentActionId = parts[2];
                }
                return null;
            }
        }
        int contentType;
        // Maps the type: content, trivia and movie give MOVIE; tv-show, tvshow and episode give
        // TV_SHOW; artist, collections, liveshow, video, playlist and explore_gnr have their own
        // values; anything else gives 0 and no fragment.
        if (!type.equals("content") && !type.equals("trivia") && !type.equals("content") && !type.equals("movie")) {
            if (!type.equals("content") && !type.equals("tv-show")) {
                if (type.equals("artist")) {
                    contentType = ContentType.ARTIST;
                } else if (type.equals("collections")) {
                    contentType = ContentType.COLLECTION;
                } else if (!type.equals("tvshow") && !type.equals("episode")) {
                    if (type.equals("liveshow")) {
                        contentType = ContentType.LIVE_SHOW;
                    } else if (type.equals("video")) {
                        contentType = ContentType.VIDEO;
                    } else if (type.equals("playlist")) {
                        contentType = ContentType.PLAYLIST;
                    } else if (type.equals("explore_gnr")) {
                        contentType = ContentType.EXPLORE_GENRE;
                    } else {
                        contentType = 0;
                    }
                } else {
                    contentType = ContentType.TV_SHOW;
                }
            } else {
                contentType = ContentType.TV_SHOW;
            }
        } else {
            contentType = ContentType.MOVIE;
        }
        if (contentType != 0) {
            // At least two segments are required; a single segment produces no fragment.
            int length = parts.length;
            Fragment fragment;
            if (length > 1) {
                String id = parts[1];
                Bundle bundle = new Bundle();
                String key;
                switch (contentType) {
                    case ContentType.HOME:
                        showHomeContent();
                        fragment = null;
                        break;
                    case ContentType.MOVIE:
                        {
                            String movieId = parts[0].equalsIgnoreCase("android-app:") ? parts[7] : id;
                            fragment = new MovieDetailFragment();
                            bundle.putString("movie_content_id", movieId);
                            bundle.putString("ContentType", "Movie");
                            // Exactly three segments means the third is a trivia id; a non-numeric
                            // value is skipped.
                            if (length == 3) {
                                try {
                                    bundle.putInt("trivia_id", Integer.parseInt(parts[2]));
                                } catch (NumberFormatException ex) {
                                }
                            }
                            fragment.setArguments(bundle);
                            break;
                        }
                    case ContentType.ARTIST:
                        fragment = new ArtistDetailFragment();
                        key = "artist_id_key";
                        bundle.putString(key, id);
                        fragment.setArguments(bundle);
                        break;
                    case ContentType.COLLECTION:
                        fragment = new CollectionDetailFragment();
                        key = "collection_id_key";
                        bundle.putString(key, id);
                        fragment.setArguments(bundle);
                        break;
                    case ContentType.TV_SHOW:
                        {
                            // TV show ids come from the last segment, so extra segments before the
                            // id are ignored.
                            String tvShowId = parts[0].equalsIgnoreCase("android-app:") ? parts[7] : parts[parts.length - 1];
                            fragment = new TvShowDetailFragment();
                            bundle.putString("tvshow_content_id", tvShowId);
                            bundle.putString("content_type", "TvShow");
                            fragment.setArguments(bundle);
                            break;
                        }
                    case ContentType.VIDEO:
                        {
                            String videoId;
                            String videoTitle;
                            // Video links carry the title before the id: segments 0 and 1
                            // normally, 7 and 8 for android-app data shaped like
                            // .../video/short-video/<title>/<id>.
                            if (parts[0].equalsIgnoreCase("android-app:")) {
                                videoId = parts[8];
                                videoTitle = parts[7];
                            } else {
                                videoId = parts[1];
                                videoTitle = parts[0];
                            }
                            bundle.putString("detail_api", "");
                            bundle.putString("content_id", videoId);
                            bundle.putString("Genre", null);
                            bundle.putString("video_title", videoTitle);
                            bundle.putString("video_album", "");
                            bundle.putString("section_id", "");
                            bundle.putString("bucket_id", "");
                            bundle.putString("ContentType", "Explore");
                            fragment = new ExploreFragment();
                            fragment.setArguments(bundle);
                            break;
                        }
                    case ContentType.LIVE_SHOW:
                        fragment = new LiveShowFragment();
                        key = "live_show_content_id";
                        bundle.putString(key, id);
                        fragment.setArguments(bundle);
                        break;
                    case ContentType.PLAYLIST:
                        {
                            // Playlists only record the id and set pendingPlaylistPlay; the bare
                            // ExploreFragment returned marks the case for handleInitialIntent,
                            // which loads the playlist instead of showing it.
                            String playlistId = parts[0].equalsIgnoreCase("android-app:") ? parts[8] : parts[1];
                            pendingPlaylistPlay = true;
                            pendingPlaylistId = playlistId;
                            fragment = new ExploreFragment();
                            break;
                        }
                    case ContentType.EXPLORE_GENRE:
                        // Explore genre links use the second-to-last segment as the category id
                        // and load asynchronously, so no fragment is returned.
                        loadExploreDetails(parts[length - 2]);
                        fragment = null;
                        break;
                    default:
                        fragment = null;
                        break;
                }
            } else {
                fragment = null;
            }
            if (fragment != null) {
                fragTarget = new FragmentTarget();
                fragTarget.fragment = fragment;
                // Tags name the back-stack entries; the playlist case gets no tag.
                switch (contentType) {
                    case ContentType.HOME:
                        tag = "home";
                        break;
                    case ContentType.MOVIE:
                        tag = "movie_details";
                        break;
                    case ContentType.ARTIST:
                        tag = "artist_details";
                        break;
                    case ContentType.COLLECTION:
                        tag = "collection_details";
                        break;
                    case ContentType.TV_SHOW:
                        tag = "tvshow_details";
                        break;
                    case ContentType.VIDEO:
                        tag = "short_format_details";
                        break;
                    case ContentType.LIVE_SHOW:
                        tag = "live_show_details";
                        break;
                    case ContentType.MUSIC_VIDEO:
                        tag = "music_video_details";
                        break;
                    default:
                        break;
                }
                fragTarget.tag = tag;
            }
        }
        return fragTarget;
    }

    /**
     * Handles the launch intent once data is ready, called from the runnable posted in onCreate or
     * by eventNotify with marker 998. It opens a deep-link fragment as handleLaunchIntent does,
     * loads a pending playlist, or opens an AnchorFragment named by the fragment_class extra,
     * cancelling home's initial load otherwise. LaunchManager is initialised now when online and
     * again one second later through LaunchManagerInitializer.
     */
    private void handleInitialIntent() {
        Intent launchIntent = getIntent();
        if (launchIntent != null) {
            FragmentTarget target = parseDeepLink(launchIntent);
            Fragment targetFragment;
            if (target != null) {
                targetFragment = target.fragment;
            } else {
                targetFragment = null;
            }
            if (targetFragment != null) {
                ((LandingFragment) homeFragment).cancelInitialLoad();
                // The target then opens as in handleLaunchIntent, after home's initial load was
                // cancelled just above.
                if (targetFragment instanceof MovieDetailFragment) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ContentType", "Movie");
                    PlaybackFragment playerFragment = new PlaybackFragment();
                    playerFragment.setArguments(bundle);
                    playerFragment.setRetainInstance(true);
                    if (DeviceUtil.isTablet()) {
                        TabletMovieDetailFragment fragment = new TabletMovieDetailFragment();
                        fragment.setArguments(bundle);
                        NavigationManager.getInstance().showFragment(fragment, null, "movie_details", false);
                    } else {
                        NavigationManager.getInstance().openMoviePlayer(playerFragment, targetFragment);
                    }
                } else {
                    String targetTag;
                    if (targetFragment instanceof TvShowDetailFragment) {
                        Bundle bundle = new Bundle();
                        bundle.putString("ContentType", "TvShow");
                        PlaybackFragment playerFragment = new PlaybackFragment();
                        playerFragment.setArguments(bundle);
                        playerFragment.setRetainInstance(true);
                        if (!DeviceUtil.isTablet()) {
                            NavigationManager.getInstance().openTvShowPlayer(playerFragment, targetFragment);
                        } else {
                            targetTag = target.tag;
                            int flags = 3 | 1;
                            showFragment(targetFragment, null, true, targetTag, true);
                        }
                    } else if (targetFragment instanceof ExploreFragment) {
                        // A playlist link loads the playlist when an id is stored and resets both
                        // pending fields either way.
                        if (pendingPlaylistPlay) {
                            if (!TextUtils.isEmpty(pendingPlaylistId)) {
                                showProgressDialog();
                                setProgressVisible(true);
                                loadPlaylistDetails(pendingPlaylistId);
                            }
                            pendingPlaylistId = "";
                            pendingPlaylistPlay = false;
                        } else if (!DeviceUtil.isTablet()) {
                            // Explore on phones pairs the ExploreFragment with a new retained
                            // player, as handleLaunchIntent does.
                            Bundle bundle = new Bundle();
                            bundle.putString("ContentType", "Explore");
                            PlaybackFragment playerFragment = new PlaybackFragment();
                            playerFragment.setArguments(bundle);
                            ((ExploreFragment) targetFragment).playerFragment = playerFragment;
                            playerFragment.setRetainInstance(true);
                            if (!DeviceUtil.isTablet()) {
                                NavigationManager.getInstance().openExplorePlayer(playerFragment, targetFragment);
                            } else {
                                targetTag = target.tag;
                                int flags = 3 | 1;
                                showFragment(targetFragment, null, true, targetTag, true);
                            }
                        }
                    } else {
                        targetTag = target.tag;
                        int flags = 3 | 1;
                        showFragment(targetFragment, null, true, targetTag, true);
                    }
                }
            } else {
                // Without a deep link, the fragment_class extra can request an AnchorFragment,
                // which receives the anchor_at extra and goes on the back stack.
                String fragmentClass = launchIntent.getStringExtra("fragment_class");
                if (AnchorFragment.class.getName().equals(fragmentClass)) {
                    Fragment fragment = Fragment.instantiate(this, fragmentClass);
                    boolean addToBackStack;
                    if (fragmentClass.equals(AnchorFragment.class.getName())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("anchor_at", launchIntent.getStringExtra("anchor_at"));
                        fragment.setArguments(bundle);
                        addToBackStack = true;
                    } else {
                        addToBackStack = false;
                    }
                    // Turning the drawer indicator off makes the home button act as up while the
                    // anchor screen is shown.
                    drawerToggle.setDrawerIndicatorEnabled(false);
                    showFragment(fragment, null, addToBackStack, null, false);
                } else {
                    ((LandingFragment) homeFragment).cancelInitialLoad();
                }
            }
            // LaunchManagerInitializer checks the network again when it runs one second later.
            new Handler(Looper.myLooper()).postDelayed(new LaunchManagerInitializer(this), 1000L);
        }
        if (NetworkUtil.isConnected()) {
            LaunchManager.getInstance().initialize(getApplicationContext());
        }
    }

    /**
     * Both rent trackers send the same event name with the payment title under Mode, one through
     * AppboyTracker and one as JSON through CleverTapTracker.
     */
    private static void trackRentPaymentOptionAppboy(String paymentTitle) {
        AppboyProperties properties = new AppboyProperties();
        properties.addProperty("Mode", paymentTitle);
        AppboyTracker.getInstance();
        AppboyTracker.logEvent("Rent - Payment Option", properties);
    }

    private static void trackRentPaymentOptionCleverTap(String paymentTitle) {
        JSONObject properties = new JSONObject();
        try {
            // put with a fixed non-null key and a String value does not throw here, so the empty
            // catch only covers the checked exception.
            properties.put("Mode", paymentTitle);
        } catch (JSONException ex) {
        }
        CleverTapTracker.getInstance();
        CleverTapTracker.pushEvent("Rent - Payment Option", properties);
    }

    /**
     * Fetches an explore category: the query asks for pages 1 to 5 of categoryId in section 21
     * with device size, user type and store id, and a checksum over the parameters goes with it.
     * The URL config map's entries keyed 0 and 1 supply the base URL and the path. A non-empty
     * response opens ExploreDetailsFragment with the first data item's API, title and id plus the
     * explore list.
     */
    private void loadExploreDetails(String categoryId) {
        try {
            HashMap combinedHomeBucketV2 = ApiManager.getInstance().urlConfig.getCombinedHomeBucketV2();
            HashMap<String, String> params = new HashMap<>();
            params.put("app-id", "YOUR_APP_ID");
            params.put("startpage", "1");
            params.put("endpage", "5");
            params.put("cat_id", categoryId);
            params.put("language_id", "1");
            // Device is width and height joined by x, so 1080 and 1920 give 1080x1920.
            params.put("device", MoviesApplication.screenWidth + "x" + MoviesApplication.screenHeight);
            UserController.getInstance();
            params.put("user_type", UserController.getUserType());
            params.put("section_id", "21");
            params.put("store_id", SessionInfo.getInstance().getStoreId());
            RetrofitClient.getClient((String) combinedHomeBucketV2.get(0)).create(HomeDataApi.class)
                    .getHomeDataList((String) combinedHomeBucketV2.get(1), params, CommonUtils.createChecksum(params))
                    .enqueue(new retrofit2.Callback<ConsumptionResponse>() {
                @Override
                public final void onFailure(Call<ConsumptionResponse> call, Throwable t) {
                    // A failure only hides the progress dialog; no error is shown.
                    IxtaniaBaseActivity.this.setProgressVisible(false);
                }

                @Override
                public final void onResponse(Call<ConsumptionResponse> call, Response<ConsumptionResponse> response) {
                    ConsumptionResponse consumptionResponse = response.body();
                    if (consumptionResponse != null) {
                        // Only the first data item is read; its api, title and id fill the detail
                        // bundle.
                        ConsumptionData data = (ConsumptionData) consumptionResponse.getNode().getData().get(0);
                        List<ConsumptionBucketData> exploreList = consumptionResponse.getNode().getExploreList();
                        IxtaniaBaseActivity activity = IxtaniaBaseActivity.this;
                        Bundle bundle = new Bundle();
                        Fragment fragment = new ExploreDetailsFragment();
                        bundle.putString("detail_api", data.getApi());
                        bundle.putString("id", categoryId);
                        bundle.putString("name", data.getTitle());
                        // The explore list goes in through a Serializable cast, so the list object
                        // must be Serializable.
                        bundle.putSerializable("List", (Serializable) exploreList);
                        bundle.putString("section_id", "21");
                        bundle.putString("bucket_id", data.getId());
                        fragment.setArguments(bundle);
                        activity.setProgressVisible(false);
                        if (NavigationManager.getInstance() != null) {
                            NavigationManager.getInstance().showFragment(fragment, null, "explore_details", false);
                        }
                    }
                }
            });
            return;
        } catch (Exception ex) {
            // Any exception while building the request hides the progress dialog.
            setProgressVisible(false);
            return;
        }
    }

    /**
     * Loads a playlist and plays its first item. The section 81 collection URL is split into base,
     * path and query; the @...@ tokens are paired with user type, resolution, app id and store id,
     * app-id is added if missing, device is set, and a checksum accompanies the call. A response
     * launches the first item through BucketLauncher with the whole list and clears
     * pendingPlaylistPlay.
     */
    private void loadPlaylistDetails(String playlistId) {
        try {
            String apiUrl = ApiManager.getInstance().urlConfig.getCollectionDetailAPI("81", playlistId);
            URL url = new URL(apiUrl);
            // The base keeps only protocol and host, so a port in the API URL is not carried over.
            String baseUrl = url.getProtocol() + "://" + url.getHost();
            String path = url.getPath();
            String query = url.getQuery();
            HashMap<String, String> replacements = new HashMap<>();
            UserController.getInstance();
            replacements.put("@USER_TYPE@", UserController.getUserType());
            replacements.put("@RESOLUTION@", MoviesApplication.screenWidth + "x" + MoviesApplication.screenHeight);
            replacements.put("@APP_ID@", "YOUR_APP_ID");
            replacements.put("@STORE_ID@", SessionInfo.getInstance().getStoreId());
            HomeDataApi api = RetrofitClient.getClient(baseUrl).create(HomeDataApi.class);
            HashMap<String, String> queryParams = CommonUtils.parseQueryParams(query, replacements);
            if (!queryParams.containsKey("app-id")) {
                queryParams.put("app-id", "YOUR_APP_ID");
            }
            queryParams.put("device", MoviesApplication.screenWidth + "x" + MoviesApplication.screenHeight);
            api.getPlayListSFC(path, queryParams, CommonUtils.createChecksum(queryParams)).enqueue(new retrofit2.Callback<PlayListResponse>() {
                @Override
                public final void onFailure(Call<PlayListResponse> call, Throwable t) {
                    Log.e("onFailure", "" + t.getMessage());
                    IxtaniaBaseActivity.this.setProgressVisible(false);
                }

                @Override
                public final void onResponse(Call<PlayListResponse> call, Response<PlayListResponse> response) {
                    // A null body hides progress and leaves pendingPlaylistPlay as it was.
                    PlayListResponse playListResponse = response.body();
                    IxtaniaBaseActivity activity = IxtaniaBaseActivity.this;
                    if (playListResponse == null) {
                        activity.setProgressVisible(false);
                        return;
                    }
                    ArrayList<MovieSimilar> list = new ArrayList<>();
                    list.addAll(playListResponse.getPlayListNode().getData().getPlay_list());
                    activity.setProgressVisible(false);
                    // An empty playlist launches nothing but still clears pendingPlaylistPlay.
                    if (list.size() > 0) {
                        MovieSimilar similar = list.get(0);
                        ConsumptionBucketData data = new ConsumptionBucketData(similar.getId(),
                                similar.getName(), similar.getType(), apiUrl, similar.getP_name());
                        data.setFromPlayList(true);
                        // The first item starts playback and the converted list follows it, each
                        // entry given the API URL as parent section; fromPlaylist is set on both
                        // the item and the launcher.
                        BucketLauncher launcher = new BucketLauncher(data, playlistId,
                                "81", IxtaniaBaseActivity.toConsumptionBuckets(list, apiUrl));
                        launcher.fromPlaylist = true;
                        launcher.launch();
                    }
                    activity.pendingPlaylistPlay = false;
                }
            });
            return;
        } catch (Exception ex) {
            setProgressVisible(false);
            Log.e("onException", "" + ex.getMessage());
            return;
        }
    }

    /**
     * Shows the network error dialog for eventNotify type 2, cancelling any earlier one first;
     * texts come from AppStringManager, and both buttons use ErrorDialogListener, which only
     * dismisses the dialog.
     */
    private void showErrorDialog() {
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.cancel();
        }
        errorDialog = new AlertDialogHelper(this);
        View view = ((LayoutInflater) getSystemService("layout_inflater"))
                .inflate(com.ixtania.movies.R.layout.dlg_info, null);
        TextView upperText = (TextView) view.findViewById(com.ixtania.movies.R.id.tv_dialog_info_upper);
        StringKey upperKey = StringKey.ERROR_WS_DLG_TEXT_TOP;
        upperText.setText(AppStringManager.getInstance().getString(upperKey));
        FontUtils.setFont(upperText, FontType.ROBOTO_REGULAR);
        TextView lowerText = (TextView) view.findViewById(com.ixtania.movies.R.id.tv_dialog_info_lower);
        StringKey lowerKey = StringKey.ERROR_TRY_AGAIN;
        lowerText.setText(AppStringManager.getInstance().getString(lowerKey));
        FontUtils.setFont(lowerText, FontType.ROBOTO_REGULAR);
        errorDialog.setView(view);
        errorDialog.setCancelable(false);
        ErrorDialogListener listener = new ErrorDialogListener();
        AlertDialogHelper dialog = errorDialog;
        StringKey retryKey = StringKey.RETRY_CAMEL;
        dialog.setPositiveButton(AppStringManager.getInstance().getString(retryKey), listener);
        AlertDialogHelper sameDialog = errorDialog;
        StringKey closeKey = StringKey.CLOSE_CAMEL;
        sameDialog.setNegativeButton(AppStringManager.getInstance().getString(closeKey), listener);
        errorDialog.show();
    }

    /**
     * Runs UserIdErrorRunnable on the UI thread, which hides the loading popup and shows a
     * try-again message.
     */
    private void showUserIdError() {
        runOnUiThread(new UserIdErrorRunnable(this));
    }

    /**
     * 8 is View.GONE, removing the overlay from layout; showOverlay sets 0, View.VISIBLE.
     */
    public final void hideOverlay() {
        ((LinearLayout) findViewById(com.ixtania.movies.R.id.ll_overlay)).setVisibility(8);
    }

    /**
     * Closes the drawer, then opens discovery help while DiscoveryPrefs reports a first launch, or
     * discovery history for result 10, which onActivityResult turns into a discovery result
     * screen.
     */
    public final void openHelpOrHistory() {
        closeDrawerPanel();
        AnalyticsEvent event = new AnalyticsEvent();
        if (DiscoveryPrefs.getInstance().isFirstLaunch()) {
            event.setDiscoveryType("Help");
            Intent intent = new Intent(this, DiscoveryHelpActivity.class);
            intent.putExtra("is_discovery_from_left_panel", true);
            startActivity(intent);
            return;
        }
        event.setDiscoveryType("History");
        Intent intent = new Intent(this, DiscoveryHistoryActivity.class);
        intent.putExtra("is_discovery_from_left_panel", true);
        startActivityForResult(intent, 10);
    }

    /**
     * Forwards the panel-shown event to eventListener when one is set; the hidden and expanded
     * methods below work the same way.
     */
    public final void onPanelShown() {
        if (eventListener != null) {
            eventListener.onPanelShown();
        }
    }

    public final void onPanelHidden() {
        if (eventListener != null) {
            eventListener.onPanelHidden();
        }
    }

    public final void onPanelExpanded() {
        if (eventListener != null) {
            eventListener.onPanelExpanded();
        }
    }

    /**
     * Starts a subscription: a logged-out user goes to login and a subscribed user only sees the
     * drawer close. Otherwise the user id is requested and, when it is neither empty nor the text
     * null, the purchase fields are cleared, purchaseMode becomes SUBSCRIPTION, two flags are
     * stored and the SVOD payment page opens.
     */
    public final void openSubscriptionFlow() {
        UserController.getInstance();
        if (UserController.isLoggedIn()) {
            closeDrawerPanel();
            if (!UserController.getInstance().isSubscribed()) {
                new UserIdRequest(new ApiCallback<IModel>() {
                    @Override
                    public final void onFailure(ApiCall<IModel> call, ApiError error) {
                        IxtaniaBaseActivity.this.showUserIdError();
                    }

                    @Override
                    public final void onSuccess(ApiCall<IModel> call, IModel model) {
                        if (model instanceof GetUserIdModel) {
                            String userId = ((GetUserIdModel) model).getUserId();
                            // The literal text null counts as a missing id, just like an empty
                            // one.
                            if (!TextUtils.isEmpty(userId) && !userId.equalsIgnoreCase("null")) {
                                IxtaniaBaseActivity.this.purchaseTitle = "";
                                IxtaniaBaseActivity.this.contentId = "";
                                IxtaniaBaseActivity.this.contentTitle = "";
                                IxtaniaBaseActivity.this.purchaseMode = PurchaseMode.SUBSCRIPTION;
                                IxtaniaBaseActivity activity = IxtaniaBaseActivity.this;
                                int flags = 6 | 0;
                                // Mode 0 is Context.MODE_PRIVATE; commit writes the Stream
                                // preferences synchronously before the payment page opens.
                                SharedPreferences.Editor editor = activity.getSharedPreferences("Stream", 0).edit();
                                editor.putBoolean("isSubscriptionPage", true);
                                editor.putBoolean("isSubscriptionPageReported", false);
                                editor.commit();
                                // An empty content id with isRedeem false selects the SVOD URL in
                                // openPaymentPage.
                                IxtaniaBaseActivity.this.openPaymentPage(userId, "", "", "", false, "");
                            } else {
                                IxtaniaBaseActivity.this.showUserIdError();
                            }
                        }
                    }
                }).execute();
                return;
            }
        } else {
            NavigationManager.getInstance().openLogin((NavigationManager.LoginCallback) null);
        }
    }

    /**
     * Same user id flow as openSubscriptionFlow without the subscribed check, opening the redeem
     * URL; purchaseMode is set to SUBSCRIPTION, so the result is handled as a subscription.
     */
    public final void openRentalFlow() {
        UserController.getInstance();
        if (UserController.isLoggedIn()) {
            closeDrawerPanel();
            new UserIdRequest(new ApiCallback<IModel>() {
                @Override
                public final void onFailure(ApiCall<IModel> call, ApiError error) {
                    IxtaniaBaseActivity.this.showUserIdError();
                }

                @Override
                public final void onSuccess(ApiCall<IModel> call, IModel model) {
                    if (model instanceof GetUserIdModel) {
                        String userId = ((GetUserIdModel) model).getUserId();
                        if (!TextUtils.isEmpty(userId) && !userId.equalsIgnoreCase("null")) {
                            IxtaniaBaseActivity.this.purchaseTitle = "";
                            IxtaniaBaseActivity.this.contentId = "";
                            IxtaniaBaseActivity.this.contentTitle = "";
                            IxtaniaBaseActivity.this.purchaseMode = PurchaseMode.SUBSCRIPTION;
                            IxtaniaBaseActivity.this.openPaymentPage(userId, "", "", "", true, "");
                        } else {
                            IxtaniaBaseActivity.this.showUserIdError();
                        }
                    }
                }
            }).execute();
            return;
        }
        NavigationManager.getInstance().openLogin((NavigationManager.LoginCallback) null);
    }

    /**
     * Builds and shows the loading popup on the UI thread unless one is already showing. -1 by -1
     * is MATCH_PARENT both ways and gravity 17 is CENTER; with no focused view the popup is built
     * but not shown.
     */
    public final void showLoadingPopup() {
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (IxtaniaBaseActivity.this.popupWindow != null && IxtaniaBaseActivity.this.popupWindow.isShowing()) {
                    return;
                }
                View view = ((LayoutInflater) IxtaniaBaseActivity.this.getSystemService("layout_inflater"))
                        .inflate(com.ixtania.movies.R.layout.full_screen_progress_dialog_layout, null);
                IxtaniaBaseActivity.this.popupWindow = new PopupWindow(view, -1, -1);
                IxtaniaBaseActivity.this.popupWindow.setContentView(view);
                IxtaniaBaseActivity.this.popupWindow.setOutsideTouchable(false);
                IxtaniaBaseActivity.this.popupWindow.setAnimationStyle(com.ixtania.movies.R.style.popup_window_animation_style);
                View currentFocus = IxtaniaBaseActivity.this.getCurrentFocus();
                if (currentFocus != null) {
                    IxtaniaBaseActivity.this.popupWindow.showAtLocation(currentFocus, 17, 0, 0);
                }
            }
        });
    }

    /**
     * Dismisses the popup on the UI thread only while it is showing.
     */
    public final void hideLoadingPopup() {
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (IxtaniaBaseActivity.this.popupWindow != null && IxtaniaBaseActivity.this.popupWindow.isShowing()) {
                    IxtaniaBaseActivity.this.popupWindow.dismiss();
                }
            }
        });
    }

    @Override
    public final void onConnectionSuspended(int cause) {
    }

    /**
     * Stores a pending navigation request: buttonId goes into pendingContentCount, and the
     * preference flag records that one is waiting.
     */
    public final void setPendingNavigation(long userId, int buttonId, AnalyticsBuilder eventBuilder, HashMap<String, String> extras) {
        pendingUserId = userId;
        pendingContentCount = buttonId;
        pendingAnalyticsEvent = eventBuilder;
        pendingExtras = extras;
        AppPreferences.getInstance().setPendingNavigation(true);
    }

    /**
     * Needs fine or coarse location permission (0 is PERMISSION_GRANTED); with either one, the
     * last known location, when present, is copied into SessionInfo, and a null location keeps the
     * old coordinates.
     */
    @Override
    public final void onConnected(Bundle bundle) {
        if (ActivityCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != 0
                && ActivityCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION")
                != 0) {
            return;
        }
        Location location = LocationServices.FusedLocationApi.getLastLocation(locationClient);
        if (location != null) {
            SessionInfo sessionInfo = SessionInfo.getInstance();
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            sessionInfo.latitude = latitude;
            sessionInfo.longitude = longitude;
        }
    }

    /**
     * Puts a new top and bottom fragment into the panel and initialises it in line. The two checks
     * require both fragments and the fragment manager, as their messages say; any exception, these
     * included, is swallowed, leaving the panel without views and the flags unchanged. On success
     * pendingSubscriptionFlag and draggableHidden are reset.
     */
    @Override
    public final void showTwoFragmentPanel(Fragment topFragment, Fragment bottomFragment) {
        try {
            this.topFragment = topFragment;
            this.bottomFragment = bottomFragment;
            // Old views are removed first so the inflated panel layout replaces them instead of
            // stacking on them.
            draggablePanel.removeAllViews();
            draggablePanel.setDraggableListener(this);
            draggablePanel.setFragmentManager(getSupportFragmentManager());
            draggablePanel.setTopFragment(topFragment);
            draggablePanel.setBottomFragment(bottomFragment);
            DraggablePanel panel = draggablePanel;
            if (panel.d_3 == null || panel.e == null) {
                throw new IllegalStateException("You have to set top and bottom fragment before initialize DraggablePanel");
            }
            if (panel.c == null) {
                throw new IllegalStateException("You have to set the support FragmentManager before initialize DraggablePanel");
            }
            DraggablePanel.inflate(panel.getContext(), com.github.pedrovgs.R.layout.draggable_panel, panel);
            panel.a = (DraggableView) panel.findViewById(com.github.pedrovgs.R.id.draggable_view);
            panel.a.setTopViewHeight(panel.f);
            panel.a.setFragmentManager(panel.c);
            DraggableView draggableView = panel.a;
            Fragment panelTopFragment = panel.d_3;
            draggableView.a(com.github.pedrovgs.R.id.drag_view, panelTopFragment);
            panel.a.setXTopViewScaleFactor(panel.i);
            panel.a.setYTopViewScaleFactor(panel.j);
            panel.a.setTopViewMarginRight(panel.g);
            panel.a.setTopViewMarginBottom(panel.h);
            DraggableView sameDraggableView = panel.a;
            Fragment panelBottomFragment = panel.e;
            sameDraggableView.a(com.github.pedrovgs.R.id.second_view, panelBottomFragment);
            panel.a.setDraggableListener(panel.b);
            panel.a.setHorizontalAlphaEffectEnabled(panel.k);
            panel.a.setClickToMaximizeEnabled(panel.l);
            panel.a.setClickToMinimizeEnabled(panel.m);
            panel.a.setTouchEnabled(panel.n);
            panel.a.setOnTouchListener(new DraggablePanel$1(panel));
            draggablePanel.setTopFragmentResize(true);
            pendingSubscriptionFlag = Boolean.FALSE;
            draggableHidden = false;
            return;
        } catch (Exception ex) {
            return;
        }
    }

    /**
     * Shows the fragment through the base class, then closes the drawer.
     */
    @Override
    public final void showFragment(Fragment fragment, String title, boolean addToBackstack) {
        super.showFragment(fragment, title, addToBackstack);
        closeDrawerPanel();
    }

    /**
     * Resets whichScreen and closes the drawer before the base class shows the fragment.
     */
    @Override
    public final void showFragment(Fragment fragment, String title, boolean addToBackstack, String tag, boolean animate) {
        whichScreen = 0;
        closeDrawerPanel();
        super.showFragment(fragment, title, addToBackstack, tag, animate);
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
    }

    /**
     * Pops a search result and then a discovery result from the content frame when they are on
     * top, so at most one discovery result stays stacked, then shows the new one tagged
     * discovery_result.
     */
    public final void showDiscoveryResult(ContentInfo discoveryContentInfo) {
        fragmentManager.findFragmentById(com.ixtania.movies.R.id.fl_content_frame);
        if (fragmentManager.findFragmentById(com.ixtania.movies.R.id.fl_content_frame) instanceof SearchResultFragment) {
            popTopFragment();
        }
        if (fragmentManager.findFragmentById(com.ixtania.movies.R.id.fl_content_frame) instanceof DiscoveryResultFragment) {
            popTopFragment();
        }
        DiscoveryResultFragment discoveryResultFragment = new DiscoveryResultFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("discovery_content_info", discoveryContentInfo);
        discoveryResultFragment.setArguments(bundle);
        showFragment(discoveryResultFragment, null, true, "discovery_result", false);
        fragmentManager.b();
    }

    /**
     * Shows or dismisses the current progress dialog; with none built, nothing happens either way.
     */
    public final void setProgressVisible(boolean visible) {
        if (visible) {
            if (progressDialog != null) {
                progressDialog.show();
                return;
            }
        } else if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Drops already granted permissions (0 is PERMISSION_GRANTED) and requests the rest under
     * requestCode; when none remain, an empty array included, the callback hears granted at once.
     */
    public final void checkAndRequestPermissions(String[] permissions, int requestCode, PermissionCallback callback) {
        this.permissionCallback = callback;
        List<String> list = new LinkedList<>(Arrays.asList(permissions));
        Iterator<String> iterator = list.iterator();
        while (iterator.hasNext()) {
            if (ContextCompat.checkSelfPermission(this, iterator.next()) == 0) {
                iterator.remove();
            }
        }
        if (list.size() > 0) {
            ActivityCompat.requestPermissions(this, list.toArray(new String[list.size()]), requestCode);
            return;
        }
        this.permissionCallback.onPermissionGranted(true, requestCode, false);
    }

    /**
     * Every menu item only closes the drawer and returns false, so it counts as unhandled.
     */
    @Override
    public final boolean handleMenuItem(MenuItem item) {
        item.getItemId();
        closeDrawerPanel();
        return false;
    }

    /**
     * Panel callback that shrinks the player: it stops orientation tracking, fixes orientation
     * (landscape on tablets, portrait on phones), marks the panel hidden, hides the player
     * toolbar, halves the overlay logo (200 by 80 becomes 100 by 40), hides the overlay and,
     * unless controls are locked, hides the controls and sets a white border. The content toolbar
     * is then shown and the panel's view acted on.
     */
    @Override
    public final void b() {
        PlaybackFragment playerFragment = (PlaybackFragment) topFragment;
        if (playerFragment.orientationListener != null) {
            playerFragment.orientationListener.disable();
        }
        if (DeviceUtil.isTablet()) {
            setRequestedOrientation(0);
        } else {
            setRequestedOrientation(1);
        }
        draggableHidden = true;
        if (((PlaybackFragment) topFragment).getToolBar() != null) {
            ((PlaybackFragment) topFragment).getToolBar().setVisibility(8);
            if (topFragment != null && ((PlaybackFragment) topFragment).playerView != null) {
                ImageView playerOverLayLogo = ((PlaybackFragment) topFragment).playerView.getPlayerOverLayLogo();
                ViewGroup.LayoutParams params = playerOverLayLogo.getLayoutParams();
                params.width = playerOverLayLogo.getWidth() / 2;
                params.height = playerOverLayLogo.getHeight() / 2;
                playerOverLayLogo.setLayoutParams(params);
                if (((PlaybackFragment) topFragment).hasOverlay()) {
                    ((PlaybackFragment) topFragment).overlayView.setVisibility(8);
                }
            }
            try {
                // With controls locked the whole method returns here, skipping the border, the
                // content toolbar and the final panel call.
                if (((PlaybackFragment) topFragment).controlsLocked) {
                    return;
                }
                ((PlaybackFragment) topFragment).playerView.getPlaybackControlView().hideControls();
                ((PlaybackFragment) topFragment).playerView.getPlaybackControlView();
                CustomPlayerControlView.resetHideTimer();
                ((PlaybackFragment) topFragment).setPlayerBorder(com.ixtania.movies.R.drawable.player_white_border);
            } catch (Exception ex) {
            }
        }
        showContentToolbar();
        draggablePanel.getDraggableView().f();
    }

    /**
     * 1 is LOCK_MODE_LOCKED_CLOSED and 0 is LOCK_MODE_UNLOCKED; without a drawer layout nothing
     * happens.
     */
    public final void setDrawerLocked(boolean lock) {
        if (drawerLayout != null) {
            if (lock) {
                drawerLayout.setDrawerLockMode(1);
                return;
            }
            drawerLayout.setDrawerLockMode(0);
        }
    }

    /**
     * Panel callback that tears the panel down and schedules the toolbar restore; d() below does
     * the same, and onBackPressed calls d() directly.
     */
    @Override
    public final void c() {
        resetPanelFragments(topFragment, bottomFragment);
        showToolbarDelayed();
    }

    @Override
    public final void d() {
        resetPanelFragments(topFragment, bottomFragment);
        showToolbarDelayed();
    }

    /**
     * Handles hub events by code. 32 unregisters from channel 8, marks the purchase updated and
     * posts 46 on channel 15 for a subscribed user, then fetches purchase history; 1 replays the
     * deferred intent; 41 and 43 return to a new LandingFragment with an invalid-session message
     * or a refresh; 2 shows the error dialog. UI work runs on the UI thread; 2 returns 1, unknown
     * codes 3, the rest 2.
     */
    @Override
    public int eventNotify(int eventType, Object data) {
        int result = 2;
        if (eventType != 32) {
            Runnable runnable;
            if (eventType != 41) {
                if (eventType != 43) {
                    switch (eventType) {
                        case 1:
                            runnable = new Runnable() {
                                @Override
                                public final void run() {
                                    // 998 replays the launch intent and 999 the new one; the
                                    // marker then goes back to -1 so neither runs twice.
                                    if (IxtaniaBaseActivity.this.pendingIntentAction == 998) {
                                        IxtaniaBaseActivity.this.handleInitialIntent();
                                    } else if (IxtaniaBaseActivity.this.pendingIntentAction == 999) {
                                        Log.e(IxtaniaBaseActivity.TAG, "EVENT_DATA_INITIALIZED");
                                        IxtaniaBaseActivity.this.handleLaunchIntent();
                                    }
                                    IxtaniaBaseActivity.this.pendingIntentAction = -1;
                                }
                            };
                            break;
                        case 2:
                            runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    if (!IxtaniaBaseActivity.this.isFinishing()) {
                                        IxtaniaBaseActivity.this.showErrorDialog();
                                    }
                                }
                            });
                            return 1;
                        default:
                            return 3;
                    }
                } else {
                    runnable = new Runnable() {
                        @Override
                        public final void run() {
                            Fragment fragment = Fragment.instantiate(IxtaniaBaseActivity.this, LandingFragment.class.getName());
                            IxtaniaBaseActivity.this.showFragment(fragment, null, false, null, true);
                            IxtaniaBaseActivity.this.refreshHome();
                        }
                    };
                }
            } else {
                runnable = new Runnable() {
                    @Override
                    public final void run() {
                        Fragment fragment = Fragment.instantiate(IxtaniaBaseActivity.this, LandingFragment.class.getName());
                        IxtaniaBaseActivity.this.showFragment(fragment, null, false, null, true);
                        Logger.debug(IxtaniaBaseActivity.TAG, "BaseActivity: IxtaniaBaseActivity ");
                        IxtaniaBaseActivity activity = IxtaniaBaseActivity.this;
                        StringKey key = StringKey.ERROR_MESSAGE_INVALID_SESSION_CAMEL;
                        activity.showMessage(AppStringManager.getInstance().getString(key));
                    }
                };
            }
            runOnUiThread(runnable);
            return result;
        }
        EventHub.getInstance();
        EventHub.getChannel(8).unregister(this);
        if (UserController.getInstance().isSubscribed()) {
            AppPreferences.getInstance().setPurchaseUpdated(true);
            EventHub.getInstance();
            EventHub.getChannel(15).post(46, null);
        }
        UserController.getInstance();
        // PurchaseHistoryCallback then reports the purchase through trackPurchaseSuccess.
        UserController.fetchPurchaseHistory(new PurchaseHistoryCallback());
        return 2;
    }

    /**
     * Decides whether the home button opens the drawer. The drawer layout is queried with RIGHT
     * (5) and END (8388613) gravities before the drawer closes, and a true result keeps it from
     * reopening. With the panel view present, listed detail screens pass the press on; without it,
     * skipDrawerClose swallows one opening. Drawer-button paths send MENU_ITEM_CLICKED with the
     * login state, and unhandled presses reach the base class.
     */
    @Override
    public final boolean onHomePressed() {
        int handled;
        if (draggablePanel.getDraggableView() != null) {
            boolean mustShowPreviousFragment = drawerLayout.d(5) | drawerLayout.d(8388613);
            closeDrawerPanel();
            // The press works as a drawer button only while the drawer indicator is on or
            // isTopContentVisible is true.
            if (drawerToggle.isDrawerIndicatorEnabled() || isTopContentVisible()) {
                if (DrawerLayout.g(leftDrawerContainer)) {
                    closeDrawerPanel();
                    handled = 1;
                } else {
                    hideSoftKeyboard();
                    if (!mustShowPreviousFragment) {
                        BaseFragment contentFragment = null;
                        if (fragmentManager.findFragmentById(com.ixtania.movies.R.id.fl_content_frame) instanceof BaseFragment) {
                            contentFragment = (BaseFragment) fragmentManager.findFragmentById(com.ixtania.movies.R.id.fl_content_frame);
                        }
                        // These detail and list screens return 0 so the base class handles the
                        // press, after the panel view is made visible again (0 is View.VISIBLE).
                        if (contentFragment != null && contentFragment instanceof ThemeDetailFragment || contentFragment instanceof CollectionDetailFragment
                                || contentFragment instanceof VideoListFragment || contentFragment instanceof VideoPlayerFragment
                                || contentFragment instanceof MovieListFragment
                                || contentFragment instanceof GenreFragment || contentFragment instanceof RelatedFragment
                                || contentFragment instanceof SeasonFragment || contentFragment instanceof ArtistListFragment
                                || contentFragment instanceof SearchFragment || contentFragment instanceof WatchlistFragment
                                || contentFragment instanceof MenuFragment
                                || contentFragment instanceof ArtistDetailFragment || contentFragment instanceof SettingsFragment
                                || contentFragment instanceof PlaylistFragment || contentFragment instanceof ShortVideoListFragment
                                || contentFragment instanceof ExploreDetailsFragment) {
                            if (draggablePanel.getDraggableView() != null && draggablePanel.getDraggableView().getVisibility() != 0) {
                                draggablePanel.getDraggableView().setVisibility(0);
                            }
                            handled = 0;
                        } else if (fragmentManager.findFragmentById(com.ixtania.movies.R.id.drag_view) == null
                                || draggablePanel.getDraggableView().getVisibility() == 0) {
                            // Otherwise the drawer opens when drag_view holds no fragment or the
                            // panel view is visible.
                            openLeftDrawer();
                            handled = 1;
                        } else {
                            handled = 0;
                        }
                    } else {
                        handled = 0;
                    }
                    Analytics.getInstance();
                    AnalyticsBuilder eventBuilder = Analytics.newEvent(AnalyticsEventType.MENU_ITEM_CLICKED)
                            .setCategory("Menu");
                    UserController.getInstance();
                    eventBuilder.setLabel(UserController.isLoggedIn() ? "Logged in" : "Not Logged in")
                            .setScreen(ScreenManager.getInstance().getCurrentScreen()).send();
                    AnalyticsEvent event = new AnalyticsEvent();
                    event.setScreenName(ScreenManager.getInstance().getCurrentScreen());
                    UserController.getInstance();
                    event.setLoginStatus(UserController.isLoggedIn() ? "Logged In" : "Non Logged In");
                    Analytics.getInstance();
                }
            } else {
                handled = 0;
            }
        } else {
            boolean mustShowPreviousFragment = drawerLayout.d(5) | drawerLayout.d(8388613);
            closeDrawerPanel();
            if (drawerToggle.isDrawerIndicatorEnabled() || isTopContentVisible()) {
                if (DrawerLayout.g(leftDrawerContainer)) {
                    closeDrawerPanel();
                } else {
                    hideSoftKeyboard();
                    if (!mustShowPreviousFragment) {
                        // skipDrawerClose swallows exactly one drawer opening and is then reset.
                        if (!skipDrawerClose) {
                            openLeftDrawer();
                        } else {
                            skipDrawerClose = false;
                        }
                    }
                    Analytics.getInstance();
                    AnalyticsBuilder eventBuilder = Analytics.newEvent(AnalyticsEventType.MENU_ITEM_CLICKED)
                            .setCategory("Menu");
                    UserController.getInstance();
                    eventBuilder.setLabel(UserController.isLoggedIn() ? "Logged in" : "Not Logged in")
                            .setScreen(ScreenManager.getInstance().getCurrentScreen()).send();
                    AnalyticsEvent event = new AnalyticsEvent();
                    event.setScreenName(ScreenManager.getInstance().getCurrentScreen());
                    UserController.getInstance();
                    event.setLoginStatus(UserController.isLoggedIn() ? "Logged In" : "Non Logged In");
                    Analytics.getInstance();
                }
                handled = 1;
            } else {
                handled = 0;
            }
        }
        // A handled press returns true without calling the base class.
        return handled != 0 || super.onHomePressed();
    }

    /**
     * Hides the content screen's toolbar while the panel's top is a PlaybackFragment, except on
     * the notification screen; exceptions are ignored.
     */
    public final void hideContentToolbar() {
        try {
            if (topFragment instanceof PlaybackFragment) {
                BaseFragment contentFragment = (BaseFragment) fragmentManager.findFragmentById(com.ixtania.movies.R.id.fl_content_frame);
                if (contentFragment != null && !(contentFragment instanceof NotificationFragment)) {
                    contentFragment.hideToolBar(contentFragment.getToolBar());
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Panel callback that restores the full player: the overlay logo goes back to WRAP_CONTENT
     * (-2), the overlay shows, the border turns black and draggableHidden clears. A movie detail
     * screen then refreshes views, purchase state and, for a logged-in user, download state; a
     * running download selects the button, hides the icon and restarts progress, and the bar takes
     * the task's percentage text, so "45" gives 45. A TV show detail screen is told too.
     */
    @Override
    public final void n_() {
        ((PlaybackFragment) topFragment).onPanelMaximized();
        hideContentToolbar();
        if (topFragment != null && ((PlaybackFragment) topFragment).playerView != null) {
            ImageView playerOverLayLogo = ((PlaybackFragment) topFragment).playerView.getPlayerOverLayLogo();
            ViewGroup.LayoutParams params = playerOverLayLogo.getLayoutParams();
            params.width = -2;
            params.height = -2;
            playerOverLayLogo.setLayoutParams(params);
            if (((PlaybackFragment) topFragment).hasOverlay()) {
                ((PlaybackFragment) topFragment).overlayView.setVisibility(0);
            }
        }
        ((PlaybackFragment) topFragment).setPlayerBorder(com.ixtania.movies.R.drawable.player_black_border);
        ((PlaybackFragment) topFragment).onPlayerRestored();
        draggableHidden = false;
        if (MovieDetailFragment.getInstance() != null) {
            MovieDetailFragment movieDetailFragment = MovieDetailFragment.getInstance();
            movieDetailFragment.refreshViews();
            movieDetailFragment.updatePurchaseState();
            UserController.getInstance();
            if (UserController.isLoggedIn()) {
                if (movieDetailFragment.downloadButton != null) {
                    if (movieDetailFragment.downloadTask != null && movieDetailFragment.downloadTask.isRunning()) {
                        movieDetailFragment.downloadButton.setSelected(true);
                        movieDetailFragment.downloadIcon.setVisibility(8);
                        movieDetailFragment.startDownloadProgress();
                    } else {
                        movieDetailFragment.downloadButton.setSelected(false);
                        movieDetailFragment.downloadIcon.setVisibility(0);
                    }
                }
                if (movieDetailFragment.downloadProgressBar != null && movieDetailFragment.downloadTask != null) {
                    movieDetailFragment.downloadProgressBar.setProgress(Integer.parseInt(movieDetailFragment.downloadTask.getPercentage()));
                }
            }
        }
        if (TvShowDetailFragment.getInstance() != null) {
            TvShowDetailFragment.getInstance().onPlayerMaximized();
        }
    }

    /**
     * Shows the content screen's toolbar while the panel's top is a PlaybackFragment, except on
     * season and video list screens; exceptions such as a failed cast are ignored.
     */
    public final void showContentToolbar() {
        try {
            if (topFragment instanceof PlaybackFragment) {
                BaseFragment contentFragment = (BaseFragment) fragmentManager.findFragmentById(com.ixtania.movies.R.id.fl_content_frame);
                if (!(contentFragment instanceof SeasonFragment) && !(contentFragment instanceof VideoListFragment)) {
                    contentFragment.showToolBar(contentFragment.getToolBar());
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Routes results by request code: 1111 web payment (RESULT_OK is -1), 1113 in-app payment
     * (success is 1), 5000 cast, 9632 login, 10 discovery history, and 11 a delayed refresh of a
     * content screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1111) {
            if (requestCode != 1113) {
                if (requestCode != 5000) {
                    if (requestCode == 9632) {
                        // A successful login re-runs onFragmentResume of the current fragment on
                        // the main thread; pendingDialogFlag clears either way.
                        if (resultCode == -1) {
                            new Handler(Looper.getMainLooper()).post(new LoginResultRunnable(this));
                        }
                        pendingDialogFlag = false;
                        return;
                    }
                    switch (requestCode) {
                        case 10:
                            // The overlay shows while the discovery result is opened and is hidden
                            // afterwards.
                            showOverlay();
                            if (resultCode == -1) {
                                ContentInfo discoveryContent = (ContentInfo) data.getSerializableExtra("discovery_content_info");
                                if (discoveryContent != null) {
                                    showDiscoveryResult(discoveryContent);
                                }
                            }
                            hideOverlay();
                            return;
                        case 11:
                            {
                                Fragment currentFragment = getCurrentFragment();
                                if (currentFragment instanceof ContentFragment) {
                                    ContentFragment contentFragment = (ContentFragment) currentFragment;
                                    // Tablets refresh after 2 seconds through ContentFragment$7;
                                    // phones only when page 1 of the pager holds an
                                    // EpisodeListFragment.
                                    if (DeviceUtil.isTablet()) {
                                        new Handler().postDelayed(new ContentFragment$7(contentFragment), 2000L);
                                        return;
                                    }
                                    if (contentFragment.pagerAdapter != null) {
                                        Fragment fragment = contentFragment.pagerAdapter.getFragment(1);
                                        if (fragment instanceof EpisodeListFragment) {
                                            new Handler().postDelayed(new ContentFragment$8(contentFragment, fragment), 2000L);
                                        }
                                    }
                                }
                                break;
                            }
                        default:
                            break;
                    }
                } else if (PlaybackFragment.getInstance() != null) {
                    PlaybackFragment.getInstance().onCastActivityResult();
                    return;
                }
            } else if (resultCode == 1) {
                // A successful in-app payment marks the purchase updated and posts 46 on channel
                // 15 before the mode-specific refresh.
                AppPreferences.getInstance().setPurchaseUpdated(true);
                EventHub.getInstance();
                EventHub.getChannel(15).post(46, null);
                switch (purchaseMode) {
                    case PurchaseMode.RENTAL:
                        {
                            ContentPurchaseFlow purchase = new ContentPurchaseFlow();
                            // A content id recognised as COLLECTION_MOVIE is checked as a
                            // collection; other ids pass an empty type.
                            String contentType = ContentTypes.fromString(contentId) == ContentTypes.COLLECTION_MOVIE ? "collection" : "";
                            purchase.fetchPurchaseStatus(contentId, new PurchaseStatusCallback(), contentType);
                            break;
                        }
                    case PurchaseMode.SUBSCRIPTION:
                        // Subscriptions register on channel 8, answered by eventNotify type 32,
                        // refresh PurchaseController and tell the movie detail screen with a null
                        // status; without such a screen the exception is logged.
                        showRatingPrompt();
                        PurchaseController.getInstance().refresh();
                        try {
                            MovieDetailFragment.getInstance().onPurchaseStatus((PurchaseStatus) null);
                            return;
                        } catch (Exception ex) {
                            Log.e("new error", String.valueOf(ex));
                            break;
                        }
                    default:
                        break;
                }
                return;
            }
        } else if (resultCode == -1) {
            // The web payment result carries the in-app id, identity and hardware id, kept in
            // fields so a later permission grant can resume the in-app payment.
            googleInAppId = data.getStringExtra("google_in_app_id");
            data.getStringExtra("web_close");
            String doLogin = data.getStringExtra("do_login");
            identity = data.getStringExtra("identity");
            hardwareId = data.getStringExtra("hardware_id");
            // do_login of 1 sends the user to login; a non-empty in-app id switches to in-app
            // payment; otherwise the purchase is refreshed by purchaseMode, as for request 1113.
            if (!TextUtils.isEmpty(doLogin) && doLogin.equalsIgnoreCase("1")) {
                NavigationManager.getInstance().openLogin((NavigationManager.LoginCallback) null);
                return;
            }
            if (!TextUtils.isEmpty(googleInAppId)) {
                startInappPayment(identity, googleInAppId, hardwareId, contentId, contentTitle);
                return;
            }
            switch (purchaseMode) {
                case PurchaseMode.RENTAL:
                    {
                        ContentPurchaseFlow purchase = new ContentPurchaseFlow();
                        String contentType = ContentTypes.fromString(contentId) == ContentTypes.COLLECTION_MOVIE ? "collection" : "";
                        purchase.fetchPurchaseStatus(contentId, new PurchaseStatusCallback(), contentType);
                        break;
                    }
                case PurchaseMode.SUBSCRIPTION:
                    showRatingPrompt();
                    PurchaseController.getInstance().refresh();
                    try {
                        MovieDetailFragment.getInstance().onPurchaseStatus((PurchaseStatus) null);
                        return;
                    } catch (Exception ex) {
                        Log.e("new error", String.valueOf(ex));
                        break;
                    }
                default:
                    break;
            }
        }
    }

    /**
     * Back handling in order: a player marked exitOnBack leaves full screen and the panel is torn
     * down; blockBackPress swallows the press; a landscape configuration rotates back, passing the
     * press on only on tablets; then, while pendingSubscriptionFlag is FALSE, the content screen
     * type decides whether the panel takes the press, the panel is reset, or the back stack pops.
     */
    @Override
    public void onBackPressed() {
        PlayerBaseFragment dragFragment = (PlayerBaseFragment) fragmentManager.findFragmentById(com.ixtania.movies.R.id.drag_view);
        if (dragFragment != null) {
            PlaybackFragment playerFragment = (PlaybackFragment) dragFragment;
            if (playerFragment.exitOnBack) {
                if (DeviceUtil.isTablet()) {
                    setRequestedOrientation(0);
                } else {
                    setRequestedOrientation(1);
                }
                // Full screen is cleared and d() resets the panel fragments and schedules the
                // toolbar, and the method still goes on through the checks below.
                playerFragment.isFullScreen = false;
                draggablePanel.removeAllViews();
                d();
            }
        }
        PlaybackFragment playerFragment = (PlaybackFragment) dragFragment;
        if (playerFragment != null && playerFragment.blockBackPress) {
            return;
        }
        // Orientation 2 is landscape: phones are locked to portrait (1) and the press ends there;
        // tablets are locked to landscape (0) and the press continues.
        if (lastConfiguration != null && lastConfiguration.orientation == 2) {
            if (DeviceUtil.isTablet()) {
                setRequestedOrientation(0);
                super.onBackPressed();
                return;
            }
            setRequestedOrientation(1);
            return;
        }
        BaseFragment contentFragment = null;
        if (fragmentManager.findFragmentById(com.ixtania.movies.R.id.fl_content_frame) instanceof BaseFragment) {
            contentFragment = (BaseFragment) fragmentManager.findFragmentById(com.ixtania.movies.R.id.fl_content_frame);
        }
        if (dragFragment != null && dragFragment instanceof PlaybackFragment) {
            playerFragment.playlist.size();
        }
        // Once resetPanelFragments has set the flag, every panel case below is skipped and the
        // press goes straight to the base class.
        if (!pendingSubscriptionFlag) {
            if (dragFragment != null && contentFragment != null && dragFragment instanceof PlaybackFragment && contentFragment instanceof VideoPlayerFragment) {
                if (draggablePanel.getDraggableView().getVisibility() != 0) {
                    draggablePanel.getDraggableView().setVisibility(0);
                }
                super.onBackPressed();
                hideContentToolbar();
                return;
            }
            // Artist detail screens behind a playback panel make the panel view visible and pop
            // normally.
            if (dragFragment != null && contentFragment != null && dragFragment instanceof PlaybackFragment
                    && (contentFragment instanceof VideoPlayerFragment || contentFragment instanceof ArtistDetailFragment)) {
                if (draggablePanel.getDraggableView().getVisibility() != 0) {
                    draggablePanel.getDraggableView().setVisibility(0);
                }
                super.onBackPressed();
                return;
            }
            if (dragFragment != null && contentFragment != null && dragFragment instanceof PlaybackFragment && contentFragment instanceof VideoListFragment) {
                if (draggablePanel.getDraggableView().getVisibility() != 0) {
                    draggablePanel.getDraggableView().setVisibility(0);
                }
                super.onBackPressed();
                return;
            }
            if (dragFragment != null && contentFragment != null && dragFragment instanceof PlaybackFragment
                    && contentFragment instanceof GenreFragment) {
                if (draggablePanel.getDraggableView().getVisibility() != 0) {
                    draggablePanel.getDraggableView().setVisibility(0);
                }
                super.onBackPressed();
                return;
            }
            boolean isMovieList;
            // Movie list: when the panel view is visible and a() is false the press pops;
            // otherwise the panel view is made visible, the movie detail restored and the press
            // handed to the panel.
            if (dragFragment != null && contentFragment != null && dragFragment instanceof PlaybackFragment && (isMovieList = contentFragment instanceof MovieListFragment)) {
                if (draggablePanel.getDraggableView().getVisibility() == 0 && !draggablePanel.a()) {
                    super.onBackPressed();
                } else {
                    draggablePanel.getDraggableView().setVisibility(0);
                    if (MovieDetailFragment.getInstance() != null) {
                        MovieDetailFragment.getInstance().onPanelRestore();
                    }
                    draggablePanel.a.b();
                    pendingFullScreenExit = true;
                }
                if (isMovieList) {
                    return;
                }
            } else if (dragFragment == null || contentFragment == null || !(dragFragment instanceof PlaybackFragment)
                    || !(contentFragment instanceof DownloadsFragment)) {
                // From here on, drag_view holds a PlaybackFragment, a content screen exists, and
                // downloads screens have already taken the default path.
                if (dragFragment != null && contentFragment != null && dragFragment instanceof PlaybackFragment) {
                    // Home with a hidden panel: the panel is reset instead of leaving the screen.
                    if (contentFragment instanceof LandingFragment && dragFragment != null && draggableHidden) {
                        draggableHidden = false;
                        resetPanelFragments(topFragment, bottomFragment);
                        return;
                    }
                    // As && binds tighter than || and both fragments are non-null here, this test
                    // equals !draggableHidden: a shown panel takes the press, a hidden one is
                    // reset below.
                    if (!(contentFragment instanceof MoviesFragment) && !(contentFragment instanceof TvShowsFragment)
                            && contentFragment == null || dragFragment == null || !draggableHidden) {
                        draggablePanel.a.b();
                        pendingFullScreenExit = true;
                        return;
                    }
                    draggableHidden = false;
                    resetPanelFragments(topFragment, bottomFragment);
                    return;
                }
                // Both fragments exist but the one in drag_view is not a PlaybackFragment; the
                // panel still takes the press.
                if (dragFragment != null && contentFragment != null) {
                    draggablePanel.a.b();
                    pendingFullScreenExit = true;
                    return;
                }
                super.onBackPressed();
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * Rechecks layout after rotation. For video list, video player and artist screens in the panel
     * state tested here, orientation is forced back and nothing else runs. Otherwise the drawer
     * toggle and width update and the configuration is saved; portrait unlocks the drawer and
     * shows toolbars, landscape locks the drawer and hides the toolbar only while a() is true, and
     * otherwise requests 6 (SENSOR_LANDSCAPE) on tablets or portrait on phones.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (fragmentManager != null) {
            BaseFragment contentFragment = (BaseFragment) fragmentManager.findFragmentById(com.ixtania.movies.R.id.fl_content_frame);
            if ((contentFragment instanceof VideoListFragment || contentFragment instanceof VideoPlayerFragment || contentFragment instanceof ArtistDetailFragment)
                    && draggablePanel != null && draggablePanel.a != null && draggablePanel.a.e()) {
                if (DeviceUtil.isTablet()) {
                    setRequestedOrientation(0);
                    return;
                }
                setRequestedOrientation(1);
                return;
            }
        }
        drawerToggle.onConfigurationChanged(configuration);
        updateLeftDrawerWidth();
        lastConfiguration = configuration;
        if (configuration.orientation == 1) {
            drawerLayout.setDrawerLockMode(0);
            if (fragmentManager != null) {
                BaseFragment contentFragment = (BaseFragment) fragmentManager.findFragmentById(com.ixtania.movies.R.id.fl_content_frame);
                // In portrait, movie list and subscription screens get their toolbar back, and
                // trailer screens also get the delayed drawer toolbar update.
                if (contentFragment instanceof MovieListFragment || contentFragment instanceof SubscriptionFragment) {
                    contentFragment.showToolBar(contentFragment.getToolBar());
                } else if (contentFragment instanceof TrailerDetailFragment) {
                    contentFragment.showToolBar(contentFragment.getToolBar());
                    showToolbarDelayed();
                }
            }
            if (toolbar != null) {
                toolbar.setVisibility(0);
                return;
            }
        } else if (configuration.orientation == 2) {
            if (draggablePanel != null && draggablePanel.getDraggableView() != null && draggablePanel.a()) {
                drawerLayout.setDrawerLockMode(1);
                if (toolbar != null) {
                    toolbar.setVisibility(8);
                    return;
                }
            } else {
                if (DeviceUtil.isTablet()) {
                    setRequestedOrientation(6);
                    return;
                }
                setRequestedOrientation(1);
            }
        }
    }

    /**
     * Builds the screen: secure window flag, instream ad, panel and singleton wiring, drawer and
     * toolbar, back-stack listener, drawer fragment, push extras and the home fragment. Deep links
     * are handled in a posted runnable, at once or deferred with marker 998 until data is
     * initialised, and the location client is built there. A logged-in user's session is restored
     * last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.ixtania.movies.R.layout.activity_ixtania_base);
        // Both comparisons are between constant strings and hold, so FLAG_SECURE (8192) is always
        // set, keeping the window out of screenshots and non-secure displays.
        if ("release".equalsIgnoreCase("Release") && "Live".equalsIgnoreCase("Live")) {
            try {
                getWindow().setFlags(8192, 8192);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // The ad view is recreated on every onCreate; a load starts only when it has no ad and no
        // request is pending, and AdLoadThread then polls until loading ends.
        if (!(IxtaniaBaseActivity.instreamAdView = new InstreamVideoAdView(getApplicationContext(),
                getString(com.ixtania.movies.R.string.ad_fb_tag), new AdSize(getHalfDensityDp(), getHalfDensityDp()))).isAdLoaded() && !adLoadRequested) {
            adLoadRequested = true;
            InstreamVideoAdView adView = IxtaniaBaseActivity.instreamAdView;
            PinkiePie.DianePie();
            new AdLoadThread().start();
            Log.e("FAN", "loadAd \n1");
        }
        IxtaniaBaseActivity.instreamAdView.setAdListener(new InstreamAdListener());
        draggablePanel = (DraggablePanel) findViewById(com.ixtania.movies.R.id.draggable_panel);
        // These singletons point back at this activity; onDestroy clears each one only if it still
        // points here.
        ConnectionMonitor.getInstance().listener = this;
        NavigationManager.getInstance().activity = this;
        activityContext = this;
        NavigationManager.getInstance().stateListener = this;
        drawerLayout = (DrawerLayout) findViewById(com.ixtania.movies.R.id.drawer_layout);
        leftDrawerContainer = (LinearLayout) findViewById(com.ixtania.movies.R.id.ll_drawer_left);
        drawerToggle = new DrawerToggle(this, this, drawerLayout);
        drawerLayout.setDrawerListener(drawerToggle);
        // The inherited toolbar becomes the action bar only when none is set, with an empty title.
        if (getSupportActionBar() == null && toolbar != null) {
            setSupportActionBar(toolbar);
            setTitle("");
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        drawerToggle.syncState();
        updateLeftDrawerWidth();
        // hasPendingIntent is cleared before the launch intent is read, so only this intent's
        // action can set it.
        hasPendingIntent = false;
        MoviesApplication.isHomeVisible = true;
        Intent launchIntent = getIntent();
        if (fragmentManager != null) {
            fragmentManager.addOnBackStackChangedListener(backStackListener);
        }
        drawerFragment = Fragment.instantiate(this, DrawerFragment.class.getName());
        FragmentTransaction transaction = fragmentManager.a();
        if (drawerFragment != null) {
            transaction.b(com.ixtania.movies.R.id.fl_drawer_left, drawerFragment);
            transaction.d();
        }
        if (launchIntent != null) {
            processIntent(getIntent());
        }
        // initialize_screen is true only on the first launch with network; without network the
        // home fragment is not shown here at all.
        homeFragment = new LandingFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("initialize_screen", false);
        homeFragment.setArguments(bundle);
        if (NetworkUtil.isConnected()) {
            if (LaunchManager.getInstance().isFirstLaunch) {
                if (LaunchManager.getInstance() != null) {
                    LaunchManager.getInstance().isFirstLaunch = false;
                }
                bundle.putBoolean("initialize_screen", true);
                homeFragment.setArguments(bundle);
            }
            Fragment fragment = homeFragment;
            int flags = 3 >> 0;
            showFragment(fragment, null, false, null, true);
        }
        // Posted so it runs after onCreate returns; if data is not ready, marker 998 lets
        // eventNotify type 1 run handleInitialIntent later.
        new Handler().post(new Runnable() {
            @Override
            public final void run() {
                if (IxtaniaBaseActivity.this.isDataInitialised()) {
                    IxtaniaBaseActivity.this.handleInitialIntent();
                } else {
                    IxtaniaBaseActivity.this.pendingIntentAction = 998;
                }
                if (IxtaniaBaseActivity.this.locationClient == null) {
                    IxtaniaBaseActivity.this.locationClient = new GoogleApiClient.Builder(IxtaniaBaseActivity.this)
                            .addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) IxtaniaBaseActivity.this)
                            .addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) IxtaniaBaseActivity.this)
                            .addApi(LocationServices.API)
                            .build();
                }
            }
        });
        try {
            if (UserController.getInstance() != null) {
                UserController.getInstance();
                if (UserController.isLoggedIn()) {
                    PurchaseController purchaseController = PurchaseController.getInstance();
                    // SessionRestorer restores the purchase session for a logged-in user; any
                    // exception here is ignored.
                    new SessionRestorer().restore(purchaseController);
                }
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onDataChanged() {
    }

    @Override
    public void onDataFailed(ApiError error) {
    }

    @Override
    public void onDataReceived(IModel model) {
    }

    /**
     * Unregisters observers and listeners, destroys the shared ad view, resets app flags, clears
     * pending discovery results and drops the session cache instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        UserController.getInstance();
        UserController.removeObserver((EventObserver) this);
        if (instreamAdView != null) {
            instreamAdView.destroy();
        }
        MoviesApplication.isHomeVisible = false;
        MoviesApplication.isPlayerVisible = false;
        DiscoveryPrefs.getInstance().pendingResults.clear();
        AppPreferences.getInstance().isActivityRunning = false;
        if (fragmentManager != null) {
            fragmentManager.removeOnBackStackChangedListener(backStackListener);
        }
        if (ConnectionMonitor.getInstance().listener == this) {
            ConnectionMonitor.getInstance().listener = null;
        }
        if (NavigationManager.getInstance().activity == this) {
            NavigationManager.getInstance().activity = null;
        }
        if (NavigationManager.getInstance().stateListener == this) {
            NavigationManager.getInstance().stateListener = null;
        }
        SessionCache.getInstance();
        SessionCache.instance = null;
    }

    /**
     * setIntent makes getIntent return the new intent, which handleLaunchIntent reads; before data
     * is ready, marker 999 defers it.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (isDataInitialised()) {
            handleLaunchIntent();
            return;
        }
        pendingIntentAction = 999;
    }

    /**
     * For the home item the drawer toggle handles it first, then onHomePressed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return handleMenuItem(item);
        }
        return drawerToggle.onOptionsItemSelected(item) || onHomePressed();
    }

    @Override
    public void onPause() {
        paused = true;
        super.onPause();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        drawerToggle.syncState();
    }

    /**
     * 1111 results are ignored. 2235 resumes the in-app payment only for exactly one granted
     * result, otherwise shows a short toast (0 is LENGTH_SHORT). 1000 and 1001 report to
     * permissionCallback as granted, denied, or denied without rationale, the last with
     * neverAskAgain true.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 1111) {
            if (requestCode != REQUEST_CODE_BASE) {
                switch (requestCode) {
                    case 1000:
                        // 0 is PERMISSION_GRANTED; a denial for which no rationale should be shown
                        // means the user chose not to be asked again.
                        if (grantResults.length > 0 && grantResults[0] == 0) {
                            permissionCallback.onPermissionGranted(true, requestCode, false);
                            return;
                        }
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                            permissionCallback.onPermissionGranted(false, requestCode, true);
                            return;
                        }
                        permissionCallback.onPermissionGranted(false, requestCode, false);
                        return;
                    case 1001:
                        if (grantResults.length > 0 && grantResults[0] == 0) {
                            permissionCallback.onPermissionGranted(true, requestCode, false);
                            return;
                        }
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                            permissionCallback.onPermissionGranted(false, requestCode, true);
                            return;
                        }
                        permissionCallback.onPermissionGranted(false, requestCode, false);
                        break;
                    default:
                        break;
                }
                return;
            }
            if (grantResults.length == 1 && grantResults[0] == 0) {
                startInappPayment(identity, googleInAppId, hardwareId, contentId, contentTitle);
                return;
            }
            StringKey key = StringKey.PERMISSION_DENIE;
            Toast.makeText(this, AppStringManager.getInstance().getString(key), 0).show();
        }
    }

    /**
     * Reasserts the state listener and, when gamification alerts are queued, starts the alert
     * activity from the application context, which needs FLAG_ACTIVITY_NEW_TASK (268435456).
     */
    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        NavigationManager.getInstance().stateListener = this;
        GamificationManager gamificationManager = GamificationManager.getInstance();
        if (gamificationManager.pendingAlerts != null && !gamificationManager.pendingAlerts.isEmpty()) {
            Intent dialogIntent = new Intent(MoviesApplication.instance, GamificationAlertActivity.class);
            dialogIntent.setFlags(268435456);
            MoviesApplication.instance.startActivity(dialogIntent);
        }
    }

    /**
     * Acts on the location client only once the runnable posted from onCreate has built it; onStop
     * mirrors this.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (locationClient != null) {
            locationClient.e();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (locationClient != null) {
            locationClient.g();
        }
    }

    /**
     * After 300 ms the content screen's toolbar is passed to the drawer fragment's showToolBar.
     */
    public final void showToolbarDelayed() {
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    Toolbar contentToolbar = ((BaseFragment) IxtaniaBaseActivity.this.fragmentManager.findFragmentById(com.ixtania.movies.R.id.fl_content_frame))
                            .getToolBar();
                    ((BaseFragment) IxtaniaBaseActivity.this.drawerFragment).showToolBar(contentToolbar);
                }
            }, 300L);
        } catch (Exception ex) {
        }
    }

    /**
     * Tears down the panel fragments, then removes the panel views.
     */
    public final void resetPanelAndContent() {
        resetPanelFragments(topFragment, bottomFragment);
        clearDraggableViews();
    }

    public final void setTopFragmentResize() {
        draggablePanel.setTopFragmentResize(true);
    }

    public final void clearDraggableViews() {
        if (draggablePanel != null) {
            draggablePanel.removeAllViews();
        }
    }

    public final void syncDrawerState() {
        if (drawerToggle != null) {
            drawerToggle.syncState();
        }
    }

    /**
     * Closes only the left drawer; before onCreate sets the layout, nothing happens.
     */
    public final void closeDrawerPanel() {
        if (drawerLayout != null) {
            drawerLayout.f(leftDrawerContainer);
        }
    }

    /**
     * True when the layout query returns true for gravity 3 (LEFT) or 5 (RIGHT); false while there
     * is no layout.
     */
    public final boolean isAnyDrawerOpen() {
        return (drawerLayout != null ? drawerLayout.d(3) : false) || (drawerLayout != null ? drawerLayout.d(5) : false);
    }

    /**
     * Hides the top fragment's toolbar and closes the drawer; showDetailContent opens the drawer
     * instead, showExploreContent closes it.
     */
    public final void showHomeContent() {
        hideTopFragmentToolBar();
        fragmentManager.findFragmentById(com.ixtania.movies.R.id.fl_content_frame);
        closeDrawerPanel();
    }

    public final void showDetailContent() {
        hideTopFragmentToolBar();
        fragmentManager.findFragmentById(com.ixtania.movies.R.id.fl_content_frame);
        openLeftDrawer();
    }

    public final void showExploreContent() {
        hideTopFragmentToolBar();
        fragmentManager.findFragmentById(com.ixtania.movies.R.id.fl_content_frame);
        closeDrawerPanel();
    }

    public final void showOverlay() {
        ((LinearLayout) findViewById(com.ixtania.movies.R.id.ll_overlay)).setVisibility(0);
    }

    /**
     * neverAskAgain is true only when the permission was denied and no rationale should be shown.
     */
    public interface PermissionCallback {
        void onPermissionGranted(boolean granted, int requestCode, boolean neverAskAgain);
    }

    /**
     * Receives purchase history after a purchase and reports it through trackPurchaseSuccess on
     * the main thread; a failure reports with no mode or id.
     */
    final class PurchaseHistoryCallback implements CallbackListener<IModel> {
        @Override
        public final void onDataChanged() {
        }

        @Override
        public final void onDataFailed(ApiError error) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public final void run() {
                    IxtaniaBaseActivity.this.trackPurchaseSuccess(null, null);
                }
            });
        }

        @Override
        public final void onDataReceived(IModel model) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public final void run() {
                    PurchaseHistoryInfo info = (PurchaseHistoryInfo) model;
                    String paymentMode = null;
                    String purchaseId;
                    // Rentals: the last rental whose content id equals contentId supplies the id
                    // and payment mode, as the loop never stops early; a missing list gives no id.
                    switch (IxtaniaBaseActivity.this.purchaseMode) {
                        case PurchaseMode.RENTAL:
                            {
                                List<RentalModel> rentalList = info.getRentalList();
                                if (rentalList != null) {
                                    purchaseId = null;
                                    for (RentalModel rentalModel : rentalList) {
                                        if (rentalModel.getContentId().equals(IxtaniaBaseActivity.this.contentId)) {
                                            purchaseId = rentalModel.getId();
                                            Payment2 payment = rentalModel.getPayment();
                                            if (payment != null) {
                                                PaymentType paymentType = payment.getPaymentType();
                                                if (paymentType != null) {
                                                    paymentMode = paymentType.toString();
                                                }
                                            }
                                        }
                                    }
                                    break;
                                }
                                purchaseId = null;
                                break;
                            }
                        case PurchaseMode.SUBSCRIPTION:
                            {
                                List<SubscriptionModel> subscriptionList = info.getSubscriptionList();
                                if (subscriptionList != null) {
                                    String subscriptionId = null;
                                    String paymentTitle = null;
                                    String price = null;
                                    String unit = null;
                                    String purchaseOn = null;
                                    String expiryOn = null;
                                    String subscriptionPaymentMode = null;
                                    // Subscriptions: each one expiring after the current time
                                    // overwrites the values, so the last such entry in the list
                                    // wins.
                                    for (SubscriptionModel subscriptionModel : subscriptionList) {
                                        Date currentDate = Calendar.getInstance().getTime();
                                        long expiryTime = DateParser.parse("yyyy-MM-dd'T'HH:mm:ss'+'SS:SS",
                                                subscriptionModel.getExpiryOn());
                                        if (currentDate.compareTo(new Date(expiryTime)) < 0) {
                                            subscriptionId = subscriptionModel.getId();
                                            unit = subscriptionModel.getUnit();
                                            price = subscriptionModel.getPrice();
                                            purchaseOn = subscriptionModel.getPurchaseOn();
                                            expiryOn = subscriptionModel.getExpiryOn();
                                            Payment2 payment = subscriptionModel.getPayment();
                                            if (payment != null) {
                                                PaymentType paymentType = payment.getPaymentType();
                                                paymentTitle = payment.getPaymentTitle();
                                                if (paymentType != null) {
                                                    subscriptionPaymentMode = paymentType.toString();
                                                }
                                            }
                                        }
                                    }
                                    IxtaniaBaseActivity activity = IxtaniaBaseActivity.this;
                                    AppboyProperties properties = new AppboyProperties();
                                    properties.addProperty("Mode", paymentTitle);
                                    AppboyTracker.getInstance();
                                    AppboyTracker.logEvent("Subscription - Payment Option", properties);
                                    JSONObject jsonProperties = new JSONObject();
                                    try {
                                        jsonProperties.put("Mode", paymentTitle);
                                    } catch (JSONException ex) {
                                    }
                                    CleverTapTracker.getInstance();
                                    CleverTapTracker.pushEvent("Subscription - Payment Option", jsonProperties);
                                    AppsFlyerTracker tracker;
                                    Map<String, Object> eventValues;
                                    String eventName;
                                    // The AppsFlyerTracker event depends on the payment title:
                                    // Redeem with coins gives subscribed_by_coins, any other
                                    // non-null title except e-Coupon gives af_subscribe with
                                    // revenue and currency, and a null title or e-Coupon gives
                                    // subscribed_by_others.
                                    if ("Redeem with coins".equalsIgnoreCase(paymentTitle)) {
                                        tracker = new AppsFlyerTracker(activity.getApplicationContext());
                                        eventValues = new HashMap<>();
                                        eventValues.put("af_currency", paymentTitle);
                                        eventValues.put("start_date", IxtaniaBaseActivity.parseIsoDate(purchaseOn));
                                        eventValues.put("expiration_date", IxtaniaBaseActivity.parseIsoDate(expiryOn));
                                        eventValues.put("subscription_period", subscriptionId);
                                        eventName = "subscribed_by_coins";
                                        tracker.trackEvent(eventName, eventValues);
                                    } else if (paymentTitle != null && !paymentTitle.equalsIgnoreCase("e-Coupon")) {
                                        AppsFlyerTracker subscribeTracker = new AppsFlyerTracker(activity.getApplicationContext());
                                        Map<String, Object> subscribeValues = new HashMap<>();
                                        subscribeValues.put("af_revenue", price);
                                        subscribeValues.put("af_currency", unit);
                                        subscribeValues.put("subscription_method", paymentTitle);
                                        subscribeValues.put("start_date", IxtaniaBaseActivity.parseIsoDate(purchaseOn));
                                        subscribeValues.put("expiration_date", IxtaniaBaseActivity.parseIsoDate(expiryOn));
                                        subscribeValues.put("subscription_period", subscriptionId);
                                        subscribeTracker.trackEvent("af_subscribe", subscribeValues);
                                    } else {
                                        tracker = new AppsFlyerTracker(activity.getApplicationContext());
                                        eventValues = new HashMap<>();
                                        eventValues.put("af_currency", paymentTitle);
                                        eventValues.put("start_date", IxtaniaBaseActivity.parseIsoDate(purchaseOn));
                                        eventValues.put("expiration_date", IxtaniaBaseActivity.parseIsoDate(expiryOn));
                                        eventValues.put("subscription_period", subscriptionId);
                                        eventName = "subscribed_by_others";
                                        tracker.trackEvent(eventName, eventValues);
                                    }
                                    // The subscription id is passed as trackPurchaseSuccess's
                                    // purchase type.
                                    purchaseId = subscriptionId;
                                    paymentMode = subscriptionPaymentMode;
                                    break;
                                }
                                purchaseId = null;
                                break;
                            }
                        default:
                            purchaseId = null;
                            break;
                    }
                    IxtaniaBaseActivity.this.trackPurchaseSuccess(paymentMode, purchaseId);
                }
            });
        }
    }

    /**
     * Receives purchase status after a rental; failure still posts 46 on channel 15. A status is
     * applied on the main thread to the movie detail screen; unless the activity is finishing, 46
     * is posted, and a purchase plan leads to AppsFlyerTracker tracking when all four plan fields
     * are present, rent payment option tracking, and a purchase history fetch.
     */
    final class PurchaseStatusCallback implements CallbackListener<IModel> {
        @Override
        public final void onDataChanged() {
        }

        @Override
        public final void onDataFailed(ApiError error) {
            EventHub.getInstance();
            EventHub.getChannel(15).post(46, null);
        }

        @Override
        public final void onDataReceived(IModel model) {
            PurchaseStatus purchaseStatus = (PurchaseStatus) model;
            if (purchaseStatus != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            MovieDetailFragment.getInstance().onPurchaseStatus(purchaseStatus);
                        } catch (Exception ex) {
                            Log.e("new error", String.valueOf(ex));
                        }
                        if (IxtaniaBaseActivity.this.isFinishing()) {
                            return;
                        }
                        EventHub.getInstance();
                        EventHub.getChannel(15).post(46, null);
                        if (purchaseStatus.getUserPurchasePlan() != null) {
                            IxtaniaBaseActivity activity = IxtaniaBaseActivity.this;
                            UserPurchasePlan purchasePlan = purchaseStatus.getUserPurchasePlan();
                            if (purchasePlan != null && purchasePlan.getExpiryDate() != null
                                    && purchasePlan.getPurchaseDate() != null
                                    && purchasePlan.getTransactionType() != null
                                    && purchasePlan.getPaymentTitle() != null) {
                                AppsFlyerTracker tracker;
                                Map<String, Object> params;
                                String eventName;
                                // Redeem with coins is reported as subscribed_by_coins without
                                // revenue; other titles as af_subscribe with amount and currency.
                                if (purchasePlan.getPaymentTitle().equalsIgnoreCase("Redeem with coins")) {
                                    tracker = new AppsFlyerTracker(activity.getApplicationContext());
                                    params = new HashMap<>();
                                    params.put("af_currency", purchasePlan.getPaymentTitle());
                                    params.put("start_date", IxtaniaBaseActivity.parseIsoDate(purchasePlan.getPurchaseDate()));
                                    params.put("expiration_date", IxtaniaBaseActivity.parseIsoDate(purchasePlan.getExpiryDate()));
                                    params.put("subscription_period", purchasePlan.getTransactionType());
                                    eventName = "subscribed_by_coins";
                                } else {
                                    tracker = new AppsFlyerTracker(activity.getApplicationContext());
                                    params = new HashMap<>();
                                    params.put("af_revenue", purchasePlan.getmAmount());
                                    params.put("af_currency", purchasePlan.getmCurrency());
                                    params.put("subscription_method", purchasePlan.getPaymentTitle());
                                    params.put("start_date", IxtaniaBaseActivity.parseIsoDate(purchasePlan.getPurchaseDate()));
                                    params.put("expiration_date", IxtaniaBaseActivity.parseIsoDate(purchasePlan.getExpiryDate()));
                                    params.put("subscription_period", purchasePlan.getTransactionType());
                                    eventName = "af_subscribe";
                                }
                                tracker.trackEvent(eventName, params);
                            }
                            IxtaniaBaseActivity.trackRentPaymentOptionAppboy(purchaseStatus.getUserPurchasePlan().getPaymentTitle());
                            IxtaniaBaseActivity.trackRentPaymentOptionCleverTap(purchaseStatus.getUserPurchasePlan().getPaymentTitle());
                            UserController.getInstance();
                            UserController.fetchPurchaseHistory(new PurchaseHistoryCallback());
                        }
                    }
                });
            }
        }
    }

    /**
     * Result of parseDeepLink: the fragment to show and its back-stack tag.
     */
    static final class FragmentTarget {
        Fragment fragment = null;
        String tag = null;

        private FragmentTarget() {
        }
    }

    /**
     * Integer constants for purchaseMode; values returns a copy so callers cannot change the
     * shared array.
     */
    static final class PurchaseMode {
        public static final int RENTAL = 1;
        public static final int SUBSCRIPTION = 2;
        private static final int[] VALUES = {RENTAL, SUBSCRIPTION};

        public static int[] values() {
            return VALUES.clone();
        }

        protected PurchaseMode() {
        }
    }

    /**
     * Integer codes for deep-link targets, where 0 outside this set means no target; values
     * returns a copy.
     */
    static final class ContentType {
        public static final int HOME = 1;
        public static final int MOVIE = 2;
        public static final int ARTIST = 3;
        public static final int COLLECTION = 4;
        public static final int TV_SHOW = 5;
        public static final int LIVE_SHOW = 6;
        public static final int VIDEO = 7;
        public static final int PLAYLIST = 8;
        public static final int MUSIC_VIDEO = 9;
        public static final int EXPLORE_GENRE = 10;
        public static final int OTHERS = 11;
        private static final int[] VALUES = {HOME, MOVIE, ARTIST, COLLECTION, TV_SHOW, LIVE_SHOW, VIDEO, PLAYLIST,
                MUSIC_VIDEO, EXPLORE_GENRE, OTHERS};

        public static int[] values() {
            return VALUES.clone();
        }

        protected ContentType() {
        }
    }

    /**
     * Used for both buttons of the error dialog; any click only dismisses it.
     */
    private static final class ErrorDialogListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    /**
     * Hides the loading popup and shows a try-again message; showUserIdError runs it on the UI
     * thread.
     */
    private static final class UserIdErrorRunnable implements Runnable {
        private final IxtaniaBaseActivity activity;

        UserIdErrorRunnable(IxtaniaBaseActivity ixtaniaBaseActivity) {
            activity = ixtaniaBaseActivity;
        }

        @Override
        public void run() {
            activity.hideLoadingPopup();
            activity.showMessage(AppStringManager.getInstance().getString(StringKey.ERROR_TRY_AGAIN));
        }
    }

    /**
     * After a successful login, re-runs onFragmentResume of the current fragment when it is a
     * BaseFragment.
     */
    private static final class LoginResultRunnable implements Runnable {
        private final IxtaniaBaseActivity activity;

        LoginResultRunnable(IxtaniaBaseActivity ixtaniaBaseActivity) {
            activity = ixtaniaBaseActivity;
        }

        @Override
        public void run() {
            Fragment fragment = activity.getCurrentFragment();
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).onFragmentResume();
            }
        }
    }

    /**
     * Clears adLoadRequested on error, load or impression so the next onCreate may request again
     * and AdLoadThread stops.
     */
    private static final class InstreamAdListener implements InstreamVideoAdListener {
        @Override
        public void onAdVideoComplete(Ad ad) {
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            adLoadRequested = false;
            Log.d(TAG, "Error: " + adError.getErrorCode());
        }

        @Override
        public void onAdLoaded(Ad ad) {
            adLoadRequested = false;
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            adLoadRequested = false;
        }
    }

    /**
     * Polls every 500 ms and stops when the request flag clears, the network drops, the view is
     * gone or loaded, or the thread is interrupted.
     */
    private static final class AdLoadThread extends Thread {
        @Override
        public void run() {
            // waits while the requested ad is still loading
            while (adLoadRequested && NetworkUtil.isConnected()) {
                if (instreamAdView == null || instreamAdView.isAdLoaded()) {
                    break;
                }
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException ex) {
                    return;
                }
            }
        }
    }

    /**
     * Delayed LaunchManager start posted by handleInitialIntent; it checks the network again when
     * it runs.
     */
    private static final class LaunchManagerInitializer implements Runnable {
        private final IxtaniaBaseActivity activity;

        LaunchManagerInitializer(IxtaniaBaseActivity ixtaniaBaseActivity) {
            activity = ixtaniaBaseActivity;
        }

        @Override
        public void run() {
            if (NetworkUtil.isConnected()) {
                LaunchManager.getInstance().initialize(activity.getApplicationContext());
            }
        }
    }

    /**
     * Drawer toggle with open and close descriptions that also hides the keyboard while the drawer
     * slides and makes the panel view visible again after closing.
     */
    private static final class DrawerToggle extends ActionBarDrawerToggle {
        private final IxtaniaBaseActivity activity;

        DrawerToggle(IxtaniaBaseActivity ixtaniaBaseActivity, Activity host, DrawerLayout layout) {
            super(host, layout, com.ixtania.movies.R.string.drawer_open, com.ixtania.movies.R.string.drawer_close);
            activity = ixtaniaBaseActivity;
        }

        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
            super.onDrawerSlide(drawerView, slideOffset);
            activity.hideSoftKeyboard();
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);
            DraggablePanel panel = activity.draggablePanel;
            if (panel != null && panel.getDraggableView() != null
                    && panel.getDraggableView().getVisibility() != View.VISIBLE) {
                // Visibility is restored only when the panel view was hidden or gone.
                panel.getDraggableView().setVisibility(View.VISIBLE);
            }
        }
    }
}
