/*
 * Endless-scroll hook for the episodes tab; of the base listener's callbacks only onLoadMore acts,
 * asking the RentalFragment2 to request its next page.
 */
package app.watchlist;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.EndlessScrollListener;

public class EpisodesScrollListener extends EndlessScrollListener {

	public final RentalFragment2 fragment;

	public EpisodesScrollListener(final RentalFragment2 fragment, final GridLayoutManager manager) {
		super(manager);
		this.fragment = fragment;
	}

	@Override
	public void onScrollDragging() {

	}

	@Override
	public void onScrolledPositions(final int dx, final int dy) {

	}

	@Override
	public void onReachedEnd(final int position, final RecyclerView recyclerView) {

	}

	@Override
	public void onLoadMore(final int itemCount, final int count, final RecyclerView view) {
		// Paging stops when getPage() is 0 or count has reached it; e.g. getPage() 3 with count 2
		// requests nextPage(), while count 3 requests nothing.
		if (fragment.getPage() != 0) {
			if (count < fragment.getPage()) {
				fragment.requestPage(fragment.nextPage());
			}
		}
	}
}
