/*
 * Builds and drives an on-screen video controller overlay that inflates its layout into itself,
 * hangs off an anchor ViewGroup, and routes taps, keys, touches and handler ticks to the playback
 * fragment and the shared PlaybackManager. setAnchorView must run first, because it inflates the
 * layout and calls bindViews, which looks up every control and wires listeners.
 * setMediaPlayerControl supplies the fragment, and most methods return early or do nothing until
 * it is set. A weakly held Handler keeps two messages: one hides the overlay after a timeout, and
 * one refreshes the seek bar and time labels about once per second while the overlay shows and the
 * video plays. Orientation, lock state and the subtitle view's bottom margin are kept in step
 * through changeOrientation, the lock button and updateBottomMargin.
 */
package app.player.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;
import app.config.AppConstants;
import app.content.model.ContentType;
import app.content.model.MediaItem;
import app.content.model.MediaItemWithDownload;
import app.dialog.AppUtils;
import app.dialog.NetworkUtils;
import app.dialog.ShareHelper;
import app.explore.similar.SimilarAdapter;
import app.explore.similar.SimilarViewHolder;
import app.orientation.AutoRotateHelper;
import app.orientation.TouchGestureHandler;
import app.player.PlaybackManager;
import app.player.callbacks.ResizeModeListener;
import app.player.callbacks.StateQuery;
import app.player.ui.PlaylistManager;
import app.player.ui.VideoPlayerFragment;

import b.e.b.c.O;
import b.e.b.c.X;
import b.e.b.c.n.E;
import b.e.b.c.q;
import b.e.b.c.r;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.ixtania.movies.customviews.IconTextView;

import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Inflated controller overlay. The listener fields further down are assigned in field
 * initializers, which run before the constructor body, so they exist by the time bindViews
 * attaches them.
 */
public class VideoControllerView extends FrameLayout implements View.OnClickListener {

    /**
     * Message codes for MessageHandler. HIDE_CONTROLLER hides the overlay and SHOW_PROGRESS runs
     * one refresh tick.
     */
    private static final int HIDE_CONTROLLER = 1;
    private static final int SHOW_PROGRESS = 2;
    /**
     * Timeout in milliseconds used by show() and by most user actions, so the overlay hides 3
     * seconds after the last interaction.
     */
    private static final int HIDE_TIMEOUT = 3000;
    /**
     * Starting value for seekTime: 30 seconds, in milliseconds.
     */
    private static final long DEFAULT_SEEK_MILLIS = 30000L;
    /**
     * Top of the volume and brightness sliders. showCenterInfo scales a percent into this range
     * with integer division, so 60% becomes 60 * 15 / 100 = 9.
     */
    private static final int MAX_VOLUME = 15;
    private static final int MAX_BRIGHTNESS = 15;
    /**
     * Thumbnail container sizes in dp, 150x84 in landscape and 70x39 in portrait. They are turned
     * into pixels with dpToPx when the screen size changes.
     */
    private static final int LANDSCAPE_IMAGE_HEIGHT = 84;
    private static final int LANDSCAPE_IMAGE_WIDTH = 150;
    private static final int PORTRAIT_IMAGE_HEIGHT = 39;
    private static final int PORTRAIT_IMAGE_WIDTH = 70;
    /**
     * Top padding of the top control bar. It passes through pxToDp before use, so at density 2.0 a
     * value of 10 becomes 5 pixels.
     */
    private static final float TOP_MARGIN_LANDSCAPE = 10.0F;
    private static final float TOP_MARGIN_PORTRAIT = 5.0F;

    public AppCompatImageView thumbImage;
    /**
     * When true, a touch on this view re-shows the overlay. It is changed only through
     * setEnableShow.
     */
    public boolean showEnabled = false;
    /**
     * Set to true in the constructor, so the seek-button visibility branches in bindViews are
     * skipped for views built through that constructor.
     */
    public boolean initialized;
    public Context context;
    /**
     * Seek step in milliseconds, read through getSeekTime and changed through setSeekTime.
     */
    public long seekTime = DEFAULT_SEEK_MILLIS;
    /**
     * Passed to setupVideoGesture when bindViews runs. setGestureEnabled changes the live detector
     * but not this field.
     */
    public boolean gestureEnabled = true;
    public View centerWrapper;
    public View centerControlLayout;
    public AutoRotateHelper gestureDetectorWrapper;
    public TouchGestureHandler gestureDetector;
    public int pendingSeek = 0;
    /**
     * Root of the inflated media_controller layout. The icon updaters and onFinishInflate do
     * nothing while it is null.
     */
    public View rootView;
    /**
     * True between a show that found the overlay hidden and the next hideController. It keeps the
     * layout work in showControllerWithTimeout from repeating and keeps the progress loop running.
     */
    public boolean showing;
    /**
     * While true, updateProgress leaves the UI alone and returns 0, and the progress loop stops
     * scheduling itself.
     */
    public boolean userSeeking;
    /**
     * Parent this view is added to in setAnchorView. Showing and hiding are skipped while it is
     * null.
     */
    public ViewGroup anchorView;
    /**
     * Notified at the end of changeOrientation. While it is null, changeOrientation returns before
     * changing anything.
     */
    public ResizeModeListener orientationListener;
    /**
     * Playback fragment. Nearly every use casts it to VideoPlayerFragment, so any other StateQuery
     * implementation fails at those casts.
     */
    public StateQuery mediaPlayerControl;
    public MediaRouteButton mediaRouteButton;
    public ProgressBar volumeSlider, brightnessSlider;
    public TextView endTimeText, currentTimeText;
    public View audioSubtitleLayout;
    /**
     * Starts as true. While it is true, setupVideoGesture turns gestures off, and
     * changeOrientation updates it on each switch.
     */
    public boolean portrait;
    public TextView subInfoText, videoTitleText, certificateText, centerInfoText, centerErrorText;
    /**
     * Created fresh in each bindViews and used only by seekTo.
     */
    public q controlDispatcher;

    public IconTextView pausePlayButton, fullScreenButton, lockUnlockButton, forwardButton, rewindButton,
            nextButton, prevButton, backIconButton, dragBelowButton,
            subtitleButton, addToWatchlistButton, shareButton, similarVideoButton, settingsButton, centerInfoIcon;

    public boolean showSeekButtons;

    public AppCompatTextView skipIntroButton, skipButton;

    public View bottomLandscapeLayout, allControlLayout, landscapeSettingsLayout;
    public LinearLayout thumbScrollView = null;
    /**
     * Set by the lock button. While true, orientation switches and the back action from fullscreen
     * are suppressed.
     */
    public boolean locked;
    /**
     * Shared by formatTimeString. The formatter appends into this builder, so the builder is
     * cleared before each format.
     */
    public StringBuilder timeBuilder;
    public Formatter timeFormatter;
    /**
     * Created during field initialization with a weak reference to this view, so delayed messages
     * do not keep a discarded controller alive.
     */
    public android.os.Handler handler = new MessageHandler(this);


    public RelativeLayout thumbImageContainer;
    public SeekBar seekBar;

    /**
     * Sets portrait mode and seek-button defaults and creates the orientation helper with a bridge
     * back to this view. No child views are bound here; that happens in setAnchorView or
     * onFinishInflate.
     */
    public VideoControllerView(Context context) {
        super(context);
        portrait = true;
        this.context = context;
        showSeekButtons = true;
        Log.i("VideoControllerView","VideoControllerView");
        gestureDetectorWrapper = new AutoRotateHelper(getContext(), new PlayerControlBridge(this));
        showSeekButtons = true;
        initialized = true;
        Log.i("VideoControllerView","VideoControllerView");
    }


    /**
     * Divides by screen density, so 30 px at density 3.0 gives 10.
     */
    public static float pxToDp(final Context context, final float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    /**
     * Multiplies by screen density, so 150 dp at density 2.0 gives 300 px.
     */
    public static float dpToPx(final Context context, final int dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Returns the player field held by the PlaybackManager singleton.
     */
    public static O getPlayer() {
        return PlaybackManager.getInstance().player;
    }

    /**
     * Show the volume (type 1) or brightness (type 2) level in the center of the screen
     *
     * @param percent level in percent
     * @param icon    icon text
     * @param type    1 - volume, 2 - brightness
     */
    public void showCenterInfo(int percent, String icon, int type) {
        // Does nothing until bindViews has found the center text, so calls made before binding are
        // ignored.
        if (centerInfoText != null) {
            // Hides any error message first so it does not overlap the level readout.
            if (centerErrorText != null && centerErrorText.getVisibility() == VISIBLE) {
                centerErrorText.setVisibility(GONE);
            }
            // The info container is shown in both orientations, but the sliders and text are
            // updated only in landscape.
            findViewById(com.ixtania.movies.R.id.layoutCenterInfo).setVisibility(VISIBLE);
            centerInfoText.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
            if (!isPortrait()) {
                if (type == 1) {
                    findViewById(com.ixtania.movies.R.id.volume_slider_container).setVisibility(VISIBLE);
                    // Integer scaling from percent to slider steps: 47% gives 47 * 15 / 100 = 705
                    // / 100 = 7, and 100% gives the full 15.
                    int level = percent * MAX_VOLUME / 100;
                    volumeSlider.setProgress(level);
                    ((IconTextView) findViewById(com.ixtania.movies.R.id.volIcon)).setText(icon);
                    centerInfoText.setText(String.format("%d", level));
                    centerInfoIcon.setText(icon);
                } else if (type == 2) {
                    findViewById(com.ixtania.movies.R.id.brightness_slider_container).setVisibility(VISIBLE);
                    int level = percent * MAX_BRIGHTNESS / 100;
                    brightnessSlider.setProgress(level);
                    ((IconTextView) findViewById(com.ixtania.movies.R.id.brightnessIcon)).setText(icon);
                    centerInfoText.setText(String.format("%d", level));
                    centerInfoIcon.setText(icon);
                }
            }
        }
    }

    /**
     * Handler for media control messages.
     */
    private static class MessageHandler extends Handler {
        /**
         * Weak so that pending delayed messages do not pin the controller in memory.
         */
        public final WeakReference<VideoControllerView> controllerRef;

        public MessageHandler(VideoControllerView controller) {
            this.controllerRef = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(Message message) {
            VideoControllerView controller = controllerRef.get();
            // Messages that arrive after the view is collected, or before a playback control is
            // set, are dropped.
            if (controller == null || controller.mediaPlayerControl == null) {
                return;
            }
            switch (message.what) {
                case HIDE_CONTROLLER:
                    controller.hideController();
                    break;
                case SHOW_PROGRESS:
                    // Refreshes the UI, then schedules the next tick so it lands on the next whole
                    // second of playback. At position 12,340 ms the delay is 1000 - 340 = 660 ms.
                    long pos = controller.updateProgress();
                    // The loop stops while the user drags, while hidden, or while paused. A later
                    // show call starts it again.
                    if (!controller.userSeeking && controller.showing
                            && ((VideoPlayerFragment) controller.mediaPlayerControl).isPlaying()) {
                        sendMessageDelayed(obtainMessage(SHOW_PROGRESS), 1000L - pos % 1000L);
                    }
                    break;
            }
        }
    }

    /**
     * Show the controller on screen. It will go away
     * automatically after the given timeout of inactivity.
     */
    public void showControllerWithTimeout(int timeout) {
        // Layout work runs only on the change from hidden to shown and only once anchored. The
        // icon refresh, progress tick and hide timer below run on every call.
        if (!showing && (anchorView != null)) {
            updateProgress();
            if (pausePlayButton != null) {
                pausePlayButton.requestFocus();
            }

            // Queries the fragment's capabilities before the overlay becomes visible.
            updatePlayerButtons();

            FrameLayout.LayoutParams tlp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            this.setVisibility(VISIBLE);
            showing = true;


            // Lifts the subtitle view above the bottom controls: margin = pxToDp(measured height)
            // + 10. A 150 px bar at density 3.0 gives 50 + 10 = 60.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

// Set margins in pixels

            params.setMargins(0, 0, 0, (int) pxToDp(getContext(),
                    findViewById(com.ixtania.movies.R.id.layoutBottomControl).getMeasuredHeight()) + 10);
            PlaybackManager.getInstance().playerView.getSubtitleView().setLayoutParams(params);
        }
        updatePausePlayIcon();
        updateFullScreenIcon();

        // Starts or continues the progress loop immediately instead of waiting a second.
        handler.sendEmptyMessage(SHOW_PROGRESS);

        Message msg = handler.obtainMessage(HIDE_CONTROLLER);
        // A timeout of 0 keeps the overlay up until something hides it. Otherwise any pending hide
        // is replaced, so the most recent call sets the deadline.
        if (timeout != 0) {
            handler.removeMessages(HIDE_CONTROLLER);
            handler.sendMessageDelayed(msg, timeout);
        }
    }

    private void setFullScreen(boolean fullScreen) {
        // Writes the fullscreen flag into PlaybackManager, where other player code shares it.
        PlaybackManager.getInstance().fullScreen = fullScreen;
    }

    /**
     * Set up the gesture manager for activity
     *
     * @param enabled enabled - true or false
     */
    private void setupVideoGesture(final boolean enabled) {
        // Builds the touch handler around an OverlayDisplay for this view and the shared player
        // provider.
        OverlayDisplay videoGestureListener = new OverlayDisplay(this);

        gestureDetector = new TouchGestureHandler(getContext(), videoGestureListener, PlayerProviderHolder.instance);
        // Gestures start off if disabled by the caller or if the view is still in portrait.
        // changeOrientation turns them on in landscape and off in portrait.
        if (!enabled) {
            gestureDetector.gesturesEnabled = false;
        }

        if (portrait) {
            gestureDetector.gesturesEnabled = false;
        }
        // The center area gets both listeners. The click branch for it in onClick does nothing, so
        // touches are handled only by the gesture detector.
        centerWrapper.setOnClickListener(this);
        centerWrapper.setOnTouchListener(gestureDetector);

        // Keeps the center controls drawn above the wrapper that now captures touches.
        centerControlLayout.bringToFront();
    }


    /**
     * Format duration time in milliseconds to string
     *
     * @param millis in milliseconds
     * @return string (start time / end time)
     */
    public CharSequence formatTime(long millis) {
        // Splits the milliseconds into whole hours, minutes within the hour and seconds within the
        // minute. 3,725,000 ms gives 1 h, 62 total minutes so 3725 - 3720 = 5 s, then 62 - 60 = 2
        // min.
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        long min = TimeUnit.MILLISECONDS.toMinutes(millis);
        long sec = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(min);
        min = TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(hours);
        String timeString;
        // Replaces the shared builder and formatter fields with new objects, which
        // formatTimeString then uses.
        timeBuilder = new StringBuilder();
        timeFormatter = new Formatter(timeBuilder, Locale.getDefault());

        timeBuilder.setLength(0);
        if (hours > 0) {
            timeFormatter.format("%d:%02d:%02d", hours, min, sec).toString();
        } else {
            timeFormatter.format("%02d:%02d", min, sec).toString();
        }

        if (PlaybackManager.getInstance().player != null) {
            PlaybackManager.getInstance().player.getDuration();
        }
        // The returned text comes from E.a, given the builder, formatter and raw milliseconds. It
        // is wrapped in a SpannableString.
        timeString = E.a(timeBuilder, timeFormatter, millis);
        SpannableString time = new SpannableString(timeString);

        return time;
    }

    /**
     * Update all UI components for landscape
     */
    public void onChangeScreenSize() {
        // Returns before resizing anything if no window manager is available.
        if (((WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE)) == null) {
            return;
        }

        // Landscape text sizes, each larger than its portrait counterpart in onChangeScreenSize2:
        // time 12 vs 10, play 60 vs 50, title 16 vs 14, seek 30 vs 26, skip 14 vs 12.
        endTimeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        pausePlayButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 60);
        videoTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        forwardButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
        rewindButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);

        skipIntroButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

        currentTimeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

        // The thumbnail container's existing params object is edited in place to the landscape
        // pixel size.
        LinearLayout.LayoutParams ivLayoutParams = (LinearLayout.LayoutParams) thumbImageContainer.getLayoutParams();
        ivLayoutParams.height = (int) dpToPx(getContext(), LANDSCAPE_IMAGE_HEIGHT);
        ivLayoutParams.width = (int) dpToPx(getContext(), LANDSCAPE_IMAGE_WIDTH);

        // Replay and resume buttons are resized only when a player exists, since they belong to
        // the shared player view.
        if (PlaybackManager.getInstance() != null && PlaybackManager.getInstance().player != null) {
            PlaybackManager.getInstance().playerView.getReplayButton().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 60);
            PlaybackManager.getInstance().playerView.getContinueWatchResumeButton().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 60);
        }

        // Top padding goes through pxToDp. At density 2.0 the value 10 becomes 5 px.
        View topLayout = findViewById(com.ixtania.movies.R.id.layoutTopControl);
        topLayout.setPadding(0,
                (int) pxToDp(getContext(), TOP_MARGIN_LANDSCAPE),
                0, 0);

        // Resizing can change the bottom bar height, so the subtitle margin is recomputed
        // afterwards.
        updateBottomMargin();

    }

    /**
     * Updated all UI components for portrait
     */
    public void onChangeScreenSize2() {
        // Unlike the landscape path, portrait also resets the system UI visibility flags.
        setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        endTimeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        pausePlayButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
        videoTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        skipIntroButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        forwardButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
        rewindButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
        currentTimeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);

        if (PlaybackManager.getInstance() != null && PlaybackManager.getInstance().player != null) {
            PlaybackManager.getInstance().playerView.getReplayButton().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
            PlaybackManager.getInstance().playerView.getContinueWatchResumeButton().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
        }

        LinearLayout.LayoutParams ivLayoutParams = (LinearLayout.LayoutParams) thumbImageContainer.getLayoutParams();
        ivLayoutParams.height = (int) dpToPx(getContext(), PORTRAIT_IMAGE_HEIGHT);
        ivLayoutParams.width = (int) dpToPx(getContext(), PORTRAIT_IMAGE_WIDTH);

        View topLayout = findViewById(com.ixtania.movies.R.id.layoutTopControl);
        topLayout.setPadding(0,
                (int) pxToDp(getContext(), TOP_MARGIN_PORTRAIT),
                0, 0);
        updateBottomMargin();
    }

    /**
     * Updated all UI components as per display configurations
     *
     * @param orientation landscape - 1 OR portrait - 0
     */
    public void changeOrientation(int orientation) {
        // Serialized on this view so that overlapping orientation requests apply one at a time.
        synchronized (this) {
            Context context = getContext();
            // Outside an Activity context nothing happens, not even the listener callback.
            if (context instanceof Activity) {
                if (orientationListener == null) {
                    return;
                }
                Activity act = ((Activity) context);
                switch (orientation) {
                    // Landscape: the portrait flag and fullscreen flag change even when locked.
                    // Requesting a rotation, resizing and enabling gestures happen only when
                    // unlocked.
                    case 1:
                        setPortrait(false);
                        setFullScreen(true);
                        if (!isLocked()) {
                            // A vertical video in the player layout stays in sensor portrait and
                            // shows the similar-videos button, while other videos rotate to sensor
                            // landscape.
                            if (PlaybackManager.getInstance().verticalVideo && PlaybackManager.getInstance().playerLayout != null) {
                                Log.d("onVideoSizeChanged = ", "yes vertical");
                                act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                                getTvSimilarVideo().setVisibility(VISIBLE);
                            } else {
                                Log.d("onVideoSizeChanged = ", "not vertical");
                                act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                            }

                            onChangeScreenSize();
                            // Needs gestureDetector, which exists only after bindViews found the
                            // center wrapper.
                            gestureDetector.gesturesEnabled = true;
                        }
                        break;
                    case 0:

                        // Portrait: while locked, the whole switch is skipped, including the
                        // flags.
                        if (!isLocked()) {
                            setPortrait(true);
                            setFullScreen(false);
                            act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                            onChangeScreenSize2();
                            if (PlaybackManager.getInstance().playerLayout != null) {
                                getTvSimilarVideo().setVisibility(GONE);
                            }
                            gestureDetector.gesturesEnabled = false;
                        }
                        break;
                }
                // The listener receives the raw orientation value for any Activity context,
                // including when locked and for values other than 0 or 1.
                orientationListener.onResizeModeChanged(orientation);
            }
        }
    }


    /**
     * Position thumb image over seek bar
     *
     * @param seekToPosition from seek bar
     */
    public void positionThumb(int seekToPosition, boolean isfromUser) {
        RelativeLayout.LayoutParams scrollParams = (RelativeLayout.LayoutParams) thumbScrollView.getLayoutParams();
        LinearLayout.LayoutParams thumbContainerParams = (LinearLayout.LayoutParams) thumbImageContainer.getLayoutParams();
        // Travel distance is the scroll row's width minus the thumbnail container's width, so the
        // thumbnail stays inside the row at both ends.
        float width = (float) thumbScrollView.getWidth() - thumbContainerParams.width;
        // Seek bar values run 0..1000, so dividing by 10 gives a percentage. With a 1000 px row
        // and a 300 px container, position 500 gives 700 * 50 / 100 = 350 px of left padding.
        double seek = seekToPosition / 10.0;
        double scrollPosition = (width * seek) / 100.0;
        Log.d("seek scrollPosition = ", scrollPosition + "seek " + seek
                + " width " + width + " seekToPosition = " + seekToPosition);
        // The thumbnail is moved with left padding, not by translating the view.
        thumbScrollView.setPadding((int) scrollPosition, 0, 0, 0);
        thumbScrollView.setLayoutParams(scrollParams);
        // Shown only during user drags. updateProgress passes false, which keeps it hidden during
        // normal playback.
        if (isfromUser) {
            thumbScrollView.setVisibility(VISIBLE);
        } else {
            thumbScrollView.setVisibility(INVISIBLE);
        }

    }


    public void bindViews(View rootview) {

        // The cast button is either created on its own or found in the layout. Both paths register
        // it with CastButtonFactory and route its clicks to onClick.
        if (AppConstants.standaloneCastButton) {
            mediaRouteButton = new MediaRouteButton(getContext());
            CastButtonFactory.setUpMediaRouteButton(context, mediaRouteButton);
            if (mediaRouteButton != null) {
                mediaRouteButton.requestFocus();
                mediaRouteButton.setOnClickListener(this);
            }
        } else {
            mediaRouteButton = rootview.findViewById(com.ixtania.movies.R.id.media_route_button);
            CastButtonFactory.setUpMediaRouteButton(context, mediaRouteButton);
            if (mediaRouteButton != null) {
                mediaRouteButton.requestFocus();
                mediaRouteButton.setOnClickListener(this);
            }

        }


        // Play/pause uses its own listener instead of onClick.
        pausePlayButton = rootview.findViewById(com.ixtania.movies.R.id.pause);
        if (pausePlayButton != null) {
            pausePlayButton.requestFocus();
            pausePlayButton.setOnClickListener(pausePlayClickListener);
        }

        fullScreenButton = rootview.findViewById(com.ixtania.movies.R.id.fullscreen);
        if (fullScreenButton != null) {
            fullScreenButton.requestFocus();
            fullScreenButton.setOnClickListener(this);
        }

        addToWatchlistButton = rootview.findViewById(com.ixtania.movies.R.id.tvAddToWatchlist);

        if (addToWatchlistButton != null) {
            addToWatchlistButton.requestFocus();
            addToWatchlistButton.setOnClickListener(this);
        }

        settingsButton = rootview.findViewById(com.ixtania.movies.R.id.tvSettings);
        if (settingsButton != null) {
            settingsButton.requestFocus();
            settingsButton.setOnClickListener(this);
        }
        landscapeSettingsLayout = rootview.findViewById(com.ixtania.movies.R.id.layoutSettingsLandScape);
        if (landscapeSettingsLayout != null) {
            landscapeSettingsLayout.setOnClickListener(this);
        }

        shareButton = rootview.findViewById(com.ixtania.movies.R.id.tvShare);
        if (shareButton != null) {
            shareButton.requestFocus();
            shareButton.setOnClickListener(this);
        }

        similarVideoButton = rootview.findViewById(com.ixtania.movies.R.id.tvSimilarVideo);
        if (similarVideoButton != null) {
            similarVideoButton.requestFocus();
            similarVideoButton.setOnClickListener(this);
        }
        // The portrait subtitle button is hidden at bind time. Its listener is still attached
        // below, and the landscape audio/subtitle layout stays clickable.
        subtitleButton = rootview.findViewById(com.ixtania.movies.R.id.tvSubtitle);
        subtitleButton.setVisibility(GONE);

        audioSubtitleLayout = rootview.findViewById(com.ixtania.movies.R.id.layoutAudioAndSubtitleLandScape);

        if (subtitleButton != null) {
            subtitleButton.requestFocus();
            subtitleButton.setOnClickListener(this);
        }

        if (audioSubtitleLayout != null) {
            audioSubtitleLayout.setOnClickListener(this);
        }


        videoTitleText = rootview.findViewById(com.ixtania.movies.R.id.tvVideoTitle);
        subInfoText = rootview.findViewById(com.ixtania.movies.R.id.sub_info);
        certificateText = rootview.findViewById(com.ixtania.movies.R.id.certificate);

        backIconButton = rootview.findViewById(com.ixtania.movies.R.id.tvBackIcon);
        if (backIconButton != null) {
            backIconButton.requestFocus();
            backIconButton.setOnClickListener(this);
        }

        bottomLandscapeLayout = rootview.findViewById(com.ixtania.movies.R.id.layoutBottomLandscapeControl);

        lockUnlockButton = rootview.findViewById(com.ixtania.movies.R.id.tvLockUnlock);
        if (lockUnlockButton != null) {
            lockUnlockButton.requestFocus();
            lockUnlockButton.setOnClickListener(this);
        }

        dragBelowButton = rootview.findViewById(com.ixtania.movies.R.id.tvDragBelowIcon);

        if (dragBelowButton != null) {
            dragBelowButton.requestFocus();
            dragBelowButton.setOnClickListener(this);
        }

        // Forward and rewind use dedicated listeners. Their visibility is set only when
        // initialized is false.
        forwardButton = rootview.findViewById(com.ixtania.movies.R.id.ffwd);
        if (forwardButton != null) {
            forwardButton.setOnClickListener(forwardClickListener);
            if (!initialized) {
                forwardButton.setVisibility(showSeekButtons ? VISIBLE : GONE);
            }
        }

        rewindButton = rootview.findViewById(com.ixtania.movies.R.id.rew);
        if (rewindButton != null) {
            rewindButton.setOnClickListener(rewindClickListener);
            if (!initialized) {
                rewindButton.setVisibility(showSeekButtons ? VISIBLE : GONE);
            }
        }

        // Skip-intro and skip buttons route through onClick to the fragment's handlers.
        skipIntroButton = rootview.findViewById(com.ixtania.movies.R.id.skipIntroButton);
        if (skipIntroButton != null) {
            skipIntroButton.requestFocus();
            skipIntroButton.setOnClickListener(this);
        }


        skipButton = rootview.findViewById(com.ixtania.movies.R.id.skipButton);
        if (skipButton != null) {
            skipButton.requestFocus();
            skipButton.setOnClickListener(this);
        }


        nextButton = rootview.findViewById(com.ixtania.movies.R.id.next);
        prevButton = rootview.findViewById(com.ixtania.movies.R.id.prev);

        if (nextButton != null) {
            nextButton.setOnClickListener(this);
        }
        if (prevButton != null) {
            prevButton.setOnClickListener(this);
        }
        seekBar = rootview.findViewById(com.ixtania.movies.R.id.mediacontroller_progress);
        if (seekBar != null) {
            if (seekBar instanceof SeekBar) {
                seekBar.setOnSeekBarChangeListener(seekBarListener);
            }
            // A range of 1000 matches the per-mille value updateProgress writes and the
            // divide-by-10 in positionThumb.
            seekBar.setMax(1000);
        }

        allControlLayout = rootview.findViewById(com.ixtania.movies.R.id.layoutAllControl);
        centerControlLayout = rootview.findViewById(com.ixtania.movies.R.id.layoutCenterControl);
        centerWrapper = rootview.findViewById(com.ixtania.movies.R.id.layoutCenterWrapper);

        centerInfoText = rootview.findViewById(com.ixtania.movies.R.id.tvCenterInfoText);
        centerInfoIcon = rootview.findViewById(com.ixtania.movies.R.id.iconCenterInfoText);
        centerErrorText = rootview.findViewById(com.ixtania.movies.R.id.tvCenterErrorText);

        RelativeLayout videoControlsLayout = rootview.findViewById(com.ixtania.movies.R.id.rlVideoControls);

        thumbScrollView = rootview.findViewById(com.ixtania.movies.R.id.hsvImage);
        // A new dispatcher is made on every bind, replacing any earlier one.
        controlDispatcher = new r();


        // Gesture setup attaches listeners to the center wrapper, so it is skipped when the layout
        // has none.
        if (centerWrapper != null) {
            setupVideoGesture(gestureEnabled);
        }
        endTimeText = rootview.findViewById(com.ixtania.movies.R.id.time);
        currentTimeText = rootview.findViewById(com.ixtania.movies.R.id.tvTime);
        thumbImage = rootview.findViewById(com.ixtania.movies.R.id.ivThumbImage);
        thumbImageContainer = rootview.findViewById(com.ixtania.movies.R.id.rlThumbImageContainer);

        // Gives formatTimeString a fresh builder and formatter for this binding.
        timeBuilder = new StringBuilder();
        timeFormatter = new Formatter(timeBuilder, Locale.getDefault());
        // Slider maxima match the scaling constants, so levels from showCenterInfo fit within
        // 0..15.
        volumeSlider = rootview.findViewById(com.ixtania.movies.R.id.volume_slider);
        volumeSlider.setMax(MAX_VOLUME);

        brightnessSlider = rootview.findViewById(com.ixtania.movies.R.id.brightness_slider);
        brightnessSlider.setMax(MAX_BRIGHTNESS);


    }

    /**
     * Called with true by the fullscreen button and false by the back icon.
     */
    public void onFullScreenToggle(boolean value) {

        if (mediaPlayerControl == null) {
            return;
        }

        // Re-shows the overlay before changing orientation so the controls stay reachable.
        showControllerWithTimeout(HIDE_TIMEOUT);

        // For both vertical and other videos the steps are the same: switch to landscape handling,
        // call enterFullScreen(false) and track the action.
        if (value) {
            if (PlaybackManager.getInstance().verticalVideo) {

                Log.d("onVideoSizeChanged2 = ", "fullScreenButtonAction is fullscreen set landscape");
                changeOrientation(1);
                VideoPlayerFragment parent = (VideoPlayerFragment) mediaPlayerControl;
                parent.enterFullScreen(false);
                if (value) {
                    parent.trackPlayerAction("Play Fullscreen");
                }
            } else {
                Log.d("onVideoSizeChanged2 = ", "fullScreenButtonAction is fullscreen set Portrait");
                changeOrientation(1);
                VideoPlayerFragment parent = (VideoPlayerFragment) mediaPlayerControl;
                parent.enterFullScreen(false);
                if (value) {
                    parent.trackPlayerAction("Play Fullscreen");
                }
            }

        } else {
            // While locked, back does nothing beyond re-showing the overlay. Otherwise it returns
            // to portrait and hands back handling to the fragment.
            if (!isLocked()) {
                Log.d("onVideoSizeChanged2 = ", "fullScreenButtonAction is landscape");
                changeOrientation(0);
                ((VideoPlayerFragment) mediaPlayerControl).onBackClicked();
            }
        }
    }

    /**
     * Update video play / pause state
     */
    public void togglePlayPauseState() {
        if (mediaPlayerControl == null) {
            return;
        }

        // Reads the current state and flips it, then refreshes the icon to match the new state.
        if (((VideoPlayerFragment) mediaPlayerControl).isPlaying()) {
            ((VideoPlayerFragment) mediaPlayerControl).pausePlayer();
        } else {
            ((VideoPlayerFragment) mediaPlayerControl).resumePlayer();
        }
        updatePausePlayIcon();
    }

    /**
     * Updated working of video controls
     *
     * @param event [from remote]
     * @return default super.dispatchKeyEvent for the volume keys
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Without a playback control, every key is consumed and none reach the children.
        if (mediaPlayerControl == null) {
            return true;
        }

        // True only for the first down event of a press, so holding a key does not toggle
        // repeatedly. Repeats and up events are still consumed.
        boolean uniqueDown = event.getRepeatCount() == 0
                && event.getAction() == KeyEvent.ACTION_DOWN;
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_SPACE) {
            if (uniqueDown) {
                togglePlayPauseState();
                showControllerWithTimeout(HIDE_TIMEOUT);
                if (pausePlayButton != null) {
                    pausePlayButton.requestFocus();
                }
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            // Play only resumes a paused player, and pause or stop only pauses a playing one, so
            // they are safe to press again.
            if (uniqueDown && !((VideoPlayerFragment) mediaPlayerControl).isPlaying()) {
                ((VideoPlayerFragment) mediaPlayerControl).resumePlayer();
                updatePausePlayIcon();
                showControllerWithTimeout(HIDE_TIMEOUT);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP
                || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            if (uniqueDown && ((VideoPlayerFragment) mediaPlayerControl).isPlaying()) {
                ((VideoPlayerFragment) mediaPlayerControl).pausePlayer();
                updatePausePlayIcon();
                showControllerWithTimeout(HIDE_TIMEOUT);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_UP
                || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
            // Volume keys pass straight to the default dispatch without showing the overlay.
            return super.dispatchKeyEvent(event);
        } else if (keyCode == KeyEvent.KEYCODE_BACK
                || keyCode == KeyEvent.KEYCODE_MENU) {
            // Back and menu hide the overlay and are consumed, so they go no further through this
            // view.
            if (uniqueDown) {
                hideController();
            }
            return true;
        }

        // Any other key re-shows the overlay and then goes through normal dispatch.
        showControllerWithTimeout(HIDE_TIMEOUT);
        return super.dispatchKeyEvent(event);
    }

    /**
     * Handles play/pause taps. It is attached to the play/pause button in bindViews.
     */
    public View.OnClickListener pausePlayClickListener = new ShowControlsClickListener(this);

    public void hideController() {
        // Before an anchor is set there is nothing to hide.
        if (anchorView == null) {
            return;
        }
        try {
            this.setVisibility(GONE);
            // Stops the progress loop. A later show starts it again.
            handler.removeMessages(SHOW_PROGRESS);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            // Set margins in pixels
            params.setMargins(0, 0, 0, (int) pxToDp(getContext(), 20));
            if (PlaybackManager.getInstance() != null && PlaybackManager.getInstance().playerView != null) {
                PlaybackManager.getInstance().playerView.getSubtitleView().setLayoutParams(params);
            }
        } catch (Exception e) {
            Log.w("MediaController", "already removed");
        }
        showing = false;
    }

    public boolean isGestureEnabled() {
        return gestureEnabled;
    }

    public boolean isShowEnabled() {
        return showEnabled;
    }

    public TextView getCurrentTime() {
        return currentTimeText;
    }

    public TextView getEndTime() {
        return endTimeText;
    }

    public IconTextView getForwardButton() {
        return forwardButton;
    }

    public IconTextView getFullScreenButton() {
        return fullScreenButton;
    }

    public View getLayoutAllControl() {
        return allControlLayout;
    }

    public View getLayoutBottomLandscapeControl() {
        return bottomLandscapeLayout;
    }

    public View getLayoutCenterControl() {
        return centerControlLayout;
    }

    public View getLayoutCenterWrapper() {
        return centerWrapper;
    }

    public IconTextView getNextButton() {
        return nextButton;
    }

    public IconTextView getPausePlayButton() {
        return pausePlayButton;
    }

    public IconTextView getPrevButton() {
        return prevButton;
    }

    public IconTextView getRewindButton() {
        return rewindButton;
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }

    public long getSeekTime() {
        return seekTime;
    }

    public AppCompatTextView getSkipButton() {
        return skipButton;
    }

    public AppCompatTextView getSkipIntroButton() {
        return skipIntroButton;
    }

    public ImageView getThumbImage() {
        return thumbImage;
    }

    public IconTextView getTvAddOrRemoveWishList() {
        return addToWatchlistButton;
    }

    public IconTextView getTvBackIcon() {
        return backIconButton;
    }

    public TextView getTvCertificate() {
        return certificateText;
    }

    public IconTextView getTvDragBelowIcon() {
        return dragBelowButton;
    }

    public IconTextView getTvLockUnlock() {
        return lockUnlockButton;
    }

    public IconTextView getTvSettings() {
        return settingsButton;
    }

    public IconTextView getTvShare() {
        return shareButton;
    }

    public IconTextView getTvSimilarVideo() {
        return similarVideoButton;
    }

    public TextView getTvSubInfo() {
        return subInfoText;
    }

    public IconTextView getTvSubtitle() {
        return subtitleButton;
    }

    public TextView getTvVideoTitle() {
        return videoTitleText;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isPortrait() {
        return portrait;
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBarListener(this);


    /**
     * Display current progress for video play at particular time
     *
     * @return progress
     */
    public long updateProgress() {
        // Returns 0 and leaves the UI untouched with no control set or while the user drags, so a
        // drag is not overwritten.
        if (mediaPlayerControl == null || userSeeking) {
            return 0;
        }

        long position = ((VideoPlayerFragment) mediaPlayerControl).getCurrentPosition();
        long duration = ((VideoPlayerFragment) mediaPlayerControl).getDuration();
        long remainingDuration = duration - position;
        long pos = 0;
        if (seekBar != null) {
            // With an unknown or zero duration, pos stays 0 and the seek bar keeps its last
            // progress. At 90,000 ms of 3,600,000 the value is 1000 * 90000 / 3600000 = 25.
            if (duration > 0) {
                // use long to avoid overflow
                pos = 1000L * position / duration;
                seekBar.setProgress((int) pos);
            }
            ((VideoPlayerFragment) mediaPlayerControl).getPlayerMode();

            // Secondary progress is cleared on every refresh.
            seekBar.setSecondaryProgress(0);

            // Keeps the thumbnail row in step with playback while hidden (false).
            positionThumb((int) pos, false);
        }
        if (endTimeText != null) {
            // The end label shows the remaining time, not the total: 3,600,000 - 90,000 =
            // 3,510,000 ms, shown as 58:30.
            endTimeText.setText(formatTimeString(remainingDuration));
        }
        if (currentTimeText != null) {
            currentTimeText.setText(formatTimeString(position));
        }

        // Returns the position in milliseconds. The handler uses it to align the next tick to the
        // second.
        return position;
    }

    /**
     * Seek the player to the given position in the current window
     *
     * @param position in milliseconds
     */
    public void seekTo(long position) {
        // Reads the player from PlaybackManager with no null check, so a player must exist before
        // seeking.
        X player = PlaybackManager.getInstance().player;
        player.v();
        // The dispatcher receives the current player, the value read through player.c, and the
        // requested position in milliseconds.
        int windowIndex = player.c.e();
        q dispatcher = controlDispatcher;
        X currentPlayer = PlaybackManager.getInstance().player;
        ((r) dispatcher).a(currentPlayer, windowIndex, position);
    }

    public void updateBottomMargin() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Margin is pxToDp(bar height) + 10 while the bottom bar is visible and 20 otherwise. A
        // 120 px bar at density 2.0 gives 60 + 10 = 70.
        int bottomLayoutHeight = findViewById(com.ixtania.movies.R.id.layoutBottomControl).getVisibility() == View.VISIBLE ?
                (int) pxToDp(getContext(), findViewById(com.ixtania.movies.R.id.layoutBottomControl).getMeasuredHeight()) + 10 : 20;

        params.setMargins(0, 0, 0, bottomLayoutHeight);
        // The subtitle view sits at the bottom of the player (layout_gravity="bottom" in player_view).
        params.gravity = Gravity.BOTTOM;
        // Applied only while PlaybackManager holds a player view.
        if (PlaybackManager.getInstance() != null && PlaybackManager.getInstance().playerView != null) {
            PlaybackManager.getInstance().playerView.getSubtitleView().setLayoutParams(params);
        }
    }

    /**
     * Show the controller on screen. It will go away
     * automatically after 3 seconds of inactivity.
     */
    public void show() {
        showControllerWithTimeout(HIDE_TIMEOUT);
    }

    /**
     * Enable orientation sensor
     */
    public void enableOrientationSensor() {
        // Turns on the orientation listener owned by the rotate helper. It is also done on attach.
        gestureDetectorWrapper.orientationListener.enable();
    }

    /**
     * Disable orientation sensor
     */
    public void disableOrientationSensor() {
        gestureDetectorWrapper.orientationListener.disable();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with onDetachedFromWindow, so the orientation sensor runs only while this view is
        // attached.
        gestureDetectorWrapper.orientationListener.enable();
    }

    @Override
    public void onClick(View view) {

        // Dispatches by view id. Most branches cast mediaPlayerControl without a null check, so a
        // control must be set before clicks arrive.
        if (view.getId() == com.ixtania.movies.R.id.tvSettings || view.getId() == com.ixtania.movies.R.id.layoutSettingsLandScape) {
            ((VideoPlayerFragment) mediaPlayerControl).onSettingsClicked();
        } else if (view.getId() == com.ixtania.movies.R.id.tvAddToWatchlist || view.getId() == com.ixtania.movies.R.id.tvAddToWatchlist) {
            VideoPlayerFragment videoPlayerFragment = (VideoPlayerFragment) mediaPlayerControl;
            // Watchlist changes need a live listener and a network connection. Otherwise the tap
            // does nothing.
            if (videoPlayerFragment.listenerRef != null && videoPlayerFragment.listenerRef.get() != null) {
                if (NetworkUtils.instance.isConnected(videoPlayerFragment.getActivity())) {
                    videoPlayerFragment.listenerRef.get().setLoading(videoPlayerFragment.isFavorite);
                }
            }
        } else if (view.getId() == com.ixtania.movies.R.id.tvShare) {
            VideoPlayerFragment videoPlayerFragment = (VideoPlayerFragment) mediaPlayerControl;
            videoPlayerFragment.trackPlayerAction("Share");
            // Movie-style share details by default. An episode switches to the series title,
            // season number, slug and show id.
            ShareHelper shareHelper = new ShareHelper(videoPlayerFragment.getContext(),
                    videoPlayerFragment.title, videoPlayerFragment.contentId);
            if (videoPlayerFragment.itemType.equalsIgnoreCase(ContentType.TVSERIES_EPISODE.label)) {
                shareHelper = new ShareHelper(videoPlayerFragment.getContext(), videoPlayerFragment.seriesTitle,
                        videoPlayerFragment.contentId, videoPlayerFragment.videoInfo.seasonNo,
                        videoPlayerFragment.showSlug, videoPlayerFragment.showId);
            }
            // Types that match no branch below keep the MOVIE share type.
            ShareHelper.ShareType shareType = ShareHelper.ShareType.MOVIE;
            // TV shows and episodes rebuild the helper once more with a computed season number,
            // replacing the helper set for episodes above.
            if (videoPlayerFragment.itemType.equalsIgnoreCase(ContentType.TVSHOWS.label)
                    || videoPlayerFragment.itemType.equalsIgnoreCase(ContentType.TVSERIES_EPISODE.label)) {
                // Slug is the title with spaces removed, so "My Show" becomes "MyShow".
                String titleSlug = videoPlayerFragment.title.replace(" ", "");
                // season number is the 1-based position of the current season
                int seasonNumber = 0;
                if (videoPlayerFragment.statusList != null && !videoPlayerFragment.statusList.isEmpty()) {
                    // Season number is the 1-based position of the matching season id. For seasons
                    // [A, B, C] and current B it is 2. With no match or an empty list it stays 0.
                    for (int index = 0; index < videoPlayerFragment.statusList.size(); index++) {
                        if (videoPlayerFragment.statusList.get(index).seasonId == videoPlayerFragment.seasonId) {
                            seasonNumber = index + 1;
                            break;
                        }
                    }
                }
                shareHelper = new ShareHelper(videoPlayerFragment.getContext(), videoPlayerFragment.seriesTitle,
                        videoPlayerFragment.contentId, String.valueOf(seasonNumber), titleSlug,
                        videoPlayerFragment.contentId);
                shareType = ShareHelper.ShareType.TVEPISODE;
            } else if (videoPlayerFragment.itemType.equalsIgnoreCase(ContentType.MUSIC_VIDEOS.label)
                    || videoPlayerFragment.itemType.equalsIgnoreCase(ContentType.VIDEO_PLAYLIST.label)
                    || videoPlayerFragment.itemType.equalsIgnoreCase(ContentType.VIDEO_PLAYLIST_TYPE.label)) {
                shareType = ShareHelper.ShareType.VIDEO;
            } else if (videoPlayerFragment.itemType.equalsIgnoreCase(ContentType.EVENT_AND_BROADCAST.label)) {
                shareType = ShareHelper.ShareType.SHORTFORMATVIDEO;
            } else if (videoPlayerFragment.itemType.equalsIgnoreCase(ContentType.EXPLORE_MUSIC_TV.label)) {
                shareType = ShareHelper.ShareType.MUSICTV;
            } else if (videoPlayerFragment.itemType.equalsIgnoreCase(ContentType.LIVE_SHOW.label)
                    || videoPlayerFragment.itemType.equalsIgnoreCase(ContentType.LIVE_SHOW_DETAIL.label)) {
                shareType = ShareHelper.ShareType.LIVESHOW;
            }
            shareHelper.share(shareType);
        } else if (view.getId() == com.ixtania.movies.R.id.tvSimilarVideo) {
            VideoPlayerFragment videoPlayerFragment = (VideoPlayerFragment) mediaPlayerControl;
            // With no playlist items, only a toast is shown.
            if (videoPlayerFragment.playlistItems != null && videoPlayerFragment.playlistItems.size() > 0) {
                // Orientation value 1 is portrait. In portrait with a normal video, the player
                // layout overlay is hidden instead of listing similar videos.
                if (videoPlayerFragment.getContext().getResources().getConfiguration().orientation == 1
                        && !PlaybackManager.getInstance().verticalVideo) {
                    videoPlayerFragment.playerView.setControlsVisibility(GONE);
                } else {
                    videoPlayerFragment.recyclerView = videoPlayerFragment.playerView.get_rv_similar_videos();
                    Context recyclerContext = videoPlayerFragment.recyclerView.getContext();
                    LinearLayoutManager manager = new LinearLayoutManager(recyclerContext);
                    RecyclerView.Adapter<SimilarViewHolder> adapter;
                    // Vertical video: a horizontal strip of portrait items, 150 dp tall, with 25
                    // px right padding and clipToPadding off so the last item can scroll past the
                    // edge. Otherwise a vertical list of landscape items.
                    if (PlaybackManager.getInstance().verticalVideo) {
                        adapter = new SimilarAdapter(videoPlayerFragment.playlistItems,
                                com.ixtania.movies.R.layout.video_portrait_similar_item, videoPlayerFragment);
                        videoPlayerFragment.playerView.setWrapHeight(
                                (int) AppUtils.dpToPx(Objects.requireNonNull(videoPlayerFragment.getActivity()), 150));
                        videoPlayerFragment.recyclerView.setClipToPadding(false);
                        videoPlayerFragment.recyclerView.setPadding(0, 0, 25, 0);
                        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    } else {
                        adapter = new SimilarAdapter(videoPlayerFragment.playlistItems,
                                com.ixtania.movies.R.layout.video_land_similar_item, videoPlayerFragment);
                        manager.setOrientation(LinearLayoutManager.VERTICAL);
                    }
                    // Layout manager before adapter, and the overlay made visible before the data
                    // arrives.
                    videoPlayerFragment.recyclerView.setLayoutManager(manager);
                    videoPlayerFragment.playerView.setControlsVisibility(VISIBLE);
                    videoPlayerFragment.recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            } else {
                StringUtils.showToast(videoPlayerFragment, "No similar videos", 0);
            }
        } else if (view.getId() == com.ixtania.movies.R.id.tvSubtitle || view.getId() == com.ixtania.movies.R.id.layoutAudioAndSubtitleLandScape) {
            ((VideoPlayerFragment) mediaPlayerControl).onSubtitleClicked();
        } else if (view.getId() == com.ixtania.movies.R.id.tvDragBelowIcon) {
            ((VideoPlayerFragment) mediaPlayerControl).minimizePlayer();
        } else if (view.getId() == com.ixtania.movies.R.id.next) {
            if (mediaPlayerControl != null) {
                VideoPlayerFragment videoPlayerFragment = (VideoPlayerFragment) mediaPlayerControl;
                // Content that is not a show or episode: playlists advance through
                // PlaylistManager, and anything else reports completion through the fragment's
                // listener.
                if (!videoPlayerFragment.itemType.equalsIgnoreCase(ContentType.TVSHOWS.label)
                        && !videoPlayerFragment.itemType.equalsIgnoreCase(ContentType.TVSERIES_EPISODE.label)) {
                    if (videoPlayerFragment.isPlaylist) {
                        int index = PlaylistManager.getInstance().getItemIndex(videoPlayerFragment.contentId);
                        List<MediaItem> items = PlaylistManager.getInstance().items;
                        // The current item is saved before release, but only if it is found in the
                        // list.
                        if (!items.isEmpty() && index >= 0) {
                            PlaylistManager.getInstance().saveCurrentItem(items.get(index));
                        }
                        // The old player is released and the view re-initialised before loading.
                        // If nextItem returns null, the view is left re-initialised with no new
                        // content.
                        videoPlayerFragment.releasePlayer();
                        videoPlayerFragment.initPlayerView();
                        MediaItem nextItem = PlaylistManager.getInstance().nextItem(false);
                        if (nextItem != null) {
                            videoPlayerFragment.contentId = nextItem.getItemId();
                            videoPlayerFragment.fetchContent(videoPlayerFragment.contentId);
                        }
                    } else {
                        if (videoPlayerFragment.listenerRef != null && videoPlayerFragment.listenerRef.get() != null) {
                            videoPlayerFragment.listenerRef.get().onComplete();
                        }
                    }
                } else if (NetworkUtils.instance.isConnected(videoPlayerFragment.getActivity())) {
                    videoPlayerFragment.releasePlayer();
                    int index = PlaylistManager.getInstance().getEpisodeIndex(videoPlayerFragment.contentId);
                    List<MediaItemWithDownload> episodes = PlaylistManager.getInstance().episodes;
                    if (!episodes.isEmpty() && index >= 0) {
                        PlaylistManager.getInstance().saveCurrentEpisode(episodes.get(index));
                    }
                    videoPlayerFragment.initPlayerView();
                    MediaItemWithDownload nextEpisode = PlaylistManager.getInstance().nextEpisode(false);
                    if (nextEpisode != null) {
                        videoPlayerFragment.contentId = nextEpisode.itemId;
                        if (PlaybackManager.getInstance().playerLayout != null && videoPlayerFragment.getActivity() != null) {
                            // Records whether the activity is in portrait (orientation 1) before
                            // fetching the next episode.
                            PlaybackManager.getInstance().portrait =
                                    videoPlayerFragment.getActivity().getResources().getConfiguration().orientation == 1;
                        }
                        videoPlayerFragment.fetchContent(videoPlayerFragment.contentId);
                    }
                }
            }
        } else if (view.getId() == com.ixtania.movies.R.id.prev) {
            VideoPlayerFragment videoPlayerFragment = (VideoPlayerFragment) mediaPlayerControl;
            boolean isTvShow = videoPlayerFragment.itemType.equalsIgnoreCase(ContentType.TVSHOWS.label);
            MediaItemWithDownload previousEpisode = null;
            MediaItem previousItem = null;
            // Playlist content steps back, and non-playlist content cancels through the listener.
            if (!isTvShow && !videoPlayerFragment.itemType.equalsIgnoreCase(ContentType.TVSERIES_EPISODE.label)) {
                if (videoPlayerFragment.isPlaylist) {
                    int index = PlaylistManager.getInstance().getItemIndex(videoPlayerFragment.contentId);
                    List<MediaItem> items = PlaylistManager.getInstance().items;
                    if (!items.isEmpty() && index >= 0) {
                        PlaylistManager.getInstance().saveCurrentItem(items.get(index));
                    }
                    videoPlayerFragment.releasePlayer();
                    videoPlayerFragment.initPlayerView();
                    PlaylistManager playlistManager = PlaylistManager.getInstance();
                    // The shared index is decremented before the bounds check. At index 0 it
                    // becomes -1, nothing is loaded, and the index stays at -1.
                    playlistManager.currentIndex--;
                    int position = playlistManager.currentIndex;
                    if (position >= 0 && position < playlistManager.items.size()) {
                        previousItem = (MediaItem) playlistManager.items.get(playlistManager.currentIndex);
                    }
                    if (previousItem != null) {
                        videoPlayerFragment.contentId = previousItem.getItemId();
                        videoPlayerFragment.fetchContent(videoPlayerFragment.contentId);
                    }
                } else {
                    if (videoPlayerFragment.listenerRef != null && videoPlayerFragment.listenerRef.get() != null) {
                        videoPlayerFragment.listenerRef.get().onCancel();
                    }
                }
            } else if (NetworkUtils.instance.isConnected(videoPlayerFragment.getActivity())) {
                videoPlayerFragment.releasePlayer();
                int index = PlaylistManager.getInstance().getEpisodeIndex(videoPlayerFragment.contentId);
                List<MediaItemWithDownload> episodes = PlaylistManager.getInstance().episodes;
                if (!episodes.isEmpty() && index >= 0) {
                    PlaylistManager.getInstance().saveCurrentEpisode(episodes.get(index));
                }
                PlaylistManager playlistManager = PlaylistManager.getInstance();
                playlistManager.currentIndex--;
                int position = playlistManager.currentIndex;
                if (position >= 0 && position < playlistManager.episodes.size()) {
                    previousEpisode = playlistManager.episodes.get(playlistManager.currentIndex);
                    // Assigned so that the single null check below covers the episode case too.
                    previousItem = previousEpisode;
                }
                videoPlayerFragment.initPlayerView();
                if (previousItem != null) {
                    videoPlayerFragment.contentId = previousEpisode.itemId;
                    videoPlayerFragment.fetchContent(videoPlayerFragment.contentId);
                }
            }
        } else if (view.getId() == com.ixtania.movies.R.id.tvLockUnlock) {
            // The tag holds the current state as a string, so it must be set before the first tap.
            // Locking hides every control and sets locked, which changeOrientation and
            // onFullScreenToggle then respect.
            if (lockUnlockButton.getTag().equals("Unlock")) {
                lockUnlockButton.setText("W");
                lockUnlockButton.setTag("Lock");
                allControlLayout.setVisibility(INVISIBLE);
                ((VideoPlayerFragment) mediaPlayerControl).trackPlayerAction("Locked Clicked");
                setLocked(true);
            } else {
                // Unlocking reverses each step: glyph, tag, control visibility, tracking event and
                // flag.
                lockUnlockButton.setText("X");
                lockUnlockButton.setTag("Unlock");
                allControlLayout.setVisibility(VISIBLE);
                ((VideoPlayerFragment) mediaPlayerControl).trackPlayerAction("Unlock Clicked");
                setLocked(false);
            }
        } else if (view.getId() == com.ixtania.movies.R.id.layoutCenterWrapper) {
            // clicks on the center area do nothing here
        } else if (view.getId() == com.ixtania.movies.R.id.fullscreen) {
            onFullScreenToggle(true);
        } else if (view.getId() == com.ixtania.movies.R.id.tvBackIcon) {
            onFullScreenToggle(false);
        } else if (view.getId() == com.ixtania.movies.R.id.skipIntroButton) {
            ((VideoPlayerFragment) mediaPlayerControl).onSkipIntroClicked();
        } else if (view.getId() == com.ixtania.movies.R.id.skipButton) {
            ((VideoPlayerFragment) mediaPlayerControl).onSkipClicked();
        } else if (view.getId() == com.ixtania.movies.R.id.media_route_button) {
            ((VideoPlayerFragment) mediaPlayerControl).onCastClicked();
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        gestureDetectorWrapper.orientationListener.disable();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Binds only if a layout was already inflated. Otherwise setAnchorView binds later.
        if (rootView != null) {
            bindViews(rootView);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //hide the player layout on touch by user
        if (mediaPlayerControl != null) {
            PlayerLayout playerLayout = ((VideoPlayerFragment) mediaPlayerControl).playerView;
            if (playerLayout != null) {
                playerLayout.setControlsVisibility(GONE);
            }
        }
        // The overlay comes back only when showEnabled is set.
        if (showEnabled) {
            showControllerWithTimeout(HIDE_TIMEOUT);
        }
        // Every touch is consumed, so nothing beneath this view receives it.
        return true;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        showControllerWithTimeout(HIDE_TIMEOUT);
        // Shows the overlay but returns false so the trackball event continues to other handlers.
        return false;
    }


    public OnClickListener forwardClickListener = new ForwardClickListener(this);

    /**
     * Updates the fullscreen icon
     */
    public void updateFullScreenIcon() {
        if (rootView == null || fullScreenButton == null) {
            return;
        }
        // While a control is set, queries shouldShowEndCard and then sets the same glyph whatever
        // the state.
        if (mediaPlayerControl != null) {
            ((VideoPlayerFragment) mediaPlayerControl).shouldShowEndCard();
            fullScreenButton.setText("M");
        }
    }

    /**
     * Updates the play / pause icon
     */
    public void updatePausePlayIcon() {
        if (rootView == null || pausePlayButton == null) {
            return;
        }

        // One glyph while playing and another otherwise. Nothing changes before a control is set.
        if (mediaPlayerControl != null) {
            if (((VideoPlayerFragment) mediaPlayerControl).isPlaying()) {

                pausePlayButton.setText("g");

            } else {

                pausePlayButton.setText("i");

            }
        }
    }


    /**
     * Set the anchor view
     *
     * @param view viewgroup
     */
    public void setAnchorView(ViewGroup view) {
        anchorView = view;

        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        );

        // Clears earlier children so a repeat call replaces the inflated layout rather than
        // stacking it.
        removeAllViews();
        // Inflated without a parent, then added with match-parent params once its views are bound.
        View v = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(com.ixtania.movies.R.layout.media_controller, null);
        rootView = v;

        bindViews(rootView);
        addView(v, frameParams);

        FrameLayout.LayoutParams tlp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

        // Adds this view to the anchor at the bottom. Android rejects adding a view that already
        // has a parent, so it must be removed first before anchoring again.
        anchorView.addView(this, tlp);
        // The overlay appears immediately and hides after the standard timeout.
        showControllerWithTimeout(HIDE_TIMEOUT);
    }

    public void setEnableShow(boolean showEnabled) {
        this.showEnabled = showEnabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Each control is null-checked because bindViews may not have found it in the layout.
        if (pausePlayButton != null) {
            pausePlayButton.setEnabled(enabled);
        }
        if (forwardButton != null) {
            forwardButton.setEnabled(enabled);
        }
        if (rewindButton != null) {
            rewindButton.setEnabled(enabled);
        }
        if (nextButton != null) {
            nextButton.setEnabled(enabled);
        }
        if (prevButton != null) {
            prevButton.setEnabled(enabled);
        }
        if (seekBar != null) {
            seekBar.setEnabled(enabled);
        }
        // Capabilities are queried again before the base enabled state is applied.
        updatePlayerButtons();
        super.setEnabled(enabled);
    }

    public void setGestureEnabled(boolean gestureEnabled) {
        // Does nothing before bindViews has created the detector. The gestureEnabled field is not
        // changed, so a later bind still uses the old value.
        if (centerWrapper == null) {
            return;
        }
        if (gestureDetector == null) {
            return;
        }
        if (gestureEnabled) {
            gestureDetector.gesturesEnabled = true;
        } else {
            gestureDetector.gesturesEnabled = false;
        }
    }

    public void setMediaPlayerControl(StateQuery player) {
        mediaPlayerControl = player;
        // Icons are refreshed right away so they match the new control's state.
        updatePausePlayIcon();
        updateFullScreenIcon();
    }

    public void setOrientationListener(ResizeModeListener orientationListener) {
        this.orientationListener = orientationListener;
    }

    public void setSeekTime(long seekTime) {
        this.seekTime = seekTime;
    }

    public View.OnClickListener rewindClickListener = new RewindClickListener(this);

    public String iconForLevel(int percent) {
        // Three bands: up to 10, 11 to 60, and above 60. For example, 45 falls in the middle band.
        if (percent <= 10)
            return ")";
        else if (percent <= 60)
            return "S";
        return "R";
    }

    public String formatTimeString(long timeMs) {
        // The cast applies to timeMs before the division, so millisecond counts beyond the int
        // range wrap. 3,725,000 ms gives 3725 s, which is 1 h, 2 min, 5 s, shown as "1:02:05".
        int totalSeconds = (int) timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        // The formatter appends to the shared builder, so it is emptied before each format.
        timeBuilder.setLength(0);
        if (hours > 0) {
            return timeFormatter
                    .format("%d:%02d:%02d", hours, minutes, seconds).toString();
        }
        return timeFormatter
                .format("%02d:%02d", minutes, seconds).toString();
    }

    /** A trailer has no episodes, wishlist, similar videos or settings to offer. */
    public void showTrailerMode() {
        // Hides six buttons and skips any that were not bound.
        for (View button : new View[]{nextButton, prevButton, addToWatchlistButton, similarVideoButton,
                settingsButton, subtitleButton}) {
            if (button != null) {
                button.setVisibility(GONE);
            }
        }
    }

    /** Back from a trailer: the buttons return, and the content's type then sets them. */
    public void exitTrailerMode() {
        // Makes the same six buttons visible again, skipping any that were not bound.
        for (View button : new View[]{nextButton, prevButton, addToWatchlistButton, similarVideoButton,
                settingsButton, subtitleButton}) {
            if (button != null) {
                button.setVisibility(VISIBLE);
            }
        }
    }

    public void updatePlayerButtons() {
        // With no control set, there is nothing to query.
        if (mediaPlayerControl == null) {
            return;
        }

        // Each capability query runs only when its button was bound. An
        // IncompatibleClassChangeError ends the sequence quietly.
        try {
            if (pausePlayButton != null) {
                ((VideoPlayerFragment) mediaPlayerControl).supportsCasting();
            }
            if (rewindButton != null) {
                ((VideoPlayerFragment) mediaPlayerControl).canSeekBackward();
            }
            if (forwardButton != null) {
                ((VideoPlayerFragment) mediaPlayerControl).canSeekForward();
            }
            if (nextButton != null) {
                mediaPlayerControl.supportsNextEpisode();
            }
            if (prevButton != null) {
                mediaPlayerControl.supportsPrevious();
            }
        } catch (IncompatibleClassChangeError e) {
            // We were given an old version of the interface, that doesn't have
            // these methods.
        }
    }

}
