/*
 * Dialog button listener that passes the dialog and the pressed button index to
 * LoginFragment.onSettingsClicked.
 */
package account;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    private final LoginFragment owner;

    public DialogClickListener(LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.onSettingsClicked(dialog, which);
    }
}
