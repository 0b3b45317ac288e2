/*
 * Drives paging and scroll analytics for LanguageFragment. Each scrolled position range is sent as
 * a PageScrolledEvent labelled with the fragment's header text. onLoadMore grows the fragment's
 * request window, shows its loading container and calls triggerLoad, as long as the reported total
 * exceeds the current limit.
 */
package app.language.listing;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.AnalyticsManager;
import app.analytics.events.PageScrolledEvent;
import app.dialog.AppUtils;
import app.dialog.EndlessScrollListener;

public class LanguagePaginationListener extends EndlessScrollListener {
    public final LanguageFragment fragment;

    public LanguagePaginationListener(LanguageFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onScrolledPositions(int firstPosition, int lastPosition) {
        // The event carries the home title, the visible first and last positions, and the header
        // text followed by " bucket". lastPosition is passed twice.
        PageScrolledEvent pageScrolledEvent = new PageScrolledEvent(AppUtils.homeTitleName, firstPosition, lastPosition, fragment.getTitleView().getText().toString() + " bucket", lastPosition);
        AnalyticsManager.instance.dispatch(pageScrolledEvent);
    }

    @Override
    public void onScrollDragging() {

    }


    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        // Requests the next range of five items while more are available
        if (fragment.getTotalCount() > fragment.getPageLimit()) {
            // Example with a total of 12: a limit of 5 gives page 6 and limit 10. Then 12 > 10
            // gives page 11 and limit 15. Then 12 > 15 fails, so loading stops.
            fragment.setPageNumber(fragment.getPageLimit() + 1);
            fragment.setPageLimit(fragment.getPageLimit() + 5);
            fragment.getLoadingContainer().setVisibility(View.VISIBLE);
            fragment.triggerLoad();
        }
    }

    @Override
    public void onReachedEnd(int page, RecyclerView view) {

    }
}
