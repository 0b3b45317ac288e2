/*
 * Binds a plain section row: it attaches the content item's adapter, hands the children to the
 * SectionDataRecyclerView, initialises its layout manager, and then stores the click listener.
 * onClick reports the see-more container together with the section's content item.
 */
package app.home.rows;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.movies.R;
import com.ixtania.movies.sections.SectionDataRecyclerView;

import java.lang.ref.WeakReference;

import app.list.listener.OnItemClickListener;
import app.list.listener.OnItemEventListener;
import app.list.factory.ViewHolderFactory;
import app.list.item.ContentItem;

public class SimpleSectionViewHolder extends SectionViewHolderBase implements View.OnClickListener {
    public SimpleSectionViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(ContentItem contentItem, ViewHolderFactory factory, OnItemEventListener eventListener, OnItemClickListener clickListener, boolean includeSeeMoreButton, int sectionId) {
        ContentItem ai = contentItem;
        sectionData = new WeakReference<>(ai);
        RecyclerView rv = recyclerView();
        // The adapter is set before the section list and layout manager. The RecyclerView must be
        // a SectionDataRecyclerView, or the casts below throw.
        rv.setAdapter(ai.getOrCreateAdapter(factory, eventListener, sectionId));
        ((SectionDataRecyclerView) rv).setSectionDataList(sectionData.get().children);
        ((SectionDataRecyclerView) rv).initLayoutManager();
        listener = new WeakReference<>(clickListener);
    }

    @Override
    public void onClick(View v) {
        int itemId = v.getId();
        // Other view ids are ignored. This branch needs sectionData and listener still set, so no
        // unbind may have run since bind.
        if (itemId == R.id.containerSeeMore) {
            ContentItem cd = sectionData.get();
            OnItemClickListener lis = listener.get();
            lis.onItemClick(v, cd);
        }
    }
}
