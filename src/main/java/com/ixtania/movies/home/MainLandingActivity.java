/*
 * Hosts the app's main screen: a bottom navigation bar that swaps content fragments into
 * mainContainer, a draggable video player (myFrame plus bottomFrame) that moves between a full
 * view and a mini view, and floating cast and voice-search buttons whose margins follow the
 * player. onCreate wires views, listeners, cast objects and the update manager, opens
 * HomeSectionFragment, and then parses any notification or deep-link intent into NavigationManager
 * calls. Back presses go through handleBackPress, which first settles the player and then pops the
 * back stack, restoring analytics names, status-bar colours and the selected tab. Purchases run
 * through startPayment and BillingManager, and network replies arrive in onSuccess keyed by
 * request code. Much state is shared through singletons such as PlaybackManager, DragViewState,
 * AppPreferences and AppUtils, so the order of calls across these methods matters.
 */
package com.ixtania.movies.home;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.mediarouter.app.MediaRouteButton;

import b.e.b.e.a.a.l;
import b.e.b.e.a.b.c_2;
import account.ForgotPasswordFragment;
import account.ProfileFragment;
import account.RegisterFragment;
import account.SignInFragment;
import app.settings2.AboutFragment;
import app.settings2.AppSettingsFragment;
import app.watchlist.WatchlistFragment;
import app.analytics2.AnalyticsManager;
import app.analytics2.EventType;
import app.analytics.events.AfSearchEvent;
import app.analytics.events.AppLaunchEvent;
import app.analytics.events.LoginEvent;
import app.analytics.events.ScreenCastClickedEvent;
import app.analytics.events.SourceTypeEvent;
import app.analytics.events.SubscribeEvent;
import app.analytics.events.SubscribedByCoinsEvent;
import app.analytics.events.VideoPlayerActionsEvent;
import app.api.request.CheckAppUpdateApi;
import app.api.request.CoinsEventRequest;
import app.api.request.ProfileBackgroundImageRequest;
import app.api.request.ProfileDetailsRequest;
import app.api.request.SubscribeTagRequest;
import app.auth.prefs.SubscriptionInfo;
import app.billing.BillingManager;
import app.billing.PurchaseCallback;
import app.ads.CastSessionListener;
import app.ads.CastStateCallback;
import app.config.AppConstants;
import app.content.model.Category;
import app.content.model.ContentType;
import app.dialog.AppUtils;
import app.dialog.ConnectivityListener;
import app.dialog.DialogHelper;
import app.dialog.Marker;
import app.dialog.NetworkUtils;
import app.dialog.PositiveClickListener;
import app.dialog.Session2;
import app.dialog.StatusBarUtils;
import app.download2.CoverImageTask;
import app.download2.DataLoadTask;
import app.download.ui2.DownloadFragment;
import app.download.ui2.DownloadsListFragment;
import app.home.listeners.AdLoadListener;
import app.home.listeners.AdsInitListener;
import app.home.listeners.BannerLoadListener;
import app.home.listeners.ConfigLoadListener;
import app.home.DownloadAddedReceiver;
import app.home.listeners.ExitDialogListener;
import app.home.listeners.FragmentSwitchTask;
import app.home.listeners.LandingBackClickListener;
import app.home.listeners.LandingCallback;
import app.home.listeners.LandingCastListener;
import app.home.listeners.LandingClickListener;
import app.home.listeners.LandingLayoutListener;
import app.home.listeners.LandingRefreshTask;
import app.home.listeners.LandingTouchListener;
import app.home.listeners.LandingUpdateTask;
import app.home.listeners.LayoutAnimationListener;
import app.home.listeners.ProductLoadListener;
import app.home.listeners.RatingDialogListener;
import app.home.listeners.RatingResponseListener;
import app.tvshow.model.Season;
import app.home.tabs.HomeSectionFragment;
import app.listeners.EventHandler;
import app.listeners.ListenerRegistry;
import app.login.SessionManager2;
import app.navigation.NavigationManager;
import app.explore.pager.ExploreTabsFragment;
import app.language.listing.LanguageFragment;
import app.grid.listing.GridListingFragment;
import app.grid.listing.PlaylistListingFragment;
import app.grid.listing.ThemeListingFragment;
import app.net.ApiResponse;
import app.net.BackendHost;
import app.net.CacheManager;
import app.net.FetchException;
import app.net.ResponseListener;
import app.network.response.ButtonsResponse;
import app.network.response.EpochSignInResponse;
import app.network.response.ForceUpdateResponse;
import app.network.response.UserProfileHandler;
import app.player.PlaybackManager;
import app.player.drag.DragPercentListener;
import app.player.drag.DragViewState;
import app.player.ui.VideoPlayerFragment;
import app.prefs.AppPreferences;
import app.push.NotificationHelper;
import app.search.SearchFragment;
import app.ui.base.BaseActivity;
import app.ui.base.BaseFragment;
import app.util.StringUtils;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.ixtania.movies.IxtaniaPlayApplication;
import com.ixtania.movies.R;
import com.ixtania.movies.customviews.IconTextView;
import com.ixtania.movies.draggable.DragLayout;
import com.ixtania.movies.splash.AppExitActivity;
import com.static_.laucher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

public class MainLandingActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener,
        View.OnClickListener, LandingCallback, DragPercentListener, ResponseListener, EventHandler, PurchaseCallback,
        FragmentManager.OnBackStackChangedListener, ConnectivityListener, SessionManager2.LoginCallback,
        CastStateCallback, Marker {
    public static final String TAG = "MainLandingActivity";
    /**
     * Filled from the 10013 reply in onSuccess with each carousel entry's url, in order, and then
     * handed to CoverImageTask; it stays null until that reply arrives.
     */
    public ArrayList<String> contentIds;
    /**
     * Created by startPayment when a billing flow begins and closed by dismissProgressDialog from
     * the purchase callbacks; it stays null if no payment has been started.
     */
    public ProgressDialog progressDialog;
    /**
     * Id of the bottom-navigation item whose screen is showing. onNavigationItemSelected compares
     * against it to ignore taps on the current item, and syncBottomNavigation writes it before
     * calling setSelectedItemId, so the listener call that this triggers sees no change and adds
     * no fragment.
     */
    @IdRes
    public int selectedItemId;
    /**
     * Set from the 10048 reply. It picks the update type passed to the update manager (1 when set,
     * 0 otherwise), causes a re-query after a failed update result, and suppresses the 'Update
     * downloaded' snackbar.
     */
    public boolean forceUpdate;
    public View castMiniController;
    /**
     * True when the launch intent carries a 'deeplink' extra; handleNotificationIntent then
     * overwrites it with whether parsing succeeded. While it is true, the first-launch app tour is
     * neither scheduled in onCreate nor started in onResume.
     */
    public boolean openedFromDeeplink;
    public BottomNavigationView bottomNavigationView;
    public MediaRouteButton mediaRouteButton;
    /**
     * Created in onCreate but only attached in onResume and detached in onPause, so cast-state
     * callbacks arrive only while the activity is in front.
     */
    public CastStateListener castStateListener;
    public SessionManager sessionManager;
    public CastSessionListener castSessionListener;
    /**
     * Null in lite mode, when cast is unsupported, or when getSharedInstance throws; every use
     * below checks for null first.
     */
    public CastContext castContext;
    public RelativeLayout floatingChromecastLayout;
    public RelativeLayout floatingVoiceLayout;
    public IconTextView voiceSearchButton;
    public LinearLayout draggableContainer;
    public DragLayout dragLayout;
    public RelativeLayout mainLayout;
    public RelativeLayout colorLayout;
    public FrameLayout playerFrame;
    public View viewContainer;
    public FrameLayout bottomFrame;
    public IconTextView pausePlayButton;
    public IconTextView closeButton;
    public AppCompatTextView dragTitle;
    /**
     * Built in onCreate around an e_2 wrapping this activity, and cast to d_2 at each call. Its
     * install listener is registered in onCreate and removed in onDestroy and requestAppUpdate.
     */
    public b.e.b.e.a.a.b_2 appUpdateManager;
    public c_2 installStateListener;
    /**
     * Percent scalers for the cast button's bottom margin in updateCastLayoutMargin:
     * bottomNavOffset applies when the button sits above the bottom bar, miniControllerOffset when
     * it sits above a visible cast mini controller.
     */
    public int bottomNavOffset = 75;
    public int miniControllerOffset = 15;
    /**
     * Set on every back press and never cleared here; once it is true, showAppTourIfNeeded no
     * longer opens the tour.
     */
    public boolean backPressed = false;
    /**
     * appTourPending is set in onPause when the first-launch tour has not run yet; onResume then
     * starts the tour, clears the pending flag and sets appTourShown.
     */
    public boolean appTourPending = false;
    public boolean appTourShown = false;
    /**
     * Tab name passed to DownloadFragment as the 'downloadTabToOpen' argument on the next
     * downloads selection, then reset to an empty string so that later selections open the default
     * tab.
     */
    public String downloadTabToOpen = "";
    /**
     * Filled with the screen size near the end of onCreate; updatePlayerForSize and maximizePlayer
     * read widthPixels from it, so any call made before that point sees zero.
     */
    public final DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * Lets onResume show at most one rating prompt per activity instance; showReviewPrompt sets
     * it.
     */
    public boolean reviewPromptShown = false;
    /**
     * Limits the 'dragged to mini player' event in setDragPercent to one dispatch per drag
     * session; collapse and removePlayerFragments reset it.
     */
    public boolean draggedToMiniLogged = false;
    /**
     * Title shown in the mini player, set by showMessage and sent with player analytics; cleared
     * in onDestroy.
     */
    public String playerTitle = "";
    /**
     * Registered with LocalBroadcastManager in onCreate for the sendDownloadAdded action and
     * unregistered in onDestroy.
     */
    public BroadcastReceiver downloadAddedReceiver = new DownloadAddedReceiver(this);

    /**
     * Static setter that also returns the value it stored, so a caller can assign the tab name and
     * use it in one expression.
     */
    public static String setDownloadTabToOpen(MainLandingActivity mainLandingActivity, String str) {
        mainLandingActivity.downloadTabToOpen = str;
        return str;
    }

    public static void onMobileAdsInitialized(InitializationStatus status) {
        status.toString();
    }

    @Override
    public int handle(int type, Object object) {
        return 0;
    }

    /**
     * Builds the screen in a fixed order: theme, content view, views and their listeners, cast
     * objects, the first fragment, and then intent handling. Listeners are attached only after
     * every view they touch has been found, and displayMetrics is filled late, so code that runs
     * during this method cannot rely on it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        laucher.inflate(this);
        super.onCreate(savedInstanceState);
        // The theme is chosen after super.onCreate but before setContentView, because a theme
        // applied after inflation does not restyle views that already exist.
        if (AppPreferences.instance.isNightMode()) {

            setTheme(R.style.DarkTheme);
        } else {

            setTheme(R.style.AppTheme);
        }
        setContentView(R.layout.activity_base_ui);

        // The update check is enqueued only when cast support is on and the network monitor
        // reports a connection.
        if (AppConstants.castSupported && NetworkUtils.helper.monitor.isConnected(this)) {
            CacheManager.instance.enqueue(new CheckAppUpdateApi(this));
        }

        // Any exception while reading the extras is swallowed and leaves the flag false, so a
        // malformed intent is treated as a normal launch.
        boolean bundle = false;
        try {
            Intent intent = getIntent();
            if (intent != null && intent.getExtras() != null) {
                Bundle bundle2 = intent.getExtras();
                if (bundle2 != null && bundle2.getString("deeplink") != null) {
                    bundle = true;
                }
            }
        } catch (Exception unused) {
        }
        this.openedFromDeeplink = bundle;
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.mainContainer);
        this.floatingChromecastLayout = (RelativeLayout) findViewById(R.id.floating_chromecast_layout);
        this.castMiniController = findViewById(R.id.castMiniController);
        this.floatingVoiceLayout = (RelativeLayout) findViewById(R.id.floating_voice_layout);
        this.mediaRouteButton = (MediaRouteButton) findViewById(R.id.home_media_route_button);
        // Failures in CastButtonFactory are caught as Error rather than Exception, so the screen
        // still opens when the cast framework cannot set up the button.
        try {
            CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), this.mediaRouteButton);
        } catch (Error e) {
            String tag = TAG;
        }
        this.bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottom_navigation);
        this.bottomNavigationView.setOnNavigationItemSelectedListener(this);
        this.voiceSearchButton = (IconTextView) findViewById(R.id.search_voice_btn);
        this.draggableContainer = (LinearLayout) findViewById(R.id.draggableContainer);
        this.viewContainer = findViewById(R.id.viewContainer);
        // The update manager is created, its install listener is registered, and a().a(...) is
        // then called with a BannerLoadListener; onDestroy removes the same listener.
        this.appUpdateManager = new b.e.b.e.a.a.d_2(new b.e.b.e.a.a.e_2(this), this);
        this.installStateListener = new AdLoadListener(this);
        b.e.b.e.a.a.b_2 updateManager = this.appUpdateManager;
        c_2 listener = this.installStateListener;
        ((b.e.b.e.a.a.d_2) updateManager).a(listener);
        ((b.e.b.e.a.a.d_2) this.appUpdateManager).a().a(new BannerLoadListener(this));

        this.voiceSearchButton.setOnClickListener(new LandingClickListener(this));
        this.castStateListener = new LandingCastListener(this);
        this.dragLayout = (DragLayout) findViewById(R.id.outer_layout);
        this.dragLayout.setContext(this);
        this.dragLayout.setViewContainer(this.viewContainer);
        this.dragLayout.setLayout(this.draggableContainer);
        this.dragLayout.setDragStateListener(this);
        this.mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
        this.colorLayout = (RelativeLayout) findViewById(R.id.color_layout);
        this.playerFrame = (FrameLayout) findViewById(R.id.myFrame);
        this.bottomFrame = (FrameLayout) findViewById(R.id.bottomFrame);
        this.mediaRouteButton.setOnClickListener(this);
        this.viewContainer.setOnClickListener(this);
        this.mainLayout.addOnLayoutChangeListener(new LandingLayoutListener(this));
        this.playerFrame.setOnTouchListener(new LandingTouchListener(this));
        this.pausePlayButton = (IconTextView) findViewById(R.id.btnPausePlay);
        this.closeButton = (IconTextView) findViewById(R.id.btnClose);
        this.dragTitle = (AppCompatTextView) findViewById(R.id.dragTitle);
        this.dragTitle.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        this.pausePlayButton.setOnClickListener(this);
        // Lite mode hides voice search at once and skips all cast setup, which leaves castContext,
        // sessionManager and castSessionListener null.
        if (AppConstants.liteMode) {
            this.floatingVoiceLayout.setVisibility(View.GONE);
            this.voiceSearchButton.setVisibility(View.GONE);
        }
        if (!AppConstants.liteMode) {
            if (AppConstants.castSupported) {
                try {
                    this.castContext = CastContext.getSharedInstance(this);
                } catch (Exception e2) {
                    this.castContext = null;
                }
            }
            CastContext castContext = this.castContext;
            // The session listener is created here, but it is added to the session manager only in
            // onResume and removed in onPause.
            if (castContext != null) {
                this.sessionManager = castContext.getSessionManager();
                this.castSessionListener = new CastSessionListener();
                this.castSessionListener.callback = this;
            }
        }
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        NetworkUtils.helper.monitor.register(this);
        NetworkUtils.helper.setListener(this);
        // selectedItemId is set to home before the first fragment is placed, so a later tap on the
        // home item matches it and does not add a second HomeSectionFragment.
        this.selectedItemId = R.id.action_home;
        // The home screen goes into mainContainer through replaceContentFragment, the same call
        // used when home is picked from the bar.
        replaceContentFragment(getSupportFragmentManager(), new HomeSectionFragment(), R.id.mainContainer, 0, 0, 0, 0);
        CacheManager.instance.enqueue(new ProfileBackgroundImageRequest(this));
        // The config value is handed to DataLoadTask only when a config exists and its value is
        // non-empty.
        if (SessionManager2.getInstance().config != null && !SessionManager2.getInstance().config.getValue().isEmpty()) {
            new DataLoadTask(this).execute(new String[]{SessionManager2.getInstance().config.getValue()});
        }
        // This reads openedFromDeeplink before handleNotificationIntent runs below, so it sees the
        // flag taken from the 'deeplink' extra rather than the parse result. The task is posted
        // with a 300 ms delay.
        if (AppPreferences.instance.isFirstTimeLaunchForAppTour() && !this.openedFromDeeplink) {
            new Handler().postDelayed(new LandingRefreshTask(this), 300L);
        }
        MobileAds.initialize(this, AdsInitListener.INSTANCE);
        // An offline launch gets the no-network dialog at once; later drops are reported through
        // onConnectivityChanged.
        if (!NetworkUtils.helper.isConnected(this)) {
            showNoNetworkDialog();
        }
        handleNotificationIntent(getIntent());
        getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
        LocalBroadcastManager.getInstance(IxtaniaPlayApplication.instance).registerReceiver(this.downloadAddedReceiver, new IntentFilter(IxtaniaPlayApplication.instance.getResources().getString(R.string.sendDownloadAdded)));
        // Runs last, so the pendingRefresh flag that parsing sets for an http or https deep link
        // is already in place when the launch source is chosen.
        logAppOpenSource();
    }

    /**
     * setIntent keeps getIntent() pointing at the new intent, which handleNotificationIntent then
     * parses and empties. If Session2 holds a logged-in session, startPayment is called with a
     * null plan id, so it skips billing, only dispatches and enqueues, and then clears
     * Session2.instance, so a repeat intent does not trigger it again.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Session2 e2 = Session2.instance;
        boolean z = true;
        if (e2 == null || !e2.loggedIn) {
            z = false;
        }
        if (z) {
            Session2 e3 = Session2.instance;
            startPayment(e3.sessionName, e3.sessionToken, null);
        }
        handleNotificationIntent(getIntent());
    }

    /**
     * Replies are routed by request code and ignored once the activity is finishing. Each branch
     * casts the response to the type that its code carries, so a code paired with another response
     * type would throw ClassCastException. Unknown codes pass through with no effect.
     */
    @Override
    public void onSuccess(int requestCode, ApiResponse response) {
        if (!isFinishing()) {

            if (requestCode == 10013) {
                ArrayList<Category> arrayList = ((EpochSignInResponse) response).carouselEntries;
                this.contentIds = new ArrayList<>();
                // Example: entries with urls a, b and c give contentIds [a, b, c]; an empty list
                // still starts CoverImageTask, with an empty list.
                for (int i = 0; i < arrayList.size(); i++) {
                    this.contentIds.add(arrayList.get(i).url);
                }
                new CoverImageTask(this).execute(new ArrayList[]{this.contentIds});
                return;
            }
            if (requestCode == 10048) {
                this.forceUpdate = ((ForceUpdateResponse) response).forceUpdate;
                return;
            }
            if (requestCode == 10017) {
                SubscriptionInfo info = ((UserProfileHandler) response).account;
                // Subscription analytics and the coins purchase event are sent only when the
                // stored subscribed flag is set; the extra coins event fires when the status
                // equals 'Redeem with coins', ignoring case.
                if (AppPreferences.instance.isSubscribedFlag()) {
                    SubscribeEvent event = new SubscribeEvent(info.price, info.currency, info.planName, info.startDate, info.planId, info.status);
                    AnalyticsManager.instance.dispatch(event);
                    if (info.status.equalsIgnoreCase("Redeem with coins")) {
                        SubscribedByCoinsEvent event2 = new SubscribedByCoinsEvent(info.planName, info.startDate, info.planId);
                        AnalyticsManager.instance.dispatch(event2);
                    }
                    CacheManager.instance.enqueue(new CoinsEventRequest(CoinsEventRequest.CoinsEventType.EVENT_PURCHASE, this));

                }
                return;
            }
            if (requestCode == 10011) {
                ButtonsResponse buttonsResponse = (ButtonsResponse) response;
                StringUtils.newBuilder("M isREnt").append(buttonsResponse.buttons.showPrice).toString();
                // A false showPrice is taken as a completed rental: the coins purchase event is
                // enqueued, a toast is shown, and the rental flag is recorded.
                if (!buttonsResponse.buttons.showPrice) {
                    CacheManager.instance.enqueue(new CoinsEventRequest(CoinsEventRequest.CoinsEventType.EVENT_PURCHASE, this));

                    Toast.makeText(this, "Rented Successfully", Toast.LENGTH_SHORT).show();
                    // commit() writes synchronously, so the value is stored before the user
                    // attribute is read back through hasEverTakenRental().
                    SharedPreferences.Editor editor = AppPreferences.instance.preferences.edit();
                    editor.putBoolean("ever_taken_rental", true);
                    editor.commit();
                    HashMap<String, String> userAttributes = new HashMap<>();
                    if (AppPreferences.instance.hasEverTakenRental()) {
                        userAttributes.put("Ever Taken Rental", "Yes");
                    } else {
                        userAttributes.put("Ever Taken Rental", "No");
                    }

                    AnalyticsManager.instance.trackUserAttributes(userAttributes);
                }
            }
        }
    }

    @Override
    public void onFailure(int requestCode, FetchException exception) {
        String tag = TAG;
        StringUtils.newBuilder("onFailure: ").append(exception.toString()).toString();
    }

    /**
     * Turns a notification or deep-link intent into one NavigationManager call. Only intents with
     * extras or data are examined, and parsing needs a 'deeplink' extra, so an intent with data
     * but no extras is marked as not handled. When the link's target_url query parameter is
     * present and non-empty, that url replaces the link before its path is split. Afterwards
     * openedFromDeeplink records the outcome and the intent is emptied.
     */
    public final void handleNotificationIntent(Intent intent) {
        Log.d(TAG, StringUtils.newBuilder("handleNotificationIntent: ").append(intent.toString()).toString());
        if (intent.getExtras() != null || intent.getData() != null) {
            NotificationHelper notificationHelper = new NotificationHelper(intent, this);
            Bundle extras = intent.getExtras();
            boolean handled = true;
            if (extras != null) {
                Log.d("NotificationHelper",
                        StringUtils.newBuilder("NotificationHelper: ").append(intent.getExtras().toString()).toString());
                Bundle data = intent.getExtras();
                if (data != null) {
                    try {
                        if (data.getString("deeplink") != null) {
                            notificationHelper.deeplink = data.getString("deeplink");
                            Uri uri = Uri.parse(notificationHelper.deeplink);
                            String targetUrl = uri.getQueryParameter("target_url");
                            if (targetUrl != null && !targetUrl.isEmpty()) {
                                uri = Uri.parse(targetUrl);
                            }
                            String path = uri.getPath();
                            String scheme = uri.getScheme();
                            // http and https links set AppUtils.pendingRefresh, which
                            // logAppOpenSource later reports as a 'deeplink' launch before
                            // clearing it.
                            if (scheme != null && (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"))) {
                                AppUtils.pendingRefresh = true;
                            }
                            Log.d("NotificationHelper", "parseNotificationData: protocol : " + scheme);
                            Log.d("NotificationHelper", "parseNotificationData: path : " + path);
                            // The path is split on '/', so the leading slash gives an empty first
                            // element: '/movie/m42' becomes ['', 'movie', 'm42'], which makes
                            // segments[1] the type and the last element the id. Index errors from
                            // short paths and NumberFormatException from Integer.parseInt are
                            // caught below and mark the intent as not handled.
                            String[] segments = path.split("/");
                            Log.d("test", "" + segments);
                            if (segments.length > 0) {
                                String contentId = segments[segments.length - 1];
                                String contentType = segments[1];
                                // Web links carry the content type further down the path.
                                if ((segments[1].equalsIgnoreCase("http") || segments[1].equalsIgnoreCase("https"))
                                        && segments.length > 3 && segments[3] != null) {
                                    contentType = segments[3];
                                }
                                Log.d("NotificationHelper", "parseNotificationData movie: id " + contentId + "  type  " + contentType);
                                // Unrecognised types reach the default case and navigate nowhere,
                                // yet the intent still counts as handled.
                                switch (contentType) {
                                    case "movie":
                                        NavigationManager.getInstance().sectionId = 1;
                                        NavigationManager.getInstance().openMovieDetail(notificationHelper.context, contentId, ContentType.MOVIES.label);
                                        break;
                                    case "tv-show":
                                        // With more than four segments, index 4 is taken as the
                                        // season and an episode screen opens; otherwise the show
                                        // detail screen opens with the last segment as id.
                                        // Example: '/tv-show/a/b/s2/e9' yields season 's2' and id
                                        // 'e9'.
                                        if (segments.length > 4 && segments[4] != null) {
                                            String seasonId = segments[4];
                                            Log.d("TestID", seasonId);
                                            NavigationManager.getInstance().openShowEpisode(notificationHelper.context, contentId, seasonId, ContentType.TVSERIES_SEASON.label);
                                            break;
                                        }
                                        NavigationManager.getInstance().openShowDetail(notificationHelper.context, contentId, ContentType.TVSHOWS.label);
                                        break;
                                    case "video":
                                        NavigationManager.getInstance().openPlaylistDetail(notificationHelper.context, "", false, contentId, ContentType.MUSIC_VIDEOS.label, "", "", false);
                                        break;
                                    case "video-playlist": {
                                        // The playlist url is built with the content id as
                                        // bucket_id and passed through BackendHost.resolve before
                                        // the screen opens.
                                        String playlistUrl = BackendHost.resolve("https://api.movies.example/v3/content/movieapp/collection_details.php?section_id=81&bucket_id="
                                                + contentId);
                                        NavigationManager.getInstance().openPlaylistDetail(notificationHelper.context, playlistUrl, true, contentId, "musicVideoTrack", "", "", true);
                                        break;
                                    }
                                    case "live-show":
                                        NavigationManager.getInstance().openItemDetail(notificationHelper.context, contentId, contentType);
                                        break;
                                    case "videos": {
                                        // For 'videos', the list id is the second-to-last segment
                                        // and the last segment is passed along as the extra
                                        // argument.
                                        String listId = segments[segments.length - 2];
                                        NavigationManager.getInstance().openContentDetail(notificationHelper.context, listId, ContentType.VIDEO_PLAYLIST.label, true, contentId);
                                        break;
                                    }
                                    case "section":
                                        // The last segment must parse as an integer; otherwise the
                                        // exception reaches the catch and the intent is marked as
                                        // not handled.
                                        NavigationManager.getInstance().openSectionFromNotification(notificationHelper.context, Integer.parseInt(contentId));
                                        break;
                                    case "theme": {
                                        // The slug is the second-to-last segment; its
                                        // dash-separated words are joined with a space after each
                                        // word. Example: 'summer-hits' becomes 'summer hits '
                                        // before formatTitle.
                                        String slug = segments[segments.length - 2];
                                        ArrayList<String> words = new ArrayList<>(Arrays.asList(slug.split("-")));
                                        StringBuilder builder = new StringBuilder();
                                        for (String word : words) {
                                            builder.append(word);
                                            builder.append(" ");
                                        }
                                        String title = builder.toString();
                                        NavigationManager.getInstance()
                                                .openBucketList(notificationHelper.context, contentId, 9, notificationHelper.formatTitle(title), "#000000",
                                                        BackendHost.resolve("https://api.movies.example/v3/content/movieapp/collection_details.php?section_id=9&bucket_id="
                                                                + contentId + "&store_id=" + SessionManager2.getInstance().getStoredFlag() + "&version=3.0.6"));
                                        break;
                                    }
                                    case "invite-friend":
                                    case "profile":
                                    case "watchlist":
                                    case "search":
                                    case "download":
                                    case "payment":
                                    case "redeem-coins":
                                        // These types need no id; the type string itself is passed
                                        // to openDeepLink.
                                        NavigationManager.getInstance().openDeepLink(notificationHelper.context, contentType);
                                        break;
                                    case "live-tv": {
                                        // Live TV sets sectionId 39 first, then opens the channel
                                        // by id with the second-to-last segment as the channel
                                        // name.
                                        String channelName = segments[segments.length - 2];
                                        NavigationManager.getInstance().sectionId = 39;
                                        NavigationManager.getInstance().openContentDetail(notificationHelper.context, contentId, ContentType.EXPLORE_MUSIC_TV.label, true, channelName);
                                        break;
                                    }
                                    case "all": {
                                        // The title comes from segment 2 with its last
                                        // dash-separated word dropped. Example: 'top-picks-x'
                                        // gives 'top picks '. A slug with no dash leaves an empty
                                        // list after the removal, and so an empty title.
                                        String slug = segments[2];
                                        ArrayList<String> words = new ArrayList<>(Arrays.asList(slug.split("-")));
                                        words.remove(words.size() - 1);
                                        StringBuilder builder = new StringBuilder();
                                        for (String word : words) {
                                            builder.append(word);
                                            builder.append(" ");
                                        }
                                        String displayTitle = notificationHelper.formatTitle(builder.toString());
                                        Log.d("NotificationHelper", "parseNotificationData: display title " + displayTitle);
                                        // The last segment is parsed twice: once as lastValue to
                                        // pick the screen and once as sectionCode to pick the
                                        // section.
                                        int lastValue = Integer.parseInt(segments[segments.length - 1]);
                                        int sectionCode = Integer.parseInt(segments[segments.length - 1]);
                                        // Maps the section code of the link to the app's section id.
                                        int sectionId;
                                        // Example: a link ending in /r7/52 gives sectionId 39 and
                                        // rowId 'r7' and opens a bucket list; one ending in /r7/21
                                        // gives sectionId 21 and opens a row list; a code of 54,
                                        // absent from this switch, falls back to sectionId 1.
                                        switch (sectionCode) {
                                            case 8:
                                                sectionId = 2;
                                                break;
                                            case 21:
                                            case 53:
                                                sectionId = 21;
                                                break;
                                            case 22:
                                            case 52:
                                                sectionId = 39;
                                                break;
                                            case 51:
                                            case 57:
                                                sectionId = 4;
                                                break;
                                            case 58:
                                                sectionId = 6;
                                                break;
                                            default:
                                                sectionId = 1;
                                                break;
                                        }
                                        String rowId = segments[segments.length - 2];
                                        Log.d("NotificationHelper",
                                                "parseNotificationData: rowId= " + rowId + " sectionID= " + sectionId);
                                        // Only a last value of 21 opens a row list; 54 and all
                                        // other values open a bucket list with an empty url.
                                        if (lastValue == 54) {
                                            NavigationManager.getInstance().openBucketList(notificationHelper.context, rowId, sectionId, displayTitle, "#000000", "");
                                            break;
                                        }
                                        if (lastValue == 21) {
                                            NavigationManager.getInstance().openRowList(notificationHelper.context, rowId, sectionId, displayTitle, "#000000");
                                            break;
                                        }
                                        NavigationManager.getInstance().openBucketList(notificationHelper.context, rowId, sectionId, displayTitle, "#000000", "");
                                        break;
                                    }
                                    default:
                                        break;
                                }
                            }
                        } else {
                            handled = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        handled = false;
                    }
                } else {
                    handled = false;
                }
            } else {
                handled = false;
            }
            // openedFromDeeplink now records whether a 'deeplink' extra was found and parsed
            // without an exception.
            this.openedFromDeeplink = handled;
            // Extras, action, data and flags are replaced with empty values, so a later pass over
            // this same intent finds no 'deeplink' extra and navigates nowhere.
            intent.replaceExtras(new Bundle());
            intent.setAction("");
            intent.setData(null);
            intent.setFlags(0);
        }

    }

    /**
     * Acts only when a SearchFragment fills mainContainer; on any other screen the click is
     * ignored.
     */
    public void onVoiceSearchClick(View view) {
        Fragment e2 = getSupportFragmentManager().findFragmentById(R.id.mainContainer);
        if (e2 instanceof SearchFragment) {
            ((SearchFragment) e2).startVoiceSearch("voice search on float");
        }
    }

    /**
     * Called by the drag layout while the player is dragged, with f passed on as the percent for
     * updateCastLayoutMargin. Example: f = 40 with the bottom bar below gives 40 * 75 / 100 = 30
     * dp of bottom margin. On home, downloads and search the voice button moves up to 75 dp. The
     * mini-player flag is then set and the drag event is sent once.
     */
    @Override
    public void setDragPercent(float f) {
        // Relies on PlaybackManager's playerView being set whenever VideoPlayerFragment has a logo
        // view, because its resume/restart layout is hidden together with the logo.
        if (VideoPlayerFragment.getLogoView() != null) {
            VideoPlayerFragment.getLogoView().setVisibility(View.GONE);
            PlaybackManager.getInstance().playerView.getResumeRestartLayout().setVisibility(View.GONE);
        }
        updateCastLayoutMargin(10, f);
        Fragment e2 = getSupportFragmentManager().findFragmentById(R.id.mainContainer);
        if (e2 instanceof HomeSectionFragment || e2 instanceof DownloadFragment || e2 instanceof SearchFragment) {
            updateVoiceLayoutMargin(15, 75.0F);
            onDragCollapsed(60.0F);
        }
        PlaybackManager.getInstance().miniPlayerActive = true;
        if (!this.draggedToMiniLogged) {
            VideoPlayerActionsEvent videoPlayerActionsEvent = new VideoPlayerActionsEvent("dragged to mini player", this.playerTitle);
            AnalyticsManager.instance.dispatch(videoPlayerActionsEvent);
            this.draggedToMiniLogged = true;
        }
    }

    public void onDragExpanded() {
        updateCastLayoutMargin(15, 15.0F);
    }

    public void onDragCollapsed(float f) {}

    /**
     * Anchors the floating cast button above the cast mini controller when that is visible and
     * above the bottom bar otherwise, with a right margin of i dp and a bottom margin of f percent
     * of the matching offset. Example: collapse passes (15, 15); above the mini controller 15 * 15
     * / 100 = 2.25 truncates to 2 dp, and above the bar 15 * 75 / 100 = 11.25 truncates to 11 dp.
     */
    public final void updateCastLayoutMargin(int i, float f) {
        View view = this.castMiniController;
        if (view != null && view.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.floatingChromecastLayout.getLayoutParams();
            // Both branches set the same ABOVE rule, so whichever branch runs overwrites the
            // anchor left by the other.
            layoutParams.addRule(RelativeLayout.ABOVE, this.castMiniController.getId());
            layoutParams.setMargins(0, 0, (int) AppUtils.dpToPx(this, i), (int) AppUtils.dpToPx(this, (int) (f * this.miniControllerOffset / 100.0F)));
            this.floatingChromecastLayout.setLayoutParams(layoutParams);
            return;
        }
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.floatingChromecastLayout.getLayoutParams();
        layoutParams2.addRule(RelativeLayout.ABOVE, this.bottomNavigationView.getId());
        layoutParams2.setMargins(0, 0, (int) AppUtils.dpToPx(this, i), (int) AppUtils.dpToPx(this, (int) (f * this.bottomNavOffset / 100.0F)));
        this.floatingChromecastLayout.setLayoutParams(layoutParams2);
    }

    // Resizes the player frame for the given width and height and picks the matching resize mode.
    public void updatePlayerForSize(int width, int height) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.playerFrame.getLayoutParams();
        // Landscape (width greater than height) makes the player as tall as the screen width in
        // dp, and portrait uses 16:9 of that width. Example: a 360 dp wide screen gives a
        // maximized height of 360 dp in landscape and 360 * 9 / 16 = 202.5, truncated to 202 dp,
        // in portrait. Equal width and height count as portrait.
        if (width > height) {
            int playerHeight = (int) AppUtils.pxToDp(this, (float) this.displayMetrics.widthPixels);
            // The height is stored in the drag layout first and read back, so the frame uses the
            // same maximized height as the drag layout.
            this.dragLayout.setMAXIMIZED_PLAYER_HEIGHT(playerHeight);
            layoutParams.height = (int) AppUtils.dpToPx(this, this.dragLayout.getMAXIMIZED_PLAYER_HEIGHT());
            this.playerFrame.setLayoutParams(layoutParams);
            PlaybackManager.getInstance().player.enterLandscape();
            if (PlaybackManager.getInstance().playerView != null) {
                PlaybackManager.getInstance().playerView.setResizeMode(0);
            }
        } else {
            int playerHeight = (int) (AppUtils.pxToDp(this, (float) this.displayMetrics.widthPixels) * 9.0F / 16.0F);
            this.dragLayout.setMAXIMIZED_PLAYER_HEIGHT(playerHeight);
            layoutParams.height = (int) AppUtils.dpToPx(this, this.dragLayout.getMAXIMIZED_PLAYER_HEIGHT());
            this.playerFrame.setLayoutParams(layoutParams);
            PlaybackManager.getInstance().player.enterPortrait();
            if (PlaybackManager.getInstance().player.isMinimized()) {
                if (PlaybackManager.getInstance().playerView != null) {
                    PlaybackManager.getInstance().playerView.setResizeMode(1);
                }
            } else if (PlaybackManager.getInstance().playerView != null) {
                PlaybackManager.getInstance().playerView.setResizeMode(0);
            }
        }
        // The checks below run in order and the first match wins. They are keyed on isMinimized(),
        // fullScreen and landscapeLocked, and each sets the player's screen mode and resize mode,
        // replacing the resize mode picked above.
        if (PlaybackManager.getInstance().player.isMinimized() && PlaybackManager.getInstance().fullScreen) {
            PlaybackManager.getInstance().player.setScreenMode(0);
            if (PlaybackManager.getInstance().playerView != null) {
                PlaybackManager.getInstance().playerView.setResizeMode(0);
            }
            return;
        }
        if (PlaybackManager.getInstance().player.isMinimized() && !PlaybackManager.getInstance().fullScreen
                && PlaybackManager.getInstance().landscapeLocked) {
            PlaybackManager.getInstance().player.setScreenMode(1);
            if (PlaybackManager.getInstance().playerView != null) {
                PlaybackManager.getInstance().playerView.setResizeMode(1);
            }
            return;
        }
        if (PlaybackManager.getInstance().player.isMinimized() && !PlaybackManager.getInstance().fullScreen
                && !PlaybackManager.getInstance().landscapeLocked) {
            PlaybackManager.getInstance().player.setScreenMode(0);
            if (PlaybackManager.getInstance().playerView != null) {
                PlaybackManager.getInstance().playerView.setResizeMode(1);
            }
            return;
        }
        // Not minimized, full screen and landscape-locked: setMinimized(true) is called and the
        // player fragment applies its full-screen layout. Not minimized and not full screen
        // matches the last check, while not minimized, full screen and unlocked matches none and
        // keeps the choices made above.
        if (!PlaybackManager.getInstance().player.isMinimized() && PlaybackManager.getInstance().fullScreen
                && PlaybackManager.getInstance().landscapeLocked) {
            PlaybackManager.getInstance().player.setMinimized(true);
            BaseFragment playerFragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.myFrame);
            if (playerFragment instanceof VideoPlayerFragment) {
                ((VideoPlayerFragment) playerFragment).applyFullScreenLayout();
            }
            if (PlaybackManager.getInstance().playerView != null) {
                PlaybackManager.getInstance().playerView.setResizeMode(0);
            }
            return;
        }
        if (!PlaybackManager.getInstance().player.isMinimized() && !PlaybackManager.getInstance().fullScreen) {
            PlaybackManager.getInstance().player.setScreenMode(1);
            if (PlaybackManager.getInstance().playerView != null) {
                PlaybackManager.getInstance().playerView.setResizeMode(0);
            }
        }
    }

    /**
     * Minimizes the player, then selects the downloads item unless it is already current;
     * setSelectedItemId calls onNavigationItemSelected, which opens DownloadFragment with any
     * pending downloadTabToOpen.
     */
    public static void showDownloads(MainLandingActivity mainLandingActivity) {
        mainLandingActivity.minimizePlayer();
        if (mainLandingActivity.selectedItemId != R.id.action_download) {
            mainLandingActivity.bottomNavigationView.setSelectedItemId(R.id.action_download);
        }
    }

    /**
     * Shows the floating cast button unless i is 1, no fragment fills mainContainer, or that
     * fragment is a profile or sign-in screen. It only ever shows the button; hiding it is left to
     * updateCastButtonVisibility.
     */
    public void showCastLayoutForFragment(int i) {
        if (i != 1) {
            BaseFragment baseFragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.mainContainer);
            if (baseFragment != null) {
                if (!(baseFragment instanceof ProfileFragment) && !(baseFragment instanceof SignInFragment)) {
                    this.floatingChromecastLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Handles two request codes: 30, the code this class starts the update flow with, and 1000
     * with a result of -1 (Activity.RESULT_OK) from a payment screen.
     */
    @Override
    public void onActivityResult(int i, int i2, @Nullable Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i == 30) {
            // Under forceUpdate, any non-OK result of the update flow starts a new query whose
            // result goes to ConfigLoadListener; for optional updates the result is dropped.
            if (i2 != -1) {
                String str = TAG;
                String message = "Update flow failed! Result code: " + i2;
                if (this.forceUpdate) {
                    ((b.e.b.e.a.a.d_2) this.appUpdateManager).a().a(new ConfigLoadListener(this));
                }
            }
        } else if (i == 1000 && i2 == -1) {
            // Only google_in_app_id, plan_type and content_id are used; the other extras are read
            // and discarded. content_id becomes the payload and google_in_app_id the plan id, so
            // an empty id sends startPayment down its non-billing branch.
            String stringExtra = intent.getStringExtra("google_in_app_id");
            intent.getStringExtra("web_close");
            intent.getStringExtra("do_login");
            intent.getStringExtra("identity");
            intent.getStringExtra("hardware_id");
            String stringExtra6 = intent.getStringExtra("plan_type");
            String stringExtra7 = intent.getStringExtra("content_id");
            startPayment(stringExtra7, stringExtra6, stringExtra);
        }
    }

    /**
     * handleBackPress gets the first chance. If it returns false and AppUtils.networkAvailable is
     * set, the flag is cleared and AppExitActivity.startFresh runs; otherwise an EXIT/CANCEL
     * dialog is shown, and ExitDialogListener handles the choice.
     */
    @Override
    public void onBackPressed() {
        this.backPressed = true;
        if (!handleBackPress()) {
            if (AppUtils.networkAvailable) {
                AppUtils.networkAvailable = false;
                AppExitActivity.startFresh(this);
            } else {
                new DialogHelper(new ExitDialogListener(this)).showWithButtons(this, getString(R.string.exit_from_app), true, "EXIT", "CANCEL");
            }
        }
    }

    /**
     * Clicks from the views registered in onCreate land here. Close and pause/play return
     * directly, the drag title and the view container break out of the switch to maximize the
     * player, and the cast button only logs analytics.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Closing does the same steps as minimizeToMiniPlayer and also resets the voice button
            // margin to 15 dp.
            case R.id.btnClose:
                this.draggableContainer.setVisibility(View.GONE);
                scheduleLayoutReset();
                maximizePlayer(this.mainLayout);
                DragViewState.getInstance().setMinimizeDragView(true);
                DragViewState.getInstance().dragEnabled = true;
                updateCastLayoutMargin(15, 15.0F);
                onDragCollapsed(0.0F);
                updateVoiceLayoutMargin(15, 15.0F);
                return;
            case R.id.btnPausePlay:
                if (PlaybackManager.getInstance().playbackController != null) {
                    BaseFragment baseFragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.myFrame);
                    if (baseFragment instanceof VideoPlayerFragment) {
                        VideoPlayerFragment videoPlayerFragment = (VideoPlayerFragment) baseFragment;
                        if (PlaybackManager.getInstance().playbackController.isPlaying()) {
                            videoPlayerFragment.pausePlayer();
                            // The glyph texts 'i' and 'g' match setFlag, which shows 'g' for true
                            // and 'i' for false.
                            this.pausePlayButton.setText("i");
                            return;
                        }
                        // A player restored from a saved position whose stream has not started and
                        // which has video info resumes through onResumeClicked; any other paused
                        // player resumes directly.
                        if (videoPlayerFragment.resumeFromSaved && !videoPlayerFragment.isStreamStarted && videoPlayerFragment.videoInfo != null) {
                            videoPlayerFragment.onResumeClicked();
                        } else {
                            videoPlayerFragment.resumePlayer();
                        }
                        this.pausePlayButton.setText("g");
                    }
                }
                return;
            case R.id.dragTitle:
                break;
            case R.id.home_media_route_button:
                // The source name defaults to the home title, becomes AppUtils.sourceName on
                // downloads, and becomes the listing name on grid, theme and playlist listings.
                String str = AppUtils.homeTitleName;
                Fragment e2 = getSupportFragmentManager().findFragmentById(R.id.mainContainer);
                if (e2 instanceof DownloadFragment) {
                    str = AppUtils.sourceName;
                } else if ((e2 instanceof GridListingFragment) || (e2 instanceof ThemeListingFragment) || (e2 instanceof PlaylistListingFragment)) {
                    str = AppUtils.listingName;
                }
                ScreenCastClickedEvent screenCastClickedEvent = new ScreenCastClickedEvent(getString(R.string.cast_clicked_float), "", str);
                AnalyticsManager.instance.dispatch(screenCastClickedEvent);
                return;
            case R.id.viewContainer:
                break;
            default:
                return;
        }
        maximizePlayer(this.mainLayout);
    }

    /**
     * Closes the payment progress dialog and shows str. A subscription sets the subscribed
     * preference and dispatches code 49 on chain 22; any other type dispatches 51 on chain 25 and
     * records the rental flag and user attribute. Both paths enqueue the coins purchase event. The
     * chain and code pairs match those that startPayment dispatches when no billing is needed.
     */
    @Override
    public void onPurchaseSuccess(BillingManager.ProductType productType, String str) {
        dismissProgressDialog();
        new DialogHelper().show(this, str, true);
        if (productType == BillingManager.ProductType.SUBSCRIPTION) {
            AppPreferences.instance.setSubscribed(true);
            ListenerRegistry.getInstance().getChain(22).dispatch(49, null);
        } else {
            ListenerRegistry.getInstance().getChain(25).dispatch(51, null);
            SharedPreferences.Editor editor = AppPreferences.instance.preferences.edit();
            editor.putBoolean("ever_taken_rental", true);
            editor.commit();
            HashMap<String, String> userAttributes = new HashMap<>();
            if (AppPreferences.instance.hasEverTakenRental()) {
                userAttributes.put("Ever Taken Rental", "Yes");
            } else {
                userAttributes.put("Ever Taken Rental", "No");
            }

            AnalyticsManager.instance.trackUserAttributes(userAttributes);
        }
        CacheManager.instance.enqueue(new CoinsEventRequest(CoinsEventRequest.CoinsEventType.EVENT_PURCHASE, this));
    }

    /**
     * Does nothing once the activity is finishing; otherwise it closes the progress dialog and
     * shows the error text.
     */
    @Override
    public void onPurchaseError(String str) {
        if (!isFinishing()) {
            dismissProgressDialog();
            new DialogHelper().show(this, str, true);
        }
    }

    /**
     * Sends at most one launch event per call. With neither networkAvailable nor pendingRefresh
     * set, it sends 'app icon' when IxtaniaPlayApplication.initialized is true and 'background'
     * otherwise, then clears initialized so later restarts report 'background'. With
     * pendingRefresh set, it sends 'deeplink' and clears the flag. With only networkAvailable set,
     * nothing is sent. Called from onCreate and onRestart.
     */
    public final void logAppOpenSource() {
        if (!AppUtils.networkAvailable && !AppUtils.pendingRefresh) {
            if (IxtaniaPlayApplication.initialized) {
                AppLaunchEvent appLaunchEvent = new AppLaunchEvent("app icon");
                AnalyticsManager.instance.dispatch(appLaunchEvent);
            } else {
                AppLaunchEvent appLaunchEvent2 = new AppLaunchEvent("background");
                AnalyticsManager.instance.dispatch(appLaunchEvent2);
            }
            IxtaniaPlayApplication.initialized = false;
        } else if (AppUtils.pendingRefresh) {

            AppLaunchEvent launchEvent = new AppLaunchEvent("deeplink");
            AnalyticsManager.instance.dispatch(launchEvent);
            AppUtils.clearPendingRefresh();
        }

    }

    /**
     * Does nothing when cast is unsupported. With z true the button shows only if a cast context
     * exists and its cast state is not 1; with z false it is hidden.
     */
    public void updateCastButtonVisibility(boolean z) {
        if (!AppConstants.castSupported) {
            return;
        }
        if (z) {
            CastContext castContext = this.castContext;
            if (castContext == null || castContext.getCastState() == 1) {
                this.floatingChromecastLayout.setVisibility(View.GONE);
            } else {
                this.floatingChromecastLayout.setVisibility(View.VISIBLE);
            }
        } else {
            this.floatingChromecastLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    /**
     * Returns true when the press was consumed. The watchlist may keep the press, registration and
     * forgot-password screens log a cancel, and then player states are settled before any
     * back-stack pop. It returns false only when the back stack is empty and neither mini-player
     * branch applies, which lets onBackPressed exit.
     */
    public boolean handleBackPress() {
        BaseFragment baseFragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.mainContainer);
        int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();

        // handleBackPressed() returning false means the watchlist kept the press, so nothing else
        // runs.
        if (baseFragment instanceof WatchlistFragment) {
            if (!((WatchlistFragment) baseFragment).handleBackPressed()) {
                return true;
            }
        }
        if (baseFragment instanceof RegisterFragment) {
            AnalyticsManager.instance.dispatch(new SourceTypeEvent(EventType.REGISTRATION_CANCEL));
        }
        if (baseFragment instanceof ForgotPasswordFragment) {
            AnalyticsManager.instance.dispatch(new LoginEvent(EventType.LOGIN_FORGOT_PASSWORD_CANCEL, "", true));
        }

        // With a player present and not minimized, setMinimized(false) is called and the press
        // ends; with a minimized player, or with no player, a drag view that is not yet minimized
        // is slid down by minimizePlayer instead.
        if (PlaybackManager.getInstance().player != null && !PlaybackManager.getInstance().player.isMinimized()) {
            PlaybackManager.getInstance().player.setMinimized(false);
            return true;
        }
        if (PlaybackManager.getInstance().player != null && PlaybackManager.getInstance().player.isMinimized()
                && !DragViewState.getInstance().dragViewMinimized) {
            minimizePlayer();
            return true;
        }
        if (PlaybackManager.getInstance().player == null && !DragViewState.getInstance().dragViewMinimized) {
            minimizePlayer();
            return true;
        }
        if (baseFragment != null && backStackEntryCount >= 1) {
            if ((NetworkUtils.helper.monitor.isConnected(this) || !NetworkUtils.helper.monitor.isConnected(this)) && !isFinishing()) {
                // popBackStackImmediate runs synchronously, so the fragment read next is the one
                // now showing; the branches below restore the analytics source name, listing name,
                // status-bar colour or data that this screen expects.
                getSupportFragmentManager().popBackStackImmediate();
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.mainContainer);
                if (fragment != null) {
                    if (fragment instanceof HomeSectionFragment) {
                        HomeSectionFragment fr = (HomeSectionFragment) fragment;
                        if (fr.getActivity() != null && fr.getView() != null) {
                            ArrayList<Season> sections = fr.sections;
                            // The selected tab index is checked only against -1 and is used as an
                            // index into sections; the section name feeds both the home title and
                            // the '<name> Tab' source name.
                            if (sections != null && sections.size() > 0 && fr.tabLayout.getSelectedTabPosition() >= 0) {
                                AppUtils.setHomeTitleName(fr.sections.get(fr.tabLayout.getSelectedTabPosition()).name);
                                AppUtils.setSourceName(fr.sections.get(fr.tabLayout.getSelectedTabPosition()).name + " Tab");
                            }
                            TabLayout tabLayout = fr.tabLayout;
                            if (tabLayout != null && tabLayout.getSelectedTabPosition() >= 0) {
                                fr.applySectionTheme(fr.tabLayout.getSelectedTabPosition());
                            }
                        }
                    } else if (fragment instanceof ExploreTabsFragment) {
                        ExploreTabsFragment fr = (ExploreTabsFragment) fragment;
                        if (fr.getActivity() != null && fr.tabs != null && fr.tabLayout != null) {
                            // Example: title 'Music' with tab 'Hits' gives the source name
                            // 'Music_Hits Tab'.
                            AppUtils.setSourceName(fr.title + "_" + fr.tabs.get(fr.tabLayout.getSelectedTabPosition()).name + " Tab");
                            StatusBarUtils.setStatusBarColorByTheme(fr.getActivity(), R.color.colorBlack, R.color.colorGreyBgNightTheme);
                        }
                    } else if (fragment instanceof SearchFragment) {
                        Fragment searchFragment = (SearchFragment) fragment;
                        AppUtils.setSourceName("Search");
                        StatusBarUtils.setStatusBarColor2(searchFragment.getContext(), R.color.colorBlack);
                    } else if (fragment instanceof LanguageFragment) {
                        LanguageFragment languageFragment = (LanguageFragment) fragment;
                        AppUtils.setSourceName(languageFragment.title + languageFragment.rowTitle);
                        AppUtils.setListingName(languageFragment.title);
                        StatusBarUtils.setStatusBarColorByTheme(languageFragment.getActivity(), R.color.colorBlack, R.color.colorGreyBgNightTheme);
                    } else if (fragment instanceof GridListingFragment) {
                        GridListingFragment gridListingFragment = (GridListingFragment) fragment;
                        AppUtils.setSourceName(gridListingFragment.title + " View All");
                        AppUtils.setListingName(gridListingFragment.title);
                        gridListingFragment.applyHeaderBackground();
                    } else if (fragment instanceof PlaylistListingFragment) {
                        PlaylistListingFragment playlistListingFragment = (PlaylistListingFragment) fragment;
                        AppUtils.setSourceName(playlistListingFragment.title);
                        AppUtils.setListingName(playlistListingFragment.title);
                    } else if (fragment instanceof ProfileFragment) {
                        ProfileFragment profileFragment = (ProfileFragment) fragment;
                        AppUtils.setSourceName("user profile");
                        if (profileFragment.getActivity() != null) {
                            // The profile is fetched again each time the user returns to it.
                            profileFragment.fetchProfile();
                            StatusBarUtils.setGradientBackground(profileFragment.getActivity(), "#674FAD", "#412593");
                        }
                    } else if (fragment instanceof AboutFragment) {
                        AppUtils.setSourceName(((AboutFragment) fragment).getString(R.string.text_about));
                    } else if (fragment instanceof DownloadFragment) {
                        DownloadFragment downloadFragment = (DownloadFragment) fragment;
                        StringBuilder builder = StringUtils.newBuilder("My Downloads ");
                        TabLayout tabLayout = downloadFragment.tabLayout;
                        // Builds 'My Downloads <tab text>' from the selected tab, for example 'My
                        // Downloads Movies'; requireNonNull needs a selected tab that has text.
                        AppUtils.setSourceName(builder.append(Objects.requireNonNull(Objects.requireNonNull(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()))
                                .getText()).toString()).toString());
                        StatusBarUtils.setStatusBarColorByTheme(downloadFragment.getActivity(), R.color.colorBlack, R.color.colorGreyBgNightTheme);

                        // Only the tvShowsFragment list is reloaded, and only when it exists.
                        DownloadsListFragment listFragment = downloadFragment.tvShowsFragment;
                        if (listFragment != null) {
                            listFragment.loadDownloads();
                        }
                    } else if (fragment instanceof ThemeListingFragment) {
                        ThemeListingFragment themeListingFragment = (ThemeListingFragment) fragment;
                        AppUtils.setSourceName(themeListingFragment.title + " View All");
                        AppUtils.setListingName(themeListingFragment.title);
                        themeListingFragment.applyHeaderColor();
                    }
                }
                // syncBottomNavigation then brings the bottom bar in line with the screen that was
                // revealed.
                syncBottomNavigation();
                return true;
            }
        } else {
            // With an empty back stack, a drag view that is not drag-enabled is closed into the
            // mini layout through minimizeToMiniPlayer, both when no player exists and when the
            // player and drag view are minimized.
            if (PlaybackManager.getInstance().player == null && !DragViewState.getInstance().dragEnabled) {
                minimizeToMiniPlayer();
                return true;
            }
            if (PlaybackManager.getInstance().player != null && PlaybackManager.getInstance().player.isMinimized()
                    && DragViewState.getInstance().dragViewMinimized && !DragViewState.getInstance().dragEnabled) {
                minimizeToMiniPlayer();
                return true;
            }
            if (backStackEntryCount == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Maps the fragment in mainContainer to its bottom item: listing, language and explore screens
     * belong to home, and settings only refreshes its labels. selectedItemId is written before
     * setSelectedItemId, so the navigation listener that this triggers sees the item as current
     * and adds no fragment.
     */
    public void syncBottomNavigation() {
        Fragment e2 = getSupportFragmentManager().findFragmentById(R.id.mainContainer);
        if (e2 != null) {
            if (e2 instanceof HomeSectionFragment) {
                this.selectedItemId = R.id.action_home;
                this.bottomNavigationView.setSelectedItemId(R.id.action_home);
            } else if (e2 instanceof GridListingFragment) {
                this.selectedItemId = R.id.action_home;
                this.bottomNavigationView.setSelectedItemId(R.id.action_home);
            } else if (e2 instanceof PlaylistListingFragment) {
                this.selectedItemId = R.id.action_home;
                this.bottomNavigationView.setSelectedItemId(R.id.action_home);
            } else if (e2 instanceof ThemeListingFragment) {
                this.selectedItemId = R.id.action_home;
                this.bottomNavigationView.setSelectedItemId(R.id.action_home);
            } else if (e2 instanceof LanguageFragment) {
                this.selectedItemId = R.id.action_home;
                this.bottomNavigationView.setSelectedItemId(R.id.action_home);
            } else if (e2 instanceof ExploreTabsFragment) {
                this.selectedItemId = R.id.action_home;
                this.bottomNavigationView.setSelectedItemId(R.id.action_home);
            } else if (e2 instanceof DownloadFragment) {
                this.selectedItemId = R.id.action_download;
                this.bottomNavigationView.setSelectedItemId(R.id.action_download);
            } else if (e2 instanceof SearchFragment) {
                this.selectedItemId = R.id.action_search;
                this.bottomNavigationView.setSelectedItemId(R.id.action_search);
            } else if (e2 instanceof ProfileFragment) {
                this.selectedItemId = R.id.action_account;
                this.bottomNavigationView.setSelectedItemId(R.id.action_account);
            } else if (e2 instanceof AppSettingsFragment) {
                ((AppSettingsFragment) e2).refreshLabels();
            }
        }
    }

    /**
     * Removes the player and bottom-panel fragments in separate transactions;
     * commitAllowingStateLoss lets this run after state has been saved, though the removal is then
     * not kept if the activity is restored. It also re-arms the drag event that is sent once per
     * session.
     */
    public void removePlayerFragments() {
        if (!isFinishing()) {
            this.draggedToMiniLogged = false;
            Fragment e2 = getSupportFragmentManager().findFragmentById(R.id.myFrame);
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.bottomFrame);
            if (e2 != null) {
                getSupportFragmentManager().beginTransaction().remove(e2).commitAllowingStateLoss();
            }
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onBackStackChanged() {
        ((BaseFragment) getSupportFragmentManager().findFragmentById(R.id.mainContainer)).getClass().getSimpleName();
    }

    /**
     * Returning false leaves the old item selected. While offline, every item except downloads is
     * refused with a toast, and a tap on the current item does nothing but return true. Otherwise
     * the new fragment is built, the player is pushed down if its drag view is still open, the
     * voice and cast buttons are set for the screen, and the fragment is added, or replaced in the
     * case of home.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        boolean online = NetworkUtils.helper.monitor.isConnected(this);
        boolean showVoice = false;
        if (!online && (NetworkUtils.helper.monitor.isConnected(this) || menuItem.getItemId() != R.id.action_download)) {
            Toast.makeText(this, R.string.no_network_available, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (this.selectedItemId != menuItem.getItemId()) {
            this.selectedItemId = menuItem.getItemId();
            Fragment fragment = null;
            boolean replace;
            boolean showCast;

            switch (menuItem.getItemId()) {
                case R.id.action_account:
                    // Opens the profile for a user logged in according to
                    // app.auth.SessionManager2, which is a different class from the imported
                    // app.login.SessionManager2, and the sign-in screen otherwise.
                    fragment = app.auth.SessionManager2.getInstance().store.user.loggedIn ? new ProfileFragment() : new SignInFragment();
                    showCast = false;
                    replace = false;
                    break;
                case R.id.action_download: {
                    Bundle bundle = new Bundle();
                    bundle.putString("downloadTabToOpen", this.downloadTabToOpen);
                    fragment = new DownloadFragment();
                    fragment.setArguments(bundle);
                    this.downloadTabToOpen = "";
                }
                // falls through: downloads use the default flags
                default:
                    showCast = true;
                    replace = false;
                    break;
                case R.id.action_home:
                    fragment = new HomeSectionFragment();
                    replace = true;
                    showCast = true;
                    break;
                case R.id.action_search:
                    SearchFragment searchFragment = new SearchFragment();
                    AfSearchEvent afSearchEvent = new AfSearchEvent();
                    AnalyticsManager.instance.dispatch(afSearchEvent);
                    fragment = searchFragment;
                    replace = false;
                    showCast = false;
                    showVoice = true;
                    break;
            }
            // Same player rules as handleBackPress: with a minimized player or no player at all, a
            // drag view that is not yet minimized is slid down before the new screen appears.
            if (PlaybackManager.getInstance().player != null && PlaybackManager.getInstance().player.isMinimized()) {
                if (!DragViewState.getInstance().dragViewMinimized) minimizePlayer();
            } else if (PlaybackManager.getInstance().player == null && !DragViewState.getInstance().dragViewMinimized) {
                minimizePlayer();
            }
            setVoiceControlsVisible(showVoice);
            // Cast visibility is changed only while connected; offline it stays as
            // onConnectivityChanged left it.
            if (NetworkUtils.helper.monitor.isConnected(this)) updateCastButtonVisibility(showCast);
            // The default case leaves fragment null, so an unknown item updates selectedItemId but
            // shows no new screen.
            if (fragment != null) {
                if (replace) {
                    replaceContentFragment(getSupportFragmentManager(), fragment, R.id.mainContainer, 0, 0, 0, 0);
                } else {
                    addContentFragment(getSupportFragmentManager(), fragment, R.id.mainContainer, 0, 0, 0, 0);
                }
            }
        }
        return true;
    }

    /**
     * Marks the tour as pending if it has not been shown on a first launch, so that onResume
     * starts it. The cast listeners added in onResume are removed here, each behind a null check
     * for the case where cast was never set up.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (AppPreferences.instance.isFirstTimeLaunchForAppTour() && !this.appTourShown) {
            this.appTourPending = true;
        }
        CastContext castContext = this.castContext;
        if (castContext != null) {
            castContext.removeCastStateListener(this.castStateListener);
        }
        SessionManager sessionManager = this.sessionManager;
        if (sessionManager != null) {
            CastSessionListener castSessionListener = this.castSessionListener;
            if (castSessionListener != null) {
                sessionManager.removeSessionManagerListener(castSessionListener, CastSession.class);
            }
        }
    }

    /**
     * Undoes the registrations made in onCreate: the update manager's install listener, the
     * network monitor and its listener, and the download broadcast receiver.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.playerTitle = "";
        b.e.b.e.a.a.b_2 updateManager = this.appUpdateManager;
        c_2 listener = this.installStateListener;
        ((b.e.b.e.a.a.d_2) updateManager).b(listener);
        NetworkUtils.helper.setListener(null);
        NetworkUtils.helper.monitor.unregister(this);
        LocalBroadcastManager.getInstance(IxtaniaPlayApplication.instance).unregisterReceiver(this.downloadAddedReceiver);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Logs a launch event again on every return from the stopped state.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        logAppOpenSource();
    }

    /**
     * Starts the update flow with request code 30 when c is 2 and a(...) accepts the update type,
     * which is 1 under forceUpdate and 0 otherwise; onActivityResult receives the outcome. A
     * SendIntentException is only printed.
     */
    public void onPurchaseResolution(b.e.b.e.a.a.a_2 updateInfo) {
        l lVar = (l) updateInfo;
        if (lVar.c == 2 && updateInfo.a(this.forceUpdate ? 1 : 0)) {
            try {
                b.e.b.e.a.a.b_2 updateManager = this.appUpdateManager;
                int updateType = this.forceUpdate ? 1 : 0;
                ((b.e.b.e.a.a.d_2) updateManager).a(updateInfo, updateType, this, 30);
            } catch (IntentSender.SendIntentException e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Same check and the same call as onPurchaseResolution.
     */
    public void onUpdateResult(b.e.b.e.a.a.a_2 updateInfo) {
        l lVar = (l) updateInfo;
        if (lVar.c == 2 && updateInfo.a(this.forceUpdate ? 1 : 0)) {
            try {
                b.e.b.e.a.a.b_2 updateManager = this.appUpdateManager;
                int updateType = this.forceUpdate ? 1 : 0;
                ((b.e.b.e.a.a.d_2) updateManager).a(updateInfo, updateType, this, 30);
            } catch (IntentSender.SendIntentException e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Restarts the update flow whenever c is 3, whatever the type. The snackbar check below is
     * separate and can also run after that.
     */
    public void onBillingStateChanged(b.e.b.e.a.a.a_2 updateInfo) {
        l lVar = (l) updateInfo;
        if (lVar.c == 3) {
            try {
                b.e.b.e.a.a.b_2 updateManager = this.appUpdateManager;
                int updateType = this.forceUpdate ? 1 : 0;
                ((b.e.b.e.a.a.d_2) updateManager).a(updateInfo, updateType, this, 30);
            } catch (IntentSender.SendIntentException e2) {
                e2.printStackTrace();
            }
        }
        // 11: the update has been downloaded
        if (!this.forceUpdate && lVar.d == 11) {
            showUpdateSnackbar();
        }
    }

    /**
     * Shows the snackbar when the install state value is 11 and the update is optional; a forced
     * update shows nothing here.
     */
    public void onBillingUpdate(b.e.b.e.a.b.b_2 installState) {
        if (!this.forceUpdate && ((b.e.b.e.a.b.d_2) installState).a == 11) {
            showUpdateSnackbar();
        }
    }

    /**
     * Sets the mini-player title and keeps it in playerTitle for the drag analytics event.
     */
    @Override
    public void showMessage(String str) {
        this.dragTitle.setText(str);
        this.playerTitle = str;
    }

    /**
     * z true shows 'g' and false shows 'i', the same glyphs that the pause/play click writes.
     */
    @Override
    public void setFlag(boolean z) {
        if (z) {
            this.pausePlayButton.setText("g");
        } else {
            this.pausePlayButton.setText("i");
        }
    }

    /**
     * Reverses setDragPercent: the logo and the resume/restart layout show again, the
     * once-per-session drag event is re-armed, and the cast and voice buttons return to margins of
     * 15 dp.
     */
    @Override
    public void collapse() {
        this.draggedToMiniLogged = false;
        if (VideoPlayerFragment.getLogoView() != null) {
            VideoPlayerFragment.getLogoView().setVisibility(View.VISIBLE);
            PlaybackManager.getInstance().playerView.getResumeRestartLayout().setVisibility(View.VISIBLE);
        }
        updateCastLayoutMargin(15, 15.0F);
        Fragment e2 = getSupportFragmentManager().findFragmentById(R.id.mainContainer);
        if (e2 instanceof HomeSectionFragment || e2 instanceof DownloadFragment || e2 instanceof SearchFragment) {
            updateVoiceLayoutMargin(15, 15.0F);
            onDragCollapsed(0.0F);
        }
    }

    @Override
    public void onResult(boolean z) {
        if (z) {
            String str = TAG;
            String message = "onHomeResult :: " + z;
        }
    }

    /**
     * Losing the network shows the non-cancelable dialog and hides the cast button. Regaining it
     * while there is still no config registers this activity as the session manager's callback.
     */
    @Override
    public void onConnectivityChanged(boolean z) {
        if (!z) {
            showNoNetworkDialog();
            updateCastButtonVisibility(false);
        } else if (SessionManager2.getInstance().config == null) {
            SessionManager2.getInstance().setCallback(this);
        }
    }

    public void onConfigFetched() {}

    /**
     * Both the start and the end of a cast re-anchor the cast button with (15, 15), and
     * updateCastLayoutMargin picks the mini controller or the bottom bar depending on which is now
     * visible.
     */
    @Override
    public void onCastStarted() {
        updateCastLayoutMargin(15, 15.0F);
    }

    @Override
    public void onCastEnded() {
        updateCastLayoutMargin(15, 15.0F);
    }

    /**
     * Makes the bottom frame visible and expands the player layout to full size.
     */
    public void showBottomFrame() {
        this.bottomFrame.setVisibility(View.VISIBLE);
        maximizePlayer(this.mainLayout);
    }

    /**
     * Puts the first fragment into myFrame and the second into bottomFrame; removePlayerFragments
     * undoes both.
     */
    public void showFragments(Fragment fragment, Fragment fragment2) {
        replaceContentFragment(getSupportFragmentManager(), fragment, R.id.myFrame, 0, 0, 0, 0);
        replaceContentFragment(getSupportFragmentManager(), fragment2, R.id.bottomFrame, 0, 0, 0, 0);
    }

    /**
     * Makes the player frame fill its parent (-1 is MATCH_PARENT) and hides the bottom frame, so
     * only the player is visible.
     */
    public void restorePlayerLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.playerFrame.getLayoutParams();
        layoutParams.height = -1;
        layoutParams.width = -1;
        this.playerFrame.setLayoutParams(layoutParams);
        this.bottomFrame.setVisibility(View.GONE);
    }

    /**
     * Opens the player at full size, shows the drag container and disables dragging, and after 500
     * ms FragmentSwitchTask receives both fragments. fragment must be a VideoPlayerFragment or the
     * cast throws; it gets this activity as its progressTracker at once, before the delayed task
     * runs.
     */
    public void showPlayerAndBottom(Fragment fragment, Fragment fragment2) {
        maximizePlayer(this.mainLayout);
        this.draggableContainer.setVisibility(View.VISIBLE);
        scheduleLayoutReset();
        DragViewState.getInstance().dragEnabled = false;
        DragViewState.getInstance().setMinimizeDragView(false);
        new Handler().postDelayed(new FragmentSwitchTask(this, fragment, fragment2), 500L);
        ((VideoPlayerFragment) fragment).progressTracker = this;
    }

    /**
     * Posts LandingUpdateTask to run 300 ms later; the callers here use it right after changing
     * the drag container's visibility.
     */
    public void scheduleLayoutReset() {
        new Handler().postDelayed(new LandingUpdateTask(this), 300L);
    }

    /**
     * Expands the main and colour layouts to fill the parent with no margins, pins the player
     * frame to the top, left and right at the maximized height, and clears the drag container's
     * margins. In full screen the maximized height is first reset to the screen width in dp. The
     * animator is handed to LayoutAnimationListener for the layout's next pre-draw, and finally
     * the drag state, mini-player flag, viewContainer and logo are reset to the full view.
     */
    public void maximizePlayer(View view) {
        RelativeLayout layout = (RelativeLayout) view;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        layoutParams.height = -1;
        layoutParams.width = -1;
        layout.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.colorLayout.getLayoutParams();
        layoutParams2.height = -1;
        layoutParams2.width = -1;
        layoutParams2.setMargins(0, 0, 0, 0);
        this.colorLayout.setLayoutParams(layoutParams2);
        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) this.playerFrame.getLayoutParams();
        layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        if (PlaybackManager.getInstance().fullScreen) {
            int val = (int) AppUtils.pxToDp(this, (float) this.displayMetrics.widthPixels);
            dragLayout.setMAXIMIZED_PLAYER_HEIGHT(val);
        }

        layoutParams3.height = (int) AppUtils.dpToPx(this, dragLayout.getMAXIMIZED_PLAYER_HEIGHT());
        this.playerFrame.setLayoutParams(layoutParams3);
        RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) this.draggableContainer.getLayoutParams();
        layoutParams4.setMargins(0, 0, 0, 0);
        this.draggableContainer.setLayoutParams(layoutParams4);
        // Each property animates from 0 to 1 on the layout; setupStartValues records the layout's
        // current values before the pre-draw listener is added.
        PropertyValuesHolder ofInt = PropertyValuesHolder.ofInt("left", 0, 1);
        PropertyValuesHolder ofInt2 = PropertyValuesHolder.ofInt("top", 0, 1);
        PropertyValuesHolder ofInt3 = PropertyValuesHolder.ofInt("right", 0, 1);
        PropertyValuesHolder ofInt4 = PropertyValuesHolder.ofInt("bottom", 0, 1);
        ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(layout, ofInt, ofInt2, ofInt3, ofInt4);
        ofPropertyValuesHolder.setupStartValues();
        layout.getViewTreeObserver().addOnPreDrawListener(new LayoutAnimationListener(this, layout, ofPropertyValuesHolder));
        DragViewState.getInstance().setMinimizeDragView(false);

        PlaybackManager.getInstance().miniPlayerActive = false;
        this.viewContainer.setVisibility(View.GONE);
        if (VideoPlayerFragment.getLogoView() != null) {
            VideoPlayerFragment.getLogoView().setVisibility(View.VISIBLE);
            PlaybackManager.getInstance().playerView.getResumeRestartLayout().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the drag container, schedules the layout reset and maximizes the main layout, then
     * marks the drag view as minimized and drag-enabled and puts the cast button back at 15 dp.
     */
    public void minimizeToMiniPlayer() {
        this.draggableContainer.setVisibility(View.GONE);
        scheduleLayoutReset();
        maximizePlayer(this.mainLayout);
        DragViewState.getInstance().setMinimizeDragView(true);
        DragViewState.getInstance().dragEnabled = true;
        updateCastLayoutMargin(15, 15.0F);
        onDragCollapsed(0.0F);
    }

    public void maximizeFromMiniPlayer() {
        maximizePlayer(this.mainLayout);
    }

    /**
     * Slides mainLayout down by the drag layout's vertical range; while smoothSlideViewTo reports
     * more motion, an invalidate is posted for the next animation frame. Unlike setDragPercent, it
     * dispatches the drag analytics event on every call and with an empty title.
     */
    public void minimizePlayer() {
        if (this.dragLayout.getmDragHelper().smoothSlideViewTo(this.mainLayout, 0, this.dragLayout.getmVerticalRange())) {
            ViewCompat.postInvalidateOnAnimation(this.dragLayout);
        }
        DragViewState.getInstance().setMinimizeDragView(true);
        if (VideoPlayerFragment.getLogoView() != null) {
            VideoPlayerFragment.getLogoView().setVisibility(View.GONE);
            PlaybackManager.getInstance().playerView.getResumeRestartLayout().setVisibility(View.GONE);
        }
        VideoPlayerActionsEvent videoPlayerActionsEvent = new VideoPlayerActionsEvent("dragged to mini player", "");
        AnalyticsManager.instance.dispatch(videoPlayerActionsEvent);
    }

    /**
     * Any touch on a player that is not maximized expands it; returning false leaves the event to
     * the other touch handlers.
     */
    public boolean onPlayerTouch(View view, MotionEvent event) {
        if (PlaybackManager.getInstance().player != null && !PlaybackManager.getInstance().player.isMaximized()) {
            maximizePlayer(this.mainLayout);
        }
        return false;
    }

    /**
     * Anchors the voice button above the bottom bar. bottomMargin is used directly in dp after
     * truncation, unlike the percent scaling of the cast button. Example: 75.0 gives 75 dp.
     */
    public void updateVoiceLayoutMargin(int rightMargin, float bottomMargin) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.floatingVoiceLayout.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ABOVE, this.bottomNavigationView.getId());
        layoutParams.setMargins(0, 0, (int) AppUtils.dpToPx(this, rightMargin), (int) AppUtils.dpToPx(this, (int) bottomMargin));
        this.floatingVoiceLayout.setLayoutParams(layoutParams);
    }

    /**
     * Re-adds the cast listeners removed in onPause, starts a pending first-launch tour unless the
     * app was opened from a deep link, queries the update manager, and may show a rating prompt.
     */
    @Override
    public void onResume() {
        super.onResume();
        SessionManager sessionManager = this.sessionManager;
        if (sessionManager != null) {
            sessionManager.addSessionManagerListener(this.castSessionListener, CastSession.class);
        }
        if (AppPreferences.instance.isFirstTimeLaunchForAppTour() && this.appTourPending && !this.openedFromDeeplink) {
            this.appTourShown = true;
            this.appTourPending = false;
            updateCastButtonVisibility(false);
            startActivity(new Intent(this, AppTourActivity.class));
        }
        CastContext castContext = this.castContext;
        if (castContext != null) {
            castContext.addCastStateListener(this.castStateListener);
            if (this.castContext.getCastState() == 1) {
                this.floatingChromecastLayout.setVisibility(View.GONE);
            }
        }
        ((b.e.b.e.a.a.d_2) this.appUpdateManager).a().a(new ProductLoadListener(this));

        // Example with session counts: session 3 without 'yes' shows the first message; after
        // 'yes', sessions 30, 60 and so on show the second; after 'later' without 'yes', sessions
        // 10, 17, 24 and so on show the second, because session 3 is already taken by the first
        // branch.
        if (!this.reviewPromptShown) {
            if (AppPreferences.instance.getUserSessionCount() == 3 && !AppPreferences.instance.isYesClicked()) {
                showReviewPrompt(true);
            } else if (AppPreferences.instance.isYesClicked() && AppPreferences.instance.getUserSessionCount() % 30 == 0) {
                showReviewPrompt(false);
            } else if (AppPreferences.instance.preferences.getBoolean("is_later_clicked", false)
                    && !AppPreferences.instance.isYesClicked() && AppPreferences.instance.getUserSessionCount() % 7 == 3) {
                showReviewPrompt(false);
            }
        }
        // On the profile screen the cast listener is removed again; on search it is removed and
        // the voice controls are shown, but only when a cast context exists.
        Fragment e = getSupportFragmentManager().findFragmentById(R.id.mainContainer);
        if (e instanceof ProfileFragment && this.castContext != null) {
            this.castContext.removeCastStateListener(this.castStateListener);
        } else if (e instanceof SearchFragment) {
            if (this.castContext != null) {
                this.castContext.removeCastStateListener(this.castStateListener);
                setVoiceControlsVisible(true);
            }
        }
        // When a cast device is connected, the cast button is re-anchored, so it sits above the
        // mini controller if that is showing.
        if (AppConstants.castSupported && this.castContext != null && CastSessionListener.getInstance().isCastConnected(this)) {
            updateCastLayoutMargin(15, 15.0F);
        }
    }

    /**
     * Lite mode hides the voice controls whatever z is.
     */
    public void setVoiceControlsVisible(boolean z) {
        if (AppConstants.liteMode) {
            this.floatingVoiceLayout.setVisibility(View.GONE);
            this.voiceSearchButton.setVisibility(View.GONE);
        } else if (z) {
            this.floatingVoiceLayout.setVisibility(View.VISIBLE);
            this.voiceSearchButton.setVisibility(View.VISIBLE);
        } else {
            this.floatingVoiceLayout.setVisibility(View.GONE);
            this.voiceSearchButton.setVisibility(View.GONE);
        }
    }

    /**
     * Cancels and dismisses the dialog only when it is showing and the activity is not finishing.
     */
    public final void dismissProgressDialog() {
        ProgressDialog dialog = this.progressDialog;
        if (dialog != null && dialog.isShowing() && !isFinishing()) {
            this.progressDialog.cancel();
            this.progressDialog.dismiss();
        }
    }

    public BottomNavigationView getBottomNavigationView() {
        return this.bottomNavigationView;
    }

    public View getCastMiniController() {
        return this.castMiniController;
    }

    /**
     * z picks the first or second rating message, and the YES/LATER answer goes to
     * RatingResponseListener. It sets reviewPromptShown, so onResume asks no more for this
     * instance.
     */
    public final void showReviewPrompt(boolean z) {
        String str;
        if (z) {
            str = getString(R.string.app_review_message_1);
        } else {
            str = getString(R.string.app_review_message_2);
        }
        new DialogHelper(new RatingResponseListener(this)).showWithButtons(this, str, true, "YES", "LATER");
        this.reviewPromptShown = true;
    }

    /**
     * Calls b on the manager's a field with the package name, then removes installStateListener,
     * the same removal that onDestroy performs.
     */
    public void requestAppUpdate(View view) {
        b.e.b.e.a.a.d_2 manager = (b.e.b.e.a.a.d_2) this.appUpdateManager;
        manager.a.b(manager.c.getPackageName());
        b.e.b.e.a.a.b_2 updateManager = this.appUpdateManager;
        c_2 listener = this.installStateListener;
        ((b.e.b.e.a.a.d_2) updateManager).b(listener);
    }

    /**
     * Only while the drag layout is moving, forces the view's bounds to i5 (left), i6 (top), i7
     * (right) and i8 (bottom); the first four values are unused.
     */
    public void setViewBounds(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        if (this.dragLayout.isMoving()) {
            view.setTop(i6);
            view.setBottom(i8);
            view.setLeft(i5);
            view.setRight(i7);
        }
    }

    /**
     * Opens the tour unless back has been pressed or a tour is already pending, and hides the cast
     * button first.
     */
    public void showAppTourIfNeeded() {
        if (!(this.backPressed || this.appTourPending)) {
            this.appTourShown = true;
            updateCastButtonVisibility(false);
            startActivity(new Intent(this, AppTourActivity.class));
        }
    }

    /**
     * LENGTH_INDEFINITE keeps the snackbar on screen until its INSTALL action, handled by
     * LandingBackClickListener, or another dismissal.
     */
    public final void showUpdateSnackbar() {
        Snackbar make = Snackbar.make(findViewById(R.id.parentContainer), "Update downloaded", Snackbar.LENGTH_INDEFINITE)
                .setAction("INSTALL", new LandingBackClickListener(this));
        make.setActionTextColor(getResources().getColor(R.color.forgot_pass_btn_color));
        make.show();
    }

    /**
     * With a plan id, shows a progress dialog, loads that single id into BillingManager's sku list
     * and starts its connection: as a subscription when the plan type equals 'Subscription'
     * ignoring case, otherwise as a rental that carries payload. Without a plan id no billing
     * runs; the matching chain dispatch is sent and a profile or tag request is enqueued.
     * Session2.instance is cleared in every case.
     */
    public final void startPayment(String payload, String _planType, String planId) {

        if (!TextUtils.isEmpty(planId)) {
            progressDialog = ProgressDialog.show(this, "Processing Payment", "Loading. Please wait...", true, true);
            if (_planType != null && _planType.equalsIgnoreCase("Subscription")) {
                BillingManager.getInstance().context = this;
                BillingManager instance = BillingManager.getInstance();
                // The sku list is cleared first so that only this plan is requested; payload is
                // set only for rentals.
                instance.skus.clear();
                instance.skus.add(planId);
                instance.productType = BillingManager.ProductType.SUBSCRIPTION;
                BillingManager.getInstance().startConnection(this);
            } else {
                BillingManager.getInstance().context = this;
                BillingManager instance2 = BillingManager.getInstance();
                instance2.skus.clear();
                instance2.skus.add(planId);
                instance2.payload = payload;
                instance2.productType = BillingManager.ProductType.RENT;
                BillingManager.getInstance().startConnection(this);
            }
        } else if (_planType != null && _planType.equalsIgnoreCase("Subscription")) {
            ListenerRegistry.getInstance().getChain(22).dispatch(49, null);
            CacheManager.instance.enqueue(new ProfileDetailsRequest(this));
        } else {
            ListenerRegistry.getInstance().getChain(25).dispatch(51, null);
            CacheManager.instance.enqueue(new SubscribeTagRequest(payload, "movies", this));
        }
        if (Session2.instance != null) {
            Session2.instance = null;
        }
    }

    /**
     * Builds the dialog with the night or day style and makes it non-cancelable, so only OK,
     * handled by PositiveClickListener, closes it; the dialog is not shown while the activity is
     * finishing.
     */
    public final void showNoNetworkDialog() {
        DialogHelper dialogHelper = new DialogHelper(new RatingDialogListener(this));
        String message = getString(R.string.no_network_available);
        dialogHelper.dialog = (AppPreferences.instance.isNightMode()
                ? new AlertDialog.Builder(this, R.style.alertDialogStyleNight)
                : new AlertDialog.Builder(this, R.style.alertDialogStyle)).create();
        dialogHelper.dialog.setTitle(getResources().getString(R.string.app_name));
        dialogHelper.dialog.setCancelable(false);
        dialogHelper.dialog.setMessage(message);

        dialogHelper.dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new PositiveClickListener(dialogHelper));
        if (!isFinishing()) dialogHelper.dialog.show();
    }
}
