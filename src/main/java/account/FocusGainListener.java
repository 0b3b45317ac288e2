/*
 * Focus listener that forwards each focus gain or loss to LoginFragment.onEmailFocusChange with
 * the view.
 */
package account;

import android.view.View;

public final class FocusGainListener implements View.OnFocusChangeListener {
    private final LoginFragment owner;

    public FocusGainListener(LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        owner.onEmailFocusChange(view, hasFocus);
    }
}
