/*
 * Inflates the player view hierarchy and keeps references to its parts: the video frame, the
 * loading bar, the replay and resume buttons, the subtitles, and a side sheet holding a list of
 * similar videos. It works through the shared PlaybackManager. attachControls wires the shared
 * controller and player to this layout, and any touch on the layout hides the side sheet and shows
 * the controller. Most other members are accessors over views found in the constructor.
 */
package app.player.view;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import b.e.b.c.X;
import app.player.PlaybackManager;
import app.player.strings.IdRes2;
import app.player.strings.LayoutIds;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.ixtania.movies.customviews.IconTextView;

public class PlayerLayout extends FrameLayout {
    public PlayerView playerView;

    /**
     * Built in code with full-size layout params rather than found in the layout, and exposed
     * through getVideoSurfaceView.
     */
    public TextureView textureView;
    public RelativeLayout initialImageLayout;
    public ProgressBar loadingBar;
    public ImageView watermarkLogo;
    public IconTextView replayButton;
    public IconTextView resumeButton;
    public AppCompatTextView replayText;
    public AppCompatTextView resumeText;
    public SubtitleView subtitleView;
    /**
     * Records only the value given to setResizeMode. The constructor's fixed-width mode is set
     * directly on playerView and is not stored here.
     */
    public int resizeMode;
    public LinearLayout sideSheet;
    public LinearLayout resumeRestartLayout;
    public RecyclerView similarVideosList;

    static {
        PlayerLayout.class.getName();
    }

    public PlayerLayout(Context context) {
        super(context);
        // Inflating with this view as the root attaches the layout's children, so every
        // findViewById call below must come after this line.
        LayoutInflater.from(context).inflate(LayoutIds.player_view, this);
        playerView = findViewById(IdRes2.video_frame);
        textureView = new TextureView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textureView.setLayoutParams(layoutParams);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
        // Hides the PlayerView's own subtitle view. The separately laid-out subtitles view found
        // below is the one kept and exposed.
        playerView.getSubtitleView().setVisibility(View.GONE);

        initialImageLayout = findViewById(IdRes2.initial_image);
        loadingBar = findViewById(IdRes2.progressBarLoading);
        watermarkLogo = findViewById(IdRes2.ixtania_water_mark_logo);
        replayButton = findViewById(IdRes2.replay);
        replayText = findViewById(IdRes2.replayText);
        resumeButton = findViewById(IdRes2.resume);
        resumeText = findViewById(IdRes2.resumeText);
        subtitleView = findViewById(IdRes2.subtitles);
        subtitleView.a();
        subtitleView.b();
        sideSheet = findViewById(IdRes2.ll_side_sheet);
        resumeRestartLayout = findViewById(IdRes2.llResumeRestart);
        similarVideosList = findViewById(IdRes2.rv_similar_videos);

    }



    /**
     * Sets the controller's media control from stateQuery, anchors the controller to the video
     * surface container, and then calls the player's a(true). Each step runs only when the object
     * it checks is non-null.
     */
    public void attachControls(){
        if (PlaybackManager.getInstance().stateQuery != null) {
            PlaybackManager.getInstance().controller.setMediaPlayerControl(PlaybackManager.getInstance().stateQuery);
        }
        if (PlaybackManager.getInstance().controller != null) {
            PlaybackManager.getInstance().controller.setAnchorView((ViewGroup) findViewById(IdRes2.videoSurfaceContainer));
        }
        if (PlaybackManager.getInstance().player != null) {
            PlaybackManager.getInstance().player.a(true);
        }
    }


    public void setWrapHeight(int height) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) sideSheet.getLayoutParams();
        lp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
    }

    /**
     * GONE hides the side sheet only if it is visible, and also clears the list adapter. Any other
     * value shows the sheet again but leaves the adapter as it is. The slide comes from the top in
     * portrait and from the end edge otherwise. beginDelayedTransition must run before the
     * visibility changes so the transition captures them.
     */
    public void setControlsVisibility(int visibility) {

        if (visibility == View.GONE) {
            if (sideSheet.getVisibility() == View.VISIBLE) {
                Slide slide = new Slide();
                if(PlaybackManager.getInstance().portrait){
                    slide.setSlideEdge(Gravity.TOP);
                }else {
                    slide.setSlideEdge(Gravity.END);
                }
                TransitionManager.beginDelayedTransition(sideSheet, slide);
                similarVideosList.setVisibility(View.GONE);
                sideSheet.setVisibility(View.GONE);
                similarVideosList.setAdapter(null);
            }
        } else {
            Slide slide = new Slide();
            if(PlaybackManager.getInstance().portrait){
                slide.setSlideEdge(Gravity.TOP);
            }else {
                slide.setSlideEdge(Gravity.END);
            }
            TransitionManager.beginDelayedTransition(sideSheet, slide);
            similarVideosList.setVisibility(View.VISIBLE);
            sideSheet.setVisibility(View.VISIBLE);
        }
    }

    public IconTextView getContinueWatchResumeButton() {
        return resumeButton;
    }

    public AppCompatTextView getContinueWatchResumeButtonText() {
        return resumeText;
    }


    /**
     * Returns the PlayerView itself, typed as its FrameLayout base.
     */
    public FrameLayout getFrameLayout() {
        return playerView;
    }

    public ImageView getImageViewIxtaniaLogo() {
        return watermarkLogo;
    }

    public ProgressBar getProgressBar() {
        return loadingBar;
    }

    public IconTextView getReplayButton() {
        return replayButton;
    }

    public AppCompatTextView getReplayButtonText() {
        return replayText;
    }

    public int getResizeMode() {
        return resizeMode;
    }

    public LinearLayout getResumeRestartLayout() {
        return resumeRestartLayout;
    }

    public SubtitleView getSubtitleView() {
        return subtitleView;
    }

    public RelativeLayout getVideoInitialImage() {
        return initialImageLayout;
    }

    public TextureView getVideoSurfaceView() {
        return textureView;
    }

    public LinearLayout get_ll_side_sheet() {
        return sideSheet;
    }

    public RecyclerView get_rv_similar_videos() {
        return similarVideosList;
    }




    /**
     * Returning false means the layout does not claim the gesture, so the events after a down are
     * not delivered here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.v("PlayerView", "onTouchEvent");
        setControlsVisibility(View.GONE);
        if (PlaybackManager.getInstance().controller != null) {
            PlaybackManager.getInstance().controller.show();
        }
        return false;
    }

    /**
     * Applies the mode to the view and records it for getResizeMode.
     */
    public void setResizeMode(int resizeMode) {
        playerView.setResizeMode(resizeMode);
        this.resizeMode = resizeMode;
    }



    /**
     * The argument is attached only when PlaybackManager already holds a player. The object passed
     * in, not the shared one, is set on the view.
     */
    public void setSurfaceForVideo(X player) {
        if (PlaybackManager.getInstance().player != null) {
            playerView.setPlayer(player);
        }
    }



    /**
     * Replaces only the stored reference; the view found in the constructor stays in the
     * hierarchy.
     */
    public void set_llResumeRestart(LinearLayout resumeRestart) {
        resumeRestartLayout = resumeRestart;
    }




}
