/*
 * Click handler for the delete row of the bottom sheet; it captures the selection, the tab
 * position and the dialog when showDeleteSheet builds the sheet, and passes all of them to the
 * fragment on click.
 */
package app.watchlist;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

/**
 * Deletes the selected watchlist items when the delete option is picked.
 */
public final class DeleteClickListener implements View.OnClickListener {
	private final WatchlistFragment fragment;
	private final ArrayList items;
	private final int position;
	private final BottomSheetDialog dialog;

	public DeleteClickListener(final WatchlistFragment fragment, final ArrayList items,
	                           final int position, final BottomSheetDialog dialog) {
		this.fragment = fragment;
		this.items = items;
		this.position = position;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View view) {
		// deleteSelected sends the request and cancels the dialog itself, so this handler does
		// nothing else.
		fragment.deleteSelected(items, position, dialog, view);
	}
}
