/*
 * Binds a simple poster cell with a title and a lazily loaded image. Taps go through
 * PositionClickListener to onItemClick, which passes the weakly held item and its position to the
 * weakly held listener.
 */
package app.home.rows;

import android.view.View;
import android.widget.TextView;

import com.ixtania.movies.R;
import com.ixtania.sdk.imagelazyloader.LazyImageHolder;

import java.lang.ref.WeakReference;

import app.content.model.MediaItem;
import app.list.listener.OnItemEventListener;
import app.list.item.ListItem;
import app.ui.click.PositionClickListener;

public class PosterCellViewHolder extends ItemViewHolderBase implements PositionClickListener.ClickCallback
{
    public TextView titleView;
    public LazyImageHolder posterView;

    public PosterCellViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tvCellTitle);
        posterView = itemView.findViewById(R.id.imgCellPoster);
    }

    @Override
    public void unbind() {
        super.unbind();
        if(posterView != null)
        {
            posterView.setImageDrawable(null);
        }
    }

	@Override
	public void onItemClick(View v, int position)
	{
		// Both weak references are set in bind and nulled in unbind, so this handler relies on the
		// holder being bound when the tap arrives.
		ListItem og = itemData.get();
		OnItemEventListener oiel = clickListener.get();
		oiel.onItemAction(v, og, position);
	}

    @Override
	public void bind(ListItem og, int position, OnItemEventListener oiel, int p)
	{
        itemView.setOnClickListener(new PositionClickListener(position, this));

		clickListener = new WeakReference<>(oiel);
        itemData = new WeakReference<>(og);
        MediaItem item = (MediaItem) og;
        titleView.setText(item.getName());
        // Clearing the drawable first keeps a recycled cell from showing the previous item's
        // poster while the new URL loads.
        posterView.setImageDrawable(null);
        posterView.setImageURL(item.getImageUrl());
	}
}
