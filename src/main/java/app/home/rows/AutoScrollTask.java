/*
 * Advances an auto-scrolling carousel by one item on the main thread, where AutoScrollTimerTask
 * posts it. It acts only when the section data, its children, the RecyclerView and its adapter all
 * exist and the scroll state recorded by CarouselPageListener is idle, so a scroll already in
 * progress is left alone.
 */
package app.home.rows;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.movies.sections.SectionDataRecyclerView;

public class AutoScrollTask implements Runnable
{
    public final AutoScrollTimerTask owner;

    public AutoScrollTask(AutoScrollTimerTask owner)
    {
        this.owner = owner;
    }

    @Override
    public void run() {

        RecyclerView recyclerView = owner.carousel.recyclerView();
        if (owner.carousel.sectionData != null &&
                owner.carousel.sectionData.get() != null &&
                owner.carousel.sectionData.get().children != null &&
                (recyclerView != null) && owner.carousel.scrollPosition == RecyclerView.SCROLL_STATE_IDLE &&
                owner.carousel.recyclerView().getAdapter() != null) {
            SectionDataRecyclerView rv = (SectionDataRecyclerView) recyclerView;
            // Stays 0 without a layout manager; a -1 for no fully visible item passes the first
            // test and smooth-scrolls to item 0.
            int lastVisiblePosition = 0;
            if (rv.getLinearLayoutManager() != null)
            {
                lastVisiblePosition = rv.getLinearLayoutManager().findLastCompletelyVisibleItemPosition();
            }
            // Advance the carousel by one item
            if (rv != null && rv.getLinearLayoutManager() != null && (lastVisiblePosition < (recyclerView.getAdapter().getItemCount() - 1))) {
                rv.getLinearLayoutManager().smoothScrollToPosition(recyclerView, new RecyclerView.State(), lastVisiblePosition + 1);
            }
            else if ((lastVisiblePosition == recyclerView.getAdapter().getItemCount() - 1) && rv.getLinearLayoutManager() != null)
            {
                rv.getLinearLayoutManager().scrollToPosition(0);
            }
        }
    }
}
