/*
 * Focus listener that forwards each focus gain or loss to RegisterFragment.onPasswordFocusChanged
 * with the view.
 */
package account;

import android.view.View;

public final class OptionFocusListener implements View.OnFocusChangeListener {
    private final RegisterFragment owner;

    public OptionFocusListener(RegisterFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        owner.onPasswordFocusChanged(view, hasFocus);
    }
}
