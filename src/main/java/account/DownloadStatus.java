package account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Watches the forgot-password email field: once the user types again, a shown format error is
 * hidden and the send button moves back up under the field.
 */
public class DownloadStatus implements TextWatcher {
    public final ForgotPasswordFragment fragment;

    public DownloadStatus(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (ForgotPasswordFragment.getErrorText(fragment) != null
                && ForgotPasswordFragment.getErrorText(fragment).getVisibility() == View.VISIBLE) {
            ForgotPasswordFragment.getErrorText(fragment).setVisibility(View.GONE);
            ForgotPasswordFragment.applyButtonMarginStatic(fragment, 20);
        }
    }
}
