/*
 * Forwards every click to the quality controller's auto-download toggle, passing the clicked view
 * along and holding no state of its own.
 */
package app.download.ui2;

import android.view.View;

public final class AutoDownloadToggleListener implements View.OnClickListener {
    public AutoDownloadToggleListener(final DownloadQualityController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(final View it) {
        controller.toggleAutoDownload(it);
    }

    private final DownloadQualityController controller;
}
