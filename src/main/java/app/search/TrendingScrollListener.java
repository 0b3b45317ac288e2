/*
 * Sets the trending list's bottom padding from EndlessScrollListener callbacks, through
 * SearchFragment.setTrendingBottomPadding, which ignores calls once the list is gone. Dragging
 * with DragViewState.dragEnabled and loading more both set the padding to 0.
 */
package app.search;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.EndlessScrollListener;
import app.player.drag.DragViewState;

public class TrendingScrollListener extends EndlessScrollListener {

    public final SearchFragment fragment;

    public TrendingScrollListener(SearchFragment fragment, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onScrollDragging() {
        if (DragViewState.getInstance().dragEnabled) {
            fragment.setTrendingBottomPadding(0);
        }
    }

    @Override
    public void onScrolledPositions(int first, int last) {

    }

    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        fragment.setTrendingBottomPadding(0);
    }

    @Override
    public void onReachedEnd(int lastVisibleItemPosition, RecyclerView view) {
        // At the end of the list the padding is 0 dp while drag is enabled and 60 dp otherwise, so
        // the last rows stay clear of whatever sits below the list.
        if (DragViewState.getInstance().dragEnabled) {
            fragment.setTrendingBottomPadding(0);
        } else {
            fragment.setTrendingBottomPadding(60);
        }
    }
}
