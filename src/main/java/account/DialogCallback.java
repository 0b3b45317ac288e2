/*
 * Handles the two buttons of a dialog raised from the sign-in screen. The positive button
 * dismisses the dialog and opens the device-management screen in the main container. The negative
 * button only dismisses it.
 */
package account;

import androidx.appcompat.app.AlertDialog;

import com.ixtania.movies.R;

import app.settings2.ManageDevicesFragment;
import app.ui.base.BaseActivity;
import app.dialog.DialogHelper;

public class DialogCallback implements DialogHelper.DialogListener {
    public final SignInFragment activity;

    public DialogCallback( SignInFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(AlertDialog activity1) {
        // If the host activity is gone or finishing, neither button does anything, not even
        // dismiss the dialog.
        if (activity.getActivity() != null && !activity.getActivity().isFinishing()) {
            activity1.dismiss();
            ((BaseActivity) activity.getActivity()).addContentFragment(activity.getActivity().getSupportFragmentManager(),
                    new ManageDevicesFragment(), R.id.mainContainer,0,0,0,0);
        }

    }

    @Override
    public void onNegative(AlertDialog activity1) {
        if (activity.getActivity() != null && !activity.getActivity().isFinishing()) {

            activity1.dismiss();

        }
    }
}
