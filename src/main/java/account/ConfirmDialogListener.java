/*
 * Dialog button listener that hands the dialog and the pressed button index straight to
 * SignInFragment.openAppSettings.
 */
package account;

import android.content.DialogInterface;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    private final SignInFragment owner;

    public ConfirmDialogListener(SignInFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.openAppSettings(dialog, which);
    }
}
