/*
 * A custom playback control bar: it inflates its own layout, sends every button and the seek bar
 * to one inner ControlListener, and passes user actions on to the player and to listener
 * interfaces set from outside. Progress display keeps itself running: updateProgress reads values
 * from the player, maps them onto a 0–1000 seek bar scale and posts itself again while the
 * playback state allows it. Visibility is timed: show() makes the view visible and arms
 * hideRunnable through scheduleHide, and the deadline is kept in hideAtMs so that detaching and
 * attaching can pause and resume it. Call setPlayer, setPlayerControllListener and
 * setSurfaceViewOverLayListeners before buttons are pressed, because several click paths use them
 * directly.
 */
package com.ixtania.movies.player;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.af;
import com.google.android.exoplayer2.h_2;
import com.google.android.exoplayer2.i_2;
import com.google.android.exoplayer2.x;
import com.ixtania.movies.AppStyleables;
import com.ixtania.movies.R;
import com.ixtania.movies.player.listeners.ButtonInterface;
import com.ixtania.movies.player.listeners.MiddleButtonInterface;
import com.ixtania.movies.util.Logger;

import java.util.Formatter;
import java.util.Locale;

public class CustomPlayerControlView extends FrameLayout {
    /**
     * Window index threshold for the media-previous key: when player.o() is at or below this
     * value, the key steps to the previous index instead of passing 0 to player.a.
     */
    private static final int MAX_POSITION_FOR_SEEK_TO_PREVIOUS = 3000;
    /**
     * Sentinel that marks an unknown duration and an unarmed hide deadline. progressToPosition,
     * positionToProgress and formatTime treat it as zero.
     */
    private static final long TIME_UNSET = -9223372036854775807L;

    /**
     * Re-entry point for the progress loop; updateProgress removes it and posts it again on each
     * pass.
     */
    private final Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };
    /**
     * Fires when the show timeout expires. It sends a LockReceiver intent with message=true before
     * hiding; show() sends the same action with false, so receivers can follow the visible state.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent("LockReceiver");
            intent.putExtra("message", true);
            //send broadcast
            if (getContext() != null) {
                android.support.v4.content.c_2.a(getContext()).a(intent);
            }
            hide();

        }
    };
    /**
     * Optional target for the subtitle, full-screen and post-play buttons; each use is
     * null-checked.
     */
    private MusicPlayerControls _musicControls;
    private Context context;
    private i_2 player;
    private VisibilityListener visibilityListener;
    private StringBuilder formatBuilder;
    private Formatter formatter;
    /**
     * Scratch object passed to timeline.a(index, window) and read right after in
     * updateButtonStates and dispatchKeyEvent; it is reused to avoid allocating one per call.
     */
    private af.b_2 window;
    private TextView timeView;
    private LinearLayout progressLayout;

    public LinearLayout postPlayLayout;
    public TextView remainingTimeView;
    public TextView episodeNameView;

    public TextView postPlayNowButton;
    public TextView episodeNumberView;
    private RelativeLayout controlsLayout, seekViewLayout;
    private TextView currentTimeView;
    public SeekBar progressBar;
    private ImageButton playButton;
    private View prevButton;
    private View nextButton;
    private View rewindButton;
    private View fastForwardButton;
    private int rewindMs;
    private int forwardMs;
    private int showTimeoutMs;
    private boolean attachedToWindow;
    /**
     * True while the user drags the seek bar. updateProgress then leaves the current time text and
     * the progress thumb alone so the drag is not overwritten.
     */
    private boolean scrubbing;
    /**
     * Absolute SystemClock.uptimeMillis() deadline for auto-hide, or TIME_UNSET when none is
     * armed. It lets onAttachedToWindow re-post only the time that is left.
     */
    private long hideAtMs;
    /**
     * Duration used whenever player.n() is not positive. It feeds progress mapping, the total time
     * label and the fast-forward clamp.
     */
    long offlineDurationMs;

    ButtonInterface buttonInterface;
    PlayerControlListener controlListener;

    private CustomPlayerView.SurfaceOverlayListener surfaceOverlayListener;

    /**
     * When false, setFullScreenButton hides the full-screen button whatever the caller asks.
     */
    private boolean fullScreen = true;
    /**
     * Together with previewTime, limits how far a seek bar drag may go; see onStopTrackingTouch.
     */
    boolean purchased = true;
    int previewTime = 0;


    public ImageView subtitleButton;
    public View getSettingButton() {
        return settingButton;
    }

    public View settingButton;

    public ImageButton fullScreenButton;

    public void setIsTvShow(boolean isTvShow) {
        this.tvShow = isTvShow;
    }

    public void setIsMusic(boolean music) {
        this.music = music;
    }

    boolean music = false;
    boolean tvShow = false;
    private boolean portrait = false;
    private boolean videoOffline = false;

    public boolean getPortrait() {
        return portrait;
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }


    public void setVideoOffline(boolean videoOffline) {
        this.videoOffline = videoOffline;
    }

    /**
     * Listener to be notified about changes of the visibility of the UI control.
     */
    public interface VisibilityListener {

        /**
         * Called when the visibility changes.
         *
         * @param visibility The new visibility. Either {@link View#VISIBLE} or {@link View#GONE}.
         */
        void onVisibilityChanged(int visibility);
    }

    public interface PlayerControlListener {
        void onNext();

        void onPrevious();

        void onRewind();

        void onFastForward();

        void onStartTrackingTouch(SeekBar seekbar);

        void onStopTrackingTouch(SeekBar seekbar);

        void onSettingClicked();
    }

    public interface MusicPlayerControls {
        void onSubtitleClicked();

        void onFullscreenClicked();

        void onPostPlayNowClicked();
    }

    /**
     * Leaves context and every view field unset; only the AttributeSet constructor inflates the
     * layout and looks up the views.
     */
    public CustomPlayerControlView(Context context) {
        super(context);
    }

    public CustomPlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Defaults of 30000 ms for each seek step and 5000 ms for the show timeout; matching
        // styled attributes override them when present.
        rewindMs = 30000;
        forwardMs = 30000;
        showTimeoutMs = 5000;
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, AppStyleables.Styleable.PlayerControlView,
                    0, 0);
            // The finally block recycles the TypedArray even if a read throws.
            try {
                rewindMs = a.getInt(3, rewindMs);
                forwardMs = a.getInt(1, forwardMs);
                showTimeoutMs = a.getInt(5, showTimeoutMs);
            } finally {
                a.recycle();
            }
        }
        window = new af.b_2();
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        // Created before the views are looked up, because each one below registers this single
        // instance and onClick tells them apart by identity.
        listener = new ControlListener();

        LayoutInflater.from(context).inflate(R.layout.new_exo_playback_control_view, this);

        timeView = findViewById(R.id.time);
        progressLayout = findViewById(R.id.progress_lyt);
        postPlayLayout = findViewById(R.id.linearLayoutPostPlay);
        remainingTimeView = findViewById(R.id.remainingTime);
        episodeNameView = findViewById(R.id.textViewEpisodeName);
        postPlayNowButton = findViewById(R.id.postPlayNowButton);
        episodeNumberView = findViewById(R.id.textViewEpisodeNumber);
        postPlayNowButton.setOnClickListener(listener);
        controlsLayout = findViewById(R.id.controls);
        seekViewLayout = findViewById(R.id.seek_view);
        currentTimeView = findViewById(R.id.time_current);
        progressBar = findViewById(R.id.sb_progress);
        progressBar.setOnSeekBarChangeListener(listener);
        // With a maximum of 1000, progress is in thousandths of the duration; progressToPosition
        // and positionToProgress both rely on this scale.
        progressBar.setMax(1000);
        playButton = findViewById(R.id.play);
        playButton.setOnClickListener(listener);
        prevButton = findViewById(R.id.prev);
        prevButton.setOnClickListener(listener);
        nextButton = findViewById(R.id.next);
        nextButton.setOnClickListener(listener);
        subtitleButton = findViewById(R.id.iv_play_subtitle);
        subtitleButton.setOnClickListener(listener);
        rewindButton = findViewById(R.id.rew);
        rewindButton.setOnClickListener(listener);
        fastForwardButton = findViewById(R.id.ffwd);
        fastForwardButton.setOnClickListener(listener);
        settingButton = findViewById(R.id.iv_set_bitrate);
        settingButton.setOnClickListener(listener);
        fullScreenButton = findViewById(R.id.iv_set_fullscreen);
        fullScreenButton.setOnClickListener(listener);
    }

    /**
     * Like the one-argument constructor, this does not inflate the layout.
     */
    public CustomPlayerControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPlayerControllListener(PlayerControlListener controlListener) {
        this.controlListener = controlListener;
    }

    public void setPurchaseStatus(boolean purchaseStatus) {
        this.purchased = purchaseStatus;
    }

    public void setPreviewTime(int previewTime) {
        this.previewTime = previewTime;
    }

    /**
     * Returns the playback controls timeout. The playback controls are automatically hidden after
     * this duration of time has elapsed without user input.
     */
    public int getShowTimeoutMs() {
        return showTimeoutMs;
    }

    /**
     * Sets a listener to be notified about changes of the visibility of the UI control.
     *
     * @param listener The listener to be notified about changes.
     */
    public void setVisibilityListener(VisibilityListener listener) {
        visibilityListener = listener;
    }

    public void setFastForwardIncrementMs(int timeMs) {
        forwardMs = timeMs;

    }

    public void setRewindIncrementMs(int timeMs) {
        rewindMs = timeMs;
    }

    /**
     * Sets the playback controls timeout. The playback controls are automatically hidden after this
     * duration of time has elapsed without user input.
     *
     * @param showTimeoutMs The duration in milliseconds. A non-positive value will cause the controls to
     *                      remain visible indefinitely.
     */
    public void setShowTimeoutMs(int showTimeoutMs) {
        this.showTimeoutMs = showTimeoutMs;
    }

    /**
     * Returns whether the controls are visible.
     */
    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Maps a seek bar value to a position. Duration comes from player.n() when positive, otherwise
     * from offlineDurationMs. Example: duration 120000, progress 250 gives 120000 * 250 / 1000 =
     * 30000.
     */
    private long progressToPosition(int progress) {
        long duration;
        if (player == null) {
            duration = TIME_UNSET;
        } else if (player.n() > 0) {
            duration = player.n();
        } else {
            duration = offlineDurationMs;
        }
        if (duration == TIME_UNSET) {
            return 0;
        } else {
            return (duration * progress) / 1000L;
        }
    }

    /**
     * Rounds to the nearest second and uses H:MM:SS only when there is at least an hour. Example:
     * 3725400 ms gives (3725400 + 500) / 1000 = 3725 s, which is 1 h, 2 min, 5 s, so "1:02:05".
     * 59600 ms rounds up to 60 s and gives "01:00".
     */
    private String formatTime(long timeMs) {
        if (timeMs == TIME_UNSET) {
            timeMs = 0;
        }
        long totalSeconds = (timeMs + 500) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        // The shared Formatter appends to formatBuilder, so the builder is cleared before each
        // format, or earlier results would stay in front of the new text.
        formatBuilder.setLength(0);
        return hours > 0
                ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    public static void showForwardButton2() {
        Logger.log("showForwardButton", "showForwardButton()");
    }

    /**
     * A disabled view is made INVISIBLE, not GONE, so it keeps its space in the layout.
     */
    private static void setViewEnabled(boolean enabled, View view) {
        view.setEnabled(enabled);
        if (com.google.android.exoplayer2.i.ac.a >= 11) {
            view.setVisibility(enabled ? VISIBLE : INVISIBLE);
        } else {
            view.setVisibility(enabled ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * Inverse of progressToPosition on the 0–1000 scale. A zero or unset duration returns 0, which
     * avoids dividing by zero. Example: position 30000 with duration 120000 gives 30000 * 1000 /
     * 120000 = 250.
     */
    private int positionToProgress(long position) {
        long duration;
        if (player == null) {
            duration = TIME_UNSET;
        } else if (player.n() > 0) {
            duration = player.n();
        } else {
            duration = offlineDurationMs;
        }
        if (duration == TIME_UNSET || duration == 0) {
            return 0;
        } else {
            return (int) ((position * 1000) / duration);
        }
    }

    /**
     * Hides both seek buttons either way. In portrait they are GONE and give up their space;
     * otherwise they stay INVISIBLE and keep it.
     */
    private void updateSeekButtons() {

        int mode;
        mode = portrait ? GONE : INVISIBLE;
        rewindButton.setVisibility(mode);
        fastForwardButton.setVisibility(mode);

    }

    /**
     * Both steps return at once unless the view is visible and attached, so calling this while
     * hidden is cheap.
     */
    private void refreshUi() {
        updatePlayPauseButton();
        updateProgress();
    }

    /**
     * Self-rescheduling progress update. It stops (and stops the loop) while hidden or detached;
     * show() and onAttachedToWindow restart it through refreshUi.
     */
    private void updateProgress() {
        if (!isVisible() || !attachedToWindow) {
            return;
        }

        // Duration and position fall back to 0 with no player. Duration falls back to
        // offlineDurationMs when player.n() is not positive.
        long duration = player == null ? 0 : player.n() > 0 ? player.n() : offlineDurationMs;
        long position = player == null ? 0 : player.o();
        timeView.setText(formatTime(duration));
        if (!scrubbing) {
            currentTimeView.setText(formatTime(position));
        }
        if (!scrubbing) {
            progressBar.setProgress(positionToProgress(position));
        }
        long bufferedPosition = player == null ? 0 : player.p();
        // The buffered value goes to the secondary progress even while scrubbing, since the user
        // only drags the primary thumb.
        progressBar.setSecondaryProgress(positionToProgress(bufferedPosition));
        // Remove scheduled updates.
        removeCallbacks(updateRunnable);
        // Schedule an update if necessary.
        int playbackState = player == null ? 1 : player.d();
        // With playback state 1 or 4, or no player (treated as 1), nothing is posted and the loop
        // ends until refreshUi runs again.
        if (playbackState != 1 && playbackState != 4) {
            long delayMs;
            // While player.f() is true and the state is 3, the next update lands just after the
            // next whole second. Example: position 12300 gives a delay of 700. Position 12900
            // gives 100, which is under 200, so the delay becomes 1100 and the update skips to the
            // following boundary.
            if (player.f() && playbackState == 3) {
                long timeUntilNextSecond = 1000 - (position % 1000);
                if (timeUntilNextSecond < 200) {
                    timeUntilNextSecond += 1000;
                }
                delayMs = timeUntilNextSecond;
            } else {
                // Any other active state polls once per second.
                delayMs = 1000;
            }
            postDelayed(updateRunnable, delayMs);
        }
    }

    /**
     * The local flag playing comes from player.f() and picks both the pause or play icon and the
     * matching content description; with no player it is false.
     */
    private void updatePlayPauseButton() {
        if (!isVisible() || !attachedToWindow) {
            return;
        }
        boolean playing = player != null && player.f();
        String contentDescription =
                getResources().getString(playing ? R.string.exo_controls_pause_description : R.string.exo_controls_play_description);
        playButton.setContentDescription(contentDescription);
        playButton.setImageResource(playing ? R.drawable.ic_new_pause : R.drawable.ic_new_play);
    }


    /**
     * Always cancels a pending hide first, so each call restarts the countdown. Example: a timeout
     * of 5000 when the view detaches after 1000 ms and attaches again 1000 ms later leaves 3000 ms
     * for onAttachedToWindow to post. A timeout of zero or less disarms auto-hide.
     */
    private void scheduleHide() {
        removeCallbacks(hideRunnable);
        if (showTimeoutMs > 0) {
            hideAtMs = SystemClock.uptimeMillis() + showTimeoutMs;
            if (attachedToWindow) {
                postDelayed(hideRunnable, showTimeoutMs);
            }
        } else {
            hideAtMs = TIME_UNSET;
        }
    }

    public void setMusicPlayerControls(MusicPlayerControls controls) {
        _musicControls = controls;
    }

    /**
     * One instance serves as click listener for every button, as seek bar listener, and as the
     * callback object passed to the player in setPlayer.
     */
    final class ControlListener implements
            View.OnClickListener, SeekBar.OnSeekBarChangeListener, x.a_2 {

        ControlListener() {
        }

        /**
         * Any state change redraws both the play or pause icon and the progress, which also
         * restarts the progress loop if it had stopped.
         */
        @Override
        public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            refreshUi();
        }

        @Override
        public final void c(int reason) {
            Logger.log("onPositionDiscontinuity", "called onPositionDiscontinuity");
            updateProgress();
        }

        @Override
        public final void a(af timeline, int reason) {
            Logger.log("onTimelineChanged", "called timeline");
            updateProgress();
        }

		@Override
		public void onLoadingChanged(boolean isLoading) {
		}

		@Override
		public void onPlayerError(h_2 error) {
		}



        /**
         * Dispatches by comparing the clicked view with each stored view. All branches fall
         * through to scheduleHide, which extends the show timeout, except the tablet early
         * returns. Any exception is caught and printed.
         */
        @Override
        public final void onClick(View view) {
            try {
                af timeline = player.y();
                if (nextButton == view) {
                    sendAnalyticsEvent("Next");
                    // On tablets only the control listener is called, null-checked, and the
                    // surface overlay is not touched.
                    if (tablet) {
                        if(controlListener != null){
                            controlListener.onNext();
                        }
                        return;
                    }
                    surfaceOverlayListener.onSurfaceShow();
                    controlListener.onNext();
                } else if (prevButton == view) {

                    sendAnalyticsEvent("Previous");

                    if (tablet) {
                        if(controlListener != null){
                            controlListener.onPrevious();
                        }
                        return;
                    }
                    surfaceOverlayListener.onSurfaceHide();
                    controlListener.onPrevious();
                } else if (fastForwardButton == view) {
                    // On tablets the seek runs at once. Otherwise it runs only when the surface
                    // overlay reports the controller visible or the surface locked, and the icon
                    // is then set from !player.f().
                    if (tablet && player != null) {
                        fastForward();
                        return;
                    }

                    if (player != null && surfaceOverlayListener.isControllerVisible()) {
                        fastForward();
                        setPlayIcon(!player.f());
                    } else if (surfaceOverlayListener.isSurfaceLocked()) {
                        if (player != null) {
                            fastForward();
                            setPlayIcon(!player.f());
                        }
                    }
                    sendAnalyticsEvent("Forward");
                } else if (rewindButton == view && timeline != null) {
                    if (tablet && player != null) {
                        rewind();
                        return;
                    }

                    if (player != null && surfaceOverlayListener.isControllerVisible()) {
                        rewind();
                        setPlayIcon(!player.f());
                    } else if (surfaceOverlayListener.isSurfaceLocked()) {
                        if (player != null) {
                            rewind();
                            setPlayIcon(!player.f());
                        }
                    }
                    sendAnalyticsEvent("Backward");
                } else if (playButton == view) {
                    // The icon and player.a are updated before the tablet or overlay checks, so
                    // the toggle happens on every path.
                    boolean isPlaying = !player.f();
                    playButton.setImageResource(isPlaying ? R.drawable.ic_new_pause : R.drawable.ic_new_play);
                    player.a(isPlaying);

                    try {
                        if (tablet) {
                            setPlayIcon(player.f());
                            return;
                        }

                        // On phones with the controller visible or the surface locked, an overlay
                        // whose isPlayerReady is false receives onSurfaceDoubleTap. In the locked
                        // case the toggle is then passed to player.a again, and the icon is
                        // updated.
                        if (player != null && surfaceOverlayListener.isControllerVisible()) {
                            if (!surfaceOverlayListener.isPlayerReady()) {
                                surfaceOverlayListener.onSurfaceDoubleTap();
                            }
                        } else if (surfaceOverlayListener.isSurfaceLocked()) {
                            if (!surfaceOverlayListener.isPlayerReady()) {
                                surfaceOverlayListener.onSurfaceDoubleTap();
                            }
                            if (player != null) {
                                player.a(isPlaying);
                                setPlayIcon(isPlaying);
                            } else {
                                player = surfaceOverlayListener.getPlayer2();
                                player.a(isPlaying);
                            }
                        }

                    } catch (Exception e) {
                    }

                } else if (view == settingButton) {
                    controlListener.onSettingClicked();
                    sendAnalyticsEvent("Setting");
                } else if (subtitleButton == view) {
                    if (_musicControls != null) {
                        _musicControls.onSubtitleClicked();
                    }
                } else if (fullScreenButton == view) {
                    try {
                        if (_musicControls != null) {
                            _musicControls.onFullscreenClicked();
                        }
                    } catch (Exception e) {
                    }

                } else if (postPlayNowButton == view){
                    // Hides the post-play panel before notifying, so it is gone even when no music
                    // controls are set.
                    try{
                        postPlayLayout.setVisibility(View.GONE);
                        if(_musicControls != null){
                            _musicControls.onPostPlayNowClicked();
                        }
                    }catch (Exception e){
                    }
                }
                scheduleHide();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Cancels the pending hide so the controls stay up during the drag; onStopTrackingTouch
         * arms it again.
         */
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            removeCallbacks(hideRunnable);
            scrubbing = true;
            controlListener.onStartTrackingTouch(seekBar);

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                currentTimeView.setText(formatTime(progressToPosition(progress)));
            }
        }

        /**
         * Purchased content seeks anywhere. Otherwise a target at or beyond previewTime is clamped
         * to previewTime; that path neither re-arms the hide timer nor notifies controlListener.
         * Example: duration 600000, previewTime 60000 and progress 200 give 120000, so 60000 is
         * passed to player.a.
         */
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (purchased) {
                scrubbing = false;

                player.a(progressToPosition(seekBar.getProgress()));
                scheduleHide();
                if (controlListener == null)
                    return;
                controlListener.onStopTrackingTouch(seekBar);
            } else {
                if (progressToPosition(seekBar.getProgress()) >= previewTime) {
                    scrubbing = false;
                    player.a((long) previewTime);

                } else {
                    scrubbing = false;
                    player.a(progressToPosition(seekBar.getProgress()));
                    scheduleHide();
                    if (controlListener == null)
                        return;
                    controlListener.onStopTrackingTouch(seekBar);
                }


            }
        }

    }


    /**
     * Makes onClick take the short tablet paths that skip the surface overlay listener.
     */
    public void setTablet(boolean tablet) {
        this.tablet = tablet;
    }

    private boolean tablet;

    public void setSurfaceViewOverLayListeners(CustomPlayerView.SurfaceOverlayListener surfaceOverlayListener) {
        this.surfaceOverlayListener = surfaceOverlayListener;
    }

    public void setButtonInterFace(ButtonInterface buttonInterface) {
        this.buttonInterface = buttonInterface;
    }

    /**
     * Only makes the button visible; enabling is left to setPrevEnabled or updateButtonStates.
     */
    public void showPrevButton() {
        prevButton.setVisibility(View.VISIBLE);
    }

    public void setSubtitleIcon(boolean value){
        subtitleButton.setImageResource(value ? R.drawable.ic_subtitle_on : R.drawable.ic_subtitle_off);

    }

    public void setPostPlayVisible(boolean value){
        postPlayLayout.setVisibility(value ? VISIBLE : GONE);
    }

    /**
     * An empty name hides the whole post-play panel and keeps the old name text. An empty number
     * hides only the number view.
     */
    public void setEpisodeInfo(String episodeName, String episodeNumber) {
        if(!TextUtils.isEmpty(episodeName)){
            episodeNameView.setText(episodeName);
        }else{
            setPostPlayVisible(false);
        }
        if(!TextUtils.isEmpty(episodeNumber)){
            episodeNumberView.setText(episodeNumber);
            episodeNumberView.setVisibility(VISIBLE);
        }else{
            episodeNumberView.setVisibility(GONE);
        }
    }

    /**
     * Does nothing unless navigationEnabled. Music, or not forcing navigation, shows previous and
     * next and hides the seek buttons. A TV show in portrait only hides the seek buttons. Any
     * other case shows the seek buttons and hides previous and next while keeping their space.
     */
    public void setNavigationVisible(boolean forceShowNavigation, boolean navigationEnabled) {
        if(navigationEnabled) {
            if (!forceShowNavigation || music) {
                updateSeekButtons();
                prevButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
            } else if (tvShow && portrait) {
                updateSeekButtons();
            } else {
                rewindButton.setVisibility(View.VISIBLE);
                fastForwardButton.setVisibility(View.VISIBLE);
                prevButton.setVisibility(View.INVISIBLE);
                nextButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setRemainingTime(String remainingTime){
        remainingTimeView.setText(remainingTime);
    }

    public void setControlsVisible(boolean value) {
        controlsLayout.setVisibility(value ? VISIBLE : GONE);
        seekViewLayout.setVisibility(value ? VISIBLE : GONE);
    }

    /**
     * Returns early when hidden or detached. Seeking stays enabled unless a non-empty timeline
     * fills window with window.d false. The seek buttons also need a positive step size, so a
     * forwardMs of 0 disables fast forward.
     */
    public void updateButtonStates(boolean enablePrevious, boolean enableNext) {

        if (!isVisible() || !attachedToWindow) {
            return;
        }
        af timeline = player != null
                ? player.y() : null;
        boolean enableSeeking = true;
        boolean haveNonEmptyTimeline = timeline != null && !timeline.a();
        if (haveNonEmptyTimeline) {
            timeline.a(player.k(), window);
            enableSeeking = window.d;
        }


        setViewEnabled(enablePrevious, prevButton);
        setViewEnabled(enableNext, nextButton);

        setViewEnabled(forwardMs > 0 && enableSeeking, fastForwardButton);
        setViewEnabled(rewindMs > 0 && enableSeeking, rewindButton);
        progressBar.setEnabled(enableSeeking);
    }

    private ControlListener listener;


    public boolean isPlayButtonShown() {
        return playButton.getVisibility() == VISIBLE ? true : false;
    }

    /**
     * Clamps the target so it never passes the duration. Example: position 590000, duration 600000
     * and a step of 30000 give min(620000, 600000) = 600000. Any exception, including a missing
     * player or listener, is swallowed.
     */
    public void fastForward() {
        try {
            if (forwardMs <= 0) {
                return;
            }
            player.a(Math.min(player.o() + forwardMs, player.n() > 0 ? player.n() : offlineDurationMs));
            controlListener.onFastForward();
        } catch (Exception e) {
        }

    }


    /**
     * Clamps at zero. Example: position 20000 with a step of 30000 gives max(-10000, 0) = 0.
     * Unlike fastForward, exceptions here reach the caller.
     */
    public void rewind() {
        if (rewindMs <= 0) {
            return;
        }
        player.a(Math.max(player.o() - rewindMs, 0));
        controlListener.onRewind();
    }

    public void setPlayIcon(boolean playing) {
        playButton.setImageResource(playing ? R.drawable.ic_new_pause : R.drawable.ic_new_play);
    }

    public void setSeekButtonsVisible(boolean visibleValue) {
        fastForwardButton.setVisibility(visibleValue ? VISIBLE : GONE);
        rewindButton.setVisibility(visibleValue ? VISIBLE : GONE);
    }

    /**
     * Acts only on a visible button. When ac.a is at least 11, a disabled button stays visible but
     * dimmed to 0.3 alpha; otherwise it becomes INVISIBLE.
     */
    public void setNextEnabled(boolean value){
        if(nextButton.getVisibility() == VISIBLE){
            nextButton.setEnabled(value);
            if(com.google.android.exoplayer2.i.ac.a >= 11){
                nextButton.setAlpha(value ? 1.0f : 0.3f);
                nextButton.setVisibility(VISIBLE);
            }else{
                nextButton.setVisibility(value ? VISIBLE : INVISIBLE);
            }
        }
    }

    public void setPrevEnabled(boolean value){
        if(prevButton.getVisibility() == VISIBLE){
            prevButton.setEnabled(value);
            if(com.google.android.exoplayer2.i.ac.a >= 11){
                prevButton.setAlpha(value ? 1.0f : 0.3f);
                prevButton.setVisibility(VISIBLE);
            }else{
                prevButton.setVisibility(value ? VISIBLE : INVISIBLE);
            }
        }
    }

    public void setPrevNextVisible(boolean value){
        prevButton.setVisibility(value ? VISIBLE : GONE);
        nextButton.setVisibility(value ? VISIBLE : GONE);
    }

    public void setPlayButtonVisible(boolean value){
        playButton.setVisibility(value ? VISIBLE : INVISIBLE);
    }

    public void setProgressVisible(boolean value){
        progressLayout.setVisibility(value ? VISIBLE : GONE);
    }

    /**
     * fullScreen false forces the button hidden. Otherwise full picks the collapse icon and its
     * absence the expand icon. Example: value true, full false and fullScreen true show the expand
     * icon.
     */
    public void setFullScreenButton(boolean value, boolean full){
        value = !fullScreen ? false : value;
        fullScreenButton.setVisibility(value ? VISIBLE : GONE);
        if (!full) {
            fullScreenButton.setImageResource(R.drawable.ic_video_expand);
            fullScreenButton.setVisibility(value ? VISIBLE : GONE);
        }else {
            fullScreenButton.setImageResource(R.drawable.ic_video_collaps);
            fullScreenButton.setVisibility(value ? VISIBLE : GONE);
        }

    }

    /**
     * Only key-down events with a player reach the switch; all others go to the superclass. A
     * handled key also calls show(), which re-arms the hide timer.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (player == null || event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.dispatchKeyEvent(event);
        }
        int keyCode = event.getKeyCode();
        boolean handled = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_MEDIA_NEXT: {
                af timeline = player.y();
                if (timeline != null) {
                    int windowIndex = player.k();
                    // Passes the next index to player.b when there is one. On the last index it
                    // calls player.i() only when window.e is set for that index.
                    if (windowIndex < timeline.b() - 1) {
                        player.b(windowIndex + 1);
                    } else if (timeline.a(windowIndex, window).e) {
                        player.i();
                    }
                }
                break;
            }
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS: {
                af timeline = player.y();
                if (timeline == null) {
                    break;
                }
                int windowIndex = player.k();
                timeline.a(windowIndex, window);
                // Steps back an index when one exists and either player.o() is at most
                // MAX_POSITION_FOR_SEEK_TO_PREVIOUS or window.e is set with window.d clear.
                // Otherwise 0 is passed to player.a.
                if (windowIndex > 0 && (player.o() <= MAX_POSITION_FOR_SEEK_TO_PREVIOUS
                        || (window.e && !window.d))) {
                    player.b(windowIndex - 1);
                } else {
                    player.a(0L);
                }
                break;
            }
            // The left D-pad key shares the rewind step, and the right key shares fast forward
            // below.
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_MEDIA_REWIND: {
                rewind();
                break;
            }
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD: {
                fastForward();
                break;
            }
            case KeyEvent.KEYCODE_MEDIA_PLAY: {
                player.a(true);
                break;
            }
            case KeyEvent.KEYCODE_MEDIA_PAUSE: {
                player.a(false);
                break;
            }
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE: {
                boolean playing = !player.f();
                player.a(playing);
                break;
            }
            default: {
                handled = false;
                break;
            }
        }
        if (handled) {
            show();
        }
        return handled;
    }

    /**
     * Only a hidden view is made visible, reported, refreshed and announced with message=false.
     * scheduleHide always runs, so repeated calls keep extending the timeout.
     */
    public void show() {
        if (!isVisible()) {
            setVisibility(View.VISIBLE);
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChanged(getVisibility());
            }
            refreshUi();
            Intent intent = new Intent("LockReceiver");
            intent.putExtra("message", false);
            //send broadcast
            if (getContext() != null) {
                android.support.v4.content.c_2.a(getContext()).a(intent);
            }
        }
        scheduleHide();

    }

    /**
     * Cancelling both runnables stops the progress loop. Clearing hideAtMs keeps
     * onAttachedToWindow from hiding the view again later.
     */
    public void hide() {
        Logger.debug("hide ", "Called hide");
        if (isVisible()) {
            setVisibility(GONE);
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChanged(getVisibility());
            }
            removeCallbacks(updateRunnable);
            removeCallbacks(hideRunnable);
            hideAtMs = TIME_UNSET;
        }
    }

    /**
     * Resumes a deadline armed while detached, hiding at once if it has already passed, then
     * restarts the progress loop through refreshUi.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.log("onAttachedToWindow", "========onAttachedToWindow()========");
        attachedToWindow = true;
        if (hideAtMs != TIME_UNSET) {
            long delayMs = hideAtMs - SystemClock.uptimeMillis();
            if (delayMs <= 0) {
                hide();
            } else {
                postDelayed(hideRunnable, delayMs);
            }
        }
        refreshUi();
    }

    /**
     * Cancels pending work but keeps hideAtMs, so onAttachedToWindow can post only the time left.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attachedToWindow = false;
        removeCallbacks(updateRunnable);
        removeCallbacks(hideRunnable);
    }

    /**
     * Returns early for the same instance so the listener is not registered twice. The shared
     * listener goes to the old player's b and then to the new player's a.
     */
    public void setPlayer(i_2 player) {
        if (this.player == player) {
            return;
        }
        if (this.player != null) {
            this.player.b(listener);
        }
        this.player = player;
        if (player != null) {
            player.a(listener);
        }
        refreshUi();
    }

    /**
     * A value of zero or less is replaced by player.n(), so a player must be set before it is
     * called.
     */
    public void setOfflineDuration(long dur){
        this.offlineDurationMs = dur;

        if(dur ==0 || dur < 0){
            this.offlineDurationMs = player.n();
        }
    }

    public void setMiddleButtonInterface(MiddleButtonInterface buttonInterface) {
    }

    /**
     * Sends the control name as the message extra of a GAReceiver intent through the same helper
     * used for LockReceiver.
     */
    public void sendAnalyticsEvent(String controlName) {
        Intent intent = new Intent("GAReceiver");
        intent.putExtra("message", controlName);
        //send broadcast
        if (getContext() != null) {
            android.support.v4.content.c_2.a(getContext()).a(intent);
        }
    }

    public void setFullScreenStatus(boolean status) {
        fullScreen = status;
    }

}
