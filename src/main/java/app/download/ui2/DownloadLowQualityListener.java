/*
 * Forwards a click to the controller's low-quality choice, handing over the bottom sheet captured
 * at construction so the controller can dismiss it.
 */
package app.download.ui2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DownloadLowQualityListener implements View.OnClickListener {
    public DownloadLowQualityListener(final DownloadQualityController controller, final BottomSheetDialog dialog) {
        this.controller = controller;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View it) {
        controller.selectLowQuality(dialog, it);
    }

    private final DownloadQualityController controller;
    /**
     * The same sheet instance is passed on every click, so the listener must be built for the
     * sheet it is attached to.
     */
    private final BottomSheetDialog dialog;
}
