/*
 * ViewPager that lets an optional listener force interception and watch every touch event it
 * handles. Without a listener it behaves exactly like ViewPager.
 */
package com.ixtania.movies.util;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class TouchInterceptViewPager extends ViewPager {

    private OnInterceptTouchListener interceptListener;

    public TouchInterceptViewPager(Context context) {
        super(context);
    }

    public TouchInterceptViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(interceptListener != null) {
            // When the listener returns true, the condition short-circuits, so ViewPager's own
            // interception never sees that event.
            return interceptListener.onInterceptTouch(ev) || super.onInterceptTouchEvent(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(interceptListener != null) {
            // The listener's result is ignored; the return value always comes from ViewPager.
            this.interceptListener.onTouch(event);
            return super.onTouchEvent(event) || false;
        }
        return super.onTouchEvent(event);
    }

    public void setOnInterceptTouchListener(OnInterceptTouchListener listener) {
        this.interceptListener = listener;
    }

    public static interface OnInterceptTouchListener {
        boolean onInterceptTouch(MotionEvent event);
        boolean onTouch(MotionEvent event);
    }
}
