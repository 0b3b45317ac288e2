/*
 * Handles a tap on a carousel page. When the adapter's weakly held listener, a SectionFragment, is
 * still alive and attached to an activity, it sets a session id, dispatches an artwork-tapped
 * analytics event and opens the item through NavigationManager.
 */
package app.tvshow.ui;

import android.view.View;

import app.analytics.events.ArtworkTappedEvent;
import app.analytics2.AnalyticsManager;
import app.content.model.MediaItem;
import app.dialog.AppUtils;
import app.home.tabs.SectionFragment;
import app.navigation.NavigationManager;

public class CarouselClickListener implements View.OnClickListener {

    public final CarouselAdapter carousel;
    public final MediaItem item;

    public CarouselClickListener(CarouselAdapter carousel, MediaItem item) {
        this.carousel = carousel;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Does nothing once the weakly held listener has been collected.
        if(carousel.listener != null && carousel.listener.get() != null) {
            int index = (int) v.getTag();
            SectionFragment sectionFragment = (SectionFragment)carousel.listener.get();
            if(sectionFragment.getActivity() != null) {
                AppUtils.sessionId="Carousal_"+item.getName();

                String sectionName = "Carousel_"+sectionFragment.sectionName;
                // The tag holds the zero-based item index, so the event reports a one-based
                // position: item 0 is sent as "1".
                ArtworkTappedEvent artworkTappedEvent = new ArtworkTappedEvent(sectionName,
                        "","","",String.valueOf(index + 1));

                AnalyticsManager.INSTANCE.dispatch(artworkTappedEvent);

                NavigationManager.getInstance().openItem(sectionFragment.getActivity(), item, index);
            }
        }

    }
}
