/*
 * Timer callback that runs off the main thread: when the carousel still has section data, children
 * and a RecyclerView, it posts an AutoScrollTask to the main looper, because views may only be
 * touched there.
 */
package app.home.rows;

import android.os.Handler;
import android.os.Looper;

import java.util.TimerTask;

public class AutoScrollTimerTask extends TimerTask
{
    public final AutoScrollCarouselViewHolder carousel;

    public AutoScrollTimerTask(AutoScrollCarouselViewHolder carousel)
    {
        this.carousel = carousel;
    }


    @Override
    public void run() {
        if (carousel.sectionData.get() != null &&
                carousel.sectionData.get().children != null &&
                carousel.recyclerView() != null) {
            new Handler(
                    Looper.getMainLooper()).post(new AutoScrollTask(this));
        }
    }
}
