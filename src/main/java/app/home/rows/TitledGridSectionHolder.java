/*
 * Shows a titled section with its children in a grid. The constructor installs the layout manager
 * using spanCount. bind keeps the section weakly, attaches the section's adapter, sets the title
 * from section.key, and passes the children to the SectionDataRecyclerView.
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

public class TitledGridSectionHolder extends SectionViewHolderBase {
  /**
   * The initializer runs before the constructor body, so the grid gets 2 columns. Changing
   * spanCount after construction does not affect the existing layout manager.
   */
  public int spanCount = 2;

  public TitledGridSectionHolder(View itemView) {
    super(itemView);
    recyclerView().setLayoutManager(new GridLayoutManager(itemView.getContext(), spanCount));
  }

  @Override
  public void bind(ContentItem section, ViewHolderFactory factory, OnItemEventListener listener, OnItemClickListener callback, boolean dummy, int position) {
    sectionData = new WeakReference<>(section);
    RecyclerView recyclerView = recyclerView();
    RecyclerView.Adapter adapter = section.getOrCreateAdapter(factory, listener, position);
    recyclerView.setAdapter(adapter);

    // The following cast requires recyclerView() to be a SectionDataRecyclerView.
    titleView().setText(section.key);
    ((SectionDataRecyclerView) recyclerView).setSectionDataList(sectionData.get().children);
  }
}
