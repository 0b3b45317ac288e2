package account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the OTP field and switches the continue button between its idle and active forms.
 */
public class PhoneTextWatcher implements TextWatcher {
    public final OtpFragment fragment;

    public PhoneTextWatcher(OtpFragment fragment) {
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
        OtpFragment.updateContinueButton(fragment);
    }
}
