package app.player;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import app.player.callbacks.StateQuery;
import app.player.dialog.SubtitleLanguageDialog;
import app.player.prefs.TrackSelectionHelper;
import app.player.ui.VideoPlayerFragment;
import app.player.view.PlayerLayout;
import app.player.view.VideoControllerView;
import b.e.b.c.O;
import b.e.b.c.X;
import b.e.b.c.k.f_2;

/**
 * The one player of the app, with its views and its screen state. VideoPlayerFragment prepares and
 * releases it; the controller, the dialogs and the host activity read it here.
 */
public class PlaybackManager {
    public static PlaybackManager instance;

    public ScreenPlayer player;
    /** The player's views; both names are in use for the same layout. */
    public PlayerLayout playerLayout;
    public PlayerLayout playerView;
    public VideoControllerView controller;
    public VideoControllerView miniController;
    public StateQuery stateQuery;
    public O.b_2 eventListener;
    public PlayerEventListener analyticsListener;
    public b.e.b.c.i.v mediaSource;
    public f_2 trackSelector;
    public TrackSelectionHelper trackHelper;
    /** The play control that the dialogs and screens pause and resume: the player itself. */
    public ScreenPlayer playbackController;
    public ScreenPlayer mediaPlayer;
    public ScreenPlayer currentPlayer;
    public Activity activity;
    public int sourceType;

    public boolean fullScreen;
    public boolean portrait = true;
    public boolean landscapeLocked;
    public boolean verticalVideo;
    public boolean isLargeScreen;
    public boolean isSimilarEnabled;
    public boolean miniPlayerActive;

    public static PlaybackManager getInstance() {
        if (instance == null) {
            instance = new PlaybackManager();
        }
        return instance;
    }

    /** Keeps the screen that plays, and whether the device has a large screen. */
    public void attach(Activity activity, VideoPlayerFragment fragment) {
        this.activity = activity;
        this.stateQuery = fragment;
        if (activity != null) {
            isLargeScreen = activity.getResources().getConfiguration().smallestScreenWidthDp >= 600;
        }
    }

    /**
     * Builds the player for the url, attaches the listeners and the subtitle output, shows it in the
     * layout and puts a new controller on it. The layout's attachControls starts playback.
     */
    public void preparePlayer(Context context, String url, O.b_2 listener, PlayerLayout layout,
            StateQuery query, String subtitleUrl) {
        trackSelector = new f_2();
        trackHelper = new TrackSelectionHelper(trackSelector, null);
        player = new ScreenPlayer(context, trackSelector);
        playbackController = mediaPlayer = currentPlayer = player;
        eventListener = listener;
        player.a(listener);
        analyticsListener = new PlayerEventListener(this);
        player.a(analyticsListener);
        player.a(new TrackListListener(layout));
        stateQuery = query;
        playerLayout = playerView = layout;
        mediaSource = new b.e.b.c.i.m(Uri.parse(url));
        player.a(mediaSource);
        layout.setSurfaceForVideo(player);
        controller = new VideoControllerView(context);
        layout.attachControls();
    }

    /** Lets the controller's orientation changes reach this activity. */
    public void bindActivity(Activity activity) {
        this.activity = activity;
        if (controller != null) {
            controller.setOrientationListener(new ActivityBitrateListener(this, activity));
        }
    }

    public void attachToActivity(FragmentActivity activity) {
        bindActivity(activity);
    }

    public void enterLandscape(Activity activity) {
        this.activity = activity;
        fullScreen = true;
        portrait = false;
        if (player != null) {
            player.enterLandscape();
        }
    }

    /**
     * Orientation 1 is landscape and fills the screen, 0 is portrait; others change nothing. The
     * video fills the width in landscape and on a large screen, and fits it on a small one.
     */
    public void applyResizeMode(Activity activity, int orientation) {
        if (orientation != 0 && orientation != 1) {
            return;
        }
        fullScreen = orientation == 1;
        portrait = orientation == 0;
        if (player != null) {
            if (orientation == 1) {
                player.enterLandscape();
            } else {
                player.enterPortrait();
            }
        }
        if (playerLayout != null) {
            playerLayout.setResizeMode(orientation == 1 || isLargeScreen ? 0 : 1);
        }
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public ConnectionInfo getNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return new ConnectionInfo(info == null || !info.isConnected() ? "Offline" : info.getTypeName());
    }

    /** The subtitle row of the settings sheet: the sheet closes and the language list opens. */
    public void handleSettingsClick(boolean[] flags, Context context, Dialog settingsDialog, View view) {
        flags[0] = true;
        settingsDialog.dismiss();
        if (stateQuery instanceof VideoPlayerFragment) {
            ((VideoPlayerFragment) stateQuery).onSubtitleClicked();
        }
    }

    public void onLanguageDialogDismissed(SubtitleLanguageDialog dialog, Context context, DialogInterface dialogInterface) {
        resumePlayback(context);
    }

    public void resumePlayback(Context context) {
        if (playbackController != null) {
            if (getPlaybackState(this) != null && !getPlaybackState(this).isActive() && context instanceof FragmentActivity) {
                attachToActivity((FragmentActivity) context);
            }
            playbackController.setPlaying(true);
        }
    }

    public static ScreenPlayer getPlaybackState(PlaybackManager manager) {
        return manager.player;
    }

    public static StateQuery getStateQuery(PlaybackManager manager) {
        return manager.stateQuery;
    }

    public static f_2 getTrackSource(PlaybackManager manager) {
        return manager.trackSelector;
    }

    public static f_2 getSelector(PlaybackManager manager) {
        return manager.trackSelector;
    }

    public static TrackSelectionHelper getTrackProvider(PlaybackManager manager) {
        return manager.trackHelper;
    }

    /** A video higher than wide. */
    public static void setLandscape(PlaybackManager manager, boolean vertical) {
        manager.verticalVideo = vertical;
    }

    /** New subtitle cues go to the layout's subtitle view. */
    public static void updateTrackList(PlayerLayout layout, List cues) {
        if (layout != null) {
            layout.getSubtitleView().a(cues);
        }
    }

    /** The connection type for analytics. */
    public static final class ConnectionInfo {
        private final String label;

        ConnectionInfo(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }

    /**
     * The player, with the screen state that the host activity keeps on it: whether it plays
     * minimized (portrait, in the drag panel) or fills the screen in landscape.
     */
    public static class ScreenPlayer extends X {
        public boolean minimized = true;
        public int screenMode;

        public ScreenPlayer(Context context, f_2 trackSelector) {
            super(context, trackSelector);
        }

        public boolean isMinimized() {
            return minimized;
        }

        public boolean isMaximized() {
            return !minimized;
        }

        public void setMinimized(boolean minimized) {
            this.minimized = minimized;
        }

        public void setScreenMode(int screenMode) {
            this.screenMode = screenMode;
        }

        public void enterLandscape() {
            minimized = false;
        }

        public void enterPortrait() {
            minimized = true;
        }

        /** Filling the screen. */
        public boolean isActive() {
            return !minimized;
        }

        public boolean isPlaying() {
            return m() && getPlaybackState() == 3;
        }

        public void setPlaying(boolean playing) {
            a(playing);
        }
    }
}
