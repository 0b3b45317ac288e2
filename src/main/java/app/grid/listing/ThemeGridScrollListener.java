/*
 * Asks the playlist fragment for its next page when the EndlessScrollListener base calls
 * onLoadMore for the grid. It reads the fragment's hasMore flag, shows its loading footer and
 * triggers fetchItems through the fragment's static accessors. The drag, position and end
 * callbacks do nothing.
 */
package app.grid.listing;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.EndlessScrollListener;

public class ThemeGridScrollListener extends EndlessScrollListener {

    public final PlaylistListingFragment fragment;

    public ThemeGridScrollListener(PlaylistListingFragment fragment, GridLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onScrollDragging() {
        // Not needed here
    }

    @Override
    public void onScrolledPositions(int firstVisiblePosition, int lastVisiblePosition) {
        // Not Required here
    }

    @Override
    public void onLoadMore(int currentPage, int totalItemsCount, RecyclerView view) {
        // With hasMore false the last page has already arrived, so no footer is shown and no
        // request is sent; currentPage and totalItemsCount go unused because the fragment keeps
        // the offset.
        if (PlaylistListingFragment.hasMore(fragment)) {
            PlaylistListingFragment.getLoadingContainer(fragment).setVisibility(View.VISIBLE);
            PlaylistListingFragment.requestItems(fragment);
        }
    }

    @Override
    public void onReachedEnd(int bottomItemPosition, RecyclerView recyclerView) {
        // Not Needed here
    }
}
