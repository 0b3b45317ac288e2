/*
 * Click handler for the pause row. It keeps the download and the sheet, and on click calls
 * DownloadOptionsMenu.pauseDownload, which pauses through the manager and closes the sheet.
 */
package app.download2;

import android.view.View;

import app.content.model.DownloadItem;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class PauseDownloadListener implements View.OnClickListener {


    private final DownloadItem download;
    private final BottomSheetDialog dialog;


    public PauseDownloadListener(DownloadItem download, BottomSheetDialog dialog) {
        this.download = download;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DownloadOptionsMenu.pauseDownload(this.download, this.dialog, view);
    }
}
