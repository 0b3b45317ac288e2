package com.ixtania.movies.player;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.content.c_2;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.exoplayer2.ae;
import com.google.android.exoplayer2.af;
import com.google.android.exoplayer2.g.k;
import com.google.android.exoplayer2.g.l;
import com.google.android.exoplayer2.h_2;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.g;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.ui.a.d;
import com.google.android.exoplayer2.v;
import com.google.android.exoplayer2.video.f;
import com.google.android.exoplayer2.x;
import com.h.a.t;
import com.ixtania.movies.R;
import com.ixtania.movies.AppStyleables;
import com.ixtania.movies.util.Logger;

import java.util.List;

/**
 * Hosts the video surface, shutter, poster image, subtitles, watermark, overlay and custom
 * controls. A player is attached and detached only through setPlayer.
 */
public class CustomPlayerView extends FrameLayout {
    private PlayerEventListener eventListener;
    private View surfaceView;
    public SubtitleView subtitleView;
    boolean controllerEnabled = true;
    public boolean hideOverlayWhenIdle = false;
    /**
     * Whether the controller should be shown automatically.
     */
    private boolean controllerAutoShow;
    /**
     * Whether the player control view is used and reacts to touches.
     */
    private boolean useController = true;
    /**
     * Determines what timeout to hide the controller
     */
    private int controllerShowTimeoutMs;
    private AspectRatioFrameLayout aspectRatioFrame;
    private ImageView initialImage;
    private View shutter;
    private ImageView watermarkLogo;
    public RelativeLayout overlayLayout;
    private SurfaceOverlayListener surfaceControlListener;

    /**
     * Delegates to the two-argument constructor, which performs inflation and view lookup.
     */
    public CustomPlayerView(Context context) {
        this(context, null);
    }

    public CustomPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // These defaults apply when attrs is null or an attribute is absent: 30000 ms rewind and
        // fast-forward steps and a 5000 ms controller timeout.
        int resizeMode = 0;
        int rewindMs = 30000;
        int fastForwardMs = 30000;
        int showTimeoutMs = 5000;
        int playerLayoutId = R.layout.exo_simple_player_view_new;
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                    AppStyleables.Styleable.PlayerView, 0, 0);
            // Recycling in finally returns the TypedArray even if one of the reads throws.
            try {

                // The numbers are positions in the PlayerView styleable array, so reordering that
                // array changes which attribute each line reads.
                useController = a.getBoolean(17, useController);
                resizeMode = a.getInt(9, resizeMode);
                rewindMs = a.getInt(3, rewindMs);
                fastForwardMs = a.getInt(1, fastForwardMs);
                showTimeoutMs = a.getInt(13, showTimeoutMs);
            } finally {
                a.recycle();
            }
        }
        // Must run before the findViewById calls below, which otherwise return null.
        LayoutInflater.from(context).inflate(playerLayoutId, this);

        eventListener = new PlayerEventListener();
        // Content frame.
        aspectRatioFrame = findViewById(R.id.video_frame);
        aspectRatioFrame.setResizeMode(resizeMode);
        // Player control view.
        playbackControlView = findViewById(R.id.player_controls);
        initialImage = findViewById(R.id.initial_image);
        overlayLayout = findViewById(R.id.ll_overlayer_cntrl);
        watermarkLogo = findViewById(R.id.ixtania_water_mark_logo);

        // Shutter and subtitles.
        shutter = findViewById(R.id.shutter);
        subtitleView = findViewById(R.id.subtitles);
        subtitleView.b();
        subtitleView.a();
        playbackControlView.hide();
        if (hideOverlayWhenIdle) {
            overlayLayout.setVisibility(View.GONE);

        }
        playbackControlView.setRewindIncrementMs(rewindMs);
        playbackControlView.setFastForwardIncrementMs(fastForwardMs);
        // Applied only when updateControllerForState is not forcing the controller to stay shown.
        this.controllerShowTimeoutMs = showTimeoutMs;
        // The surface is created here and inserted at index 0, so it is drawn first and every
        // other child of the frame sits above it.
        surfaceView = new SurfaceView(context);
        surfaceView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        aspectRatioFrame.addView(surfaceView, 0);
    }

    /**
     * Custom controller to contain all components
     */
    public CustomPlayerControlView playbackControlView;
    private ae player;

    public CustomPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void hideShutter() {
        if (shutter != null) {
            shutter.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Updates the player to be show or hide player control view
     *
     * @param isForcedShow whether the controller should be shown regardless of the player state
     */
    private void updateControllerForState(boolean isForcedShow) {
        // Does nothing without a player or when the controller is disabled.
        if(useController && player != null) {
            // Playback states 1 and 4 are idle and ended.
            boolean showForcefully = (player.d() == 1
                    || player.d() == 4
                    || !player.f());
            boolean noControllerTimeout = playbackControlView.isVisible()
                    && playbackControlView.getShowTimeoutMs() <= 0;

            // A timeout of 0 is what the noControllerTimeout check treats as "stay shown", so once
            // forced, later state changes keep re-showing the controller.
            playbackControlView.setShowTimeoutMs(showForcefully ? 0 : controllerShowTimeoutMs);
            if (isForcedShow || showForcefully || noControllerTimeout) {
                playbackControlView.show();
                if (hideOverlayWhenIdle) {
                    setOverlayVisible(true);
                }
            }
        }

    }

    /**
     * Loads initial image to view
     *
     * @param context   image view context
     * @param posterUrl url to load
     */
    public final void loadInitialImage(Context context, String posterUrl) {
        // posterUrl must not be null. An empty URL leaves the image's visibility unchanged and
        // tints it black.
        if (!posterUrl.isEmpty()) {
            initialImage.setVisibility(VISIBLE);
            t.a(context).a(posterUrl).b().a().a(initialImage, null);
        } else {
            initialImage.setColorFilter(Color.BLACK);
        }
    }

    public final void setOverlayVisible(boolean visible) {
        overlayLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    public final void setInitialImageVisible(boolean visible) {
        this.initialImage.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Get player overlayer controls
     *
     * @return player overlay controls
     */
    public CustomPlayerControlView getPlaybackControlView() {
        return this.playbackControlView;
    }

    /**
     * Returns current  exo player instance
     *
     * @return player exoplayer instance
     */
    public ae getPlayer() {
        return this.player;
    }

    public ImageView getPlayerOverLayLogo() {
        return this.watermarkLogo;
    }


    /**
     * Get player subtitle views
     *
     * @return player subtitle views
     */
    public SubtitleView getSubtitleView() {
        return this.subtitleView;
    }

    /**
     * onTouch Event overridden to show the controls whenever user interacts.
     *
     * @param event the touch event
     * @return event has been consumed or not
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN toggles the controls. Returning true claims the gesture; returning
        // false lets touches pass through when there is no player or no controller.
        if (useController && player != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (playbackControlView.isVisible()) {

                playbackControlView.hide();
                if (hideOverlayWhenIdle) {
                    setOverlayVisible(false);
                }
                // The "LockReceiver" broadcast is sent only when a touch hides the controls, never
                // when it shows them.
                Intent intent = new Intent("LockReceiver");
                intent.putExtra("message", true);
                if (getContext() != null) {
                    c_2.a(getContext())
                            .a(intent);
                }
            } else {
                updateControllerForState(true);
            }
            return true;
        }
        return false;
    }

    /**
     * Sets whether the controller should be automatically shown or not
     *
     * @param isAutoShowControllers whether the controller should be automatically shown or not
     */
    public void setControllerAutoShow(boolean isAutoShowControllers) {
        this.controllerAutoShow = isAutoShowControllers;
    }

    /**
     * Set the controller listener for the overlayer controller view
     *
     * @param visibilityListener handles controller overlayer activities
     */
    public void setControllerVisibilityListener(CustomPlayerControlView.VisibilityListener visibilityListener) {
        playbackControlView.setVisibilityListener(visibilityListener);
    }

    /**
     * Set the listener for the music player overlayer controller view
     *
     * @param musicPlayerControls handles music player controller overlayer activities
     */
    public void setMusicPlayerControls(CustomPlayerControlView.MusicPlayerControls musicPlayerControls) {
        playbackControlView.setMusicPlayerControls(musicPlayerControls);
    }

    /**
     * Show player controls with the associated player.
     *
     * @param player exo player instance
     */
    public void setPlayer(ae player) {
        // Rebinding the same instance is a no-op, so listeners are never registered twice on one
        // player.
        if (this.player == player) {
            return;
        }
        // Listeners are removed from the old player first so it stops calling into this view after
        // the switch.
        if (this.player != null) {
            this.player.b((k) eventListener);
            if (surfaceView instanceof TextureView) {
                this.player.a((TextureView) null);
            } else if (surfaceView instanceof SurfaceView) {
                this.player.a((SurfaceView) null);
            }
            this.player.a((f) null);
            this.player.b((x.a_2) eventListener);
        }
        this.player = player;
        if (useController) {
            playbackControlView.setPlayer(player);
        }
        if (player != null) {
            if (surfaceView instanceof TextureView){
                player.a((TextureView) surfaceView);
            }else if (surfaceView instanceof SurfaceView){
                player.a((SurfaceView) surfaceView);
            }
            player.a((f) eventListener);
            player.a((x.a_2) eventListener);
            player.a((k) eventListener);
            // Syncs controller visibility with the new player's current state straight away
            // instead of waiting for its next state change.
            updateControllerForState(false);
        } else {
            // With no player, the shutter covers the frame and the controls and overlay are
            // hidden.
            shutter.setVisibility(View.VISIBLE);
            playbackControlView.hide();
            if (hideOverlayWhenIdle) {
                overlayLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Sets the listener for the player controller
     *
     * @param controlListener the player control listener
     */
    public void setPlayerControllListener(CustomPlayerControlView.PlayerControlListener controlListener) {

        Logger.d("Controller", "" + playbackControlView);
        playbackControlView.setPlayerControllListener(controlListener);
    }

    /**
     * Sets the listener for the surface Overlay
     *
     * @param surfaceControlListener the surface lock click listener
     */
    public void setSurfaceControlListener(SurfaceOverlayListener surfaceControlListener) {
        this.surfaceControlListener = surfaceControlListener;
        playbackControlView.setSurfaceViewOverLayListeners(surfaceControlListener);
    }

    /**
     * Listener overlayer class to listen to player events
     */
    final class PlayerEventListener
            implements k, l.a_2, d, f, x.a_2 {

        PlayerEventListener() {
        }

        @Override
        public void a(int i, int i2) {
            f.super.a(i, i2);
        }

        @Override
        public void a(af info, int i) {
            x.a_2.super.a(info, i);
        }

        @Override
        public void a(v value) {
            x.a_2.super.a(value);
        }

        @Override
        public boolean a() {
            return false;
        }

        @Override
        public void b(int i) {
            x.a_2.super.b(i);
        }

        @Override
        public void b(boolean z) {
            x.a_2.super.b(z);
        }

        @Override
        public void c(int i) {

        }



        @Override
        public void onPlayerError(h_2 errorEvent) {
            x.a_2.super.onPlayerError(errorEvent);

        }

        @Override
        public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // Every playback state change re-evaluates whether the controller must stay shown.
            updateControllerForState(false);
        }

        @Override
        public final void onRenderedFirstFrame() {
            // The shutter is removed only once video actually draws, so it covers the frame until
            // the first frame.
            if (shutter != null) {
                shutter.setVisibility(GONE);
            }
        }

        @Override
        public final void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            if (aspectRatioFrame == null) {
                return;
            }
            // For example, 1920x1080 with a pixel ratio of 1 gives about 1.78. A height of 0 falls
            // back to 1 instead of dividing by zero.
            float aspectRatio = height == 0 ? 1 : (width * pixelWidthHeightRatio) / height;

            aspectRatioFrame.setAspectRatio(aspectRatio);
        }


        @Override
        public final void a(TrackGroupArray trackGroups, g trackSelections) {
            // Returns early as soon as any video renderer has a selected track. With no selection
            // or empty track groups, it falls through to hideShutter.
            if (player != null && !player.w().a()) {
                g selections = player.x();
                for (int i = 0; i < selections.a; i++) {
                    // Renderer type 2 is video.
                    if (player.c(i) == 2) {
                        if (selections.b[i] != null) {
                            return; // A video track is selected.
                        }
                    }
                }
                hideShutter();
            } else {
                hideShutter();
            }
        }


        @Override
        public final void a(List<com.google.android.exoplayer2.g.b_2> cues) {
            // A null cue list is ignored, leaving the previously shown cues in place.
            if (subtitleView != null && cues != null) {
                subtitleView.setCues(cues);
            }
        }
    }

    /**
     * An interface for listeners to surface overlayer view
     */
    public interface SurfaceOverlayListener {

        void onSurfaceShow();

        void onSurfaceHide();

        boolean isSurfaceLocked();

        boolean isControllerVisible();

        boolean isPlayerReady();

        void onSurfaceDoubleTap();

        ae getPlayer2();
    }
}
