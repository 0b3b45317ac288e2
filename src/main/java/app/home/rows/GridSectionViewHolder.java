/*
 * Shows a section's children in a five-column grid and routes taps on its view-all label to the
 * section click listener, together with the section itself. bind sets the adapter and the listener
 * that onClick later reads through weak references.
 */
package app.home.rows;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.movies.R;
import com.ixtania.movies.sections.SectionDataRecyclerView;

import java.lang.ref.WeakReference;

import app.list.adapter.ItemListAdapter;
import app.list.factory.ViewHolderFactory;
import app.list.item.ContentItem;
import app.list.listener.OnItemClickListener;
import app.list.listener.OnItemEventListener;

public class GridSectionViewHolder extends SectionViewHolderBase implements View.OnClickListener{

    public GridSectionViewHolder(@NonNull View itemView) {
        super(itemView);
        // The layout must supply the list view, since it is used here without a check; items fill
        // five columns per row.
        recyclerView().setLayoutManager(new GridLayoutManager(itemView.getContext(), 5));
    }

    @Override
    public void bind(@NonNull ContentItem data,
                     @NonNull ViewHolderFactory factory,
                     @NonNull OnItemEventListener eventListener,
                     @NonNull OnItemClickListener clickListener,
                     boolean showPageIndicator, int pageNo) {
        this.sectionData = new WeakReference<>(data);
        RecyclerView recyclerView = recyclerView();
        // The adapter is requested from the section item on every bind, with the page number
        // passed through.
        ItemListAdapter adapter = data.getOrCreateAdapter(factory, eventListener, pageNo);
        recyclerView.setAdapter(adapter);
        ((SectionDataRecyclerView) recyclerView).setSectionDataList(sectionData.get().children);
        // The click listener is stored weakly before the view-all handler is wired, so onClick
        // finds it set.
        this.listener = new WeakReference<>(clickListener);
        AppCompatTextView viewAll = itemView.findViewById(R.id.viewAll);
        viewAll.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.viewAll){
            // Both weak references must still resolve here; a cleared one gives a
            // NullPointerException.
            listener.get().onItemClick(v, sectionData.get());
        }
    }
}
