/*
 * Shows one ad row in a list. bind creates a fresh AdView for the item's ad unit, picks its size
 * from the unit id, starts a load and adds the view to the RelativeLayout container. unbind and
 * every rebind remove the previous view through clearAd. Taps go through PositionClickListener to
 * onItemClick, which hands the weakly held item and its position to the weakly held listener.
 */
package app.home.rows;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ixtania.movies.R;

import java.lang.ref.WeakReference;

import app.content.model.MediaItem;
import app.list.listener.OnItemEventListener;
import app.list.item.ListItem;
import app.ui.click.PositionClickListener;

public class AdViewHolder extends ItemViewHolderBase implements PositionClickListener.ClickCallback
{
    public View adContainer;
    public AdView adView;

    /**
     * One listener instance is shared by every AdView this holder creates, so it outlives rebinds;
     * clearAd detaches it before destroying each view.
     */
    public AdListener adListener = new CarouselAdvance(AdViewHolder.this);

    public AdViewHolder(View itemView) {
        super(itemView);
        adContainer = itemView.findViewById(R.id.adMobView);
    }

    @Override
    public void unbind() {
        super.unbind();
        clearAd();
    }

    @Override
    public void onItemClick(View v, int position) {
        ListItem og = itemData.get();
        OnItemEventListener oiel = clickListener.get();
        // Both weak references are set in bind and nulled in unbind, so a tap must arrive while
        // the holder is bound.
        oiel.onItemAction(v, og, position);
    }

    @Override
    public void bind(ListItem og, int position, OnItemEventListener oiel, int p) {
        itemView.setOnClickListener(new PositionClickListener(position, this));

        clickListener = new WeakReference<>(oiel);
        itemData = new WeakReference<>(og);

        MediaItem item = (MediaItem) og;
        String adUnitId = item.adUnitId;
        String message = "adUnitId = " + adUnitId;
        // Clearing first keeps at most one AdView in the container; without it each rebind would
        // stack another ad view and leave the old one undestroyed.
        clearAd();
        adView = new AdView(itemView.getContext());
        // A unit id containing "320x50" gets the 320x50 BANNER size; any other id falls back to
        // MEDIUM_RECTANGLE.
        if (adUnitId.contains("320x50"))
        {
            adView.setAdSize(AdSize.BANNER);
        }
        else
        {
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        }
        adView.setAdListener(adListener);
        adView.setAdUnitId(adUnitId);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest request = builder.build();
        adView.loadAd(request);
        ((RelativeLayout) adContainer).addView(adView);
    }

    /**
     * Can be called repeatedly: it empties the container, then detaches the listener, destroys the
     * AdView and nulls it, so a second call skips that part.
     */
    public final void clearAd() {
        if (adContainer != null) {
            ((RelativeLayout) adContainer).removeAllViews();
        }
        if (adView != null) {
            adView.setAdListener(null);
            adView.destroy();
            adView = null;
        }
    }
}
