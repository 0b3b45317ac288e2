/*
 * On any touch of the search field, resets the fragment's query label to "Manual" and returns
 * false, so the field still receives the touch.
 */
package app.search;

import android.view.MotionEvent;
import android.view.View;

public class SearchTouchListener implements View.OnTouchListener {
    public final SearchFragment fragment;

    public SearchTouchListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        fragment.query = "Manual";
        return false;
    }
}
