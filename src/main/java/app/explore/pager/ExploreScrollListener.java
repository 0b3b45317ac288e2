/*
 * Endless-scroll callback for ExploreRowsFragment that reacts only to onLoadMore, moving the
 * fragment's page window forward by five items and asking it to load again.
 */
package app.explore.pager;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.EndlessScrollListener;

public class ExploreScrollListener extends EndlessScrollListener {
    public final ExploreRowsFragment fragment;

    public ExploreScrollListener(ExploreRowsFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onScrollDragging() {

    }

    @Override
    public void onScrolledPositions(int firstVisibleItem, int visibleItemCount) {

    }

    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        // For example, with totalCount 12 the first call sets page 6 and pageSize 10, and the
        // second sets page 11 and pageSize 15. After that, 12 > 15 fails and loading stops.
        if (fragment.totalCount > fragment.pageSize) {
            fragment.page = fragment.pageSize + 1;
            fragment.pageSize = fragment.pageSize + 5;
            fragment.loadingContainer.setVisibility(View.VISIBLE);
            fragment.loadPage();
        }
    }

    @Override
    public void onReachedEnd(int totalItemsCount, RecyclerView view) {

    }

}
