/*
 * Binds a media item into a poster cell with its title and a formatted duration label, forwarding
 * taps with the position to the row's event listener; unbind clears the poster image so a released
 * cell holds no drawable.
 */
package app.home.rows;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixtania.movies.R;
import com.ixtania.sdk.imagelazyloader.LazyImageHolder;

import java.lang.ref.WeakReference;

import app.content.model.MediaItem;
import app.dialog.AppUtils;
import app.list.item.ListItem;
import app.list.listener.OnItemEventListener;
import app.ui.click.PositionClickListener;

public class DurationCellViewHolder extends ItemViewHolderBase implements PositionClickListener.ClickCallback {

    /**
     * These lookups run as field initializers, after the super constructor has stored itemView.
     */
    public LazyImageHolder poster = itemView.findViewById(R.id.imgCellPoster);
    public TextView title = itemView.findViewById(R.id.tvCellTitle);
    public AppCompatTextView durationView = itemView.findViewById(R.id.duration);


    public DurationCellViewHolder(@NonNull View itemView) {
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
        // A fresh PositionClickListener on each bind carries the current position; the listener
        // and item are held weakly, so onItemClick needs them still reachable.
        itemView.setOnClickListener(new PositionClickListener(pos, this));
        clickListener = new WeakReference<>(eventListener);
        itemData = new WeakReference<>(item);
        title.setText(((MediaItem) item).getName());
        poster.setImageDrawable(null);
        poster.setImageURL(((MediaItem) item).getImageUrl());
        // The item must be a MediaItem; its getDuration value is passed straight to
        // AppUtils.formatTime to produce the label.
        durationView.setText(AppUtils.formatTime(((MediaItem) item).getDuration()));
    }
}
