package app.home.tabs;

import app.tvshow.ui.CarouselAdapter;

/**
 * Holds the adapter so advanceCarousel can run later with that exact carousel.
 */
public final class SectionLoadTask implements Runnable {
    private final SectionFragment fragment;
    private final CarouselAdapter carousel;

    public SectionLoadTask(SectionFragment sectionFragment, CarouselAdapter carouselAdapter) {
        this.fragment = sectionFragment;
        this.carousel = carouselAdapter;
    }

    @Override
    public final void run() {
        this.fragment.advanceCarousel(this.carousel);
    }
}
