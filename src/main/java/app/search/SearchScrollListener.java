/*
 * Sets the search list's bottom padding from EndlessScrollListener callbacks, through
 * SearchFragment.setSearchBottomPadding, which ignores calls once the list is gone. Dragging with
 * DragViewState.dragEnabled and loading more both set the padding to 0.
 */
package app.search;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.EndlessScrollListener;
import app.player.drag.DragViewState;

public class SearchScrollListener extends EndlessScrollListener {

    public final SearchFragment fragment;

    public SearchScrollListener(SearchFragment fragment, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.fragment = fragment;
    }


    @Override
    public void onScrollDragging() {
        if (DragViewState.getInstance().dragEnabled) {
            fragment.setSearchBottomPadding(0);
        }
    }

    @Override
    public void onScrolledPositions(int first, int last) {

    }

    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        fragment.setSearchBottomPadding(0);
    }

    @Override
    public void onReachedEnd(int lastVisibleItemPosition, RecyclerView view) {
        if (DragViewState.getInstance().dragEnabled) {
            fragment.setSearchBottomPadding(0);
        } else {
            fragment.setSearchBottomPadding(60);
        }
    }
}
