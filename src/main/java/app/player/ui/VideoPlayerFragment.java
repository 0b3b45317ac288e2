/*
 * Runs a single video player screen: it loads an item's details, picks free play, a timed preview,
 * a rent or subscribe prompt, or a login prompt, and then plays the stream locally, from a
 * downloaded file, or on a cast device. The player, controller and layouts live in the
 * PlaybackManager singleton, which initPlayerView and preparePlayer fill and releasePlayer
 * empties; switching items follows releasePlayer, then initPlayerView, then fetchContent. Replies
 * reach onSuccess by operation id and lead to onVideoDetailLoaded, an optional ad guarded by a
 * timeout, and then startPlayback, preparePlayback and play. Playback state callbacks drive the
 * controls, the analytics events, the continue-watching requests and what plays next when an item
 * ends. Most static methods that take a fragment only read, write or forward to one member.
 */
package app.player.ui;

import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import b.e.b.c.M;
import b.e.b.c.O;
import b.e.b.c.P;
import b.e.b.c.X;
import b.e.b.c.Z;
import b.e.b.c.i.v;
import b.e.b.c.n.w;
import b.e.b.c.n_2;
import app.common.AppConstants;
import app.util.StringUtils;
import app.dialog.AppUtils;
import app.dialog.ContentAction;
import app.dialog.DeviceUtils;
import app.dialog.DialogHelper;
import app.dialog.NetworkUtils;
import app.dialog.ViewHost;
import app.dialog.ViewProvider;
import app.analytics.events.AnalyticsPageData;
import app.analytics.events.ScreenCastClickedEvent;
import app.analytics.events.SourceOnlyEvent;
import app.analytics.events.PlayerEvent;
import app.analytics.events.StreamStartEvent;
import app.analytics.events.VideoPlayerActionsEvent;
import app.analytics.events.SubtitleSettingsClickedEvent;
import app.analytics2.AnalyticsManager;
import app.analytics2.EventType;
import app.content.model.DownloadItem;
import app.content.model.MediaItem;
import app.content.model.MediaItem2;
import app.content.model.MediaItemWithDownload;
import app.content.model.ContentType;
import app.content.model.PricingInfo;
import app.content.model.Season;
import app.content.model.Subtitle;
import app.api.request.CoinsEventRequest;
import app.api.request.ContinueWatchingApi;
import app.api.request.DrmTokenApi;
import app.api.request.PlaybackRequest;
import app.api.request.SubscribeTagRequest;
import app.network.response.ButtonsResponse;
import app.network.response.ProfileResponse;
import app.network.response.SessionTokenResponse;
import app.network.callback.ResponseCallback;
import app.ui.base.BaseFragment;
import app.explore.similar.SimilarAdapter;
import app.listing.markers.ListingMarker;
import app.download.BaseDownloadFragment;
import app.listeners.EventHandler;
import app.listeners.ListenerChain;
import app.listeners.ListenerRegistry;
import app.list.item.ListItem;
import app.home.listeners.LandingCallback;
import app.imageloader.ImageCallback;
import app.imageloader.ImageLoader;
import app.payment.web.PaymentLauncher;
import app.prefs.AppPreferences;
import app.settings.AppSettings;
import app.ads.CastSessionListener;
import app.auth.SessionManager2;
import app.session.PlayerSession;
import app.player.PlaybackManager;
import app.player.VideoQualityClickListener;
import app.player.VideoQualityDismissListener;
import app.player.SettingsClickListener;
import app.player.DialogDismissHandler;
import app.player.view.PlayerLayout;
import app.player.view.VideoControllerView;
import app.player.dialog.SubtitleLanguageDialog;
import app.player.callbacks.StateQuery;
import app.player.callbacks.PlayerFlags;
import app.player.strings.IdRes2;
import app.player.strings.LayoutIds;
import account.LoginFragment;
import drm.wasabi.playback.WasabiManager;
import drm.wasabi.error.GenericMediaException;
import drm.wasabi.error.MediaException;
import drm.wasabi.error.LocalizedMediaException;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.BaseManager;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.images.WebImage;
import com.ixtania.movies.customviews.IconTextView;
import com.ixtania.movies.IxtaniaPlayApplication;
import com.ixtania.movies.home.MainLandingActivity;
import com.ixtania.sdk.imagelazyloader.LazyImageHolder;

import app.net.CacheManager;
import app.net.FetchException;
import app.net.ApiResponse;
import app.net.ResponseListener;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * Implements O.b_2 alongside the network ResponseListener, the IMA ad listeners, the similar-list
 * selector, image callbacks, audio focus and click handling itself, so all those callbacks share
 * and change the same fields below rather than separate objects.
 */
public class VideoPlayerFragment extends BaseFragment implements O.b_2, StateQuery, ResponseListener, ListingMarker,
        View.OnClickListener, EventHandler, AdEvent.AdEventListener, AdsLoader.AdsLoadedListener,
        AdErrorEvent.AdErrorListener, SimilarAdapter.ItemSelectListener, ImageCallback,
        AudioManager.OnAudioFocusChangeListener, ViewHost {
    /**
     * Log tag, set in the static initializer; it also names the MediaSession created in
     * onViewCreated.
     */
    public static final String TAG;
    /**
     * Written and read only through the static setPlayedTime and getPlayedTime; nothing in this
     * class updates it from the player.
     */
    public long playedTime;
    /**
     * The last prompt built by showRentSubscribePrompt; its isShowing state is checked before
     * another is built, and the unlocked branch dismisses it.
     */
    public DialogHelper promptDialog;
    public ArrayList<ListItem> playlistItems;
    public RecyclerView recyclerView;
    /**
     * Set only when onViewCreated finds a download whose offline URL resolves; subtitle, thumbnail
     * and image matching fall back to it whenever videoInfo is null.
     */
    public DownloadItem offlineVideo;
    /**
     * Analytics payload filled by trackStream; created on first use and then reused for later
     * items, so any field not overwritten keeps its earlier value.
     */
    public AnalyticsPageData streamEvent;
    /**
     * Wall-clock milliseconds when the current load began; reset on creation, on item changes and
     * on state 1, and subtracted at the first ready state.
     */
    public long loadStartTime;
    /**
     * Whole seconds from loadStartTime to the first ready state, truncated, so 2,700 ms gives 2.
     * It is sent with the start, stream and error events.
     */
    public long startupSeconds;
    /**
     * Set by initCast from the shared cast context; null without an active session, which makes
     * loadRemoteMedia return early.
     */
    public CastSession castSession;
    public RemoteMediaClient remoteMediaClient;
    public String imageUrl;
    public String cachedTitle;
    public String cachedSubtitle;
    public String cachedName;
    public LinearLayout retryContainer;
    public IconTextView retryButton;
    /**
     * Player position saved when an error hits while offline; play seeks there once and sets it
     * back to 0.
     */
    public long errorPosition;
    public PlayerLayout playerView;
    public FrameLayout frameContainer;
    public ArrayList<Season> statusList;
    /**
     * Copied from AppUtils.isMusicTv in onCreate; onViewCreated uses it to pick the music TV
     * playlist title, and trackStream(false) clears it.
     */
    public boolean isMusicTvSource;
    public ArrayList<MediaItemWithDownload> episodes;
    public String itemType;
    /**
     * Created in onViewCreated and released in onDestroyView; updatePlaybackState and the ready
     * state write to it, so they depend on that window.
     */
    public MediaSession mediaSession;
    public HeadsetPlugReceiver headsetReceiver;
    public LandingCallback progressTracker;
    /**
     * Set at the ready state; onDestroyView abandons focus only if it was set.
     */
    public AudioManager audioManager;
    /**
     * Set by startPlayback for a non-free item with preview minutes; casting is refused while it
     * is true.
     */
    public boolean isPreview;
    /**
     * Created per ad request to post the timeout; releasePlayer removes the task and drops the
     * handler.
     */
    public Handler adHandler;
    /**
     * Pricing flags from the 10011 reply; null until that reply arrives and reset to null in
     * onDestroyView.
     */
    public PricingInfo rentSubscribeStatus;
    public boolean isNotificationSource;
    /**
     * Last item handed to playMediaItem; the error callback a(b.e.b.c.v) replays it when the
     * error's cause chain contains a b.e.b.c.i.n.
     */
    public MediaItem pendingVideo;
    /**
     * Repeating timer, first run after 1 s and then every 1 s, that runs the task from
     * createProgressTask; the play paths cancel or replace it.
     */
    public Timer progressTimer;
    public boolean isStreamStarted;
    /**
     * Weak reference to the detail screen's callback, so this fragment does not keep that screen
     * alive; every use checks that get() is non-null.
     */
    public WeakReference<ResponseCallback> listenerRef;
    /**
     * The ad view used on non-Google builds; created per ad request in onVideoDetailLoaded and
     * dropped by clearAds.
     */
    public ViewProvider dfpAdsView;
    /**
     * From the IS_PLAYLIST argument; for music and playlist types it chooses playlist neighbours
     * for the navigation buttons and for auto-advance at the end.
     */
    public boolean isPlaylist;
    public String title;
    /**
     * The item's provider name; series analytics and cast metadata show it alongside title.
     */
    public String seriesTitle;
    /** The show and season of an episode, for sharing it. */
    public String showSlug = "";
    public String showId = "";
    public int seasonId;
    public long trailerResumePosition;
    /**
     * True from playTrailer until onBackClicked or onDestroyView; while set, play starts at 0 in
     * trailer mode and landscape controls hide navigation and wishlist.
     */
    public boolean isTrailerPlaying;
    public MediaItem2 videoInfo;
    public RelativeLayout adContainer;
    public ImaSdkFactory imaSdkFactory;
    public AdsLoader adsLoader;
    /**
     * Taken from onAdsManagerLoaded; clearAds destroys and nulls it.
     */
    public AdsManager adsManager;
    /**
     * Toggled by the content-pause and content-resume ad events; onPause and onResume pause or
     * resume adsManager only while it is true.
     */
    public boolean isAdPlaying;
    public Boolean isFavorite = false;
    /**
     * Preview length in milliseconds: preview minutes × 60 × 1000, so 10 minutes gives 600,000.
     */
    public int previewDurationMs = 0;
    public String contentId = "";
    /**
     * Gate for onPreviewEnded: cleared while a rent or subscribe prompt is in play, set again by
     * resumePlayer, seeks, rewind, forward and releasePlayer.
     */
    public boolean showPrompt = true;
    /**
     * Text from the pricing reply, passed to the rent page.
     */
    public String messageText = "";
    /**
     * Nothing in this class adds to it; its size is reported as watched seconds, and more than
     * 3600 entries when a movie ends sends the coins request.
     */
    public Set<Integer> watchedIds = new HashSet<>();
    /**
     * When true, preparePlayback shows the resume and replay buttons instead of playing, and play
     * seeks to videoInfo.played seconds; startPlayback sets it from played > 0.
     */
    public boolean resumeFromSaved;
    public boolean adsVisible;
    /**
     * Makes the ready state log start analytics once per load; releasePlayer sets it back to true.
     */
    public boolean isFirstStart;
    /**
     * 1 for streaming and 0 for a downloaded file; trackStream reports it as Online or Offline.
     */
    public int sourceType;
    /**
     * The only task kept from createProgressTask, which cancels it before making the next.
     */
    public TimerTask progressTask;
    public String entryPoint;
    public String analyticsTag;
    public String sourcePosition;
    public String screenName;
    public String titleName;
    public String playlistTitle;
    /**
     * Set to true by the headset receiver on plug; an unplug pauses playback only when this is
     * true.
     */
    public boolean headsetConnected;
    /**
     * Captured in onPause, so onResume restarts only content that was playing at that moment.
     */
    public boolean wasPlayingPaused;
    /**
     * Posted with the ad timeout in onVideoDetailLoaded and removed when an ad loads, errors, or
     * the player is released.
     */
    public Runnable adTimeoutTask;
    public MediaSession.Callback mediaSessionCallback;
    /**
     * Client and callback last registered by loadRemoteMedia, kept so the next cast load and
     * onDestroyView can unregister them.
     */
    private RemoteMediaClient callbackClient;
    private RemoteMediaClient.Callback remoteMediaCallback;

    static {
        TAG = "b.f.d.t.r";
    }

    /**
     * Sets defaults: streaming source, first start pending, empty analytics strings. The ad
     * timeout runnable and MediaSession callback are built once here and reused for every item
     * this fragment plays.
     */
    public VideoPlayerFragment() {
        new Handler();
        resumeFromSaved = false;
        adsVisible = false;
        isFirstStart = true;
        sourceType = 1;
        progressTask = null;
        entryPoint = "";
        analyticsTag = "";
        sourcePosition = "";
        screenName = "";
        titleName = "";
        playlistTitle = "";
        headsetConnected = false;
        wasPlayingPaused = false;
        adTimeoutTask = new AdTimeoutRunnable(this);
        mediaSessionCallback = new PlayerMediaSessionCallback(this);
    }

    /**
     * Returns null until initPlayerView has published a layout to PlaybackManager.
     */
    public static ImageView getLogoView() {
        return PlaybackManager.getInstance().playerLayout != null
                ? PlaybackManager.getInstance().playerLayout.getImageViewIxtaniaLogo() : null;
    }

    /**
     * Static accessors like this one write a field and return the written value, for callers that
     * hold a fragment but are outside an instance.
     */
    public static long setPlayedTime(VideoPlayerFragment fragment, long playedTime) {
        fragment.playedTime = playedTime;
        return playedTime;
    }

    public static String setPlaylistTitle(VideoPlayerFragment fragment, String playlistTitle) {
        fragment.playlistTitle = playlistTitle;
        return playlistTitle;
    }

    public static Timer setProgressTimer(VideoPlayerFragment fragment, Timer timer) {
        fragment.progressTimer = timer;
        return timer;
    }

    public static boolean isPreview(VideoPlayerFragment fragment) {
        return fragment.isPreview;
    }

    public static boolean setAdPlaying(VideoPlayerFragment fragment, boolean adPlaying) {
        fragment.isAdPlaying = adPlaying;
        return adPlaying;
    }

    public static PricingInfo getRentSubscribeStatus(VideoPlayerFragment fragment) {
        return fragment.rentSubscribeStatus;
    }

    public static void castMedia(VideoPlayerFragment fragment, String url) {
        fragment.loadRemoteMedia(url);
    }

    public static boolean setShowPrompt(VideoPlayerFragment fragment, boolean showPrompt) {
        fragment.showPrompt = showPrompt;
        return showPrompt;
    }

    public static int getPreviewDuration(VideoPlayerFragment fragment) {
        return fragment.previewDurationMs;
    }

    public static boolean setHeadsetConnected(VideoPlayerFragment fragment, boolean connected) {
        fragment.headsetConnected = connected;
        return connected;
    }

    public static void handlePreviewEnd(VideoPlayerFragment fragment) {
        fragment.onPreviewEnded();
    }

    public static void toggleAds(VideoPlayerFragment fragment, boolean show) {
        fragment.showAds(show);
    }

    public static boolean isTrailerMode(VideoPlayerFragment fragment) {
        return fragment.isTrailerPlaying;
    }

    public static long getPlayedTime(VideoPlayerFragment fragment) {
        return fragment.playedTime;
    }

    public static Set getWatchedIds(VideoPlayerFragment fragment) {
        return fragment.watchedIds;
    }

    public static String getItemType(VideoPlayerFragment fragment) {
        return fragment.itemType;
    }

    public static void launchRent(VideoPlayerFragment fragment) {
        fragment.openRent();
    }

    public static void releaseAds(VideoPlayerFragment fragment) {
        fragment.clearAds();
    }

    public static void launchSubscribe(VideoPlayerFragment fragment) {
        fragment.openSubscribe();
    }

    public static RemoteMediaClient getRemoteMediaClient(VideoPlayerFragment fragment) {
        return fragment.remoteMediaClient;
    }

    public static boolean isMusicTvSource(VideoPlayerFragment fragment) {
        return fragment.isMusicTvSource;
    }

    public static String getTitleName(VideoPlayerFragment fragment) {
        return fragment.titleName;
    }

    /**
     * Registers on listener chain 24 with 1000 before opening login, and the same 24 goes into the
     * Source argument; onDestroyView removes the registration. The activity is cast to
     * MainLandingActivity, so this works only in that host.
     */
    public static void openLoginForCast(VideoPlayerFragment fragment) {
        if (fragment.getActivity() != null) {
            ListenerRegistry.getInstance().getChain(24).addListener(fragment, 1000);
            ((MainLandingActivity) fragment.getActivity()).minimizePlayer();
            Fragment loginFragment = new LoginFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("Source", 24);
            loginFragment.setArguments(bundle);
            ((MainLandingActivity) fragment.getActivity())
                    .addContentFragment(fragment.getActivity().getSupportFragmentManager(), loginFragment,
                    com.ixtania.movies.R.id.mainContainer, 0, 0, 0, 0);
        }
    }

    public static boolean isHeadsetConnected(VideoPlayerFragment fragment) {
        return fragment.headsetConnected;
    }

    public static void setupCast(VideoPlayerFragment fragment) {
        fragment.initCast();
    }

    public static MediaItem2 getVideoInfo(VideoPlayerFragment fragment) {
        return fragment.videoInfo;
    }

    public static void beginPlayback(VideoPlayerFragment fragment) {
        fragment.startPlayback();
    }

    public static Timer getProgressTimer(VideoPlayerFragment fragment) {
        return fragment.progressTimer;
    }

    public static TimerTask newProgressTask(VideoPlayerFragment fragment) {
        return fragment.createProgressTask();
    }

    /**
     * Returns 0 while no player exists, for example between releasePlayer and the next
     * preparePlayer.
     */
    public long getCurrentPosition() {
        if (PlaybackManager.getInstance().player != null) {
            return PlaybackManager.getInstance().player.getCurrentPosition();
        }
        return 0L;
    }

    public long getDuration() {
        if (PlaybackManager.getInstance().player != null) {
            return PlaybackManager.getInstance().player.getDuration();
        }
        return 0L;
    }

    /**
     * Runs only when cast support is on and Google Play services reports 0, which is SUCCESS.
     * Making this fragment the CastSessionListener callback is what routes onCastStarted and
     * onCastEnded here; the current session and its RemoteMediaClient are then cached for
     * loadRemoteMedia.
     */
    public final void initCast() {
        if (AppConstants.castSupported && GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(IxtaniaPlayApplication.instance) == 0) {
            CastSessionListener.getInstance().callback = this;
            if (getActivity() != null) {
                castSession = CastContext.getSharedInstance(getActivity()).getSessionManager().getCurrentCastSession();
                CastSession session = castSession;
                if (session != null) {
                    remoteMediaClient = session.getRemoteMediaClient();
                }
            }
        }
    }

    /**
     * Needs frameContainer, so it can run only after onViewCreated. attach runs every time, but
     * the layout is built once and reused until onDestroyView nulls playerView; storing it as both
     * playerLayout and playerView in the manager lets getLogoView, onBackClicked and the subtitle
     * dialog reach it.
     */
    public final void initPlayerView() {
        PlaybackManager.getInstance().attach(getActivity(), this);
        if (playerView == null) {
            playerView = new PlayerLayout(getActivity());
            playerView.getReplayButton().setOnClickListener(this);
            playerView.getContinueWatchResumeButton().setOnClickListener(this);
            frameContainer.addView(playerView);
            PlaybackManager.getInstance().playerLayout = PlaybackManager.getInstance().playerView = playerView;
        }
    }

    public boolean isControlLocked() {
        return false;
    }

    public boolean isPlaying() {
        if (PlaybackManager.getInstance().player != null) {
            return PlaybackManager.getInstance().player.m();
        }
        return false;
    }

    /**
     * Passing null sends play into its empty-URL branch, which only shows the playback_error
     * toast.
     */
    public void retryPlayback() {
        play((String) null);
    }

    /**
     * Re-arms showPrompt so the next preview end can prompt again.
     */
    public void onSeekStarted() {
        String tag = TAG;
        showPrompt = true;
    }

    /**
     * Three outcomes. Logged in and not blocked: chain 25 is registered, the rent page opens with
     * contentId, messageText and the item name, and RENT_PAGE_OPENED is logged. Logged in but
     * blocked: a short toast. Logged out: chain 25 is registered, the player is minimized and
     * login opens with Source 25. The logged-in path needs videoInfo.
     */
    public final void openRent() {
        if (SessionManager2.getInstance().store.user.loggedIn) {
            if (!DeviceUtils.isBlocked()) {
                if (getActivity() != null) {
                    ListenerRegistry.getInstance().getChain(25).addListener(this, 1000);
                    new PaymentLauncher().launchRent(getActivity(), contentId, messageText, videoInfo.name);
                    SourceOnlyEvent event = new SourceOnlyEvent("10 Min Preview Pop-Up", EventType.RENT_PAGE_OPENED);
                    AnalyticsManager.INSTANCE.track(event);
                }
            } else if (getActivity() != null) {
                Toast.makeText(getActivity(), DeviceUtils.getBlockedMessage(ContentAction.RENT), 0).show();
            }
        } else {
            if (getActivity() == null) {
                return;
            }
            ListenerRegistry.getInstance().getChain(25).addListener(this, 1000);
            ((MainLandingActivity) getActivity()).minimizePlayer();
            Fragment fragment = new LoginFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("Source", 25);
            fragment.setArguments(bundle);
            ((MainLandingActivity) getActivity())
                    .addContentFragment(getActivity().getSupportFragmentManager(), fragment,
                    com.ixtania.movies.R.id.mainContainer, 0, 0, 0, 0);
            // In landscape the controller is turned to portrait first and RentLoginRunnable runs
            // 500 ms after changeOrientation(0) is called.
            if (PlaybackManager.getInstance().controller != null
                    && !PlaybackManager.getInstance().controller.isPortrait()) {
                PlaybackManager.getInstance().controller.changeOrientation(0);
                new Handler().postDelayed(new RentLoginRunnable(this), 500L);
            }
        }
    }

    /**
     * Same flow as openRent with chain and Source 22, the subscription page and a
     * SUBSCRIPTION_PLAN_PAGE_OPENED event; no item data is needed here.
     */
    public final void openSubscribe() {
        if (SessionManager2.getInstance().store.user.loggedIn) {
            if (!DeviceUtils.isBlocked()) {
                if (getActivity() != null) {
                    ListenerRegistry.getInstance().getChain(22).addListener(this, 1000);
                    new PaymentLauncher().launchSubscription(getActivity());
                    SourceOnlyEvent event = new SourceOnlyEvent("10 Min Preview Pop-Up",
                            EventType.SUBSCRIPTION_PLAN_PAGE_OPENED);
                    AnalyticsManager.INSTANCE.track(event);
                }
            } else if (getActivity() != null) {
                Toast.makeText(getActivity(), DeviceUtils.getBlockedMessage(ContentAction.SUBSCRIBE), 0).show();
            }
        } else {
            if (getActivity() == null) {
                return;
            }
            ListenerRegistry.getInstance().getChain(22).addListener(this, 1000);
            ((MainLandingActivity) getActivity()).minimizePlayer();
            Fragment fragment = new LoginFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("Source", 22);
            fragment.setArguments(bundle);
            ((MainLandingActivity) getActivity())
                    .addContentFragment(getActivity().getSupportFragmentManager(), fragment,
                    com.ixtania.movies.R.id.mainContainer, 0, 0, 0, 0);
            // As in openRent, landscape first goes to portrait and SubscribeLoginRunnable follows
            // 500 ms later.
            if (PlaybackManager.getInstance().controller != null
                    && !PlaybackManager.getInstance().controller.isPortrait()) {
                PlaybackManager.getInstance().controller.changeOrientation(0);
                new Handler().postDelayed(new SubscribeLoginRunnable(this), 500L);
            }
        }
    }

    /**
     * User pause: does what pausePlayer does, then marks the MediaSession paused and logs a Pause
     * action.
     */
    public void onPauseClicked() {
        if (PlaybackManager.getInstance().player != null) {
            PlaybackManager.getInstance().player.a(false);
        }
        LandingCallback callback = progressTracker;
        if (callback != null) {
            callback.setFlag(false);
        }
        updatePlaybackState("pause");
        trackPlayerAction("Pause");
    }

    /**
     * Clears ads first so the ad container doesn't stay over the stream, and needs videoInfo. A
     * non-empty extraInfo is treated as a DRM token: the loading state shows and DrmPlaybackTask
     * gets the token and URL on a new thread, off the main thread.
     */
    public final void preparePlayback() {
        clearAds();
        if (!DeviceUtils.isBlocked()) {
            MediaItem2 info = this.videoInfo;
            String url = info.url;
            if (!TextUtils.isEmpty(info.extraInfo)) {
                String token = this.videoInfo.extraInfo;
                showState(BaseFragment.LoadStatus.STATUS_LOADING, "");
                new Thread(new DrmPlaybackTask(this, token, url)).start();
            } else if (!resumeFromSaved) {
                play(url);
            } else {
                playerView.getContinueWatchResumeButton().setVisibility(0);
                playerView.getContinueWatchResumeButtonText().setVisibility(0);
                playerView.getReplayButton().setVisibility(0);
                playerView.getReplayButtonText().setVisibility(0);
            }
        } else {
            // Blocked devices get the VIDEO_PLAY block message instead of playback.
            Toast.makeText(getActivity(), DeviceUtils.getBlockedMessage(ContentAction.VIDEO_PLAY), 0).show();
        }
    }

    /**
     * Ends the current stream and records where the viewer stopped. Continue-watching and
     * analytics read the player's position and duration, so they run before the player is torn
     * down and the manager fields are nulled. Afterwards the manager holds no player, controller,
     * source, selector or listener, the watched ids are empty, timers and the ad timeout are
     * cancelled, and isFirstStart is true so the next ready state logs a start again.
     */
    public final void releasePlayer() {
        String tag = TAG;
        isStreamStarted = false;
        isFirstStart = true;
        // Continue-watching is saved only for movies, short films, episodes and TV shows, using
        // endpoint keys from the login session config, or empty keys without it.
        if (itemType.equals(ContentType.fromLabel(ContentType.MOVIES.label).label)
                || itemType.equals(ContentType.fromLabel(ContentType.SHORTFILMS.label).label)
                || itemType.equals(ContentType.fromLabel(ContentType.TVSERIES_EPISODE.label).label)
                || itemType.equals(ContentType.fromLabel(ContentType.TVSHOWS.label).label)) {
            String addKey = app.login.SessionManager2.getInstance().config != null
                    ? app.login.SessionManager2.getInstance().config.continueWatchingPlayed : "";
            if (PlaybackManager.getInstance().player != null) {
                int totalSeconds;
                // A negative duration counts as 0, and a zero total skips both requests below.
                if (PlaybackManager.getInstance().player.getDuration() < 0L) {
                    totalSeconds = 0;
                } else {
                    totalSeconds = (int) (PlaybackManager.getInstance().player.getDuration() / 1000L);
                }
                int endSeconds = (int) (PlaybackManager.getInstance().player.getCurrentPosition() / 1000L);
                String log = "total = " + totalSeconds + " end = " + endSeconds + "/getduraton = "
                        + PlaybackManager.getInstance().player.getDuration();
                // Example: duration 5,400,000 ms and position 1,234,567 ms give total 5400 and end
                // 1234, so a set request stores 1234 of 5400 seconds. When end equals total the
                // item counts as finished and an unset request removes it; an end of 0 sends
                // nothing.
                if (totalSeconds != 0) {
                    if (totalSeconds == endSeconds) {
                        String removeKey = app.login.SessionManager2.getInstance().config != null
                                ? app.login.SessionManager2.getInstance().config.continueWatchingUnsetPlayed : "";
                        CacheManager.instance.enqueue(
                                new ContinueWatchingApi("unset", itemType, removeKey, contentId, this));
                    } else if (endSeconds != 0) {
                        CacheManager.instance.enqueue(new ContinueWatchingApi("set", addKey, contentId, "0",
                                String.valueOf(endSeconds), itemType, String.valueOf(totalSeconds), this));
                    }
                }
            }
        }
        // The closing stream event is logged only when the duration is at least one whole second.
        // trackStream(false) runs first, which sends the page data, resets the source globals and
        // makes sure streamEvent is non-null before its playbackId and quality are read.
        if (PlaybackManager.getInstance().player != null
                && (PlaybackManager.getInstance().player.getDuration() <= 0L ? 0
                : (int) (PlaybackManager.getInstance().player.getDuration() / 1000.0)) > 0
                && PlaybackManager.getInstance().player != null) {
            trackStream(false);
            AnalyticsPageData pageData;
            Set<Integer> ids;
            PlayerEvent event = new PlayerEvent(EventType.MEDIA_STREAM, entryPoint, contentId,
                    (pageData = streamEvent).playbackId, pageData.streamQuality,
                    String.valueOf(ContentType.fromLabel(itemType).id), "", sourceType,
                    Integer.parseInt(String.valueOf(startupSeconds)), (ids = watchedIds) != null ? ids.size() : 0);
            AnalyticsManager.INSTANCE.track(event);
        }
        if (PlaybackManager.getInstance().controller != null) {
            // 8 is View.GONE, so the skip-intro button can't carry over to the next item.
            PlaybackManager.getInstance().controller.getSkipIntroButton().setVisibility(8);
        }
        PlaybackManager manager = PlaybackManager.getInstance();
        X player = manager.player;
        if (player != null) {
            // Detach the player's listeners and release its resources.
            O.b_2 listener = manager.eventListener;
            player.v();
            b.e.b.c.z playerImpl = player.c;
            for (n_2.a_2 holder : playerImpl.h) {
                if (holder.a.equals(listener)) {
                    holder.b = true;
                    playerImpl.h.remove(holder);
                }
            }
            X listeningPlayer = manager.player;
            b.e.b.c.a.c_2 analyticsListener = manager.analyticsListener;
            listeningPlayer.v();
            listeningPlayer.m.a.remove(analyticsListener);
            manager.player.c(false);
            X releasedPlayer = manager.player;
            releasedPlayer.v();
            releasedPlayer.n_3.a();
            releasedPlayer.c.u();
            releasedPlayer.u();
            Surface surface = releasedPlayer.o;
            if (surface != null) {
                if (releasedPlayer.p_2) {
                    surface.release();
                }
                releasedPlayer.o = null;
            }
            v mediaSource = releasedPlayer.w;
            if (mediaSource != null) {
                b.e.b.c.a.a_2 collector = releasedPlayer.m;
                ((b.e.b.c.i.m) mediaSource).a(collector);
                releasedPlayer.w = null;
            }
            if (releasedPlayer.C) {
                w taskManager = releasedPlayer.B;
                AppConstants.checkNotNull(taskManager);
                taskManager.b(0);
                releasedPlayer.C = false;
            }
            b.e.b.c.m.f_2 bandwidthMeter = releasedPlayer.l_3;
            b.e.b.c.a.a_2 meterCollector = releasedPlayer.m;
            ((b.e.b.c.m.p) bandwidthMeter).h.a(meterCollector);
            releasedPlayer.x = Collections.emptyList();
        }
        VideoControllerView controller = manager.controller;
        if (controller != null) {
            controller.setMediaPlayerControl(null);
        }
        // With these nulled, getCurrentPosition, isPlaying and the control updates see no player
        // until preparePlayer runs again.
        manager.mediaSource = null;
        manager.trackSelector = null;
        manager.eventListener = null;
        manager.player = null;
        manager.controller = null;
        watchedIds.clear();
        showPrompt = true;
        // cancel stops future runs; purge removes cancelled tasks from the timer's queue.
        Timer timer = progressTimer;
        if (timer != null) {
            timer.cancel();
            progressTimer.purge();
        }
        TimerTask task = progressTask;
        if (task != null) {
            task.cancel();
        }
        clearAds();
        // Removing the timeout keeps it from starting playback for an item that has been released.
        Handler handler = this.adHandler;
        if (handler != null) {
            handler.removeCallbacks(adTimeoutTask);
            this.adHandler = null;
        }
        String endTag = TAG;
    }

    /**
     * Continues a partly watched item from its saved point. play runs before resumeFromSaved is
     * assigned, so its seek uses the value startPlayback set, which is already true whenever
     * preparePlayback showed these buttons. The progress timer is replaced with one starting after
     * 1 s.
     */
    public void onResumeClicked() {
        playerView.getContinueWatchResumeButton().setVisibility(View.GONE);
        playerView.getContinueWatchResumeButtonText().setVisibility(View.GONE);
        playerView.getReplayButton().setVisibility(View.GONE);
        playerView.getReplayButtonText().setVisibility(View.GONE);
        play(videoInfo.url);
        resumeFromSaved = true;
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        progressTimer = new Timer();
        progressTimer.schedule(createProgressTask(), 1000L, 1000L);
    }

    /**
     * Only re-arms the prompt and logs the action; the seek itself isn't done here.
     */
    public void onRewind() {
        String tag = TAG;
        showPrompt = true;
        trackPlayerAction("Rewind 30 Sec");
    }

    /**
     * Applies only in landscape, with one flag set for large screens and another for the rest;
     * requireNonNull throws if the fragment is detached.
     */
    public final void applySystemUiVisibility() {
        if (PlaybackManager.getInstance().controller != null
                && !PlaybackManager.getInstance().controller.isPortrait()) {
            if (PlaybackManager.getInstance().isLargeScreen) {
                Objects.requireNonNull(getActivity()).getWindow().getDecorView().setSystemUiVisibility(4102);
            } else {
                Objects.requireNonNull(getActivity()).getWindow().getDecorView().setSystemUiVisibility(5894);
            }
        }
    }

    /**
     * Quiet pause that leaves the MediaSession state and analytics alone. Audio focus loss, cast
     * start, preview end, onPause, the prompts and the cast click use it, so none of them is
     * logged as a user Pause; the headset unplug adds its own session update.
     */
    public void pausePlayer() {
        if (PlaybackManager.getInstance().player != null) {
            PlaybackManager.getInstance().player.a(false);
        }
        LandingCallback callback = progressTracker;
        if (callback != null) {
            callback.setFlag(false);
        }
    }

    /**
     * Calls a(false) on the player and switches the play button glyph before the dialog opens, so
     * settings are chosen while the video waits.
     */
    public void onSettingsClicked() {
        PlaybackManager manager = PlaybackManager.getInstance();
        Context context = getContext();
        X player = manager.player;
        if (player != null) {
            player.a(false);
        }
        VideoControllerView controller = manager.controller;
        if (controller != null) {
            controller.getPausePlayButton().setText("i");
        }
        (new Boolean[1])[0] = true;
        Dialog dialog = new Dialog(context);
        dialog.setContentView(LayoutIds.setting_dialog);
        TextView qualityView = (AppCompatTextView) dialog.findViewById(IdRes2.video_quality_setting);
        TextView subtitleView = (AppCompatTextView) dialog.findViewById(IdRes2.subtitle_setting);
        // One-element array shared by both click listeners and the dismiss listener; arrays are
        // passed by reference, so a flag set in one handler is seen by the others.
        boolean[] handled = {false};
        qualityView.setOnClickListener(new VideoQualityClickListener(manager, handled, context, dialog));
        subtitleView.setOnClickListener(new SettingsClickListener(manager, handled, context, dialog));
        dialog.setOnDismissListener(new VideoQualityDismissListener(manager, handled, context));
        dialog.show();
        trackPlayerAction("Settings Clicked");
    }

    /**
     * Chooses the purchase prompt from the pricing flags. Without pricing data it only asks for
     * it; the 10011 reply stores the flags and calls this method again. Item types other than
     * movies, short films and series send no request, so for them nothing follows.
     */
    public final void showRentSubscribePrompt() {
        String tag = TAG;
        StringUtils.builder("=======Preview======").append(isPreview).toString();
        String statusLog = "H _rentSubscribeStatusVO" + this.rentSubscribeStatus;
        if (this.rentSubscribeStatus == null) {
            fetchRentSubscribeStatus();
            return;
        }
        StringUtils.builder("H _rentSubscribeStatusVO.isShowRent()").append(this.rentSubscribeStatus.showPrice)
                .toString();
        String subscribeLog = "H _rentSubscribeStatusVO.isShowSubscribe()" + this.rentSubscribeStatus.showPlan;
        PricingInfo status = this.rentSubscribeStatus;
        boolean showRent = status.showPrice;
        String emptyLabel = "";
        // Rent alone, subscribe alone, or both in one prompt. Prompts are not stacked: a new one is
        // built only when none is showing.
        if (showRent && !status.showPlan) {
            DialogHelper dialogHelper = promptDialog;
            if (dialogHelper == null || !dialogHelper.isShowing()) {
                // Every prompt branch pauses quietly and clears showPrompt before showing, so
                // onPreviewEnded won't reopen it while it is up.
                pausePlayer();
                promptDialog = new DialogHelper(new RentPromptListener(this));
                showPrompt = false;
                DialogHelper prompt = promptDialog;
                FragmentActivity activity = getActivity();
                String message = (String) AppSettings.getInstance().values.get("RENT_DIALOUGE_UPPER_TEXT") + "\n"
                        + (String) AppSettings.getInstance().values.get("RENT_DIALOUGE_LOWER_TEXT");
                PricingInfo current = this.rentSubscribeStatus;
                // The Rent label is recomputed from the current flags and left empty if showPrice
                // is off.
                prompt.showWithButtons(activity, message, false, current != null && current.showPrice ? "Rent" : "", "Later");
            }
        } else {
            boolean showSubscribe = status.showPlan;
            String subscribeLabel = "Subscribe";
            if (showSubscribe && !showRent) {
                DialogHelper dialogHelper = promptDialog;
                if (dialogHelper == null || !dialogHelper.isShowing()) {
                    pausePlayer();
                    promptDialog = new DialogHelper(new SubscribePromptListener(this));
                    showPrompt = false;
                    DialogHelper prompt = promptDialog;
                    FragmentActivity activity = getActivity();
                    String message = getResources().getString(com.ixtania.movies.R.string.subscribeUpperText) + "\n"
                            + (String) AppSettings.getInstance().values.get("RENT_DIALOUGE_LOWER_TEXT");
                    PricingInfo current = this.rentSubscribeStatus;
                    prompt.showWithButtons(activity, message, false, current != null && current.showPlan ? "Subscribe" : "",
                            "Later");
                }
            } else if (showSubscribe && showRent) {
                DialogHelper dialogHelper = promptDialog;
                if (dialogHelper == null || !dialogHelper.isShowing()) {
                    pausePlayer();
                    dialogHelper = new DialogHelper(new RentSubscribePromptListener(this));
                    promptDialog = dialogHelper;
                    showPrompt = false;
                    FragmentActivity activity = getActivity();
                    String message = getResources().getString(com.ixtania.movies.R.string.subscribeUpperText) + "\n"
                            + (String) AppSettings.getInstance().values.get("RENT_DIALOUGE_LOWER_TEXT");
                    PricingInfo current = this.rentSubscribeStatus;
                    String positive = current == null || !current.showPlan ? "" : subscribeLabel;
                    PricingInfo latest = this.rentSubscribeStatus;
                    // With both options the third argument is true and the buttons are Subscribe
                    // and Rent; Rent takes the place that Later holds in the single-option
                    // prompts.
                    dialogHelper.showWithButtons(activity, message, true, positive,
                            latest != null && latest.showPrice ? "Rent" : emptyLabel);
                }
            } else {
                // Neither flag set means nothing needs buying: an open prompt is closed, movies
                // and short films resume the existing player, and series types run preparePlayback
                // to start the stream; other types stop here.
                DialogHelper dialogHelper = promptDialog;
                if (dialogHelper != null && dialogHelper.isShowing()) {
                    AppCompatDialog dialog = promptDialog.dialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
                showPrompt = false;
                String typeTag = TAG;
                if (!itemType.equalsIgnoreCase(ContentType.MOVIES.label)
                        && !itemType.equalsIgnoreCase(ContentType.SHORTFILMS.label)) {
                    if (itemType.equalsIgnoreCase(ContentType.TVSHOWS.label)
                            || itemType.equalsIgnoreCase(ContentType.TVSERIES_EPISODE.label)
                            || itemType.equalsIgnoreCase(ContentType.TVSERIES_SEASON.label)) {
                        preparePlayback();
                    }
                } else {
                    resumePlayer();
                }
            }
        }
    }

    /**
     * Series use episode neighbours. Music, event and playlist types use playlist neighbours when
     * isPlaylist is set; otherwise previous is shown only if history is non-empty. With neither
     * neighbour, visibility is left unchanged. INVISIBLE keeps the button's space.
     */
    public final void updateNavigationButtons() {
        if (PlaybackManager.getInstance().controller == null) {
            return;
        }
        if (!itemType.equalsIgnoreCase(ContentType.TVSHOWS.label)
                && !itemType.equalsIgnoreCase(ContentType.TVSERIES_EPISODE.label)) {
            if (itemType.equalsIgnoreCase(ContentType.MUSIC_VIDEOS.label)
                    || itemType.equalsIgnoreCase(ContentType.EVENT_AND_BROADCAST.label)
                    || itemType.equalsIgnoreCase(ContentType.VIDEO_PLAYLIST.label)
                    || itemType.equalsIgnoreCase(ContentType.VIDEO_PLAYLIST_TYPE.label)
                    || itemType.equalsIgnoreCase(ContentType.SHORT_FORMAT_DETAILS.label)) {
                if (isPlaylist) {
                    if (PlaylistManager.getInstance().hasNextVideo() && PlaylistManager.getInstance().hasPreviousVideo()) {
                        PlaybackManager.getInstance().controller.getNextButton().setVisibility(View.VISIBLE);
                        PlaybackManager.getInstance().controller.getPrevButton().setVisibility(View.VISIBLE);
                    } else if (PlaylistManager.getInstance().hasNextVideo()
                            && !PlaylistManager.getInstance().hasPreviousVideo()) {
                        PlaybackManager.getInstance().controller.getNextButton().setVisibility(View.VISIBLE);
                        PlaybackManager.getInstance().controller.getPrevButton().setVisibility(View.INVISIBLE);
                    } else if (!PlaylistManager.getInstance().hasNextVideo()
                            && PlaylistManager.getInstance().hasPreviousVideo()) {
                        PlaybackManager.getInstance().controller.getNextButton().setVisibility(View.INVISIBLE);
                        PlaybackManager.getInstance().controller.getPrevButton().setVisibility(View.VISIBLE);
                    }
                } else if (PlaylistManager.getInstance().history.size() > 0) {
                    PlaybackManager.getInstance().controller.getPrevButton().setVisibility(View.VISIBLE);
                } else {
                    PlaybackManager.getInstance().controller.getPrevButton().setVisibility(View.INVISIBLE);
                }
            }
        } else {
            if (PlaylistManager.getInstance().hasNextEpisode() && PlaylistManager.getInstance().hasPreviousEpisode()) {
                PlaybackManager.getInstance().controller.getNextButton().setVisibility(View.VISIBLE);
                PlaybackManager.getInstance().controller.getPrevButton().setVisibility(View.VISIBLE);
            } else if (PlaylistManager.getInstance().hasNextEpisode()
                    && !PlaylistManager.getInstance().hasPreviousEpisode()) {
                PlaybackManager.getInstance().controller.getNextButton().setVisibility(View.VISIBLE);
                PlaybackManager.getInstance().controller.getPrevButton().setVisibility(View.INVISIBLE);
            } else if (!PlaylistManager.getInstance().hasNextEpisode()
                    && PlaylistManager.getInstance().hasPreviousEpisode()) {
                PlaybackManager.getInstance().controller.getNextButton().setVisibility(View.INVISIBLE);
                PlaybackManager.getInstance().controller.getPrevButton().setVisibility(View.VISIBLE);
            }
            // Series refresh the icons here; for other types the caller, play, calls
            // setPlayerIcons right after.
            setPlayerIcons(itemType);
        }
    }

    /**
     * Passes skipEnd × 1000 to the player's a(long), so 95 becomes 95,000, then hides the skip
     * button; needs videoInfo.
     */
    public void onSkipClicked() {
        if (PlaybackManager.getInstance().player != null) {
            PlaybackManager.getInstance().player.a((long) (videoInfo.skipEnd * 1000));
            if (PlaybackManager.getInstance().controller != null) {
                PlaybackManager.getInstance().controller.getSkipButton().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same as onSkipClicked with skipIntroEnd, and it does nothing without videoInfo.
     */
    public void onSkipIntroClicked() {
        if (PlaybackManager.getInstance().player != null && videoInfo != null) {
            PlaybackManager.getInstance().player.a((long) (videoInfo.skipIntroEnd * 1000));
            if (PlaybackManager.getInstance().controller != null) {
                PlaybackManager.getInstance().controller.getSkipIntroButton().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Counterpart of pausePlayer for the resume paths: onResume, audio focus gain, cast end,
     * unlocked content and the replay click. Live types, music TV and live shows, also get a(long)
     * with a fixed value after a(true). It then re-arms showPrompt, marks the MediaSession
     * playing, reapplies the landscape UI flags and logs a Play action.
     */
    public void resumePlayer() {
        if (PlaybackManager.getInstance().player != null) {
            PlaybackManager.getInstance().player.a(true);
            if (itemType.equalsIgnoreCase(ContentType.EXPLORE_MUSIC_TV.label)
                    || itemType.equalsIgnoreCase(ContentType.LIVE_SHOW.label)
                    || itemType.equalsIgnoreCase(ContentType.LIVE_SHOW_DETAIL.label)) {
                PlaybackManager.getInstance().player.a(-9223372036854775807L);
            }
        }
        LandingCallback callback = progressTracker;
        if (callback != null) {
            callback.setFlag(true);
        }
        showPrompt = true;
        updatePlaybackState("play");
        applySystemUiVisibility();
        trackPlayerAction("Play");
    }

    /**
     * Languages come from the streamed item when loaded, else from the download; with neither, the
     * dialog opens with an empty list and hasSubtitles false. The dismiss handler is attached
     * right after show().
     */
    public void onSubtitleClicked() {
        ArrayList<String> languages = new ArrayList<>();
        MediaItem2 info = this.videoInfo;
        boolean hasSubtitles;
        if (info != null) {
            for (Subtitle subtitle : info.subtitles) {
                languages.add(subtitle.title);
            }
            hasSubtitles = this.videoInfo.subtitles.size() > 0;
        } else {
            DownloadItem download = offlineVideo;
            if (download == null) {
                hasSubtitles = false;
            } else {
                for (Subtitle subtitle : download.subtitles) {
                    languages.add(subtitle.title);
                }
                hasSubtitles = offlineVideo.subtitles.size() > 0;
            }
        }
        PlaybackManager manager = PlaybackManager.getInstance();
        Context context = getContext();
        X player = manager.player;
        if (player != null) {
            player.a(false);
        }
        SubtitleLanguageDialog dialog = new SubtitleLanguageDialog(context, manager.playerLayout, manager.player,
                hasSubtitles, languages);
        dialog.show();
        dialog.setOnDismissListener(new DialogDismissHandler(manager, dialog, context));
        SubtitleSettingsClickedEvent event = new SubtitleSettingsClickedEvent();
        AnalyticsManager.INSTANCE.track(event);
    }

    /**
     * Sends nothing without a session config, since the unset endpoint key comes from it.
     */
    public final void clearContinueWatching() {
        if (app.login.SessionManager2.getInstance().config != null) {
            String removeKey = app.login.SessionManager2.getInstance().config.continueWatchingUnsetPlayed;
            CacheManager queue = CacheManager.instance;
            ContinueWatchingApi request = new ContinueWatchingApi("unset", itemType, removeKey, contentId, this);
            queue.enqueue(request);
        }
    }

    /**
     * Event types 48 to 51 refetch pricing, which reruns the prompt once the reply arrives, and
     * post StatusRefreshRunnable 500 ms later; they return 1 and every other type returns 3.
     */
    @Override
    public int handle(int eventType, Object data) {
        int eventState = 3;
        new StringBuilder().append("H eventState ").append(3).toString();
        String typeLog = "H eventType " + eventType;
        String stateLog = "3 eventType = " + eventType;
        switch (eventType) {
            case 48:
            case 49:
            case 50:
            case 51:
                eventState = 1;
                fetchRentSubscribeStatus();
                if (getActivity() != null) {
                    new Handler().postDelayed(new StatusRefreshRunnable(this), 500L);
                }
                break;
            default:
                break;
        }
        return eventState;
    }

    /**
     * The O.b_2 callbacks this fragment doesn't customize forward unchanged to the matching static
     * P methods.
     */
    @Override
    public void a() {
        P.a(this);
    }

    @Override
    public void a(int reason) {
        P.a(this, reason);
    }

    /**
     * Any failed request shows the error state; only a failed 10006 request is also reported as a
     * 404 stream error.
     */
    @Override
    public void onFailure(int operationId, FetchException error) {
        showState(BaseFragment.LoadStatus.STATUS_ERROR, "");
        if (operationId == 10006) {
            trackStreamError(new GenericMediaException(404, error.getMessage()));
        }
        error.getMessage();
    }

    /**
     * Late replies are dropped once the fragment has no activity or view. 10006 carries the item
     * details: a DRM item first asks for a token with the device id, otherwise the item loads at
     * once. 10011 carries pricing. 10046 carries the token session, loaded only if it has
     * extraInfo, which preparePlayback then uses as the DRM token.
     */
    @Override
    public void onSuccess(int operationId, ApiResponse response) {
        String log = "H onSuccess() operationId " + operationId;
        if (getActivity() != null && getView() != null) {
            if (operationId == 10006) {
                if (getActivity() != null) {
                    ProfileResponse detailResponse = (ProfileResponse) response;
                    if (detailResponse.profile.isDrm) {
                        String deviceToken = WasabiManager.getInstance().getDeviceId();
                        DrmTokenApi request = new DrmTokenApi(contentId, detailResponse.profile, deviceToken, this);
                        CacheManager.instance.enqueue(request);
                    } else {
                        showState(BaseFragment.LoadStatus.STATUS_SUCCESS, "");
                        onVideoDetailLoaded(detailResponse.profile);
                    }
                }
            } else if (operationId == 10011) {
                StringUtils.builder("H getActivity ").append(getActivity()).toString();
                if (getActivity() != null) {
                    rentSubscribeStatus = ((ButtonsResponse) response).buttons;
                    messageText = rentSubscribeStatus.text;
                    showRentSubscribePrompt();
                }
            } else if (operationId == 10046 && getActivity() != null) {
                showState(BaseFragment.LoadStatus.STATUS_SUCCESS, "");
                SessionTokenResponse tokenResponse = (SessionTokenResponse) response;
                if (!TextUtils.isEmpty(tokenResponse.session.extraInfo)) {
                    onVideoDetailLoaded(tokenResponse.session);
                }
            }
        }
    }

    @Override
    public void a(M parameters) {
        P.a(this, parameters);
    }

    @Override
    public void a(Z timeline, @Nullable Object manifest, int reason) {
        P.a(this, timeline, manifest, reason);
    }

    @Override
    public void a(b.e.b.c.i.N trackGroups, b.e.b.c.k.o trackSelections) {
        P.a(this, trackGroups, trackSelections);
    }

    /**
     * Handles the error passed to a(b.e.b.c.v). For type 0 it walks the IOException cause chain; a
     * b.e.b.c.i.n anywhere in it keeps the flag at 1, and with a pendingVideo the item is replayed
     * with no message. Every other case shows the streaming toast and sends an error event.
     */
    @Override
    public void a(b.e.b.c.v error) {
        Log.e("onPlayerError", error.toString());
        if (getActivity() != null) {
            int type = error.a;
            int behindLiveWindow = 1;
            check: {
                if (type == 0) {
                    AppConstants.checkState(type == 0);
                    Throwable cause = error.b;
                    AppConstants.checkNotNull(cause);
                    for (Throwable current = (IOException) cause; current != null; current = current.getCause()) {
                        if (current instanceof b.e.b.c.i.n) {
                            break check;
                        }
                    }
                }
                behindLiveWindow = 0;
            }
            if (behindLiveWindow != 0) {
                MediaItem item = this.pendingVideo;
                if (item != null) {
                    playMediaItem(item);
                    return;
                }
            }
            Toast.makeText(getActivity(), (String) AppSettings.getInstance().values.get("STREAMING_ISSUE"), Toast.LENGTH_SHORT).show();
            trackStreamError(LocalizedMediaException.fromException(error, error.getMessage(), getActivity()));
            // When the device is offline, the position is saved into errorPosition and the retry
            // row appears; the networkRetry click then plays from there.
            if (!NetworkUtils.instance.isConnected(getActivity())) {
                if (PlaybackManager.getInstance().player != null) {
                    PlayerLayout layout = this.playerView;
                    if (layout != null) {
                        layout.getProgressBar().setVisibility(View.INVISIBLE);
                        errorPosition = PlaybackManager.getInstance().player.getCurrentPosition();
                    }
                }
                retryContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Null items are ignored. sessionId becomes Similar_list so later events credit the similar
     * list, controls hide and loadStartTime restarts so startup time covers the new item.
     */
    @Override
    public void onItemSelected(MediaItem item) {
        Log.d(TAG, "onVideoClick:inside ");
        if (item != null) {
            Log.d(TAG, StringUtils.builder("onVideoClick: ").append(item.getName()).toString());
            AppUtils.sessionId = "Similar_list";
            playSimilarVideo(item.getItemId());
            playerView.setControlsVisibility(8);
            loadStartTime = System.currentTimeMillis();
        }
    }

    /**
     * Order matters: release, init, then fetch. contentId is set before the request so the reply,
     * analytics and continue-watching refer to the new episode.
     */
    public void playEpisode(MediaItemWithDownload episode) {
        StringUtils.builder("ID===").append(episode.itemId).append("Imageurl===").append(episode.imageUrl)
                .toString();
        releasePlayer();
        initPlayerView();
        PlaylistManager.getInstance().setCurrentEpisode(episode);
        fetchContent(contentId = episode.itemId);
        loadStartTime = System.currentTimeMillis();
    }

    /**
     * Stores the loaded item and copies its title, provider, image and watch-list state, then
     * updates the tracker and detail screen. With showAd 1 an ad is requested and playback waits
     * for the ad to finish, fail or time out; otherwise startPlayback runs at once.
     */
    public final void onVideoDetailLoaded(MediaItem2 videoInfo) {
        String tag = TAG;
        this.videoInfo = videoInfo;
        LandingCallback callback = progressTracker;
        if (callback != null) {
            callback.showMessage(this.videoInfo.name);
        }
        MediaItem2 info = this.videoInfo;
        title = info.name;
        seriesTitle = info.providerName;
        imageUrl = info.imageUrl;
        isFavorite = info.inWatchList;
        WeakReference<ResponseCallback> ref = listenerRef;
        if (ref != null && ref.get() != null) {
            listenerRef.get().setVisible(this.videoInfo.inWatchList);
        }
        WeakReference<ResponseCallback> titleRef = listenerRef;
        if (titleRef != null && titleRef.get() != null) {
            listenerRef.get().onError(videoInfo.name);
        }
        // skipAdsDuration is whole seconds, 10 without config, so the timeout below waits 10 ×
        // 1000 = 10,000 ms. Non-Google builds show a ViewProvider view in adContainer; others
        // build an IMA loader whose loaded callback is onAdsManagerLoaded.
        if (this.videoInfo.showAd == 1) {
            int timeoutSeconds = Integer.parseInt(app.login.SessionManager2.getInstance().config != null
                    ? app.login.SessionManager2.getInstance().config.skipAdsDuration : "10");
            Log.v(TAG, "initialize DFP ads");
            if (AppConstants.isNonGoogleBuild) {
                dfpAdsView = new ViewProvider(getActivity(), this);
                dfpAdsView.start();
                dfpAdsView.resume();
                adContainer.addView(dfpAdsView.createView(), 0);
            } else {
                imaSdkFactory = ImaSdkFactory.getInstance();
                ImaSdkSettings settings = imaSdkFactory.createImaSdkSettings();
                AdDisplayContainer container = imaSdkFactory.createAdDisplayContainer();
                container.setAdContainer(adContainer);
                adsLoader = imaSdkFactory.createAdsLoader(getContext(), settings, container);
                adsLoader.addAdErrorListener(this);
                adsLoader.addAdsLoadedListener(this);
                AdsRequest request = imaSdkFactory.createAdsRequest();
                request.setAdTagUrl(AppConstants.adTagUrl);
                adsLoader.requestAds(request);
            }
            // If no ad shows up in time, playback starts without it.
            adHandler = new Handler();
            adHandler.postDelayed(adTimeoutTask, timeoutSeconds * 1000);
        } else {
            startPlayback();
        }
    }

    /**
     * Both branches send the same MEDIA_STREAM_ERROR event with the error's code and message; only
     * the assignment order differs. Watched ids count as 0 if the set is gone.
     */
    public final void trackStreamError(MediaException error) {
        if (error instanceof GenericMediaException) {
            Set<Integer> ids;
            PlayerEvent event = new PlayerEvent(EventType.MEDIA_STREAM_ERROR, AppUtils.sessionId, contentId, "", "",
                    itemType, "", sourceType, Integer.parseInt(String.valueOf(startupSeconds)),
                    (ids = watchedIds) != null ? ids.size() : 0);
            event.errorMsg = error.message;
            event.pcode = error.code;
            AnalyticsManager.INSTANCE.track(event);
        } else {
            Set<Integer> ids;
            PlayerEvent event = new PlayerEvent(EventType.MEDIA_STREAM_ERROR, AppUtils.sessionId, contentId, "", "",
                    itemType, "", sourceType, Integer.parseInt(String.valueOf(startupSeconds)),
                    (ids = watchedIds) != null ? ids.size() : 0);
            event.pcode = error.code;
            event.errorMsg = error.message;
            AnalyticsManager.INSTANCE.track(event);
        }
    }

    /**
     * Holds the callback weakly, so the detail screen can be collected even while this fragment
     * lives.
     */
    public void setDetailListener(ResponseCallback callback) {
        listenerRef = new WeakReference<>(callback);
    }

    /**
     * Image replies can arrive for an earlier item, so the URL is compared case-insensitively with
     * the current streamed or downloaded image before the thumbnail is set.
     */
    @Override
    public void onImageLoaded(String url, Bitmap bitmap) {
        MediaItem2 info = this.videoInfo;
        boolean matches;
        if (info != null) {
            matches = info.imageUrl.equalsIgnoreCase(url);
        } else {
            DownloadItem download = offlineVideo;
            if (download != null) {
                matches = download.imagePath.equalsIgnoreCase(url);
            } else {
                matches = false;
            }
        }
        String log = "onImageLoad =" + matches + bitmap;
        if (matches && PlaybackManager.getInstance().controller != null) {
            PlaybackManager.getInstance().controller.getThumbImage().setImageBitmap(bitmap);
        }
    }

    @Override
    public void onImageFileReady(String url, String message) {}

    @Override
    public void a(boolean isLoading) {
        P.a(this, isLoading);
    }

    /**
     * Drives the UI from the playbackState number, 1 to 4; any other value changes nothing. State
     * 1 shows the poster layer, hides all controls and restarts the load clock.
     */
    @Override
    public void a(boolean playWhenReady, int playbackState) {
        if (playbackState == 1) {
            String tag = TAG;
            PlayerLayout layout = this.playerView;
            if (layout != null) {
                layout.getVideoInitialImage().setVisibility(0);
            }
            if (PlaybackManager.getInstance().controller != null) {
                PlaybackManager.getInstance().controller.getLayoutAllControl().setVisibility(4);
            }
            loadStartTime = System.currentTimeMillis();
        } else if (playbackState == 2) {
            String tag = TAG;
            PlayerLayout layout = this.playerView;
            if (layout != null) {
                layout.getProgressBar().setVisibility(0);
            }
            if (PlaybackManager.getInstance().controller != null) {
                PlaybackManager.getInstance().controller.getLayoutAllControl().setVisibility(4);
            }
        } else if (playbackState == 3) {
            // State 3 shows the controls unless locked, hides the spinner, poster and replay, sets
            // the thumbnail, logs start analytics on the first ready state, activates the
            // MediaSession and requests audio focus.
            String tag = TAG;
            if (PlaybackManager.getInstance().controller != null) {
                if (!PlaybackManager.getInstance().controller.isLocked()) {
                    PlaybackManager.getInstance().controller.getLayoutAllControl().setVisibility(0);
                }
                PlaybackManager.getInstance().controller.getPausePlayButton().setText("g");
                PlaybackManager.getInstance().controller.getLayoutCenterControl().setVisibility(0);
            }
            PlayerLayout layout = this.playerView;
            if (layout != null) {
                layout.getProgressBar().setVisibility(4);
                // removeAllViews drops every image showThumbnail added, so they don't pile up
                // across items.
                this.playerView.getVideoInitialImage().removeAllViews();
                this.playerView.getVideoInitialImage().setVisibility(4);
                this.playerView.getReplayButton().setVisibility(4);
                this.playerView.getReplayButtonText().setVisibility(4);
            }
            MediaItem2 info = this.videoInfo;
            if (info != null) {
                // Streamed items load the thumbnail asynchronously and get it in onImageLoaded;
                // downloads decode the local file on this thread.
                ImageLoader.instance.load(this, info.imageUrl, -1, -1);
            } else {
                DownloadItem download = offlineVideo;
                if (download != null) {
                    File file = new File(download.imagePath);
                    if (file.exists()) {
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        if (PlaybackManager.getInstance().controller != null) {
                            PlaybackManager.getInstance().controller.getThumbImage().setImageBitmap(bitmap);
                        }
                    }
                }
            }
            if (isPreview && PlaybackManager.getInstance().player != null) {
                PlaybackManager.getInstance().player.getCurrentPosition();
                int previewDuration = previewDurationMs;
            }
            // Example: a ready state 3,400 ms after loadStartTime gives startupSeconds 3. Because
            // isFirstStart is then cleared, rebuffering back to state 3 logs nothing until
            // releasePlayer resets it.
            long elapsed = System.currentTimeMillis() - loadStartTime;
            if (isFirstStart) {
                trackStream(true);
                startupSeconds = TimeUnit.MILLISECONDS.toSeconds(elapsed);
                isFirstStart = false;
                AnalyticsPageData pageData;
                PlayerEvent startEvent = new PlayerEvent(EventType.MEDIA_STREAM_START, entryPoint, contentId, "",
                        (pageData = streamEvent) == null || TextUtils.isEmpty(pageData.streamQuality) ? ""
                        : streamEvent.streamQuality,
                        String.valueOf(ContentType.fromLabel(itemType).id), "", sourceType,
                        Integer.parseInt(String.valueOf(startupSeconds)), 0);
                AnalyticsManager.INSTANCE.track(startEvent);
                // Series types are named provider-title for the played event, others by title
                // alone.
                String name = !itemType.equalsIgnoreCase(ContentType.TVSHOWS.label)
                        && !itemType.equalsIgnoreCase(ContentType.TVSERIES_EPISODE.label)
                        && !itemType.equalsIgnoreCase(ContentType.TVSERIES_SEASON.label) ? title
                        : seriesTitle + "-" + title;
                StreamStartEvent playedEvent = new StreamStartEvent(contentId, itemType, name);
                AnalyticsManager.INSTANCE.track(playedEvent);
            }
            // Focus is requested on the music stream with full gain, 3 and 1, on every ready
            // state; the result isn't checked, and later changes arrive in onAudioFocusChange.
            mediaSession.setActive(true);
            audioManager = (AudioManager) getActivity().getSystemService("audio");
            audioManager.requestAudioFocus(this, 3, 1);
        } else if (playbackState == 4) {
            String tag = TAG;
            if (PlaybackManager.getInstance().controller != null) {
                PlaybackManager.getInstance().controller.getLayoutAllControl().setVisibility(0);
            }
            PlayerLayout layout = this.playerView;
            if (layout != null) {
                layout.getProgressBar().setVisibility(4);
                this.playerView.getVideoInitialImage().setVisibility(0);
            }
            if (AppPreferences.instance.preferences.getBoolean("auto_play", true)) {
                if (!itemType.equalsIgnoreCase(ContentType.TVSHOWS.label)
                        && !itemType.equalsIgnoreCase(ContentType.TVSERIES_EPISODE.label)) {
                    if (!itemType.equalsIgnoreCase(ContentType.MUSIC_VIDEOS.label)
                            && !itemType.equalsIgnoreCase(ContentType.EVENT_AND_BROADCAST.label)
                            && !itemType.equalsIgnoreCase(ContentType.VIDEO_PLAYLIST.label)
                            && !itemType.equalsIgnoreCase(ContentType.VIDEO_PLAYLIST_TYPE.label)
                            && !itemType.equalsIgnoreCase(ContentType.SHORT_FORMAT_DETAILS.label)) {
                        // Movies and short films show replay and clear continue-watching; more
                        // than 3600 watched ids sends one EVENT_WATCH_MOVIE coins request.
                        if (itemType.equalsIgnoreCase(ContentType.MOVIES.label)
                                || itemType.equalsIgnoreCase(ContentType.SHORTFILMS.label)) {
                            PlayerLayout endLayout = this.playerView;
                            if (endLayout != null) {
                                endLayout.getReplayButton().setVisibility(0);
                                this.playerView.getReplayButtonText().setVisibility(0);
                            }
                            if (PlaybackManager.getInstance().controller != null) {
                                PlaybackManager.getInstance().controller.getLayoutCenterControl().setVisibility(8);
                            }
                            if (watchedIds.size() > 3600) {
                                CacheManager.instance.enqueue(
                                        new CoinsEventRequest(CoinsEventRequest.CoinsEventType.EVENT_WATCH_MOVIE, this));
                            }
                            clearContinueWatching();
                        }
                    } else if (isPlaylist) {
                        // The index lookup resyncs the playlist's current video with contentId
                        // before asking for the next, so next is counted from what actually
                        // played.
                        int index = PlaylistManager.getInstance().indexOfVideo(contentId);
                        List videos = PlaylistManager.getInstance().videos;
                        if (!videos.isEmpty() && index >= 0) {
                            PlaylistManager.getInstance().setCurrentVideo((MediaItem) videos.get(index));
                        }
                        if (PlaylistManager.getInstance().hasNextVideo()) {
                            // Unlike series, a playlist advance fetches without releasePlayer; the
                            // reply goes through onVideoDetailLoaded and play as usual.
                            contentId = PlaylistManager.getInstance().nextVideo(false).getItemId();
                            fetchContent(contentId);
                        } else {
                            PlayerLayout endLayout = this.playerView;
                            if (endLayout != null) {
                                endLayout.getReplayButton().setVisibility(0);
                                this.playerView.getReplayButtonText().setVisibility(0);
                            }
                            if (PlaybackManager.getInstance().controller != null) {
                                PlaybackManager.getInstance().controller.getLayoutCenterControl().setVisibility(8);
                            }
                        }
                    } else {
                        // Music-like types outside a playlist hand the end to the detail screen
                        // through onComplete.
                        WeakReference<ResponseCallback> ref = listenerRef;
                        if (ref != null && ref.get() != null) {
                            listenerRef.get().onComplete();
                        }
                    }
                } else {
                    // Series resync the current episode, then either load the next with release,
                    // init and fetch, or show replay at the last episode; continue-watching is
                    // cleared in both cases.
                    int index = PlaylistManager.getInstance().indexOfEpisode(contentId);
                    ArrayList<MediaItemWithDownload> episodeList =
                            (ArrayList) PlaylistManager.getInstance().episodes;
                    if (!episodeList.isEmpty() && index >= 0) {
                        PlaylistManager.getInstance().setCurrentEpisode(episodeList.get(index));
                    }
                    if (PlaylistManager.getInstance().hasNextEpisode()) {
                        releasePlayer();
                        initPlayerView();
                        fetchContent(contentId = PlaylistManager.getInstance().nextEpisode(false).itemId);
                    } else {
                        PlayerLayout endLayout = this.playerView;
                        if (endLayout != null) {
                            endLayout.getReplayButton().setVisibility(0);
                            this.playerView.getReplayButtonText().setVisibility(0);
                        }
                        if (PlaybackManager.getInstance().controller != null) {
                            PlaybackManager.getInstance().controller.getLayoutCenterControl().setVisibility(8);
                        }
                    }
                    clearContinueWatching();
                }
            } else {
                PlayerLayout endLayout = this.playerView;
                if (endLayout != null) {
                    endLayout.getReplayButton().setVisibility(0);
                    this.playerView.getReplayButtonText().setVisibility(0);
                }
                if (PlaybackManager.getInstance().controller != null) {
                    PlaybackManager.getInstance().controller.getLayoutCenterControl().setVisibility(8);
                }
            }
        }
    }

    /**
     * Stores the state and switches the icon-font glyph and colour; the caller passes the
     * controller's wishlist view.
     */
    public final void updateWishlistIcon(boolean favorite, IconTextView view) {
        isFavorite = favorite;
        if (favorite) {
            view.setText("*");
            view.setTextColor(getResources().getColor(com.ixtania.movies.R.color.watchlist_select));
        } else {
            view.setText("B");
            view.setTextColor(getResources().getColor(com.ixtania.movies.R.color.colorWhite));
        }
    }

    @Override
    public void b(int reason) {
        P.b(this, reason);
    }

    /**
     * Plays an item straight from its apiUrl with no detail request, so ads, pricing and DRM
     * checks are skipped. pendingVideo is stored first so a matching error can replay it, and
     * SimilarVideoRunnable runs 2 s later. In landscape, orientation 2, the controller switches
     * and full-screen UI is applied. The progress timer is replaced with a fresh one.
     */
    public void playMediaItem(MediaItem item) {
        this.pendingVideo = item;
        String url = item.apiUrl;
        releasePlayer();
        initPlayerView();
        new Handler().postDelayed(new SimilarVideoRunnable(this, item), 2000L);
        String itemTitle = item.getName();
        if (!DeviceUtils.isBlocked()) {
            title = itemTitle;
            PlaybackManager.getInstance().preparePlayer(getContext(), url, this, playerView, this, "");
            PlaybackManager.getInstance().bindActivity(getActivity());
            if (getActivity().getResources().getConfiguration().orientation == 2) {
                if (PlaybackManager.getInstance().controller != null) {
                    PlaybackManager.getInstance().controller.setPortrait(false);
                }
                PlaybackManager.getInstance().enterLandscape(Objects.requireNonNull(getActivity()));
                enterFullScreen(false);
                applySystemUiVisibility();
            }
            if (PlaybackManager.getInstance().controller != null) {
                PlaybackManager.getInstance().controller.getTvVideoTitle().setText(itemTitle);
            }
            Timer timer = progressTimer;
            if (timer == null) {
                progressTimer = new Timer();
                progressTimer.schedule(createProgressTask(), 1000L, 1000L);
            } else {
                timer.cancel();
                progressTimer = new Timer();
                progressTimer.schedule(createProgressTask(), 1000L, 1000L);
            }
            setPlayerIcons(itemType);
            showState(BaseFragment.LoadStatus.STATUS_SUCCESS, "");
            progressTracker.setFlag(true);
            progressTracker.showMessage(itemTitle);
        } else {
            Toast.makeText(getActivity(), DeviceUtils.getBlockedMessage(ContentAction.VIDEO_PLAY), 0).show();
        }
    }

    /**
     * The new list is overwritten at once, so the field ends up holding the caller's own list;
     * later changes to it show here.
     */
    public void setPlaylistItems(ArrayList<ListItem> list) {
        playlistItems = new ArrayList<>();
        playlistItems = list;
    }

    @Override
    public void b(boolean shuffleModeEnabled) {
        P.b(this, shuffleModeEnabled);
    }

    /**
     * Pauses local playback and disables the controller. A preview can't be cast; anything else
     * refreshes the session and sends the streamed URL to the cast device.
     */
    @Override
    public void onCastStarted() {
        Log.d(TAG, "onDeviceConnected: Cast");
        pausePlayer();
        if (PlaybackManager.getInstance().controller != null) {
            PlaybackManager.getInstance().controller.setEnabled(false);
        }
        if (isPreview) {
            StringUtils.showToast(this, "Please rent/subscribe the content in order to cast.", 0);
        } else {
            initCast();
            MediaItem2 info = this.videoInfo;
            if (info != null) {
                loadRemoteMedia(info.url);
            }
        }
    }

    /**
     * Runs off the main thread when started from preparePlayback. Both outcomes are posted to the
     * main looper because they touch views. The license is stored when processServiceToken
     * returns.
     */
    public void loadDrmAndPlay(String token, String url) {
        if (WasabiManager.getInstance().processServiceToken(token)) {
            // On success the stream URL comes from getWidevinePlaybackUrl and DrmUrlReadyRunnable
            // receives it on the main thread; a refused token posts DrmFailureRunnable instead.
            String streamUrl = WasabiManager.getInstance().getWidevinePlaybackUrl(url);
            new Handler(Looper.getMainLooper()).post(new DrmUrlReadyRunnable(this, streamUrl));
        } else {
            new Handler(Looper.getMainLooper()).post(new DrmFailureRunnable(this));
        }
    }

    /**
     * Resumes local playback and re-enables controls. During a trailer the main item is fetched
     * again by contentId, which playTrailer left pointing at it.
     */
    @Override
    public void onCastEnded() {
        Log.d(TAG, "onDeviceDisconnected: Cast");
        resumePlayer();
        if (PlaybackManager.getInstance().controller != null) {
            PlaybackManager.getInstance().controller.setEnabled(true);
        }
        if (isTrailerPlaying) {
            fetchContent(contentId);
        }
    }

    /**
     * Null, empty or detached calls are ignored. Each call adds one more image view; state 3
     * removes them all.
     */
    public final void showThumbnail(String url) {
        if (url != null && !url.equals("") && getActivity() != null) {
            LazyImageHolder holder = new LazyImageHolder(getActivity());
            holder.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            holder.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.setImageURL(url);
            PlayerLayout layout = this.playerView;
            if (layout != null) {
                layout.getVideoInitialImage().addView(holder);
                this.playerView.getVideoInitialImage().setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Every detail load goes through this request with this fragment as listener, so replies land
     * in onSuccess or onFailure.
     */
    public final void fetchContent(String id) {
        CacheManager.instance.enqueue(new PlaybackRequest(id, this));
    }

    public void playUrl(String url) {
        play(url);
    }

    /**
     * Only user-initiated calls are logged.
     */
    public void enterFullScreen(boolean fromUser) {
        applyFullScreenLayout();
        if (fromUser) {
            trackPlayerAction("Play Fullscreen");
        }
    }

    /**
     * Does nothing without a cached cast session and client, so initCast must run first.
     */
    public final void loadRemoteMedia(String url) {
        if (castSession == null) {
            return;
        }
        RemoteMediaClient client = remoteMediaClient;
        if (client == null) {
            return;
        }
        // A new RemoteMediaCallback replaces the previous one on every call.
        if (callbackClient != null && remoteMediaCallback != null) {
            callbackClient.unregisterCallback(remoteMediaCallback);
        }
        remoteMediaCallback = new RemoteMediaCallback(this);
        callbackClient = client;
        client.registerCallback(remoteMediaCallback);
        X player = PlaybackManager.getInstance().player;
        long resumeSeconds = 0L;
        if (player != null) {
            // Start the cast a few seconds before the local position.
            long currentSeconds = PlaybackManager.getInstance().player.getCurrentPosition() / 1000L;
            // Example: a local position of 125,400 ms gives 125 s, so the cast starts at 120 s,
            // sent as 120,000 ms; at 5 s or less it starts from 0.
            if (currentSeconds > 5L) {
                resumeSeconds = currentSeconds - 5L;
            }
        }
        int resumeMs = (int) resumeSeconds * 1000;
        String log = "loadRemoteMedia: continueWatchTime Cast " + resumeSeconds;
        // Two host fragments are rewritten before the URL goes to the cast device.
        if (url.contains("originstream-vh")) {
            url = url.replace("originstream-vh", "securestream-vh");
        }
        if (url.contains(".hdsods.streams.example")) {
            url = url.replace(".hdsods.streams.example", "-vh.akamaihd.net");
        }
        RemoteMediaClient remoteClient = remoteMediaClient;
        MediaLoadRequestData.Builder builder = new MediaLoadRequestData.Builder();
        MediaMetadata metadata = new MediaMetadata(1);
        // Series show the provider as the title and the item name as subtitle; other items use the
        // title alone. The cast device loads it as video/mp4 with autoplay on.
        if (!seriesTitle.isEmpty()) {
            metadata.putString("com.google.android.gms.cast.metadata.SUBTITLE", title);
            metadata.putString("com.google.android.gms.cast.metadata.TITLE", seriesTitle);
        } else {
            metadata.putString("com.google.android.gms.cast.metadata.TITLE", title);
        }
        metadata.addImage(new WebImage(Uri.parse(imageUrl), 0, 0));
        remoteClient.load(builder.setMediaInfo(new MediaInfo.Builder(url).setStreamType(1).setContentType("video/mp4")
                .setMetadata(metadata).build()).setAutoplay(Boolean.valueOf(true)).setCurrentTime(resumeMs).build());
    }

    /**
     * Swaps which container shows; INVISIBLE keeps the hidden one's layout space. Calls after the
     * view or activity is gone are only logged, since ad callbacks can arrive late.
     */
    public final void showAds(boolean show) {
        Log.d("101ADS", "showAds " + show);
        if (getView() != null && getActivity() != null) {
            if (show) {
                frameContainer.setVisibility(View.INVISIBLE);
                adContainer.setVisibility(View.VISIBLE);
                adsVisible = true;
            } else {
                frameContainer.setVisibility(View.VISIBLE);
                adContainer.setVisibility(View.INVISIBLE);
                adsVisible = false;
            }
            return;
        }
        Log.d("101ADS", "Returned ");
    }

    @Override
    public boolean handlesBackPress() {
        return PlayerFlags.handlesBackPress(this);
    }

    /**
     * Sends the quality as a user attribute, not as an event.
     */
    public void trackVideoQuality(String quality) {
        String log = "=== Video Quality  === " + quality;
        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("Streaming Quality", quality);
        AnalyticsManager.INSTANCE.trackAttributes(attributes);
    }

    /**
     * Fills the shared streamEvent. With isStarting false it also sends it and resets the global
     * playlist source and category plus the music TV and notification flags, so the next item
     * doesn't inherit them.
     */
    public final void trackStream(boolean isStarting) {
        if (streamEvent == null) {
            streamEvent = new AnalyticsPageData();
        }
        streamEvent.userType = AppPreferences.instance.isSubscribedFlag() ? "Subscribed" : "Free";
        if (sourceType == 1) {
            streamEvent.mode = "Online";
        } else {
            streamEvent.mode = "Offline";
        }
        // Source precedence: a global playlist source, then the videoPlayList type, both reported
        // as playlistTitle, then a notification, else entryPoint.
        if (!TextUtils.isEmpty(AppUtils.playlistSource)) {
            streamEvent.source = playlistTitle;
        } else if (itemType.equals("videoPlayList")) {
            streamEvent.source = playlistTitle;
        } else if (isNotificationSource) {
            streamEvent.source = "notification";
        } else {
            streamEvent.source = entryPoint;
        }
        AnalyticsPageData contentData = streamEvent;
        contentData.seriesName = seriesTitle;
        contentData.contentId = contentId;
        contentData.contentName = title;
        contentData.contentType = itemType;
        contentData.networkType = NetworkUtils.instance.getConnectionType(IxtaniaPlayApplication.instance);
        AnalyticsPageData sourceData = streamEvent;
        sourceData.section = analyticsTag;
        sourceData.sectionPosition = sourcePosition;
        sourceData.brand = Build.BRAND;
        sourceData.connection = PlaybackManager.getInstance().getNetworkInfo(getContext()).getLabel();
        AnalyticsPageData deviceData = streamEvent;
        deviceData.model = Build.MODEL;
        deviceData.streamed = "true";
        deviceData.watchedSeconds = String.valueOf(watchedIds.size());
        AnalyticsPageData progressData = streamEvent;
        progressData.screen = screenName;
        // Rounded percent watched: 1,010,000 of 3,000,000 ms is 33.67, plus 0.5 gives 34.17, cast
        // to 34. Music TV reports Not Available and no player reports 0.
        progressData.completion = itemType.equals(ContentType.EXPLORE_MUSIC_TV.label) ? "Not Available"
                : String.valueOf(PlaybackManager.getInstance().player != null
                ? (int) (PlaybackManager.getInstance().player.getCurrentPosition() * 100.0
                / PlaybackManager.getInstance().player.getDuration() + 0.5) : 0);
        streamEvent.castConnected = String.valueOf(
                CastSessionListener.getInstance().isCastConnected(IxtaniaPlayApplication.instance));
        // Only movies and short films carry the content languages; a list joined by comma-space is
        // also split into its parts.
        if (itemType.equalsIgnoreCase("movie") || itemType.equalsIgnoreCase("shortFilms")) {
            streamEvent.languages = AppPreferences.instance.getContentLanguages();
            if (AppPreferences.instance.getContentLanguages().contains(", ")) {
                String[] parts = AppPreferences.instance.getContentLanguages().split(", ");
                streamEvent.languageList = parts;
            }
        }
        MediaItem2 info = this.videoInfo;
        if (info != null) {
            AnalyticsPageData detailData = streamEvent;
            detailData.genre = info.genre;
            detailData.language = info.language;
        }
        if (!isStarting) {
            AnalyticsManager.INSTANCE.track(streamEvent);
            AppUtils.playlistSource = "";
            AppUtils.setCategory("");
            isMusicTvSource = false;
            isNotificationSource = false;
        }
    }

    @Override
    public boolean handlesOrientation() {
        return PlayerFlags.handlesOrientation(this);
    }

    /**
     * Switches to a trailer. The position is read from o() before releasePlayer drops the player,
     * so play can return there later. contentId is not changed, which lets onBackClicked and
     * onCastEnded reload the main item. Unless casting, it forces sensor landscape, 6, and full
     * screen.
     */
    public void playTrailer(String id) {
        trackPlayerAction("Play Trailer");
        if (PlaybackManager.getInstance().player != null) {
            this.trailerResumePosition = PlaybackManager.getInstance().player.o();
        }
        Timer timer = progressTimer;
        if (timer != null) {
            timer.cancel();
        }
        if (PlaybackManager.getInstance().controller != null) {
            PlaybackManager.getInstance().controller.getSkipIntroButton().setVisibility(View.GONE);
        }
        isTrailerPlaying = true;
        releasePlayer();
        initPlayerView();
        fetchContent(id);
        if (!CastSessionListener.getInstance().isCastConnected(getActivity())) {
            PlaybackManager.getInstance().enterLandscape(Objects.requireNonNull(getActivity()));
            getActivity().setRequestedOrientation(6);
            enterFullScreen(false);
            applySystemUiVisibility();
        }
    }

    /**
     * No-op until a controller exists.
     */
    public void updateWishlist(boolean favorite) {
        if (PlaybackManager.getInstance().controller != null) {
            updateWishlistIcon(favorite, PlaybackManager.getInstance().controller.getTvAddOrRemoveWishList());
        }
    }

    @Override
    public int getContentViewId() {
        return com.ixtania.movies.R.id.playerContainer;
    }

    /**
     * Prepares the shared player for url and applies per-item UI. Needs videoInfo, whose
     * subtitles, name and share text are read; the first subtitle link, if any, goes to
     * preparePlayer. A null or empty URL, or a detached fragment, only shows a toast.
     */
    public final void play(String url) {
        FragmentActivity activity = getActivity();
        if (activity != null && !TextUtils.isEmpty(url)) {
            showState(BaseFragment.LoadStatus.STATUS_SUCCESS, "");
            String subtitleUrl = this.videoInfo.subtitles.size() > 0 ? this.videoInfo.subtitles.get(0).link : "";
            PlayerSession.getInstance().setOfflinePlayback(false);
            PlaybackManager.getInstance().preparePlayer(getContext(), url, this, playerView, this, subtitleUrl);
            PlaybackManager.getInstance().bindActivity(getActivity());
            isStreamStarted = true;
            if (PlaybackManager.getInstance().controller != null) {
                PlaybackManager.getInstance().controller
                        .setPortrait(getResources().getConfiguration().orientation == 1);
                if (isTrailerPlaying) {
                    PlaybackManager.getInstance().controller.showTrailerMode();
                }
            }
            // Marks the manager as streaming, matching sourceType 1.
            PlaybackManager.getInstance().setSourceType(1);
            // For music, event, playlist and series types the detail screen gets the new content
            // id and name.
            if (itemType.equalsIgnoreCase(ContentType.MUSIC_VIDEOS.label)
                    || itemType.equalsIgnoreCase(ContentType.EVENT_AND_BROADCAST.label)
                    || itemType.equalsIgnoreCase(ContentType.VIDEO_PLAYLIST.label)
                    || itemType.equalsIgnoreCase(ContentType.TVSHOWS.label)
                    || itemType.equalsIgnoreCase(ContentType.TVSERIES_EPISODE.label)
                    || itemType.equalsIgnoreCase(ContentType.TVSERIES_SEASON.label)
                    || itemType.equalsIgnoreCase(ContentType.VIDEO_PLAYLIST_TYPE.label)) {
                WeakReference<ResponseCallback> ref = listenerRef;
                if (ref != null && ref.get() != null) {
                    ResponseCallback callback = listenerRef.get();
                    String id = contentId;
                    MediaItem2 info = this.videoInfo;
                    callback.onData(id, info != null ? info.name : "");
                    Log.d("Testcontent", contentId);
                }
            }
            updateNavigationButtons();
            setPlayerIcons(itemType);
            String videoTitle = this.videoInfo.name;
            // Start position, in priority order: the saved point when resuming, played seconds ×
            // 1000 so 754 gives 754,000, then a stored errorPosition, then 0 for a trailer.
            if (PlaybackManager.getInstance().player != null) {
                boolean resume = resumeFromSaved;
                long startPosition = 0L;
                if (!resume) {
                    if (errorPosition != 0L) {
                        PlaybackManager.getInstance().player.a(errorPosition);
                        errorPosition = 0L;
                    } else if (isTrailerPlaying) {
                        PlaybackManager.getInstance().player.a(0L);
                    } else {
                        // Outside a resume, an error retry or a trailer, playback seeks to
                        // trailerResumePosition. It stays 0 until playTrailer stores a value, so
                        // after a trailer the main content reopens where it was left; it is then
                        // cleared so later content starts from the beginning.
                        PlaybackManager.getInstance().player.a(this.trailerResumePosition);
                        this.trailerResumePosition = 0L;
                    }
                } else {
                    PlaybackManager.getInstance().player
                            .a(resumeFromSaved ? this.videoInfo.played * 1000 : startPosition);
                }
            }
            WeakReference<ResponseCallback> ref = listenerRef;
            if (ref != null && ref.get() != null) {
                listenerRef.get().onError(videoTitle);
                Object detail = listenerRef.get();
                MediaItem2 info = this.videoInfo;
                // The registered callback must be a BaseDownloadFragment or the cast throws;
                // shareText is null when the item has none.
                String shareText = info.hasShareText ? info.shareText : null;
                ((BaseDownloadFragment) detail).shareText = shareText;
            }
            if (PlaybackManager.getInstance().controller != null) {
                if (!TextUtils.isEmpty(videoTitle)) {
                    PlaybackManager.getInstance().controller.getTvVideoTitle().setText(videoTitle);
                } else {
                    PlaybackManager.getInstance().controller.getTvVideoTitle().setText("");
                }
            }
            LandingCallback callback = progressTracker;
            if (callback != null) {
                callback.setFlag(true);
            }
        } else {
            Application application = IxtaniaPlayApplication.instance;
            Toast.makeText(application, application.getText(com.ixtania.movies.R.string.playback_error), 0).show();
        }
    }

    @Override
    public int getLayoutResId() {
        return com.ixtania.movies.R.layout.ixtania_top_player_fragment;
    }

    /**
     * Release, set contentId, init, fetch: the id is in place before the reply arrives.
     */
    public void playSimilarVideo(String id) {
        String log = "playVideoSFCMusic ID===" + id;
        releasePlayer();
        contentId = id;
        initPlayerView();
        fetchContent(id);
    }

    /**
     * Series types report the provider name, others the title.
     */
    public final void trackPlayerAction(String action) {
        String name = !itemType.equalsIgnoreCase(ContentType.TVSHOWS.label)
                && !itemType.equalsIgnoreCase(ContentType.TVSERIES_EPISODE.label)
                && !itemType.equalsIgnoreCase(ContentType.TVSERIES_SEASON.label) ? title : seriesTitle;
        VideoPlayerActionsEvent event = new VideoPlayerActionsEvent(action, name);
        AnalyticsManager.INSTANCE.track(event);
    }

    /**
     * Pauses every time but prompts only while showPrompt is true, so an open or just-shown prompt
     * isn't rebuilt until resumePlayer, a seek, rewind, forward or releasePlayer re-arms it.
     */
    public final void onPreviewEnded() {
        String tag = TAG;
        pausePlayer();
        if (showPrompt) {
            StringUtils.builder("H _dialogShow").append(showPrompt).toString();
            showRentSubscribePrompt();
        }
    }

    /**
     * Sets controller buttons by orientation and type; types outside the listed groups change
     * nothing.
     */
    public final void setPlayerIcons(String type) {
        if (PlaybackManager.getInstance().controller == null) {
            return;
        }
        if (PlaybackManager.getInstance().controller.isPortrait()) {
            // Portrait: movies and short films hide navigation, wishlist and similar and refresh
            // the wishlist glyph; series hide forward, rewind, wishlist and similar; music-like
            // types do the same but show similar on a large screen with similar enabled; live
            // types hide nearly every control.
            if (!type.equalsIgnoreCase(ContentType.MOVIES.label) && !type.equalsIgnoreCase(ContentType.SHORTFILMS.label)) {
                if (!type.equalsIgnoreCase(ContentType.TVSHOWS.label)
                        && !type.equalsIgnoreCase(ContentType.TVSERIES_EPISODE.label)
                        && !type.equalsIgnoreCase(ContentType.TVSERIES_SEASON.label)) {
                    if (!type.equalsIgnoreCase(ContentType.MUSIC_VIDEOS.label)
                            && !type.equalsIgnoreCase(ContentType.EVENT_AND_BROADCAST.label)
                            && !type.equalsIgnoreCase(ContentType.VIDEO_PLAYLIST.label)
                            && !type.equalsIgnoreCase(ContentType.VIDEO_PLAYLIST_TYPE.label)
                            && !type.equalsIgnoreCase(ContentType.SHORT_FORMAT_DETAILS.label)) {
                        if (type.equalsIgnoreCase(ContentType.EXPLORE_MUSIC_TV.label)
                                || type.equalsIgnoreCase(ContentType.LIVE_SHOW.label)
                                || type.equalsIgnoreCase(ContentType.LIVE_SHOW_DETAIL.label)) {
                            PlaybackManager.getInstance().controller.getSeekBar().setVisibility(View.GONE);
                            PlaybackManager.getInstance().controller.getNextButton().setVisibility(View.GONE);
                            PlaybackManager.getInstance().controller.getPrevButton().setVisibility(View.GONE);
                            PlaybackManager.getInstance().controller.getForwardButton().setVisibility(View.GONE);
                            PlaybackManager.getInstance().controller.getRewindButton().setVisibility(View.GONE);
                            PlaybackManager.getInstance().controller.getTvSimilarVideo().setVisibility(View.GONE);
                            PlaybackManager.getInstance().controller.getTvAddOrRemoveWishList().setVisibility(View.GONE);
                            PlaybackManager.getInstance().controller.getCurrentTime().setVisibility(View.GONE);
                            PlaybackManager.getInstance().controller.getEndTime().setVisibility(View.GONE);
                            PlaybackManager.getInstance().controller.getThumbImage().setVisibility(View.GONE);
                            PlaybackManager.getInstance().controller.getTvSubtitle().setVisibility(View.GONE);
                            PlaybackManager.getInstance().controller.getTvSettings().setVisibility(View.GONE);
                            PlaybackManager.getInstance().controller.getTvLockUnlock().setVisibility(View.GONE);
                        }
                    } else {
                        PlaybackManager.getInstance().controller.getForwardButton().setVisibility(View.GONE);
                        PlaybackManager.getInstance().controller.getRewindButton().setVisibility(View.GONE);
                        if (PlaybackManager.getInstance().isLargeScreen && PlaybackManager.getInstance().isSimilarEnabled) {
                            PlaybackManager.getInstance().controller.getTvSimilarVideo().setVisibility(View.VISIBLE);
                        } else {
                            PlaybackManager.getInstance().controller.getTvSimilarVideo().setVisibility(View.GONE);
                        }
                        PlaybackManager.getInstance().controller.getTvAddOrRemoveWishList().setVisibility(View.GONE);
                    }
                } else {
                    String log = "===setPlayerIcons===" + type;
                    PlaybackManager.getInstance().controller.getForwardButton().setVisibility(View.GONE);
                    PlaybackManager.getInstance().controller.getRewindButton().setVisibility(View.GONE);
                    PlaybackManager.getInstance().controller.getTvAddOrRemoveWishList().setVisibility(View.GONE);
                    PlaybackManager.getInstance().controller.getTvSimilarVideo().setVisibility(View.GONE);
                }
            } else {
                StringUtils.builder("==setPlayerIcons===").append(ContentType.MOVIES).toString();
                PlaybackManager.getInstance().controller.getNextButton().setVisibility(View.GONE);
                PlaybackManager.getInstance().controller.getPrevButton().setVisibility(View.GONE);
                PlaybackManager.getInstance().controller.getTvAddOrRemoveWishList().setVisibility(View.GONE);
                PlaybackManager.getInstance().controller.getTvSimilarVideo().setVisibility(View.GONE);
                updateWishlistIcon(isFavorite.booleanValue(),
                        PlaybackManager.getInstance().controller.getTvAddOrRemoveWishList());
            }
        } else {
            // Landscape: movies and episodes show forward, rewind and wishlist; music-like types
            // show similar and hide the bottom bar; live types hide nearly every control including
            // the bottom bar.
            if (!type.equalsIgnoreCase(ContentType.MOVIES.label) && !type.equalsIgnoreCase(ContentType.SHORTFILMS.label)) {
                if (!type.equalsIgnoreCase(ContentType.TVSHOWS.label)
                        && !type.equalsIgnoreCase(ContentType.TVSERIES_EPISODE.label)) {
                    if (!type.equalsIgnoreCase(ContentType.MUSIC_VIDEOS.label)
                            && !type.equalsIgnoreCase(ContentType.EVENT_AND_BROADCAST.label)
                            && !type.equalsIgnoreCase(ContentType.VIDEO_PLAYLIST.label)
                            && !type.equalsIgnoreCase(ContentType.VIDEO_PLAYLIST_TYPE.label)
                            && !type.equalsIgnoreCase(ContentType.SHORT_FORMAT_DETAILS.label)) {
                        if (type.equalsIgnoreCase(ContentType.EXPLORE_MUSIC_TV.label)
                                || type.equalsIgnoreCase(ContentType.LIVE_SHOW.label)
                                || type.equalsIgnoreCase(ContentType.LIVE_SHOW_DETAIL.label)) {
                            PlaybackManager.getInstance().controller.getSeekBar().setVisibility(View.GONE);
                            PlaybackManager.getInstance().controller.getNextButton().setVisibility(View.GONE);
                            PlaybackManager.getInstance().controller.getPrevButton().setVisibility(View.GONE);
                            PlaybackManager.getInstance().controller.getForwardButton().setVisibility(View.GONE);
                            PlaybackManager.getInstance().controller.getRewindButton().setVisibility(View.GONE);
                            PlaybackManager.getInstance().controller.getTvSimilarVideo().setVisibility(View.GONE);
                            PlaybackManager.getInstance().controller.getTvAddOrRemoveWishList().setVisibility(View.GONE);
                            PlaybackManager.getInstance().controller.getCurrentTime().setVisibility(View.GONE);
                            PlaybackManager.getInstance().controller.getEndTime().setVisibility(View.GONE);
                            PlaybackManager.getInstance().controller.getThumbImage().setVisibility(View.GONE);
                            PlaybackManager.getInstance().controller.getTvSubtitle().setVisibility(View.GONE);
                            PlaybackManager.getInstance().controller.getTvSettings().setVisibility(View.GONE);
                            PlaybackManager.getInstance().controller.getLayoutBottomLandscapeControl().setVisibility(View.GONE);
                        }
                    } else {
                        PlaybackManager.getInstance().controller.getForwardButton().setVisibility(View.GONE);
                        PlaybackManager.getInstance().controller.getRewindButton().setVisibility(View.GONE);
                        PlaybackManager.getInstance().controller.getTvSimilarVideo().setVisibility(View.VISIBLE);
                        PlaybackManager.getInstance().controller.getTvAddOrRemoveWishList().setVisibility(View.GONE);
                        PlaybackManager.getInstance().controller.getLayoutBottomLandscapeControl().setVisibility(View.GONE);
                    }
                } else {
                    PlaybackManager.getInstance().controller.getForwardButton().setVisibility(View.VISIBLE);
                    PlaybackManager.getInstance().controller.getRewindButton().setVisibility(View.VISIBLE);
                    PlaybackManager.getInstance().controller.getTvSimilarVideo().setVisibility(View.GONE);
                    PlaybackManager.getInstance().controller.getTvAddOrRemoveWishList().setVisibility(View.VISIBLE);
                }
            } else {
                PlaybackManager.getInstance().controller.getForwardButton().setVisibility(View.VISIBLE);
                PlaybackManager.getInstance().controller.getRewindButton().setVisibility(View.VISIBLE);
                PlaybackManager.getInstance().controller.getTvSimilarVideo().setVisibility(View.GONE);
                PlaybackManager.getInstance().controller.getTvAddOrRemoveWishList().setVisibility(View.VISIBLE);
            }
            // A trailer then hides navigation, wishlist, similar and the bottom bar whatever its
            // type.
            if (isTrailerPlaying) {
                PlaybackManager.getInstance().controller.getNextButton().setVisibility(View.GONE);
                PlaybackManager.getInstance().controller.getPrevButton().setVisibility(View.GONE);
                PlaybackManager.getInstance().controller.getTvAddOrRemoveWishList().setVisibility(View.GONE);
                PlaybackManager.getInstance().controller.getTvSimilarVideo().setVisibility(View.GONE);
                PlaybackManager.getInstance().controller.getLayoutBottomLandscapeControl().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns from full screen. Large-screen portrait and landscape use resize mode 0,
     * small-screen portrait mode 1. Bottom navigation and the frame come back, and the cast mini
     * controller shows while connected.
     */
    public void onBackClicked() {
        if (getActivity() == null) {
            return;
        }
        if (PlaybackManager.getInstance().controller != null) {
            if (PlaybackManager.getInstance().controller.isPortrait() && PlaybackManager.getInstance().isLargeScreen) {
                PlaybackManager.getInstance().playerLayout.setResizeMode(0);
            } else if (PlaybackManager.getInstance().controller.isPortrait()
                    && !PlaybackManager.getInstance().isLargeScreen) {
                PlaybackManager.getInstance().playerLayout.setResizeMode(1);
            } else if (!PlaybackManager.getInstance().controller.isPortrait()) {
                PlaybackManager.getInstance().playerLayout.setResizeMode(0);
            }
        }
        ((MainLandingActivity) getActivity()).getBottomNavigationView().setVisibility(View.VISIBLE);
        trackPlayerAction("clicked back");
        ((MainLandingActivity) getActivity()).showBottomFrame();
        if (CastSessionListener.getInstance().isCastConnected(getActivity())) {
            ((MainLandingActivity) getActivity()).getCastMiniController().setVisibility(View.VISIBLE);
        }
        // Leaving a trailer: the flag clears, a(false) is called on the player, controls and
        // replay hide, trailer mode ends on the controller, and the main item is fetched again by
        // contentId.
        if (isTrailerPlaying) {
            isTrailerPlaying = false;
            if (PlaybackManager.getInstance().player != null) {
                PlaybackManager.getInstance().player.a(false);
            }
            if (PlaybackManager.getInstance().controller != null) {
                PlaybackManager.getInstance().controller.getLayoutAllControl().setVisibility(View.INVISIBLE);
            }
            if (PlaybackManager.getInstance().playerLayout != null) {
                PlaybackManager.getInstance().playerLayout.getReplayButton().setVisibility(View.GONE);
                PlaybackManager.getInstance().playerLayout.getReplayButtonText().setVisibility(View.GONE);
            }
            if (PlaybackManager.getInstance().controller != null) {
                PlaybackManager.getInstance().controller.exitTrailerMode();
            }
            fetchContent(contentId);
        }
    }

    /**
     * Only play, in any case, reports STATE_PLAYING, 3; null or any other string reports
     * STATE_PAUSED, 2. The position is -1, unknown.
     */
    public void updatePlaybackState(String state) {
        if (state != null && state.equalsIgnoreCase("play")) {
            MediaSession session = this.mediaSession;
            PlaybackState.Builder builder = new PlaybackState.Builder().setActions(518L);
            session.setPlaybackState(builder.setState(3, -1L, SystemClock.elapsedRealtime()).build());
        } else {
            this.mediaSession.setPlaybackState(new PlaybackState.Builder().setActions(518L)
                    .setState(2, -1L, SystemClock.elapsedRealtime()).build());
        }
    }

    /**
     * Refreshes the wishlist glyph, hides bottom navigation and the cast mini controller and
     * restores the player layout; needs a MainLandingActivity host.
     */
    public void applyFullScreenLayout() {
        updateWishlist(isFavorite.booleanValue());
        ((MainLandingActivity) getActivity()).getBottomNavigationView().setVisibility(View.GONE);
        ((MainLandingActivity) getActivity()).restorePlayerLayout();
        ((MainLandingActivity) getActivity()).getCastMiniController().setVisibility(View.GONE);
    }

    /**
     * Any ad error abandons the ad: listeners go, the player container shows and the timeout is
     * cancelled. Content then goes to the cast device or starts locally with a new progress timer.
     * Exceptions there are logged rather than thrown out of the ad callback.
     */
    @Override
    public void onAdError(AdErrorEvent event) {
        StringUtils.builder(" onAdError Google").append(event.getError().getMessage()).toString();
        isAdPlaying = false;
        clearAds();
        showAds(false);
        Handler handler = this.adHandler;
        if (handler != null) {
            handler.removeCallbacks(adTimeoutTask);
        }
        try {
            clearAds();
            if (CastSessionListener.getInstance().isCastConnected(getActivity())) {
                initCast();
                loadRemoteMedia(videoInfo.url);
            } else {
                startPlayback();
                progressTimer = new Timer();
                progressTimer.schedule(createProgressTask(), 1000L, 1000L);
            }
        } catch (Exception e) {
            StringUtils.logException("", e, "removeAndPlay");
        }
    }

    /**
     * Branches on the enum ordinal, so the case numbers depend on the declaration order of the IMA
     * event type enum; each log line names the type expected.
     */
    @Override
    public void onAdEvent(AdEvent event) {
        StringUtils.builder("Event: ").append(event.getType()).toString();
        int ordinal = event.getType().ordinal();
        switch (ordinal) {
            // Case 0: content goes to the cast device or starts locally with a new progress timer,
            // and the manager is destroyed if still held.
            case 0: {
                Log.v(TAG, " ALL_ADS_COMPLETED");
                isAdPlaying = false;
                try {
                    clearAds();
                    showAds(false);
                    if (CastSessionListener.getInstance().isCastConnected(getActivity())) {
                        initCast();
                        loadRemoteMedia(videoInfo.url);
                    } else {
                        startPlayback();
                        progressTimer = new Timer();
                        progressTimer.schedule(createProgressTask(), 1000L, 1000L);
                    }
                } catch (Exception e) {
                    Log.e("removeFaceBookAndPlay", "" + e);
                }
                BaseManager manager = adsManager;
                if (manager != null) {
                    manager.destroy();
                    adsManager = null;
                }
                break;
            }
            // Case 19: the ad is ready, so the timeout is cancelled, the ad container replaces the
            // player and the manager starts.
            case 19: {
                Log.v(TAG, "on DFP ads loaded");
                Handler handler = this.adHandler;
                if (handler != null) {
                    handler.removeCallbacks(adTimeoutTask);
                }
                showAds(true);
                AdsManager manager = adsManager;
                if (manager != null) {
                    manager.start();
                }
                break;
            }
            // Cases 5 and 6 only track whether an ad holds the screen, for onPause and onResume.
            case 5:
                Log.v(TAG, "on DFP ads CONTENT_PAUSE_REQUESTED");
                isAdPlaying = true;
                break;
            case 6:
                Log.v(TAG, "on DFP ads CONTENT_RESUME_REQUESTED");
                isAdPlaying = false;
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the manager, registers for its events and errors and initializes it with preloading;
     * the ad starts on the ready event in onAdEvent.
     */
    @Override
    public void onAdsManagerLoaded(AdsManagerLoadedEvent event) {
        adsManager = event.getAdsManager();
        AdsRenderingSettings settings = ImaSdkFactory.getInstance().createAdsRenderingSettings();
        settings.setEnablePreloading(true);
        adsManager.addAdErrorListener(this);
        adsManager.addAdEventListener(this);
        adsManager.init(settings);
    }

    /**
     * Loss, -1, and transient loss, -2, pause; gain, 1, and transient gain, 2, go through
     * resumePlayer, which also logs a Play action; other values, such as a duck request, are
     * ignored.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange != -2 && focusChange != -1) {
            if (focusChange == 1 || focusChange == 2) {
                resumePlayer();
            }
        } else {
            pausePlayer();
        }
    }

    /**
     * Routes the retry, replay, resume and video-frame clicks; the retry button is wired in
     * onViewCreated and replay and resume in initPlayerView.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.ixtania.movies.R.id.networkRetry:
                {
                    // Retry clears the saved resume so play seeks to errorPosition from the failed
                    // stream, then starts a new progress timer.
                    retryContainer.setVisibility(View.GONE);
                    playerView.getContinueWatchResumeButton().setVisibility(View.GONE);
                    playerView.getContinueWatchResumeButtonText().setVisibility(View.GONE);
                    playerView.getReplayButton().setVisibility(View.GONE);
                    playerView.getReplayButtonText().setVisibility(View.GONE);
                    MediaItem2 info = this.videoInfo;
                    resumeFromSaved = false;
                    play(info != null ? info.url : "");
                    progressTimer = new Timer();
                    progressTimer.schedule(createProgressTask(), 1000L, 1000L);
                    break;
                }
            case com.ixtania.movies.R.id.replay:
                {
                    MediaItem2 info = this.videoInfo;
                    // Replay of a partly watched item clears the resume flag and the watched ids,
                    // replaces the timer and rebuilds through preparePlayback, so play starts at
                    // trailerResumePosition, normally 0, unless an errorPosition is stored.
                    if (info != null && info.played != 0) {
                        resumeFromSaved = false;
                        playerView.getReplayButton().setVisibility(View.GONE);
                        playerView.getReplayButtonText().setVisibility(View.GONE);
                        playerView.getContinueWatchResumeButton().setVisibility(View.GONE);
                        playerView.getContinueWatchResumeButtonText().setVisibility(View.GONE);
                        Timer timer = progressTimer;
                        if (timer == null) {
                            progressTimer = new Timer();
                            progressTimer.schedule(createProgressTask(), 1000L, 1000L);
                        } else {
                            timer.cancel();
                            progressTimer = new Timer();
                            progressTimer.schedule(createProgressTask(), 1000L, 1000L);
                        }
                        watchedIds.clear();
                        preparePlayback();
                        break;
                    }
                    // Otherwise the existing player is sent a(0L), the center controls return, all
                    // end buttons hide and resumePlayer continues.
                    if (PlaybackManager.getInstance().player != null) {
                        PlaybackManager.getInstance().player.a(0L);
                        if (PlaybackManager.getInstance().controller != null) {
                            PlaybackManager.getInstance().controller.getLayoutCenterControl().setVisibility(View.VISIBLE);
                        }
                        playerView.getReplayButton().setVisibility(View.GONE);
                        playerView.getReplayButtonText().setVisibility(View.GONE);
                        playerView.getContinueWatchResumeButton().setVisibility(View.GONE);
                        playerView.getContinueWatchResumeButtonText().setVisibility(View.GONE);
                        resumePlayer();
                    }
                    break;
                }
            case com.ixtania.movies.R.id.resume:
                onResumeClicked();
                break;
            case com.ixtania.movies.R.id.video_frame:
                playerView.setControlsVisibility(8);
                break;
            default:
                break;
        }
    }

    /**
     * Landscape, orientation 2, with a layout goes full screen with resize mode 0. Portrait on a
     * large screen with similar enabled stays full screen too; otherwise onBackClicked restores
     * the docked layout, which also ends a trailer.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        PlayerLayout layout = this.playerView;
        if (layout != null) {
            layout.setControlsVisibility(8);
        }
        if (configuration.orientation == 2 && PlaybackManager.getInstance().playerLayout != null) {
            setPlayerIcons(itemType);
            enterFullScreen(false);
            applySystemUiVisibility();
            PlaybackManager.getInstance().playerLayout.setResizeMode(0);
        } else {
            if (PlaybackManager.getInstance().playerLayout != null && PlaybackManager.getInstance().isLargeScreen
                    && PlaybackManager.getInstance().isSimilarEnabled) {
                setPlayerIcons(itemType);
                enterFullScreen(false);
                applySystemUiVisibility();
                PlaybackManager.getInstance().playerLayout.setResizeMode(0);
            } else {
                onBackClicked();
                setPlayerIcons(itemType);
            }
        }
    }

    /**
     * Keeps the screen on while the player is up; the try block covers a missing activity. The
     * entry-point globals from AppUtils are copied once here, so this fragment's analytics use the
     * values set when it was created.
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        showState(BaseFragment.LoadStatus.STATUS_SUCCESS, "");
        loadStartTime = System.currentTimeMillis();
        try {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
            e.printStackTrace();
        }
        entryPoint = AppUtils.sessionId;
        screenName = AppUtils.screenName;
        analyticsTag = AppUtils.sectionName;
        sourcePosition = String.valueOf(AppUtils.sectionPosition);
        isMusicTvSource = AppUtils.isMusicTv;
        isNotificationSource = AppUtils.fromNotification;
    }

    /**
     * Releases the non-Google ad view if clearAds hasn't already dropped it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ViewProvider adView = this.dfpAdsView;
        if (adView != null) {
            adView.release();
        }
    }

    /**
     * Undoes onViewCreated. The PlaylistManager singleton is emptied and dropped so the next
     * player starts fresh, and chains 3, 22, 24 and 25 are left. releasePlayer must run before
     * watchedIds is nulled, since it clears that set.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        String tag = TAG;
        StringUtils.builder("onDestroyView() ").append(itemType).toString();
        PlaylistManager playlistManager = PlaylistManager.getInstance();
        playlistManager.episodes.clear();
        playlistManager.episodes = null;
        playlistManager.currentIndex = -1;
        playlistManager.history.clear();
        playlistManager.history = null;
        playlistManager.videos.clear();
        playlistManager.videos = null;
        PlaylistManager.instance = null;
        ListenerRegistry.getInstance().getChain(3).removeListener(this);
        ListenerRegistry.getInstance().getChain(22).removeListener(this);
        ListenerChain rentChain = ListenerRegistry.getInstance().getChain(25);
        ListenerChain loginChain = ListenerRegistry.getInstance().getChain(24);
        rentChain.removeListener(this);
        loginChain.removeListener(this);
        Objects.requireNonNull(getActivity()).unregisterReceiver(headsetReceiver);
        WasabiManager.getInstance().stopPlayerProxy();
        CastSessionListener.getInstance().callback = null;
        if (callbackClient != null && remoteMediaCallback != null) {
            callbackClient.unregisterCallback(remoteMediaCallback);
        }
        Timer timer = progressTimer;
        if (timer != null) {
            timer.cancel();
        }
        isPlaylist = false;
        isTrailerPlaying = false;
        releasePlayer();
        // Clears the secure, 8192, and keep-screen-on, 128, window flags.
        if (getActivity() != null) {
            getActivity().getWindow().clearFlags(8192);
            getActivity().getWindow().clearFlags(128);
        }
        playerView = null;
        frameContainer = null;
        rentSubscribeStatus = null;
        isAdPlaying = false;
        watchedIds.clear();
        watchedIds = null;
        // The session and audio focus are released last.
        mediaSession.setActive(false);
        mediaSession.release();
        AudioManager manager = this.audioManager;
        if (manager != null) {
            manager.abandonAudioFocus(this);
            this.audioManager.unloadSoundEffects();
        }
        pendingVideo = null;
    }

    /**
     * Records whether content was playing, m() true and state 3, before pausing, so onResume
     * restarts only what was playing; an IMA ad in progress is paused as well.
     */
    @Override
    public void onPause() {
        super.onPause();
        AdsManager manager = adsManager;
        if (manager != null && isAdPlaying) {
            manager.pause();
        }
        if (PlaybackManager.getInstance().player != null) {
            wasPlayingPaused = PlaybackManager.getInstance().player.m()
                    && PlaybackManager.getInstance().player.getPlaybackState() == 3;
            StringUtils.builder("H playingPaused { ").append(wasPlayingPaused).toString();
        }
        StringUtils.builder("H playingPaused ").append(wasPlayingPaused).toString();
        ViewProvider adView = this.dfpAdsView;
        if (adView != null) {
            adView.pause();
        }
        pausePlayer();
    }

    /**
     * Resumes an ad that was playing and restarts content only if onPause saw it playing; the flag
     * is cleared first so a second resume doesn't restart it again.
     */
    @Override
    public void onResume() {
        super.onResume();
        AdsManager manager = adsManager;
        if (manager != null && isAdPlaying) {
            manager.resume();
        }
        StringUtils.builder("H onResume() playingPaused ").append(wasPlayingPaused).toString();
        if (wasPlayingPaused) {
            wasPlayingPaused = false;
            resumePlayer();
        }
        ViewProvider adView = this.dfpAdsView;
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Binds the views, starts cast, the MediaSession and the headset receiver, then picks the
     * first item from the arguments. Must run before any play path, since frameContainer and
     * mediaSession are set here.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        frameContainer = (FrameLayout) view.findViewById(com.ixtania.movies.R.id.frameLayoutContainer);
        adContainer = (RelativeLayout) view.findViewById(com.ixtania.movies.R.id.containerAd);
        retryContainer = (LinearLayout) view.findViewById(com.ixtania.movies.R.id.rlRetryContainer);
        retryButton = (IconTextView) view.findViewById(com.ixtania.movies.R.id.networkRetry);
        retryButton.setOnClickListener(this);
        initCast();
        this.mediaSession = new MediaSession(Objects.requireNonNull(getActivity()), TAG);
        // The session takes this fragment's callback and starts out reporting a playing state;
        // media buttons aren't routed to a receiver.
        this.mediaSession.setFlags(3);
        this.mediaSession.setCallback(mediaSessionCallback);
        MediaSession session = this.mediaSession;
        session.setMediaButtonReceiver(null);
        PlaybackState state = new PlaybackState.Builder().setActions(518L)
                .setState(3, -1L, SystemClock.elapsedRealtime()).build();
        this.mediaSession.setPlaybackState(state);
        IntentFilter filter = new IntentFilter("android.intent.action.HEADSET_PLUG");
        headsetReceiver = new HeadsetPlugReceiver();
        // Paired with unregisterReceiver in onDestroyView.
        Objects.requireNonNull(getActivity()).registerReceiver(headsetReceiver, filter);
        WasabiManager.getInstance().startPlayerProxy();
        if (getArguments() != null) {
            titleName = getArguments().getString("TitleName");
            itemType = getArguments().getString("ITEMTYPE");
            getArguments().getInt("SECTIONID");
            isPlaylist = getArguments().getBoolean("IS_PLAYLIST");
            // A non-empty ContentID with a matching download plays offline at once; otherwise the
            // online path starts with fetchContent. Without ContentID nothing loads.
            if (getArguments().containsKey("ContentID")) {
                initPlayerView();
                contentId = getArguments().getString("ContentID");
                String id = contentId;
                if (id != null) {
                    String empty = "";
                    if (!id.equals("")) {
                        DownloadItem download = base.data.db.AppConstants.findDownload(contentId);
                        if (download != null) {
                            // The offline store is the player proxy; it starts here if it isn't running.
                            if (WasabiManager.getInstance().getPlayerProxy() == null) {
                                WasabiManager.getInstance().startPlayerProxy();
                            }
                            progressTimer = new Timer();
                            progressTimer.schedule(createProgressTask(), 1000L, 1000L);
                            LandingCallback callback = progressTracker;
                            if (callback != null) {
                                callback.showMessage(download.contentName);
                            }
                            String downloadUrl = download.contentPath;
                            // A null local URL means the download can't play, and nothing further
                            // happens.
                            String localUrl = WasabiManager.getInstance().getOfflinePlaybackUrl(downloadUrl);
                            if (localUrl != null) {
                                // sourceType 0 marks the session as offline for analytics.
                                sourceType = 0;
                                offlineVideo = download;
                                showState(BaseFragment.LoadStatus.STATUS_SUCCESS, "");
                                String subtitleUrl = download.subtitles.size() > 0
                                        ? download.subtitles.get(0).getLink() : empty;
                                String imagePath = offlineVideo.imagePath;
                                if (!TextUtils.isEmpty(imagePath)) {
                                    showThumbnail("file:///" + imagePath);
                                }
                                PlaybackManager.getInstance().preparePlayer(getContext(), localUrl, this, playerView,
                                        this, subtitleUrl);
                                PlaybackManager.getInstance().bindActivity(getActivity());
                                PlaybackManager.getInstance().setSourceType(0);
                                title = download.contentName;
                                PlaybackManager.getInstance().controller.getTvVideoTitle().setText(download.contentName);
                                setPlayerIcons(itemType);
                                // A stored last-played point resumes once, so 300 becomes 300,000;
                                // resumeFromSaved blocks a second seek.
                                if (download.lastPlayedDuration != 0L && !resumeFromSaved
                                        && PlaybackManager.getInstance().player != null) {
                                    resumeFromSaved = true;
                                    PlaybackManager.getInstance().player.a(download.lastPlayedDuration * 1000L);
                                }
                                LandingCallback playingCallback = progressTracker;
                                if (playingCallback != null) {
                                    playingCallback.setFlag(true);
                                }
                            }
                        } else {
                            fetchContent(contentId);
                        }
                    }
                }
            }
        }
        // playlistTitle feeds analytics: music TV opened from the music section gets a fixed
        // label, otherwise the controller's current title is appended; video playlists append
        // titleName.
        if (itemType.equals("exploreMusicTv")) {
            if (isMusicTvSource) {
                playlistTitle = "music_music TV";
            } else if (PlaybackManager.getInstance().controller != null) {
                playlistTitle = StringUtils.builder("music_music TV_")
                        .append((Object) PlaybackManager.getInstance().controller.getTvVideoTitle().getText())
                        .toString();
            }
        } else if (itemType.equals("videoPlayList")) {
            playlistTitle = StringUtils.builder("music_playlist_").append(titleName).toString();
        }
    }

    /**
     * Movies and short films ask with the movies tag, series types with tv; other types send
     * nothing, so no prompt follows.
     */
    public final void fetchRentSubscribeStatus() {
        if (!itemType.equalsIgnoreCase(ContentType.MOVIES.label) && !itemType.equalsIgnoreCase(ContentType.SHORTFILMS.label)) {
            if (itemType.equalsIgnoreCase(ContentType.TVSHOWS.label)
                    || itemType.equalsIgnoreCase(ContentType.TVSERIES_EPISODE.label)
                    || itemType.equalsIgnoreCase(ContentType.TVSERIES_SEASON.label)) {
                CacheManager.instance.enqueue(new SubscribeTagRequest(contentId, "tv", this));
            }
        } else {
            CacheManager.instance.enqueue(new SubscribeTagRequest(contentId, "movies", this));
        }
    }

    /**
     * Fixed capability answers: seeking, settings and subtitles are offered for every item.
     */
    public boolean canSeek() {
        return true;
    }

    public boolean canShowSettings() {
        return true;
    }

    public boolean canShowSubtitles() {
        return true;
    }

    /**
     * Non-Google builds ignore the click. Otherwise local play pauses and the click is logged;
     * casting itself begins in onCastStarted once a session connects.
     */
    public void onCastClicked() {
        if (AppConstants.isNonGoogleBuild) {
            return;
        }
        if (PlaybackManager.getInstance().player != null) {
            pausePlayer();
        }
        ScreenCastClickedEvent event = new ScreenCastClickedEvent(
                getString(com.ixtania.movies.R.string.cast_clicked_player), itemType, "");
        AnalyticsManager.INSTANCE.track(event);
    }

    /**
     * Can run when nothing was loaded, since each part is null-checked. All ad references end
     * null, so the next onVideoDetailLoaded builds fresh ones, and the ad view leaves adContainer,
     * which is hidden.
     */
    public final void clearAds() {
        Log.v(TAG, "called clear dfp ads");
        BaseManager manager = adsManager;
        if (manager != null) {
            manager.removeAdEventListener(this);
            adsManager.removeAdErrorListener(this);
            adsManager.destroy();
        }
        AdsLoader loader = adsLoader;
        if (loader != null) {
            loader.removeAdErrorListener(this);
            adsLoader.removeAdsLoadedListener(this);
            adsLoader.contentComplete();
        }
        ViewProvider adView = this.dfpAdsView;
        if (adView != null) {
            adView.createView();
            this.dfpAdsView.createView();
            this.dfpAdsView.createView();
            adContainer.removeView(this.dfpAdsView.createView());
            adContainer.setVisibility(View.INVISIBLE);
            this.dfpAdsView.getItems().clear();
        }
        imaSdkFactory = null;
        adsManager = null;
        adsLoader = null;
        this.dfpAdsView = null;
    }

    /**
     * Chooses by price and does nothing without videoInfo. resumeFromSaved is set from played > 0,
     * so preparePlayback shows resume and replay for partly watched items. Free items, isFree 1,
     * cast when connected or play locally with a progress timer.
     */
    public final void startPlayback() {
        MediaItem2 info = this.videoInfo;
        if (info != null) {
            String image = info.imageUrl;
            String tag = TAG;
            String log = "images = " + image;
            showThumbnail(image);
            resumeFromSaved = this.videoInfo.played > 0;
            MediaItem2 current = this.videoInfo;
            int free = current.isFree;
            if (free == 1) {
                if (CastSessionListener.getInstance().isCastConnected(getActivity())) {
                    initCast();
                    loadRemoteMedia(this.videoInfo.url);
                } else {
                    preparePlayback();
                    progressTimer = new Timer();
                    progressTimer.schedule(createProgressTask(), 1000L, 1000L);
                }
            } else if (free == 0 && current.preview > 0) {
                isPreview = true;
                if (CastSessionListener.getInstance().isCastConnected(getActivity())) {
                    StringUtils.showToast(this, "Please rent/subscribe the content in order to cast.", 0);
                    return;
                }
                previewDurationMs = this.videoInfo.preview * 60 * 1000;
                preparePlayback();
                progressTimer = new Timer();
                progressTimer.schedule(createProgressTask(), 1000L, 1000L);
            } else if (SessionManager2.getInstance().store.user.loggedIn) {
                showRentSubscribePrompt();
            } else {
                DialogHelper dialogHelper = new DialogHelper(new LoginPromptListener(this));
                if (!dialogHelper.isShowing()) {
                    dialogHelper.showWithButtons(getActivity(), getActivity().getString(com.ixtania.movies.R.string.login_message),
                            true, "Ok", "Later");
                }
            }
        }
    }

    /**
     * Cancels the previous task so only the newest from this method stays live; the caller
     * schedules the result.
     */
    public final TimerTask createProgressTask() {
        TimerTask task = progressTask;
        if (task != null) {
            task.cancel();
            progressTask = null;
        }
        progressTask = new ProgressTimerTask(this);
        return progressTask;
    }

    public void minimizePlayer() {
        if (getActivity() == null) {
            return;
        }
        ((MainLandingActivity) getActivity()).minimizePlayer();
    }

    /**
     * Like onRewind: re-arms the prompt and logs; the seek isn't done here.
     */
    public void onForward() {
        String tag = TAG;
        showPrompt = true;
        trackPlayerAction("Forward 30 Sec");
    }

    public boolean canSeekBackward() {
        return true;
    }

    public boolean canSeekForward() {
        return true;
    }

    /**
     * Casting is offered when AppConstants.castSupported is set.
     */
    public boolean supportsCasting() {
        return AppConstants.castSupported;
    }

    /** No end card is shown after a video. */
    public boolean shouldShowEndCard() {
        return false;
    }

    public int getPlayerMode() {
        return 0;
    }

    /**
     * Registered in onViewCreated for headset plug broadcasts. As a sticky broadcast it is
     * delivered once on registration, so a headset already plugged sets the flag. State 1 records
     * a connection; state 0 pauses and marks the session paused only if a connection was seen;
     * other values are ignored.
     */
    public class HeadsetPlugReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.intent.action.HEADSET_PLUG")) {
                int state = intent.getIntExtra("state", -1);
                if (state != 0) {
                    if (state != 1) {
                        String tag = VideoPlayerFragment.TAG;
                    } else {
                        VideoPlayerFragment.setHeadsetConnected(VideoPlayerFragment.this, true);
                        String tag = VideoPlayerFragment.TAG;
                    }
                } else {
                    String tag = VideoPlayerFragment.TAG;
                    if (VideoPlayerFragment.isHeadsetConnected(VideoPlayerFragment.this)) {
                        VideoPlayerFragment.this.pausePlayer();
                        VideoPlayerFragment.this.updatePlaybackState("pause");
                    }
                }
            }
        }
    }
}
