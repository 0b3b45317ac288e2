// Stand-in for the draggable panel library's DraggableView (obfuscated members): a frame holding a top view
// (the first fragment) above a bottom view (the second fragment). Minimized, the top view shrinks into the
// bottom right corner and the bottom view hides; maximized, both fill the frame again. The listener is told
// of each change.
package com.github.pedrovgs;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class DraggableView extends LinearLayout {
    /** The panel's state: {@code c.i()} tells whether it is maximized. */
    public final State c = new State();

    private final FrameLayout topView;
    private final FrameLayout bottomView;
    private FragmentManager fragmentManager;
    private DraggableListener listener;
    private int topViewHeight = LayoutParams.WRAP_CONTENT;
    private float xScaleFactor = 2f;
    private float yScaleFactor = 2f;
    private int marginRight;
    private int marginBottom;
    private boolean horizontalAlphaEffect = true;
    private boolean clickToMaximize;
    private boolean clickToMinimize;
    private boolean touchEnabled = true;

    public DraggableView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setId(R.id.draggable_view);
        topView = new FrameLayout(context);
        topView.setId(R.id.drag_view);
        bottomView = new FrameLayout(context);
        bottomView.setId(R.id.second_view);
        addView(topView, new LayoutParams(LayoutParams.MATCH_PARENT, topViewHeight));
        addView(bottomView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public void setTopViewHeight(int height) {
        if (height > 0) {
            topViewHeight = height;
            topView.getLayoutParams().height = height;
            topView.requestLayout();
        }
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** Shows a fragment in the child view with the given id. */
    public void a(int viewId, Fragment fragment) {
        fragmentManager.beginTransaction().replace(viewId, fragment).commit();
    }

    public void setXTopViewScaleFactor(float factor) {
        if (factor > 0) {
            xScaleFactor = factor;
        }
    }

    public void setYTopViewScaleFactor(float factor) {
        if (factor > 0) {
            yScaleFactor = factor;
        }
    }

    public void setTopViewMarginRight(int margin) {
        marginRight = margin;
    }

    public void setTopViewMarginBottom(int margin) {
        marginBottom = margin;
    }

    public void setDraggableListener(DraggableListener listener) {
        this.listener = listener;
    }

    public void setHorizontalAlphaEffectEnabled(boolean enabled) {
        horizontalAlphaEffect = enabled;
    }

    public void setClickToMaximizeEnabled(boolean enabled) {
        clickToMaximize = enabled;
    }

    public void setClickToMinimizeEnabled(boolean enabled) {
        clickToMinimize = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /** Minimizes the panel. */
    public void b() {
        if (c.maximized) {
            c.maximized = false;
            f();
            if (listener != null) {
                listener.b();
            }
        }
    }

    /** Maximizes the panel. */
    public void d() {
        if (!c.maximized) {
            c.maximized = true;
            f();
            if (listener != null) {
                listener.a();
            }
        }
    }

    /** Whether the panel is maximized. */
    public boolean e() {
        return c.maximized;
    }

    /** Lays the views out again for the current state. */
    public void f() {
        if (c.maximized) {
            topView.setScaleX(1f);
            topView.setScaleY(1f);
            topView.setTranslationX(0f);
            topView.setTranslationY(0f);
            bottomView.setVisibility(View.VISIBLE);
        } else {
            topView.setPivotX(topView.getWidth());
            topView.setPivotY(topView.getHeight());
            topView.setScaleX(1f / xScaleFactor);
            topView.setScaleY(1f / yScaleFactor);
            topView.setTranslationX(-marginRight);
            topView.setTranslationY(getHeight() - topView.getHeight() - marginBottom);
            bottomView.setVisibility(View.GONE);
        }
        bottomView.setAlpha(horizontalAlphaEffect && !c.maximized ? 0f : 1f);
    }

    /** A tap: a minimized panel maximizes, a maximized one minimizes, as far as clicks are enabled. */
    boolean onTap() {
        if (!touchEnabled) {
            return false;
        }
        if (!c.maximized && clickToMaximize) {
            d();
            return true;
        }
        if (c.maximized && clickToMinimize) {
            b();
            return true;
        }
        return false;
    }

    /** The panel's state. */
    public static final class State {
        boolean maximized = true;

        /** Whether the panel is maximized. */
        public boolean i() {
            return maximized;
        }
    }
}
