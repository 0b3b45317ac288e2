/*
 * Forwards the quality sheet's dismiss event to the controller, whose onDialogDismissed then
 * handles the closed sheet.
 */
package app.download.ui2;

import android.content.DialogInterface;

public final class QualityDialogDismissListener implements DialogInterface.OnDismissListener {
    public QualityDialogDismissListener(final DownloadQualityController controller) {
        this.controller = controller;
    }

    @Override
    public final void onDismiss(final DialogInterface it) {
        controller.onDialogDismissed(it);
    }

    private final DownloadQualityController controller;
}
