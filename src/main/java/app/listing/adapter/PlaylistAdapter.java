/*
 * RecyclerView adapter that shows a list of playlist cells, casting each item to MediaItem when it
 * is bound. onCreateViewHolder inflates a cell, and onBindViewHolder fills it and stores the
 * position as the cell's tag. The adapter is itself the click listener and reads that tag back to
 * find the item. The listener is held weakly and is reached through a cast to the listing
 * fragment. On tablets, bind sizes each cell from half the screen width.
 */
package app.listing.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.content.model.MediaItem;
import app.dialog.DeviceUtils;
import app.dialog.ShareHelper;
import app.grid.listing.PlaylistListingFragment;
import app.list.item.ListItem;

import com.ixtania.movies.R;
import com.ixtania.movies.customviews.IconTextView;
import com.ixtania.sdk.imagelazyloader.LazyImageHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class PlaylistAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public interface PlaylistClickListener {
        void onItemClick(ListItem item, int position);
    }

    public ArrayList<ListItem> items;

    /**
     * Held weakly, so the adapter does not keep its listener alive; clicks are ignored once the
     * listener is collected.
     */
    public WeakReference<PlaylistClickListener> listener;

    public PlaylistAdapter(ArrayList<ListItem> items, PlaylistClickListener listener) {
        this.items = items;
        this.listener = new WeakReference<PlaylistClickListener>(listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PlaylistViewHolder playlistViewHolder = (PlaylistViewHolder) holder;
        playlistViewHolder.bind(items.get(position));
        // onClick reads this tag back to pick the item, so it holds the position from the latest
        // bind.
        playlistViewHolder.itemView.setTag(position);
        playlistViewHolder.itemView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int pos = (int) v.getTag();
        // The listener must be a PlaylistListingFragment, since onItemClick is reached through that
        // cast and any other implementation throws ClassCastException.
        if (listener.get() != null) {
            ((PlaylistListingFragment) listener.get()).onItemClick(items.get(pos), -1);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.playlist_cell_layout2, parent, false);
        return new PlaylistViewHolder(v);
    }

    /**
     * A non-static inner class holding one cell's views, which are looked up once for each created
     * view.
     */
    class PlaylistViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView nameView, countView;

        public LazyImageHolder poster;

        public IconTextView shareIcon;
        public FrameLayout container;

        public PlaylistViewHolder(View itemView) {
            super(itemView);
            container = (FrameLayout) itemView.findViewById(R.id.fl_video_listing);
            poster = (LazyImageHolder) itemView.findViewById(R.id.imgCellPoster);
            nameView = (AppCompatTextView) itemView.findViewById(R.id.playlistName);
            countView = (AppCompatTextView) itemView.findViewById(R.id.playlistCount);
            shareIcon = (IconTextView) itemView.findViewById(R.id.shareIconText);

        }

        /**
         * Shares the playlist's name and id through ShareHelper as a video playlist share.
         */
        public void shareItem(MediaItem item, View view) {
            new ShareHelper(itemView.getContext(), item.getName(), item.getItemId()).share(ShareHelper.ShareType.VIDEOPLAYLIST);
        }


        public void bind(final ListItem listItem) {
            // Every item must be a MediaItem; any other ListItem type throws ClassCastException
            // here.
            final MediaItem item = (MediaItem) listItem;
            nameView.setText(item.getName());
            // Shows the count followed by the localized word, e.g. 12 and videos gives 12 videos.
            countView.setText(String.format("%s %s", item.movieCount, itemView.getContext().getString(R.string.videos)));

            // Uses the full screen width from the system metrics, not the parent's width.
            int width = Resources.getSystem().getDisplayMetrics().widthPixels;
            if (DeviceUtils.isTablet()) {
                // On tablets a cell is half the screen width minus twice the margin_16 dimension,
                // and its height is a third of that width. For example, 1600px wide with a 32px
                // margin gives 800 - 64 = 736 wide and 245 high.
                width = (width / 2) - (itemView.getContext().getResources().getDimensionPixelSize(R.dimen.margin_16) * 2);
                int height = width / 3;
                // If the width is not positive, the cell keeps the layout's own size.
                if (width > 0) {
                    container.setLayoutParams(new FrameLayout.LayoutParams(
                            width, height
                    ));
                }

            }
            // Clearing first stops a recycled cell from showing its previous poster while the new
            // URL loads.
            poster.setImageDrawable(null);
            poster.setImageURL(item.getImageUrl());
            // On every bind the share icon gets a new listener built from this holder and item,
            // replacing the one from the recycled cell's previous item.
            shareIcon.setOnClickListener(new CellClickListener(this, item));
        }

    }
}
