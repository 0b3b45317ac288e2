/*
 * Matches GridEdgeListener but is built on a LinearLayoutManager. When the EndlessScrollListener
 * base class calls onLoadMore, it asks the ThemeListingFragment static helpers whether more items
 * exist. If so, it shows the loading container and requests items. The other callbacks are empty.
 */
package app.grid.listing;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.EndlessScrollListener;

public class LinearEdgeListener extends EndlessScrollListener {
    public final ThemeListingFragment fragment;

    public LinearEdgeListener(ThemeListingFragment fragment, LinearLayoutManager mLayoutManager) {
        super(mLayoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onScrolledPositions(int firstPosition, int lastPosition) {
    }

    @Override
    public void onScrollDragging() {
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        // When no more items are reported, scrolling to the end neither shows the loading
        // container nor sends a request.
        if (ThemeListingFragment.hasMore(fragment)) {
            ThemeListingFragment.getLoadingContainer(fragment).setVisibility(View.VISIBLE);
            ThemeListingFragment.requestItems(fragment);
        }
    }

    @Override
    public void onReachedEnd(int page, RecyclerView view) {

    }
}
