/*
 * Stateless touch listener shared as one object; the private constructor keeps INSTANCE the only
 * instance.
 */
package app.settings2;

import android.view.MotionEvent;
import android.view.View;

/**
 * Forwards touch events to {@link WebViewFragment#onWebViewTouch(View, MotionEvent)}.
 */
public final class TouchDelegate implements View.OnTouchListener {

    public static final TouchDelegate INSTANCE = new TouchDelegate();

    private TouchDelegate() {
    }

    @Override
    public final boolean onTouch(View webVew, MotionEvent event) {
        // Returning the static handler's result tells the framework whether the touch was
        // consumed.
        return WebViewFragment.onWebViewTouch(webVew, event);
    }
}
