/*
 * Click handler for the resume row. It keeps the download and the sheet, and on click calls
 * DownloadOptionsMenu.resumeDownload, which re-queues the download and closes the sheet.
 */
package app.download2;

import android.view.View;

import app.content.model.DownloadItem;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ResumeDownloadListener implements View.OnClickListener {


    private final DownloadItem download;
    private final BottomSheetDialog dialog;


    public ResumeDownloadListener(DownloadItem download, BottomSheetDialog dialog) {
        this.download = download;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DownloadOptionsMenu.resumeDownload(this.download, this.dialog, view);
    }
}
