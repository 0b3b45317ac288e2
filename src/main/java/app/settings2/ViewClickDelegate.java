/*
 * Binds one WebViewFragment at construction, so every click on a view using this listener goes to
 * that same fragment instance.
 */
package app.settings2;

import android.view.View;

/**
 * Forwards clicks to {@link WebViewFragment#onBackClicked(View)}.
 */
public final class ViewClickDelegate implements View.OnClickListener {
    private final WebViewFragment handler;

    public ViewClickDelegate(WebViewFragment handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(View view) {
        handler.onBackClicked(view);
    }
}
