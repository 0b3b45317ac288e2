/*
 * Caches the child views of one similar-item row, looked up once by id when the holder is created,
 * so SimilarAdapter can bind the title, subtitle, duration, poster and background container
 * without repeated lookups.
 */
package app.explore.similar;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.movies.R;
import com.ixtania.sdk.imagelazyloader.LazyImageHolder;

public class SimilarViewHolder extends RecyclerView.ViewHolder {
    public AppCompatTextView title, subtitle, duration;
    public LazyImageHolder poster;
    public LinearLayout container;

    public SimilarViewHolder(@NonNull View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.similarListContainer);
        title = itemView.findViewById(R.id.similarVideoTitle);
        subtitle = itemView.findViewById(R.id.similarVideoSubTitle);
        duration = itemView.findViewById(R.id.duration);
        poster = itemView.findViewById(R.id.imgCellPoster);
    }
}
