/*
 * Click handler for the cancel row of the download bottom sheet. It keeps the menu, the download
 * and the sheet, and on click passes all three plus the view to
 * DownloadOptionsMenu.deleteDownload.
 */
package app.download2;

import android.view.View;

import app.content.model.DownloadItem;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class CancelDownloadListener implements View.OnClickListener {
    private final DownloadOptionsMenu menu;
    private final DownloadItem download;
    private final BottomSheetDialog dialog;

    public CancelDownloadListener(DownloadOptionsMenu menu, DownloadItem download, BottomSheetDialog dialog) {
        this.menu = menu;
        this.download = download;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View view) {
        this.menu.deleteDownload(this.download, this.dialog, view);
    }
}
