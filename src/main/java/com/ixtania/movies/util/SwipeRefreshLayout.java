/*
 * Pull-to-refresh layout that keeps horizontal drags away from the refresh gesture while a child
 * has asked not to be intercepted. onInterceptTouchEvent latches each gesture as horizontal or
 * vertical once the movement passes the touch slop. ACTION_UP or ACTION_CANCEL, seen by either
 * touch method, clears the latches and the child's request.
 */
package com.ixtania.movies.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * SwipeRefreshLayout that does not intercept horizontal drags while a child
 * has requested to disallow interception.
 */
public class SwipeRefreshLayout extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout {

    /**
     * Last value passed to requestDisallowInterceptTouchEvent; cleared when a gesture ends.
     */
    private boolean disallowIntercept = false;
    /**
     * Distance in pixels a pointer must move before it counts as a drag.
     */
    private int touchSlop;

    private boolean horizontalDrag = false;
    private boolean verticalDrag = false;

    private float initialX = 0;
    private float initialY = 0;

    private float horizontalDistance;
    private float verticalDistance;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            // A new gesture clears both latches and records where it started.
            case MotionEvent.ACTION_DOWN:
                horizontalDrag = false;
                verticalDrag = false;

                initialX = ev.getX();
                initialY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:

                horizontalDistance = Math.abs(ev.getX() - initialX);
                verticalDistance = Math.abs(ev.getY() - initialY);

                // A horizontal drag is latched only while disallowIntercept holds and no vertical
                // drag has started. For example, with a slop of 16, a move of 20 px across and 5
                // px down marks the gesture horizontal.
                horizontalDrag = !disallowIntercept ? false : !verticalDrag && (horizontalDrag | (horizontalDistance > touchSlop));
                verticalDrag = horizontalDrag ? false : verticalDrag | (verticalDistance > touchSlop);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Ending the gesture here also drops the child's request, so the next gesture
                // starts able to refresh.
                disallowIntercept = false;
                horizontalDrag = false;
                verticalDrag = false;

                initialX = 0;
                initialY = 0;
                break;
        }
        // if dragging in horizontal ignore super and return false only if we
        // disallow intercept. otherwise let super decide first
        if (horizontalDrag && !verticalDrag && disallowIntercept)
            return false;

        // no horizontal drag, let super decide.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int action = event.getActionMasked();
        // reset state when the gesture ends
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {

            disallowIntercept = false;
            horizontalDrag = false;
            verticalDrag = false;

            initialX = 0;
            initialY = 0;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean b) {
        // Only the flag is stored. The request is not passed to super, so it does not reach the
        // inherited interception logic or the parents.
        disallowIntercept = b;
    }
}
