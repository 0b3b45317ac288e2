/*
 * Shows a section's child items in a fixed two-column grid inside the row. The constructor
 * installs the grid layout manager once. bind keeps the section weakly, gets or creates that
 * section's adapter for this position, attaches it, and hands the section's children to the
 * SectionDataRecyclerView.
 */
package app.home.rows;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.list.listener.OnItemClickListener;
import app.list.listener.OnItemEventListener;
import app.list.factory.ViewHolderFactory;
import app.list.item.ContentItem;
import com.ixtania.movies.sections.SectionDataRecyclerView;

import java.lang.ref.WeakReference;

public class GridSectionHolder extends SectionViewHolderBase {

  public GridSectionHolder(View itemView) {
    super(itemView);
    recyclerView().setLayoutManager(new GridLayoutManager(itemView.getContext(), 2));
  }

  @Override
  public void bind(ContentItem section, ViewHolderFactory factory, OnItemEventListener listener, OnItemClickListener callback, boolean dummy, int position) {
    sectionData = new WeakReference<>(section);
    RecyclerView recyclerView = recyclerView();
    RecyclerView.Adapter adapter = section.getOrCreateAdapter(factory, listener, position);
    // The following cast requires recyclerView() to be a SectionDataRecyclerView and throws
    // ClassCastException otherwise.
    recyclerView.setAdapter(adapter);
    ((SectionDataRecyclerView) recyclerView).setSectionDataList(sectionData.get().children);
  }
}
