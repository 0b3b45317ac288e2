/*
 * Drawer layout that lets touches on its ll_drawer_left child through to that child's own views.
 * It does this by declining to intercept them. Every other touch goes through DrawerLayout's usual
 * interception, so dragging and closing still work there.
 */
package com.ixtania.movies.util;

import android.content.Context;
import androidx.drawerlayout.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixtania.movies.R;

public class CustomDrawer extends DrawerLayout {

    public CustomDrawer(Context context) {
        super(context);

    }

    public CustomDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomDrawer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The hit test uses only the touch's position on each event. A touch whose topmost child has
     * id ll_drawer_left is never intercepted. A touch on any other child, or on empty space, is
     * left to DrawerLayout.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();

        View targetView = findViewAt((int) x, (int) y);

        if (targetView != null && targetView.getId() == R.id.ll_drawer_left) {
            return false;
        }

        return super.onInterceptTouchEvent(ev);
    }

    // Topmost direct child whose bounds contain the point, or null.
    private View findViewAt(int x, int y) {
        // Event coordinates are relative to this layout, which is the frame child bounds use. Left
        // and top edges count as inside; right and bottom edges do not.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child != null && x >= child.getLeft() && x < child.getRight() && y >= child.getTop()
                    && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }
}
