/*
 * Forwards every click of the button it is set on, with the dialog and button index, to the given
 * DialogHelper's onNegativeClick.
 */
package app.dialog;

import android.content.DialogInterface;

public final class NegativeClickListener implements DialogInterface.OnClickListener {
    private final DialogHelper helper;

    public NegativeClickListener(DialogHelper a) {
        helper = a;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        helper.onNegativeClick(dialogInterface, i);
    }
}
