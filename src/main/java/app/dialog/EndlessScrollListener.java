package app.dialog;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

// ─── Endless scroll listener base class ────────────────────────────────────────
// Requests the next page when the list nears its end and reports the last
// completely visible position whenever scrolling stops.
public abstract class EndlessScrollListener  extends RecyclerView.OnScrollListener{
    public int currentPage = 0;
    public int previousTotalItemCount = 0;
    public int startingPageIndex = 0;
    public int visibleThreshold = 5;
    public boolean loading = true;
    public RecyclerView.LayoutManager layoutManager;
    public int lastVisibleItem = 0;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }
    public EndlessScrollListener(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }

    public abstract void onLoadMore(int page, int totalItemsCount,
            RecyclerView view);

    public abstract void onScrolledPositions(int firstVisibleItem, int lastVisibleItem);
    public abstract void onScrollDragging();
    public abstract void onReachedEnd(int position, RecyclerView view);

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        LinearLayoutManager linearLayoutManager;
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (linearLayoutManager == null) {
                return;
            }
            int last = linearLayoutManager
                    .findLastCompletelyVisibleItemPosition();
            // the last item is fully visible
            if (last >= linearLayoutManager.getItemCount() - 1) {
                onReachedEnd(0, recyclerView);
            }
            onScrolledPositions(lastVisibleItem, last);
            lastVisibleItem = last;

        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING){
            onScrollDragging();
        }
    }
    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {

        int lastVisibleItemPosition = 0;
        int totalItemCount = layoutManager.getItemCount();

        if (layoutManager instanceof StaggeredGridLayoutManager) {

            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager)
                    .findLastVisibleItemPositions(null);
            // get maximum element within the list
            for (int i = 0; i < lastVisibleItemPositions.length; i++) {
                if (i == 0) {
                    lastVisibleItemPosition = lastVisibleItemPositions[i];
                }
                else if (lastVisibleItemPositions[i] > lastVisibleItemPosition) {
                    lastVisibleItemPosition = lastVisibleItemPositions[i];
                }
            }

        } else if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager)
                    .findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager)
                    .findLastVisibleItemPosition();
        }

        // If the item count shrank, assume the list was reset and go back
        // to the starting page
        if (totalItemCount < previousTotalItemCount) {
            this.currentPage = this.startingPageIndex;
            this.previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }
        // If it’s still loading and the item count has grown, the load has
        // finished: remember the new total item count.
        if (loading && (totalItemCount > previousTotalItemCount)) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        // If it isn’t currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
            currentPage++;
            onLoadMore(currentPage, totalItemCount, view);
            loading = true;
        }
        // remember the last visible position
        AppUtils.visibleItemPosition = lastVisibleItemPosition + 1;
    }
}
