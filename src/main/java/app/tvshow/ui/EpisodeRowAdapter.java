/*
 * Binds a horizontal row of episode cards for one season inside SeasonAdapter, taking the poster
 * and title text from each item. A tap follows two weak references, from this adapter to its
 * SeasonAdapter and from there to a SectionFragment. If the fragment is attached to an activity,
 * the tapped episode is opened through NavigationManager. setListener and setEpisodes are expected
 * to be called before the row is shown.
 */
package app.tvshow.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.content.model.MediaItemWithDownload;
import app.home.tabs.SectionFragment;
import app.navigation.NavigationManager;

import app.util.StringUtils;

import com.ixtania.movies.R;
import com.ixtania.sdk.imagelazyloader.LazyImageHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class EpisodeRowAdapter extends RecyclerView.Adapter<EpisodeRowAdapter.EpisodeRowViewHolder> implements View.OnClickListener {

    public ArrayList<MediaItemWithDownload> episodes;

    /**
     * Although typed as EpisodeRowListener, it is cast to SeasonAdapter in onClick, so only a
     * SeasonAdapter works here.
     */
    public WeakReference<EpisodeRowListener> listener;

    public interface EpisodeRowListener {

    }

    public void setListener(EpisodeRowListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    public void setEpisodes(ArrayList<MediaItemWithDownload> episodes) {
        this.episodes = episodes;
    }

    @Override
    public int getItemCount() {
        // A missing list counts as empty rather than failing.
        return episodes != null ? episodes.size(): 0;
    }

    @Override
    public void onBindViewHolder(@NonNull EpisodeRowViewHolder holder, int position) {
        MediaItemWithDownload item = episodes.get(position);

        // The position tag, set at the end of binding, is how onClick finds the episode.
        holder.itemView.setOnClickListener(this);

        EpisodeRowViewHolder.getPoster(holder).setImageURL(item.resolution);

        // Same dash split as EpisodeAdapter: "S1E2 - Finale" becomes the title "S1E2 " and the
        // trimmed subtitle "Finale", and a string without a dash is all title.
        String []splittedPlayURL = item.playUrl.split("-");

        if(!item.playUrl.contains("-")) {
            EpisodeRowViewHolder.getTitle(holder).setText(splittedPlayURL.length > 0 ? splittedPlayURL[0] : "");
            EpisodeRowViewHolder.getSubtitle(holder).setText("");
        } else {
            EpisodeRowViewHolder.getTitle(holder).setText(splittedPlayURL.length > 0 ? splittedPlayURL[0] : "");
            EpisodeRowViewHolder.getSubtitle(holder).setText(splittedPlayURL.length > 1 ? splittedPlayURL[1].trim(): "");
        }

        holder.itemView.setTag(position);
    }

    @NonNull
    @Override
    public EpisodeRowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.episode_item, parent, false);
        return new EpisodeRowViewHolder(view);
    }

    @Override
    public void onClick(View v) {
        int index = (int) v.getTag();

        // Each weak link is checked before use; if any has been collected, the tap is ignored.
        if(listener != null && listener.get() != null) {
            SeasonAdapter listener = (SeasonAdapter)this.listener.get();
            MediaItemWithDownload item = episodes.get(index);

            if(listener.listener != null && listener.listener.get() != null) {
               SectionFragment fragment = (SectionFragment)listener.listener.get();

               if(fragment.getActivity() != null) {
                   // The index passed along is the position within this season's row.
                   NavigationManager.getInstance().openItem(fragment.getActivity(), item, index);
               }
            }
        }
    }

    class EpisodeRowViewHolder extends RecyclerView.ViewHolder {

        public LazyImageHolder poster;

        public AppCompatTextView title;

        public AppCompatTextView subtitle;

        public EpisodeRowViewHolder(@NonNull View itemView) {
            super(itemView);

            poster = itemView.findViewById(R.id.imgCellPoster);
            title = itemView.findViewById(R.id.tvCellTitle);
            subtitle = itemView.findViewById(R.id.tvCellSubTitle);
        }

        public static LazyImageHolder getPoster(EpisodeRowViewHolder holder) {
            return holder.poster;
        }

        public static AppCompatTextView getTitle(EpisodeRowViewHolder holder) {
            return holder.title;
        }

        public static AppCompatTextView getSubtitle(EpisodeRowViewHolder holder) {
            return holder.subtitle;
        }

    }

}
