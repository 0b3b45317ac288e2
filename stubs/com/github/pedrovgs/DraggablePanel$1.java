// Stand-in for the draggable panel library's touch listener of the draggable view (DraggablePanel$1): a tap
// maximizes or minimizes the panel.
package com.github.pedrovgs;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class DraggablePanel$1 implements View.OnTouchListener {
    private final DraggablePanel panel;
    private float downX;
    private float downY;

    public DraggablePanel$1(DraggablePanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
            if (Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop) {
                return panel.a.onTap();
            }
        }
        return false;
    }
}
