/*
 * Routes a click to the static DownloadFragment.cancelDialog, passing the bottom sheet captured at
 * construction and the clicked view.
 */
package app.download.ui2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogCloseListener implements View.OnClickListener {
    public DialogCloseListener(final BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View it) {
        DownloadFragment.cancelDialog(dialog, it);
    }

    private final BottomSheetDialog dialog;
}
