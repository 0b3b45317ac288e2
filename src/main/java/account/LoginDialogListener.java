/*
 * Handles the two buttons of a dialog shown from the OTP screen: positive dismisses it and opens
 * the manage-devices screen in the host activity's main container, negative only dismisses it.
 */
package account;

import androidx.appcompat.app.AlertDialog;

import com.ixtania.movies.R;

import java.util.Objects;

import app.settings2.ManageDevicesFragment;
import app.dialog.DialogHelper;
import app.ui.base.BaseActivity;

public class LoginDialogListener implements DialogHelper.DialogListener {
    public final OtpFragment otpFragment;

    public LoginDialogListener(OtpFragment otpFragment) {
        this.otpFragment = otpFragment ;
    }

    @Override
    public void onPositive(AlertDialog alertDialog) {
        // After dismissing, the OTP fragment must still be attached, because the following
        // requireNonNull throws when getActivity() is null and the host is cast to BaseActivity.
        alertDialog.dismiss();
        ((BaseActivity) Objects.requireNonNull(otpFragment.getActivity())).addContentFragment(otpFragment.getActivity().getSupportFragmentManager(), new ManageDevicesFragment(), R.id.mainContainer, 0, 0, 0, 0);
    }

    @Override
    public void onNegative(AlertDialog alertDialog) {
        alertDialog.dismiss();
    }
}
