/*
 * Adapts the delete task's completion callback to the TV show episode fragment, forwarding the
 * success flag to onDownloadsChanged.
 */
package app.download.ui2;

import app.download2.DeleteDownloadsTask;

public final class FragmentToggleListener implements DeleteDownloadsTask.DeleteCallback {
    public FragmentToggleListener(final TvShowEpisodeFragment controller) {
        this.controller = controller;
    }

    @Override
    public final void onResult(final boolean success) {
        controller.onDownloadsChanged(success);
    }

    private final TvShowEpisodeFragment controller;
}
