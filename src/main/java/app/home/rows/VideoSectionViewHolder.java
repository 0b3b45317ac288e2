/*
 * Binds a titled video section row: it attaches the section's adapter and children to the
 * SectionDataRecyclerView, sets the title text and style, shows or hides a logo image and the
 * see-more control. See-more taps go to the click listener with the section's content item. The
 * constructor records the title's default colours and typeface and attaches one
 * ScrollAnalyticsListener, because RecyclerView recycles holders and bind runs many times.
 */
package app.home.rows;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.movies.R;
import com.ixtania.movies.sections.SectionDataRecyclerView;
import com.ixtania.sdk.imagelazyloader.LazyImageHolder;

import java.lang.ref.WeakReference;

import app.list.listener.OnItemClickListener;
import app.list.listener.OnItemEventListener;
import app.list.factory.ViewHolderFactory;
import app.list.item.ContentItem;

public class VideoSectionViewHolder extends SectionViewHolderBase implements View.OnClickListener
{
    /**
     * Captured from the freshly inflated layout, so bind can restore them on a recycled holder
     * that last showed the position-6 styling.
     */
    private final ColorStateList defaultTitleColors;
    private final Typeface defaultTitleTypeface;

    public VideoSectionViewHolder(View itemView)
    {
        super(itemView);
        defaultTitleColors = titleView().getTextColors();
        defaultTitleTypeface = titleView().getTypeface();
        // Added here rather than in bind, so each holder carries a single analytics listener
        // however often it is rebound.
        recyclerView().addOnScrollListener(new ScrollAnalyticsListener(this));
    }

    @Override
    public void bind(ContentItem contentItem, ViewHolderFactory factory, OnItemEventListener eventListener, OnItemClickListener clickListener, boolean includeSeeMoreButton, int sectionId)
    {
        sectionData = new WeakReference<>(contentItem);
        RecyclerView rv = recyclerView();
        rv.setAdapter(contentItem.getOrCreateAdapter(factory, eventListener, sectionId));
        // Only position 6 switches to the alternative colour and font; other ids restore the
        // defaults.
        if (contentItem.position == 6)
        {
            titleView().setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.kidsTitleColor));
            Typeface typeface = ResourcesCompat.getFont(itemView.getContext(), R.font.spicy_rice_regular);
            titleView().setTypeface(typeface);
        }
        else
        {
            titleView().setTextColor(defaultTitleColors);
            titleView().setTypeface(defaultTitleTypeface);
        }
        titleView().setText(contentItem.key);
        ((SectionDataRecyclerView) rv).setSectionDataList(sectionData.get().children);
        ((SectionDataRecyclerView) rv).initLayoutManager();
        // This holder handles the tap itself; onClick filters by the container id.
        seeMoreButton().setOnClickListener(this);
        // contentItem.title is used as the logo's image URL, not as text. An empty value hides the
        // logo with GONE so it takes no space.
        if (!TextUtils.isEmpty(contentItem.title))
        {
            ((LazyImageHolder) itemView.findViewById(R.id.bucketLogo)).setVisibility(View.VISIBLE);
            ((LazyImageHolder) itemView.findViewById(R.id.bucketLogo)).setImageURL(contentItem.title);
        }
        else
        {
            ((LazyImageHolder) itemView.findViewById(R.id.bucketLogo)).setVisibility(View.GONE);
        }
        listener = new WeakReference<>(clickListener);
        // Visibility is set in both directions on every bind, because a recycled row may come from
        // a section with the opposite setting.
        if (includeSeeMoreButton)
        {
            seeMoreButton().setVisibility(View.VISIBLE);
        }
        else
        {
            seeMoreButton().setVisibility(View.GONE);
        }
    }
    
    @Override
    public void onClick(View v) {
        int itemId = v.getId();
        if (itemId == R.id.containerSeeMore) {
            // Both weak references are nulled by unbind, so the tap must arrive while the row is
            // bound.
            ContentItem contentItem = sectionData.get();
            OnItemClickListener clickListener = listener.get();
            clickListener.onItemClick(v, contentItem);
        }
    }
}
