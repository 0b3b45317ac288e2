/*
 * Applies one drag step to the draggable player: from the dragged view's visible height and the
 * top offset it derives how much of the drag layout's vertical range remains, then sizes the
 * thumbnail, the auxiliary controls and, near the bottom, the view container to match. It records
 * the minimized state in DragViewState and gives the drag state listener either a collapse or the
 * new drag percent. Center view and controls margins grow with top, and top is finally stored as
 * the layout's mTop.
 */
package app.player.drag;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.dialog.AppUtils;
import app.player.PlaybackManager;

import com.ixtania.movies.draggable.DragLayout;

public class DragLayoutUpdater implements Runnable {
    public final DragLayout.DragCallback dragCallback;
    public final View view;
    public final DisplayMetrics metrics;
    public final int top;
    public final int x;
    public final int y;
    public final View imgThumb;
    public final LinearLayout playerAuxControls;
    public final View centerView;

    /**
     * top is the dragged view's new top offset and is compared with its visible height in pixels,
     * so both must be in the same units.
     */
    public DragLayoutUpdater(DragLayout.DragCallback dragCallback, View toDrag, DisplayMetrics metrics, int top, int x, int y, View imgThumb, LinearLayout playerAuxControls, View centerView) {
        this.dragCallback = dragCallback;
        this.view = toDrag;
        this.metrics = metrics;
        this.top = top;
        this.x = x;
        this.y = y;
        this.imgThumb = imgThumb;
        this.playerAuxControls = playerAuxControls;
        this.centerView = centerView;
    }

    @Override
    public void run() {
        Rect r = new Rect();
        view.getLocalVisibleRect(r);
        // The global rect replaces the local one; only its height is read below.
        view.getGlobalVisibleRect(r);

        int ht = r.height();
        int wd = metrics.widthPixels;

        float px100 = ((float) ht) - ((float) top);
        String dims = "ht = " + px100 + "h = " + px100 / (float) ht + " x = " + x + " y = " + y;

        // px100 is ht minus top, so dc works out to top. Example: ht 800 and top 300 give dc 300;
        // with a vertical range of 600, np = 100 - 300 / 600 * 100 = 50.
        float dc = (float) ht - px100;
        // Percentage of the vertical drag range that is still left
        float np = 100 - (dc / dragCallback.dragLayout.mVerticalRange * 100);

        // Scales the maximized height, converted to pixels, by np percent and then adds the
        // control bar height; if the maximized height converts to 400 px, np 50 gives 200 px
        // before the bar is added.
        float ht_scaled_for_mini = (AppUtils.dpToPx(dragCallback.dragLayout.getContext(), dragCallback.dragLayout.mMAXIMIZED_PLAYER_HEIGHT) * np) / 100;
        float ht_scaled_for_mini_with_footer = ht_scaled_for_mini + AppUtils.dpToPx(dragCallback.dragLayout.getContext(), dragCallback.dragLayout.mControl_bar_height);
        String final_hts = "final_hts = " + AppUtils.dpToPx(dragCallback.dragLayout.getContext(), (int) ht_scaled_for_mini_with_footer) + " np=" + np + " dc=" + dc + " actH=" + ht + " mph=" + dragCallback.dragLayout.mMAXIMIZED_PLAYER_HEIGHT;

        // A thumbnail spanning the full screen width counts as not minimized: the mini controller
        // may show again, the container hides and the listener collapses. Otherwise the listener
        // gets 100 - np, so np 50 reports 50.
        if (imgThumb.getWidth() == metrics.widthPixels) {
            DragViewState.getInstance().setMinimizeDragView(false);

            if (PlaybackManager.getInstance().miniController != null) {
                PlaybackManager.getInstance().miniController.setEnableShow(true);
            }

            dragCallback.dragLayout.viewContainer.setVisibility(View.GONE);
            dragCallback.dragLayout.mDragStateListener.collapse();
        } else {
            DragViewState.getInstance().setMinimizeDragView(true);
            dragCallback.dragLayout.viewContainer.setVisibility(View.VISIBLE);
            dragCallback.dragLayout.mDragStateListener.setDragPercent(100 - np);
        }

        // Heights are capped at the maximized player height: below it both views take the scaled
        // height, at or above it they take the maximized height.
        if ((ht_scaled_for_mini_with_footer < AppUtils.dpToPx(dragCallback.dragLayout.getContext(), dragCallback.dragLayout.mMAXIMIZED_PLAYER_HEIGHT))) {
            RelativeLayout.LayoutParams playerLp = new RelativeLayout.LayoutParams(imgThumb.getWidth(), (int) ht_scaled_for_mini_with_footer);
            playerLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            playerLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            playerLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            imgThumb.setLayoutParams(playerLp);

            RelativeLayout.LayoutParams playerControllsLp = new RelativeLayout.LayoutParams(playerAuxControls.getWidth(), (int) ht_scaled_for_mini_with_footer);
            playerControllsLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            playerControllsLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // The controls sit right of the thumbnail, so this rule needs imgThumb to have an id.
            playerControllsLp.addRule(RelativeLayout.RIGHT_OF, imgThumb.getId());

            playerAuxControls.setLayoutParams(playerControllsLp);
        } else {
            RelativeLayout.LayoutParams playerlp = new RelativeLayout.LayoutParams(imgThumb.getWidth(), (int) AppUtils.dpToPx(dragCallback.dragLayout.getContext(), dragCallback.dragLayout.mMAXIMIZED_PLAYER_HEIGHT));
            playerlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            playerlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            playerlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            imgThumb.setLayoutParams(playerlp);

            RelativeLayout.LayoutParams playerControlsLp = new RelativeLayout.LayoutParams(playerAuxControls.getWidth(), (int) AppUtils.dpToPx(dragCallback.dragLayout.getContext(), dragCallback.dragLayout.mMAXIMIZED_PLAYER_HEIGHT));
            playerControlsLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            playerControlsLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            playerControlsLp.addRule(RelativeLayout.RIGHT_OF, imgThumb.getId());

            playerAuxControls.setLayoutParams(playerControlsLp);
        }


        // Remaining drag distance, range minus dc, converted to dp; in the example 600 - 300 = 300
        // px before conversion.
        float ht_per_final = AppUtils.pxToDp(dragCallback.dragLayout.getContext(), dragCallback.dragLayout.mVerticalRange - dc);

        // Near the bottom of the drag range the player width shrinks as well
        if (ht_per_final < 100) {
            float wd_final = (float) wd;
            // The * 100 / 100 cancels, so the width is mMaximizePlayer_height (a field apart from
            // mMAXIMIZED_PLAYER_HEIGHT) in pixels plus the remaining dp as a percent of the screen
            // width; 50 dp left on a 1080 px screen adds 540. The new width is applied only while
            // it stays below the screen width.
            ht_per_final = AppUtils.dpToPx(dragCallback.dragLayout.getContext(), dragCallback.dragLayout.mMaximizePlayer_height) + ht_per_final * 100 / 100 * wd_final / 100;
            String value = "value " + ht_per_final;
            if (ht_per_final < wd_final) {
                if ((ht_scaled_for_mini_with_footer < AppUtils.dpToPx(dragCallback.dragLayout.getContext(), dragCallback.dragLayout.mMAXIMIZED_PLAYER_HEIGHT))) {
                    RelativeLayout.LayoutParams playerlp = new RelativeLayout.LayoutParams((int) ht_per_final, (int) ht_scaled_for_mini_with_footer);
                    playerlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    playerlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    imgThumb.setLayoutParams(playerlp);
                    // One LayoutParams object sizes both the thumbnail and the view container, so
                    // they stay the same size.
                    dragCallback.dragLayout.viewContainer.setLayoutParams(playerlp);
                } else {
                    RelativeLayout.LayoutParams playerlp = new RelativeLayout.LayoutParams((int) ht_per_final, (int) AppUtils.dpToPx(dragCallback.dragLayout.getContext(), dragCallback.dragLayout.mMAXIMIZED_PLAYER_HEIGHT));
                    playerlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    playerlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    imgThumb.setLayoutParams(playerlp);
                    dragCallback.dragLayout.viewContainer.setLayoutParams(playerlp);
                }
            }
        }

        // margin_percent is the share of ht below top, so the margin comes to top / ht of the
        // spacing in pixels; ht 800 and top 300 give 37.5 percent of spacing. The cast needs the
        // drag layout's context to be an Activity.
        float margin_percent = (ht - top) / (float) ht * 100;
        float margin = ((100 - margin_percent) * AppUtils.dpToPx((Activity) dragCallback.dragLayout.getContext(), dragCallback.dragLayout.spacing)) / 100;
        String msg = "margin_percent= " + margin_percent + " margin= " + margin;
        RelativeLayout.LayoutParams centerViewLp = (RelativeLayout.LayoutParams) centerView.getLayoutParams();
        RelativeLayout.LayoutParams controlsLp = (RelativeLayout.LayoutParams) dragCallback.dragLayout.controlsLayout.getLayoutParams();
        // -1 is RelativeLayout.TRUE, keeping the center view centered while its margins change.
        centerViewLp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        centerViewLp.setMargins((int) margin, (int) margin, (int) margin, (int) margin);
        centerView.setLayoutParams(centerViewLp);
        // The controls get only a bottom margin, of the same size as the center view's.
        controlsLp.setMargins(0, 0, 0, (int) margin);

        dragCallback.dragLayout.mTop = top;
    }
}
