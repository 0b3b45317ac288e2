/*
 * Scroll listener for the auto-scrolling carousel. It records every scroll state into
 * carousel.scrollPosition, which AutoScrollTask reads so it waits while the list moves. When
 * scrolling settles, it moves the page indicator to the last visible item, wrapped by the number
 * of children.
 */
package app.home.rows;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.movies.sections.SectionDataRecyclerView;

public class CarouselPageListener  extends RecyclerView.OnScrollListener
{
    public final AutoScrollCarouselViewHolder carousel;

    public CarouselPageListener(AutoScrollCarouselViewHolder carousel)
    {
        this.carousel = carousel;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState)
    {
        // Stored before the idle check, so dragging and settling states also hold off auto-scroll.
        carousel.scrollPosition = newState;
        if (newState == RecyclerView.SCROLL_STATE_IDLE)
        {
            if (carousel.sectionData != null &&
                    carousel.sectionData.get() != null &&
                    carousel.sectionData.get().children != null &&
                    carousel.recyclerView() != null)
            {
                RecyclerView rv = carousel.recyclerView();
                int position = carousel.getLastVisiblePosition();
                if (rv != null && ((SectionDataRecyclerView) rv).getLinearLayoutManager() != null)
                {
                    // A -1 from an empty or unsettled layout is clamped to 0. Position 7 with 5
                    // children marks indicator slot 2.
                    if (position < 0)
                    {
                        position = 0;
                    }
                    carousel.getIndicator().setCurrentPosition(position % carousel.sectionData.get().children.size());
                }
            }
        }
    }
}
