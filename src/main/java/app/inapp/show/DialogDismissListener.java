/*
 * Closes the dialog it is attached to when its button is clicked. The task passed to the
 * constructor is not stored.
 */
package app.inapp.show;

import android.content.DialogInterface;

/**
 * Dialog dismiss listener
 *
 * @see android.app.AlertDialog.Builder#setPositiveButton(CharSequence, DialogInterface.OnClickListener)
 */
public class DialogDismissListener implements DialogInterface.OnClickListener {

    public DialogDismissListener(ShowTestInAppTask task) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
