/*
 * Shared stateless touch listener that delegates to WebViewFragment.isMoveAction. Returning true
 * consumes the event before the web view handles it.
 */
package app.payment.web;

import android.view.MotionEvent;
import android.view.View;

public final class WebTouchListener implements View.OnTouchListener {
    public static final WebTouchListener INSTANCE = new WebTouchListener();
    private WebTouchListener() {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return WebViewFragment.isMoveAction(view, motionEvent);
    }
}
