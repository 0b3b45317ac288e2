/*
 * Base for section rows that hold a horizontal RecyclerView, a title and a see-more control. It
 * keeps the section's content item and click listener through weak references and clears both in
 * unbind. The accessors look views up by id on each call, so callers always get the child of the
 * current itemView.
 */
package app.home.rows;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.movies.R;

import java.lang.ref.WeakReference;

import app.list.listener.OnItemClickListener;
import app.list.holder.ContentViewHolder;
import app.list.item.ContentItem;

public abstract class SectionViewHolderBase extends ContentViewHolder
{
	public WeakReference<ContentItem> sectionData;
	public WeakReference<OnItemClickListener> listener;

	public SectionViewHolderBase(View itemView)
	{
		super(itemView);
	}

	@Override
	public void unbind() {
		if (sectionData != null) {
			sectionData.clear();
			sectionData = null;
		}
		if (listener != null) {
			listener.clear();
			listener = null;
		}
	}

	public View seeMoreButton()
	{
		return itemView.findViewById(R.id.containerSeeMore);
	}

	public RecyclerView recyclerView()
	{
		// Subclasses cast this to SectionDataRecyclerView, so the layout must use that class under
		// this id.
		return itemView.findViewById(R.id.rvVideoRecycler);
	}

	public TextView titleView()
	{
		return itemView.findViewById(R.id.tvRowTitle);
	}
}
