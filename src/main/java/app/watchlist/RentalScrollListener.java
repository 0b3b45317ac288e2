/*
 * Endless-scroll hook for the movies tab; only onLoadMore acts, reading and advancing
 * RentalFragment's paging state through its static accessors.
 */
package app.watchlist;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.EndlessScrollListener;

public class RentalScrollListener extends EndlessScrollListener {

	public final RentalFragment fragment;
	public RentalScrollListener(final RentalFragment fragment, final GridLayoutManager manager) {
		super(manager);
		this.fragment = fragment;
	}

	@Override
	public void onScrollDragging() {

	}

	@Override
	public void onScrolledPositions(int i, int i1) {

	}

	@Override
	public void onReachedEnd(int current, RecyclerView recyclerView) {

	}

	@Override
	public void onLoadMore(int callCount, int count, RecyclerView recyclerView) {
		// A next page is requested while totalCount is nonzero and count is below it; e.g. total
		// 25 with count 20 advances page and fetches it, while count 25 stops. nextPage runs
		// before loadPageFor, so the incremented page is the one fetched.
		if (RentalFragment.getTotalCount(fragment) != 0) {
			if (count < RentalFragment.getTotalCount(fragment)) {
				RentalFragment.loadPageFor(this.fragment, RentalFragment.nextPage(this.fragment));
			}
		}
	}
}
