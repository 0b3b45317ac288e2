/*
 * AppBarLayout behaviour that adjusts how nested flings from a RecyclerView reach the app bar.
 * onNestedPreScroll records the latest scroll direction and counts consecutive upward scrolls.
 * handleNestedFling points the fling along that direction and reports it consumed unless the
 * list's first child is adapter position 0. onNestedScroll can force the next fling to count as
 * unconsumed. onNestedPreFling attaches a one-shot scroll listener. If the list comes to rest at
 * its first item after an upward fling preceded by enough upward scrolls, that listener replays
 * the fling once.
 */
package com.ixtania.movies.util;

import android.content.Context;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public final class FlingBehaviour extends AppBarLayout.Behavior {

    /**
     * canFling becomes true after three or more consecutive upward pre-scrolls. flingHandled is
     * cleared on every pre-scroll, so the listener replays a fling at most once per gesture.
     */
    boolean canFling = false;
    boolean flingHandled = false;
    int negativeScrollCount = 0;
    /**
     * Set when an upward scroll was left unconsumed by the target; it makes the next fling count
     * as unconsumed exactly once.
     */
    private boolean consumeNextFling;
    private boolean scrollingDown;

    public FlingBehaviour() {
        super();
    }

    public FlingBehaviour(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * If the velocity disagrees with the last scroll direction, it is flipped. For example, 1500
     * while the last scroll was upward becomes -1500.
     */
    public boolean handleNestedFling(final CoordinatorLayout coordinatorLayout, final AppBarLayout child, final View target, final float velocityX, float velocityY, boolean consumed) {
        // align the fling direction with the last scroll direction
        if (velocityY > 0 && !scrollingDown || velocityY < 0 && scrollingDown) {
            velocityY = -velocityY;
        }

        boolean handled = false;
        // In both directions, the fling counts as consumed only when the list's first child is not
        // adapter position 0, meaning the list is not at its start.
        if ((target instanceof RecyclerView) && velocityY > 0) {
            final RecyclerView scrollView = (RecyclerView) target;
            handled = scrollView.getChildAdapterPosition(scrollView.getChildAt(0)) != 0;
            Log.d("Anim", "velocityY before : " + velocityY);
            consumed = handled;
            Log.d("Anim", "velocityY after : " + velocityY);
        }

        if ((target instanceof RecyclerView) && velocityY < 0) {
            final RecyclerView scrollView = (RecyclerView) target;
            handled = scrollView.getChildAdapterPosition(scrollView.getChildAt(0)) != 0;
            consumed = handled;
        }

        // The unconsumed scroll recorded by onNestedScroll overrides the decision above, once.
        if (consumeNextFling) {
            consumeNextFling = false;
            consumed = false;
        }
        Log.d("Anim", "onNestedFling consumed : " + consumed);
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedFling(final CoordinatorLayout coordinatorLayout, final AppBarLayout child, final View target, final float velocityX, final float velocityY, final boolean consumed) {
        return handleNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }


    @Override
    public boolean onNestedPreFling(final CoordinatorLayout coordinatorLayout, final AppBarLayout child, final View target, final float velocityX, final float velocityY) {
        Log.d("Anim", "onNestedPreFling");

        if (target instanceof RecyclerView) {
            RecyclerView scrollView = (RecyclerView) target;
            // The flag is captured now because further pre-scrolls can change canFling before the
            // list stops.
            final boolean canFlingCopy = canFling;

            scrollView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // The first child's adapter position is the default. LinearLayoutManager
                        // uses the stricter first completely visible item.
                        int itemPosition = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));

                        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                            itemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                        }

                        // An upward fling that leaves the list resting at item 0 is replayed as
                        // unconsumed. The listener removes itself once the list is idle, whether
                        // or not it replays.
                        if (itemPosition == 0 && canFlingCopy && velocityY < 0 && !flingHandled) {
                            flingHandled = true;
                            handleNestedFling(coordinatorLayout, child, target, velocityX, velocityY, false);
                        }
                        recyclerView.removeOnScrollListener(this);
                    }
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        }
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    @Override
    public void onNestedPreScroll(final CoordinatorLayout coordinatorLayout, final AppBarLayout child, final View target, final int dx, final int dy, final int[] consumed) {
        Log.d("Anim", "onNestedPreScroll");
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        // A dy of 0 counts as not scrolling down.
        scrollingDown = dy > 0;

        // Upward pre-scrolls with dy of -5, -3 and -8 bring the count to 3 and set canFling. Any
        // dy of 0 or more resets both.
        if (dy < 0) {
            negativeScrollCount++;
            if (negativeScrollCount >= 3) {
                canFling = true;
            } else {
                canFling = false;
            }
        } else {
            negativeScrollCount = 0;
            canFling = false;
        }

        flingHandled = false;

        Log.d("Anim", "isPositive : " + scrollingDown + " canFling : " + canFling + "  dy : " + dy);
    }

    @Override
    public void onNestedScroll(final CoordinatorLayout coordinatorLayout, final AppBarLayout child, final View target, final int dxConsumed, final int dyConsumed, final int dxUnconsumed, final int dyUnconsumed) {
        Log.d("Anim", "onNestedScroll dyConsumed : " + dyConsumed + "  dyUnconsumed : " + dyUnconsumed);
        // A negative dyUnconsumed is upward scroll that the target could not take.
        consumeNextFling = dyUnconsumed < 0;
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

}
