/*
 * Passes a confirm-delete click to the TV show episode fragment along with the bottom sheet and
 * the selected downloads captured at construction.
 */
package app.download.ui2;

import android.view.View;

import app.content.model.DownloadItem;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

public final class FragmentDeleteListener implements View.OnClickListener {
    public FragmentDeleteListener(
            final TvShowEpisodeFragment owner, final BottomSheetDialog sheet, final ArrayList<DownloadItem> selected) {
        this.owner = owner;
        this.sheet = sheet;
        this.selected = selected;
    }

    @Override
    public final void onClick(final View it) {
        owner.onConfirmDelete(sheet, selected, it);
    }

    private final TvShowEpisodeFragment owner;
    private final BottomSheetDialog sheet;
    /**
     * Only the list reference is kept, so the episode fragment receives whatever that list holds
     * at click time.
     */
    private final ArrayList<DownloadItem> selected;
}
