/*
 * Each click passes the dialog and the clicked button index straight to onPositiveClick of the one
 * helper given at construction, with nothing filtered or queued.
 */
package app.dialog;

import android.content.DialogInterface;

/**
 * Dialog click listener that delegates to {@link DialogHelper}.
 */
public final class PositiveClickListener implements DialogInterface.OnClickListener {
    private final DialogHelper helper;

    public PositiveClickListener(DialogHelper a) {
        helper = a;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        helper.onPositiveClick(dialogInterface, i);
    }
}
