package app.home.rows;

import com.google.android.gms.ads.AdListener;

/**
 * Ad listener of one AdViewHolder, set on each banner the holder builds.
 */
public class CarouselAdvance extends AdListener {
    public final AdViewHolder holder;

    public CarouselAdvance(AdViewHolder holder) {
        this.holder = holder;
    }
}
