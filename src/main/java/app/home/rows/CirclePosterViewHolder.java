/*
 * Binds a single media item into a circular poster cell and forwards taps, with their adapter
 * position, to the row's event listener.
 */
package app.home.rows;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixtania.movies.R;
import com.ixtania.movies.util.CircleImageView;

import java.lang.ref.WeakReference;

import app.content.model.MediaItem;
import app.list.item.ListItem;
import app.list.listener.OnItemEventListener;
import app.ui.click.PositionClickListener;

public class CirclePosterViewHolder extends ItemViewHolderBase implements PositionClickListener.ClickCallback {

    /**
     * Field initializers run after super(itemView) returns, so itemView is already set when the
     * view is looked up.
     */
    public CircleImageView poster = itemView.findViewById(R.id.imgCellPoster);

    public CirclePosterViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void unbind() {
        super.unbind();
        if (poster != null) {
            poster.setImageDrawable(null);
        }
    }

    @Override
    public void onItemClick(View view, int pos) {
        ListItem data = itemData.get();
        clickListener.get().onItemAction(view, data, pos);
    }

    @Override
    public void bind(ListItem item, int pos, OnItemEventListener eventListener, int pageNo) {
        // The position is captured in a new PositionClickListener on each bind, so a recycled view
        // reports its current position.
        itemView.setOnClickListener(new PositionClickListener(pos, this));
        clickListener = new WeakReference<>(eventListener);
        itemData = new WeakReference<>(item);
        poster.setImageDrawable(null);
        // The item must be a MediaItem; the drawable is cleared first so a recycled cell does not
        // show the previous poster while the new URL loads.
        poster.setImageURL(((MediaItem) item).getImageUrl());
    }
}
