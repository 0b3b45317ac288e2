/*
 * Paging scroll listener for a SectionFragment: it advances the fragment's page counters and
 * triggers the next load, sets bottom padding by drag state when the end is reached, and reports
 * scrolled positions as analytics events.
 */
package app.home.tabs;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.AnalyticsManager;
import app.analytics.events.PageScrolledEvent;
import app.dialog.AppUtils;
import app.dialog.EndlessScrollListener;
import app.player.drag.DragViewState;

public class SectionScrollListener extends EndlessScrollListener {

    public final SectionFragment fragment;

    public SectionScrollListener(SectionFragment sectionFragment, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.fragment = sectionFragment;
    }

    // Requests the next page while more items remain.
    @Override
    public void onLoadMore(int i, int i2, RecyclerView recyclerView) {
        this.fragment.setBottomPadding(0);
        // Once page has reached totalPages nothing happens, so no request is made past the last
        // page.
        if (this.fragment.totalPages > this.fragment.page) {
            this.fragment.page = this.fragment.page + 1;
            // pageSize follows the new page plus 10: page 2 gives pageSize 12.
            this.fragment.pageSize = this.fragment.page + 10;
            // 0 is View.VISIBLE, showing the loading container while loadSection fetches.
            this.fragment.loadingContainer.setVisibility(0);
            this.fragment.loadSection();
        }
    }

    @Override
    public void onReachedEnd(int i, RecyclerView recyclerView) {
        String tag = SectionFragment.TAG;
        StringBuilder sb = new StringBuilder();
        sb.append("=========total item count======");
        sb.append(i);
        String str = SectionFragment.TAG;
        StringBuilder sb2 = new StringBuilder();
        sb2.append("=========total item count======");
        sb2.append(this.fragment.totalPages);
        // With drag enabled the end keeps no bottom padding; otherwise 60 is passed to
        // setBottomPadding.
        if (DragViewState.getInstance().dragEnabled) {
            this.fragment.setBottomPadding(0);
        } else {
            this.fragment.setBottomPadding(60);
        }
    }

    @Override
    public void onScrollDragging() {
    }

    @Override
    public void onScrolledPositions(int i, int i2) {
        String homeTitleName = AppUtils.homeTitleName;
        // The home title is passed as both the first and fourth argument, and i2 as both the third
        // and fifth.
        PageScrolledEvent pageScrolledEvent = new PageScrolledEvent(homeTitleName, i, i2, homeTitleName, i2);
        AnalyticsManager.INSTANCE.dispatch(pageScrolledEvent);
    }
}
