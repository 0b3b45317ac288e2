/*
 * Dialog callback for LoginFragment. The negative button only dismisses the dialog, while the
 * positive button dismisses it and then adds a ManageDevicesFragment into the host activity's main
 * container.
 */
package account;

import androidx.appcompat.app.AlertDialog;

import app.settings2.ManageDevicesFragment;
import app.dialog.DialogHelper;
import app.ui.base.BaseActivity;

import com.ixtania.movies.R;

import java.util.Objects;

public class DialogActionCallback implements DialogHelper.DialogListener {
    public final LoginFragment owner;

    public DialogActionCallback(LoginFragment loginFragment) {
        owner = loginFragment;
    }

    @Override
    public void onNegative(AlertDialog alertDialog) {
        alertDialog.dismiss();
    }

    @Override
    public void onPositive(AlertDialog alertDialog) {
        // The host activity must be a BaseActivity and still attached; requireNonNull throws if
        // the fragment has already lost its activity.
        alertDialog.dismiss();
        ((BaseActivity) Objects.requireNonNull(owner.getActivity())).addContentFragment(owner.getActivity().getSupportFragmentManager(), new ManageDevicesFragment(), R.id.mainContainer, 0, 0, 0, 0);
    }
}
