/*
 * Wraps ViewPager so that touch paging can be switched off at runtime. While swipeDisabled is true
 * it declines every touch event, both when intercepting and when handling it.
 */
package com.ixtania.movies.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * {@link ViewPager} whose paging by touch can be disabled.
 */
public class CustomViewPager extends ViewPager {

    public boolean swipeDisabled = false;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeDisabled(boolean disabled){
        this.swipeDisabled = disabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if(!swipeDisabled)
            return super.onInterceptTouchEvent(event);

        // Returning false here means the pager never takes the gesture, so the events go to its
        // children.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(!swipeDisabled)
            return super.onTouchEvent(event);

        return false;
    }
}
