/*
 * Click listener that passes the tapped view to the fragment's finishWithResult, which closes the
 * payment screen with a result.
 */
package app.payment.web;

import android.view.View;

public final class BackButtonListener implements View.OnClickListener {
    private final WebViewFragment fragment;
    public BackButtonListener(WebViewFragment webViewFragment) {
        this.fragment = webViewFragment;
    }

    @Override
    public final void onClick(View view) {
       fragment.finishWithResult(view);
    }
}
