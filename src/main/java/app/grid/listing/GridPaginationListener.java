/*
 * Asks GridListingFragment for its next page when the EndlessScrollListener base class reports the
 * need for more items. The fragment's loading flag acts as a one-shot gate: onResponse sets it,
 * and this listener clears it before calling triggerLoad. Repeated onLoadMore calls while a
 * request is running therefore send nothing.
 */
package app.grid.listing;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.EndlessScrollListener;

public class GridPaginationListener extends EndlessScrollListener {
    public final GridListingFragment fragment;

    public GridPaginationListener(GridListingFragment fragment, GridLayoutManager layoutManager) {
        super(layoutManager);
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
        // Both checks must pass: more items must exist, and a page must have arrived since the
        // last request.
        if (fragment.isHasMore() && fragment.isLoading()) {
            String msg = "================Position===========" + totalItemsCount;
            fragment.getLoadingContainer().setVisibility(View.VISIBLE);
            // Clearing the flag before triggerLoad blocks duplicate requests until the next
            // response sets it again.
            fragment.setLoading(false);
            fragment.triggerLoad();


        }
    }

    @Override
    public void onReachedEnd(int page, RecyclerView view) {

    }
}
