// Stand-in for the draggable panel library's DraggablePanel (obfuscated members): a frame that holds a
// DraggableView showing a top and a bottom fragment. Its fields are the settings the app hands to the view.
package com.github.pedrovgs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class DraggablePanel extends FrameLayout {
    /** The draggable view, once the panel layout is inflated. */
    public DraggableView a;
    public DraggableListener b;
    public FragmentManager c;
    /** The top and bottom fragments. */
    public Fragment d_3;
    public Fragment e;
    /** The top view height (px), its right and bottom margins when minimized, and its scale factors. */
    public int f = 200;
    public int g;
    public int h;
    public float i = 2f;
    public float j = 2f;
    /** Horizontal alpha effect, click to maximize, click to minimize, touch enabled. */
    public boolean k = true;
    public boolean l;
    public boolean m = true;
    public boolean n = true;
    public boolean topFragmentResize;

    public DraggablePanel(Context context) {
        super(context);
    }

    public DraggablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflates a layout into {@code root}; the panel layout is built in code: a DraggableView holding the
     * top and bottom views.
     */
    public static View inflate(Context context, int resource, ViewGroup root) {
        if (resource != R.layout.draggable_panel) {
            return View.inflate(context, resource, root);
        }
        DraggableView view = new DraggableView(context);
        if (root == null) {
            return view;
        }
        root.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return root;
    }

    public void setDraggableListener(DraggableListener listener) {
        b = listener;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        c = fragmentManager;
    }

    public void setTopFragment(Fragment fragment) {
        d_3 = fragment;
    }

    public void setBottomFragment(Fragment fragment) {
        e = fragment;
    }

    public void setTopFragmentResize(boolean resize) {
        topFragmentResize = resize;
    }

    public DraggableView getDraggableView() {
        return a;
    }

    /** Whether the panel is maximized. */
    public boolean a() {
        return a != null && a.e();
    }
}
