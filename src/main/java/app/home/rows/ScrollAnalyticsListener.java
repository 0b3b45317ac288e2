/*
 * Reports how far a user swiped a section row. Whenever the row's RecyclerView comes to rest, it
 * dispatches a BucketSwipeEvent with the source name, the section title read from the holder's
 * title view and a one-based count of the last visible item.
 */
package app.home.rows;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.AnalyticsManager;
import app.analytics.events.BucketSwipeEvent;
import app.dialog.AppUtils;

public class ScrollAnalyticsListener extends RecyclerView.OnScrollListener
{
    public final VideoSectionViewHolder holder;

    public ScrollAnalyticsListener(VideoSectionViewHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState)
    {
        if (newState == RecyclerView.SCROLL_STATE_IDLE)
        {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // The layout manager must be a LinearLayoutManager or the cast throws. Index 4 is
            // reported as 5, and -1 for an empty list as 0.
            int index = layoutManager.findLastVisibleItemPosition();
            BucketSwipeEvent event = new BucketSwipeEvent(AppUtils.sourceName, holder.titleView().getText().toString(), index + 1);
            AnalyticsManager.INSTANCE.dispatch(event);
        }
    }
}
