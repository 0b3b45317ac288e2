/*
 * Focus listener that forwards each focus gain or loss to RegisterFragment.onFirstNameFocusChanged
 * with the view.
 */
package account;

import android.view.View;

public final class ContentFocusListener implements View.OnFocusChangeListener {
    private final RegisterFragment owner;

    public ContentFocusListener(RegisterFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        owner.onFirstNameFocusChanged(view, hasFocus);
    }
}
