/*
 * Sets up a horizontal carousel section that snaps one page at a time, starts in the middle of its
 * adapter's item range and is driven by a background timer. The constructor sizes the list to a
 * 16:9 box from the screen width and attaches a PagerSnapHelper. bind wires the adapter, the pager
 * indicator, a CarouselPageListener and an AutoScrollTimerTask, each built around this holder.
 * bind and unbind share the timer, task and scroll listener fields, and unbind cancels the timer
 * and task and detaches the listener.
 */
package app.home.rows;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.ixtania.movies.R;
import com.ixtania.movies.sections.SectionDataRecyclerView;
import com.ixtania.sdk.scrollingpagerindicator.ScrollingPagerIndicator;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import app.list.adapter.ItemListAdapter;
import app.list.item.ContentItem;
import app.list.factory.ViewHolderFactory;
import app.list.listener.OnItemClickListener;
import app.list.listener.OnItemEventListener;

public class AutoScrollCarouselViewHolder extends SectionViewHolderBase implements View.OnClickListener {

    public int scrollPosition = 0;
    public final DisplayMetrics metrics = new DisplayMetrics();

    public Timer timer;
    public TimerTask timerTask;
    private RecyclerView.OnScrollListener scrollListener;

    public AutoScrollCarouselViewHolder(@NonNull View itemView) {
        super(itemView);
        if (recyclerView() != null) {

            // The item view's context is cast to Activity to reach its default display, so this
            // holder only works when inflated with an Activity context; any other context throws
            // ClassCastException.
            Display display = ((Activity) itemView.getContext()).getWindowManager().getDefaultDisplay();
            display.getMetrics(metrics);

            ((SectionDataRecyclerView) recyclerView()).initLayoutManager();
            ViewGroup.LayoutParams layoutParams = recyclerView().getLayoutParams();
            // Height follows a 16:9 ratio of the full display width, using integer division; for a
            // 1080 px wide screen, 1080 * 9 / 16 = 607 px.
            layoutParams.height = (metrics.widthPixels * 9) / 16;
            recyclerView().setLayoutParams(layoutParams);

            SnapHelper snapHelper = new PagerSnapHelper();
            // PagerSnapHelper.attachToRecyclerView throws IllegalStateException when the
            // RecyclerView already has an OnFlingListener, so any existing one is cleared first.
            recyclerView().setOnFlingListener(null);
            snapHelper.attachToRecyclerView(recyclerView());
        }
    }

    @Override
    public void unbind() {
        // Both references are cleared and dropped, so onClick after unbind has no section or
        // listener to use.
        if (sectionData != null) {
            sectionData.clear();
            sectionData = null;
        }
        if (listener != null) {
            listener.clear();
            listener = null;
        }
        // The listener is detached before being dropped so the RecyclerView stops calling back
        // into this holder.
        if (scrollListener != null && recyclerView() != null) {
            recyclerView().removeOnScrollListener(scrollListener);
            scrollListener = null;
        }
        if (timer != null) {
            // cancel stops further runs on the Timer's thread, and purge removes cancelled tasks
            // from its queue.
            timer.cancel();
            timer.purge();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
        }


    }

    @Override
    public void bind(@NonNull ContentItem data,
                     @NonNull ViewHolderFactory factory,
                     @NonNull OnItemEventListener eventListener,
                     @NonNull OnItemClickListener clickListener,
                     boolean showIndicator, int pageNo) {
        // Only a weak reference to the section is kept, so the holder does not keep the data
        // alive; the null checks below guard its get().
        this.sectionData = new WeakReference<>(data);
        if (recyclerView() != null && sectionData != null && sectionData.get() != null) {
            RecyclerView recyclerView = recyclerView();
            ItemListAdapter adapter = data.getOrCreateAdapter(factory, eventListener, pageNo);
            recyclerView.setAdapter(adapter);
            ((SectionDataRecyclerView) recyclerView).setSectionDataList(sectionData.get().children);

            int lastPosition = getLastVisiblePosition();
            getIndicator().setDotCount(sectionData.get().children.size());
            // getLastVisiblePosition may return -1 when no item is fully visible, or any adapter
            // index; the modulo maps it into the children range and max lifts -1 to 0. Children
            // must be non-empty, since a zero size makes the modulo throw ArithmeticException.
            getIndicator().setCurrentPosition(Math.max(lastPosition % sectionData.get().children.size(), 0));

            //Start from the middle of list
            int size = sectionData.get().children.size();
            int itemCount = recyclerView.getAdapter().getItemCount();
            // The start index is the adapter midpoint rounded down to a multiple of the children
            // count, so it lands on the first child; for 1000 items and 7 children, 500 - (500 %
            // 7) = 497, and 497 % 7 = 0.
            int scrollTo = itemCount / 2;
            int remainder = scrollTo % size;
            scrollTo = scrollTo - remainder;
            recyclerView.scrollToPosition(scrollTo);

            // Any earlier listener is removed before the new one is added, so repeated binds leave
            // one page listener on the list.
            if (scrollListener != null) {
                recyclerView().removeOnScrollListener(scrollListener);
            }
            scrollListener = new CarouselPageListener(this);
            recyclerView().addOnScrollListener(scrollListener);

            timer = new Timer();
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
            timerTask = new AutoScrollTimerTask(this);
            // The task first runs 5 seconds after bind and then every 5 seconds, on the Timer's
            // own thread rather than the main thread.
            timer.schedule(timerTask, 5000, 5000);

        }
    }

    public final int getLastVisiblePosition() {
        // Falls back to 0 when the list or its linear layout manager is absent; otherwise
        // findLastCompletelyVisibleItemPosition returns -1 if no item is fully visible.
        RecyclerView carousel = recyclerView();
        if (carousel != null && ((SectionDataRecyclerView) carousel).getLinearLayoutManager() != null) {
            return ((SectionDataRecyclerView) carousel).getLinearLayoutManager().findLastCompletelyVisibleItemPosition();
        } else {
            return 0;
        }
    }

    public final ScrollingPagerIndicator getIndicator() {
        return itemView.findViewById(R.id.indicator);
    }

    @Override
    public void onClick(View v) {
        // Only the see-more container is handled; it needs the section and click listener
        // references to be set and not yet cleared.
        if (v.getId() == R.id.containerSeeMore) {
            ContentItem data = sectionData.get();
            listener.get().onItemClick(v, data);
        }
    }
}
