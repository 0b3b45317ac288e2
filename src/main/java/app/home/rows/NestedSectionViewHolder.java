/*
 * Binds a section whose children appear in a nested SectionDataRecyclerView, giving it the adapter
 * from the section item and the child list. It keeps only a weak reference to the section, and its
 * click handler does nothing.
 */
package app.home.rows;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixtania.movies.sections.SectionDataRecyclerView;

import java.lang.ref.WeakReference;

import app.list.adapter.ItemListAdapter;
import app.list.factory.ViewHolderFactory;
import app.list.item.ContentItem;
import app.list.listener.OnItemClickListener;
import app.list.listener.OnItemEventListener;

public class NestedSectionViewHolder extends SectionViewHolderBase implements View.OnClickListener {

    public NestedSectionViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bind(@NonNull ContentItem data,
                     @NonNull ViewHolderFactory factory,
                     @NonNull OnItemEventListener eventListener,
                     @NonNull OnItemClickListener clickListener,
                     boolean showPageIndicator, int pageNo) {
        this.sectionData = new WeakReference<>(data);
        ItemListAdapter adapter = data.getOrCreateAdapter(factory, eventListener, pageNo);
        // The adapter is set first, then the child list is handed over and the layout manager is
        // initialised on the same list view.
        recyclerView().setAdapter(adapter);
        ((SectionDataRecyclerView) recyclerView()).setSectionDataList(sectionData.get().children);
        ((SectionDataRecyclerView) recyclerView()).initLayoutManager();
    }

    @Override
    public void onClick(View v) {
    }
}
