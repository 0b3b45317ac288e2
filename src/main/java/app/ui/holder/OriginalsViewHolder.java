package app.ui.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.movies.R;
import com.ixtania.sdk.imagelazyloader.LazyImageHolder;

/**
 * Row of the Originals section (tv_show_original_layout): the show's banner, title and synopsis,
 * its season tabs and the episodes of the selected season.
 */
public class OriginalsViewHolder extends RecyclerView.ViewHolder {
    public AppCompatTextView title;
    public AppCompatTextView description;
    public LazyImageHolder banner;
    public AppCompatImageView subscribeImage;
    /**
     * Parent for inflating the season tabs, which are then added to horizontalContainer.
     */
    public ViewGroup container;
    public LinearLayout horizontalContainer;
    public RecyclerView episodeList;

    public OriginalsViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.title);
        description = itemView.findViewById(R.id.description);
        banner = itemView.findViewById(R.id.imgCellPoster);
        subscribeImage = itemView.findViewById(R.id.subscribeImage);
        horizontalContainer = itemView.findViewById(R.id.horizontalContainer);
        container = horizontalContainer;
        episodeList = itemView.findViewById(R.id.episodeRecyclerView);
    }
}
