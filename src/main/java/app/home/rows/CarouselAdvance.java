package app.home.rows;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * Ad listener of one AdViewHolder: shows the holder's ad container once a banner has loaded.
 */
public class CarouselAdvance extends AdListener {
    public final AdViewHolder holder;

    public CarouselAdvance(AdViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdLoaded() {
        if (holder.adContainer != null) {
            holder.adContainer.setVisibility(View.VISIBLE);
        }
    }
}
