/*
 * Passes a cancel click to the TV show episode fragment along with the bottom sheet captured at
 * construction, so the fragment can close that sheet.
 */
package app.download.ui2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class FragmentDialogClickListener implements View.OnClickListener {
    public FragmentDialogClickListener(final TvShowEpisodeFragment owner, final BottomSheetDialog sheet) {
        this.owner = owner;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(final View it) {
        owner.onCancelDelete(sheet, it);
    }

    private final TvShowEpisodeFragment owner;
    private final BottomSheetDialog sheet;
}
