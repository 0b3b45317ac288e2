/*
 * Focus listener that forwards each focus gain or loss to RegisterFragment.onEmailFocusChanged
 * with the view.
 */
package account;

import android.view.View;

public final class InputFocusListener implements View.OnFocusChangeListener {
    private final RegisterFragment owner;

    public InputFocusListener(RegisterFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        owner.onEmailFocusChanged(view, hasFocus);
    }
}
