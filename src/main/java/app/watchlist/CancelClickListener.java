/*
 * Click handler for the cancel row of the watchlist delete bottom sheet; it only closes the sheet
 * through WatchlistFragment.dismissDialog and sends nothing.
 */
package app.watchlist;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Closes the watchlist delete sheet.
 */
public final class CancelClickListener implements View.OnClickListener {
	private final BottomSheetDialog dialog;

	public CancelClickListener(final BottomSheetDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		WatchlistFragment.dismissDialog(dialog, view);
	}
}
