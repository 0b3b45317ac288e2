/*
 * Shows theme cards in a RecyclerView, using one layout and one holder type. Each bind fills the
 * name, a movie count and the image. On tablets it also resizes the poster and the container from
 * half the screen width. Cells carry their position as a tag, and a tap sends the item and
 * position to the weakly held listener, cast to ThemeListingFragment.
 */
package app.listing.adapter;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.DeviceUtils;
import app.content.model.MediaItem;
import app.grid.listing.ThemeListingFragment;
import app.list.item.ListItem;
import app.util.StringUtils;

import com.ixtania.movies.R;
import com.ixtania.sdk.imagelazyloader.LazyImageHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ThemeAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public ArrayList<ListItem> items;
    /**
     * Held weakly, so the adapter does not keep the listener alive.
     */
    public WeakReference<ThemeClickListener> listener;

    public interface ThemeClickListener {
        void onItemClick(ListItem item, int position);
    }

    public ThemeAdapter(ArrayList<ListItem> items, ThemeClickListener listener) {

        this.items = items;
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ThemeViewHolder themeViewHolder = (ThemeViewHolder) holder;
        themeViewHolder.bind(items.get(position));
        // The position at bind time, read back in onClick to look up the tapped item.
        themeViewHolder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        ((ThemeListingFragment)listener.get()).onItemClick(items.get(position),position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.theme_listing_item,
                parent, false);
        return new ThemeViewHolder(view);
    }

    class ThemeViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout container;
        public LazyImageHolder poster;
        public AppCompatTextView title;
        public AppCompatTextView subtitle;

        public ThemeViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.rl_theme_listing);
            poster = itemView.findViewById(R.id.imgCellPoster);
            title = itemView.findViewById(R.id.tvCellTitle);
            subtitle = itemView.findViewById(R.id.tvCellSubTitle);
        }

        public void bind(ListItem item) {



            MediaItem mediaItem = (MediaItem) item;
            title.setText(mediaItem.getName());
            // The count is followed by a fixed word; e.g. 12 shows as 12 Movies.
            subtitle.setText(mediaItem.movieCount+" Movies");

            if (DeviceUtils.isTablet()) {

                int screenWidth1 = (int) Resources.getSystem().getDisplayMetrics().widthPixels;
                // Tablet sizes are recomputed on every bind from the display width: e.g. 1600
                // pixels with a margin_16 of 32 pixels gives width 800 - 64 = 736, a poster of 736
                // by 368, and a container height of 736 * 0.7 = 515 after truncation.
                int containerWidth = (screenWidth1 / 2) - (itemView.getContext().getResources().getDimensionPixelSize(R.dimen.margin_16) * 2);
                int containerHeight = (int) (containerWidth * 0.7);


                // These new params replace the layout's own, so their type must suit the poster's
                // parent; on phones the sizes from theme_listing_item stay in place.
                FrameLayout.LayoutParams imageContainerParam = new FrameLayout.LayoutParams(
                        containerWidth, containerWidth / 2
                );

                poster.setLayoutParams(imageContainerParam);

                // The container keeps its layout size when the computed height is zero or less,
                // e.g. when the two margins use up half the screen width.
                if (containerHeight > 0) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(containerWidth, containerHeight);
                    container.setLayoutParams(layoutParams);
                }

            }

            // Clears the previous item's image from this recycled holder before the new URL is
            // loaded.
            poster.setImageDrawable(null);
            poster.setImageURL(mediaItem.getImageUrl());

        }

    }
}
