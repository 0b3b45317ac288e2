/*
 * Focus listener that forwards each focus gain or loss to LoginFragment.onPasswordFocusChange with
 * the view.
 */
package account;

import android.view.View;

public final class FocusLossListener implements View.OnFocusChangeListener {
    private final LoginFragment owner;

    public FocusLossListener(LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        owner.onPasswordFocusChange(view, hasFocus);
    }
}
