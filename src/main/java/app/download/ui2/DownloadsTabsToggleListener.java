/*
 * Adapts the delete task's completion callback to DownloadFragment, passing the success flag
 * straight to resetSelection.
 */
package app.download.ui2;

import app.download2.DeleteDownloadsTask;

public final class DownloadsTabsToggleListener implements DeleteDownloadsTask.DeleteCallback {
    public DownloadsTabsToggleListener(final DownloadFragment controller) {
        this.controller = controller;
    }

    @Override
    public final void onResult(final boolean success) {
        controller.resetSelection(success);
    }

    private final DownloadFragment controller;
}
