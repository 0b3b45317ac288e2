/*
 * Lets the child main_layout be dragged vertically with a ViewDragHelper, between a top of 0 and a
 * bottom of mVerticalRange. Each position change is handed to a DragLayoutUpdater, which runs on
 * the activity's UI thread. Touches are only intercepted or fed to the helper when they fall
 * inside the vertical span of myFrame on screen, or while a drag or settle is still running.
 * mVerticalRange is worked out from the visible height of the activity's parentContainer, minus
 * the dp-based bar and spacing heights. Capture, position updates and range recalculation all use
 * the context field, so setContext has to run before these callbacks fire.
 */
package com.ixtania.movies.draggable;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import app.player.PlaybackManager;
import app.dialog.AppUtils;
import app.dialog.StatusBarUtils;
import app.player.drag.MaximizeOnLayoutListener;
import app.player.drag.DragLayoutUpdater;
import app.player.drag.DragPercentListener;
import app.player.ui.VideoPlayerFragment;
import app.ui.base.BaseFragment;

import com.ixtania.movies.R;
import com.ixtania.movies.home.MainLandingActivity;

public class DragLayout extends RelativeLayout {

    public ViewDragHelper mDragHelper;
    /**
     * The lowest top the dragged view may reach, in pixels. It is written by onSizeChanged and by
     * setMAXIMIZED_PLAYER_HEIGHT.
     */
    public int mVerticalRange;
    public int mTop;
    /**
     * Holds the previous ViewDragHelper state seen by onViewDragStateChanged; isMoving and
     * onTouchEvent read it.
     */
    public int mDragState = ViewDragHelper.STATE_IDLE;
    public FrameLayout mainFrame;
    public DragPercentListener mDragStateListener;
    public boolean firstTime = true;
    public final DisplayMetrics mDisplayMetrics = new DisplayMetrics();

    /**
     * These heights and the spacing are in dp and are turned into pixels with AppUtils.dpToPx
     * before they are subtracted from the container height.
     */
    public int mTitle_bar_height = 60;
    public int mControl_bar_height = 60;
    public int mMaximizePlayer_height = 120;
    /**
     * setContext overwrites this with 9/16 of the screen width in dp. For example, if pxToDp gives
     * 360, the result is 9*360/16 = 202 after truncation.
     */
    public int mMAXIMIZED_PLAYER_HEIGHT = 200;
    public int spacing = 10;

    public View viewContainer;
    public LinearLayout controlsLayout;
    public Activity context;

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Drives the animations started by settleCapturedViewAt. While continueSettling reports frames
     * still to run, another redraw is scheduled, so this method runs again on the next frame.
     */
    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public void setDragStateListener(DragPercentListener mDragListener){
        this.mDragStateListener = mDragListener;
    }

    /**
     * Reports true while dragging or settling. As a side effect, it disables and hides the
     * PlaybackManager mini controller whenever one exists during motion; onTouchEvent calls this
     * on every event.
     */
    public boolean isMoving() {
        boolean isMoving = mDragState == ViewDragHelper.STATE_DRAGGING || mDragState == ViewDragHelper.STATE_SETTLING;
        if (isMoving) {

            if (PlaybackManager.getInstance().miniController != null) {
                PlaybackManager.getInstance().miniController.setEnableShow(false);
                PlaybackManager.getInstance().miniController.hideController();
            }

        }

        String message = "isMoving" + isMoving;
        return mDragState == ViewDragHelper.STATE_DRAGGING || mDragState == ViewDragHelper.STATE_SETTLING;
    }

    public class DragCallback extends ViewDragHelper.Callback {
        public final DragLayout dragLayout = DragLayout.this;

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            BaseFragment fragment = (BaseFragment) ((MainLandingActivity) context).getSupportFragmentManager().findFragmentById(R.id.myFrame);
            // Only main_layout can be captured, and only when there is no mini controller or the
            // existing one is showing.
            boolean flag = (PlaybackManager.getInstance().miniController == null || PlaybackManager.getInstance().miniController.showing) && child.getId() == R.id.main_layout;
            // no dragging while an ad plays in landscape without a mini controller
            if (fragment instanceof VideoPlayerFragment && PlaybackManager.getInstance().miniController == null && ((VideoPlayerFragment) fragment).adsVisible && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                flag = false;
            }

            return flag;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            String message = "onViewReleased = " + yvel;
            float fVerticalRange = mVerticalRange;

            // No settle is started when mTop already sits at either end of the range.
            if (mTop == 0) {
                return;
            }
            if (mTop == fVerticalRange) {
                return;
            }

            // settle at the bottom on a fast downward fling or past the middle, else at the top
            int tar = (yvel > 100) ||
                    (!(yvel < -100) && mTop > (fVerticalRange / 2)) ? mVerticalRange : 0;

            // Picks the target before settling. With mVerticalRange 1000 and mTop 600, a slow
            // release (yvel between -100 and 100) goes to 1000 because 600 > 500. A yvel of -150
            // goes to 0 whatever the position, and a yvel of 150 goes to 1000. computeScroll then
            // carries the animation on.
            if (mDragHelper.settleCapturedViewAt(0, tar)) {
                ViewCompat.postInvalidateOnAnimation(DragLayout.this);
            }
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // Repeated states are ignored, so onDragExpanded fires once per entry into dragging.
            if (state == mDragState) {
                return;
            }
            // Motion has just ended. onDragCollapsed runs only when it ended with mTop at 0.
            if ((mDragState == ViewDragHelper.STATE_DRAGGING || mDragState == ViewDragHelper.STATE_SETTLING) &&
                    state == ViewDragHelper.STATE_IDLE) {
                // the view stopped moving
                if (mTop == 0) {
                    onDragCollapsed();
                }
            }
            if (state == ViewDragHelper.STATE_DRAGGING) {
                onDragExpanded();
            }
            // Stored last, so the checks above compare the new state with the previous one.
            mDragState = state;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Keeps the top between the padding top and mVerticalRange. With padding 0 and a range
            // of 1000, a proposed top of -20 becomes 0 and 1200 becomes 1000.
            final int topBound = getPaddingTop();
            final int bottomBound = mVerticalRange;

            final int newTop = Math.min(Math.max(top, topBound), bottomBound);

            return newTop;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // A range above zero lets ViewDragHelper pass its touch-slop check for vertical drags
            // on this child.
            return mVerticalRange;
        }

        @Override
        public void
        onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            String res = getResources().getResourceEntryName(changedView.getId());
            String value = res + " L = " + left + " T = " + top + " X = " + dx + " Y = " + dy;
            // Screen metrics come from the window's default display on each move, for the updater
            // to use.
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // These lookups search inside the moved view, so the local mainFrame shadows the
            // field. parentContainer, by contrast, is looked up from the activity.
            final View mainFrame = changedView.findViewById(R.id.myFrame);
            final View controlsLayout = changedView.findViewById(R.id.viewContainer);
            View colorView = changedView.findViewById(R.id.color_layout);
            View parentLayout = context.findViewById(R.id.parentContainer);

            int[] location = new int[2];
            // The on-screen position of parentContainer goes to the updater as its left and top
            // values.
            parentLayout.getLocationOnScreen(location);

            int buttonLeft = location[0];
            int buttonTop = location[1];
            // The updater receives the clamped top, these views and colorView's buttonContainer,
            // and runs on the activity's UI thread.
            context.runOnUiThread(new DragLayoutUpdater(this, parentLayout, metrics, top, buttonLeft, buttonTop, mainFrame, (LinearLayout) colorView.findViewById(R.id.buttonContainer), colorView));

        }

    }

    /**
     * Has no effect. It is called when motion ends with mTop at 0.
     */
    public final void onDragCollapsed() {

    }

    /**
     * Called each time a drag starts, and forwards to the listener only when one is set.
     */
    public final void onDragExpanded() {
        if (mDragStateListener != null) {
            mDragStateListener.onDragExpanded();
        }
    }

    @Override
    public void onFinishInflate() {
        // Children exist only after inflation, so the frame and the helper are created here. A
        // sensitivity of 1f keeps ViewDragHelper's normal touch slop.
        mainFrame = (FrameLayout) findViewById(R.id.myFrame);
        mDragHelper = ViewDragHelper.create(this, 1f, new DragCallback());

        super.onFinishInflate();
    }

    /**
     * Compares the raw Y against the frame's screen top and top plus measured height, with both
     * ends excluded; X is ignored. A frame at 300 with height 600 accepts raw Y values from 301 to
     * 899.
     */
    public final boolean isTouchInsideFrame(MotionEvent ev) {
        final int loc[] = new int[2];
        mainFrame.getLocationOnScreen(loc);
        final int finalLoc = (int) mainFrame.getMeasuredHeight() + loc[1];
        return ((int) ev.getRawY() > loc[1] && (int) ev.getRawY() < finalLoc);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Touches outside the frame are never intercepted, so children outside it keep their
        // gestures.
        if (isTouchInsideFrame(ev))
            return mDragHelper.shouldInterceptTouchEvent(ev);
        else
            return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Continuing while isMoving lets a drag or settle that strays outside the frame still
        // reach the helper. Returning true keeps the rest of the gesture coming here.
        if (isTouchInsideFrame(e) || isMoving()) {
            // The ViewDragHelper does capturing recognition on its own,
            // so we just feed it and return true
            mDragHelper.processTouchEvent(e);
            return true;
        } else
            return super.onTouchEvent(e);
    }

    public ViewDragHelper getmDragHelper() {
        return mDragHelper;
    }

    public int getmVerticalRange() {
        return mVerticalRange;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        Rect r = new Rect();

        context.findViewById(R.id.parentContainer).getLocalVisibleRect(r);

        context.findViewById(R.id.parentContainer).getGlobalVisibleRect(r);

        // Uses the height of parentContainer's visible rect in window coordinates. For example,
        // with y = 1800 and dpToPx scaling by 3, the 130 dp of bars and spacing is 390 px, giving
        // a range of 1410.
        int y = r.height();

        if (AppUtils.pxToDp(getContext(), StatusBarUtils.getStatusBarHeight(getContext())) > 25) {
            mVerticalRange = (int) (y - AppUtils.dpToPx(getContext(), mControl_bar_height) - AppUtils.dpToPx(getContext(), mTitle_bar_height) - AppUtils.dpToPx(getContext(), spacing));
        } else {
            mVerticalRange = (int) (y - AppUtils.dpToPx(getContext(), mControl_bar_height) - AppUtils.dpToPx(getContext(), mTitle_bar_height) - AppUtils.dpToPx(getContext(), spacing));
        }

        String sizeInfo = "onSizeChanged===" + mVerticalRange + " height  " + y + " h " + h + " frame " + mainFrame.getHeight() + " sbh = " + AppUtils.pxToDp(getContext(), StatusBarUtils.getStatusBarHeight(getContext()));
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void requestLayout() {
        if (context != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        }

        // The first request always goes through. After that, layout is only requested while
        // moving, or when main_layout's y is 0, since a layout pass puts main_layout back at its
        // laid-out position and would undo the drag offset.
        if (firstTime) {
            firstTime = false;
            super.requestLayout();
        } else {
            View main = findViewById(R.id.main_layout);
            if (main != null && (isMoving() || main.getY() == 0)) {
                super.requestLayout();
            }
        }

    }

    public void setContext(Activity context) {
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        mMAXIMIZED_PLAYER_HEIGHT = (int) (9 * AppUtils.pxToDp((Context) context, mDisplayMetrics.widthPixels) / 16);
        final View view = findViewById(R.id.main_layout);
        // The listener is given the activity directly because the context field is only assigned
        // on the next line.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new MaximizeOnLayoutListener(this, view, context));
        this.context = context;

    }

    public int getMAXIMIZED_PLAYER_HEIGHT() {
        return mMAXIMIZED_PLAYER_HEIGHT;
    }

    /**
     * Besides storing the height, this recomputes mVerticalRange the same way onSizeChanged does,
     * which requires context to be set already.
     */
    public void setMAXIMIZED_PLAYER_HEIGHT(int height) {
        this.mMAXIMIZED_PLAYER_HEIGHT = height;

        Rect r = new Rect();
        View parentContainer = context.findViewById(R.id.parentContainer);

        parentContainer.getLocalVisibleRect(r);

        parentContainer.getGlobalVisibleRect(r);

        int y = r.height();

        if (AppUtils.pxToDp(getContext(), StatusBarUtils.getStatusBarHeight(getContext())) > 25) {
            mVerticalRange = (int) (y - AppUtils.dpToPx(getContext(), mControl_bar_height) - AppUtils.dpToPx(getContext(), mTitle_bar_height) - AppUtils.dpToPx(getContext(), spacing));
        } else {
            mVerticalRange = (int) (y - AppUtils.dpToPx(getContext(), mControl_bar_height) - AppUtils.dpToPx(getContext(), mTitle_bar_height) - AppUtils.dpToPx(getContext(), spacing));
        }
    }

    public void setViewContainer(View viewContainer) {
        this.viewContainer = viewContainer;
    }

    public void setLayout(LinearLayout mControlsLayout) {
        this.controlsLayout = mControlsLayout;
    }
}
