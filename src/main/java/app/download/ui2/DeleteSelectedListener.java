/*
 * Forwards a click to DownloadFragment.deleteSelectedDownloads together with the bottom sheet and
 * the list of items fixed when the listener was built.
 */
package app.download.ui2;

import android.view.View;

import app.content.model.DownloadItem;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

public final class DeleteSelectedListener implements View.OnClickListener {
    public DeleteSelectedListener(
            final DownloadFragment controller, final BottomSheetDialog dialog, final ArrayList<DownloadItem> items) {
        this.controller = controller;
        this.dialog = dialog;
        this.items = items;
    }

    @Override
    public final void onClick(final View it) {
        controller.deleteSelectedDownloads(dialog, items, it);
    }

    private final DownloadFragment controller;
    private final BottomSheetDialog dialog;
    /**
     * Only the list reference is stored, so any change the caller makes to the same list before
     * the click is what the delete call receives.
     */
    private final ArrayList<DownloadItem> items;
}
