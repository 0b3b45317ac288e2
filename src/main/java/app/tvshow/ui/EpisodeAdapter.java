/*
 * Binds a vertical list of downloadable episodes and keeps each row's download indicator in step
 * with DownloadManager. While a row is bound, its view holder is registered with DownloadManager
 * for the episode's content id and rewrites the button and progress views on each callback;
 * onViewRecycled unregisters it. A tap on a row marks it as now playing and asks the listener,
 * which must be a TvShowDetailFragment, to show details. A tap on the download button asks it to
 * play the episode. The episodes list must be assigned before the list is laid out.
 */
package app.tvshow.ui;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.content.model.DownloadItem;
import app.content.model.MediaItemWithDownload;
import app.download.TvShowDetailFragment;
import app.download2.DownloadListener;
import app.download2.DownloadManager;
import app.download2.DownloadStatus;

import base.data.db.AppConstants;
import app.util.StringUtils;

import com.ixtania.movies.R;
import com.ixtania.movies.customviews.IconTextView;
import com.ixtania.sdk.imagelazyloader.LazyImageHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class EpisodeAdapter extends RecyclerView.Adapter<EpisodeAdapter.EpisodeViewHolder> implements View.OnClickListener {

    public interface EpisodeListener {

    }

    /**
     * Must be set before the adapter is attached, since getItemCount reads its size with no null
     * check.
     */
    public ArrayList<MediaItemWithDownload> episodes;

    public WeakReference<EpisodeListener> listener;

    /**
     * Row of the now-playing episode as last seen during binding; onClick refreshes that row so it
     * drops its marker.
     */
    public int selectedPosition;

    /**
     * Title of the now-playing episode, compared with item titles ignoring case. While it is null,
     * the now-playing label keeps whatever visibility it already has.
     */
    public String selectedId;

    public EpisodeAdapter(EpisodeListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull EpisodeViewHolder holder, int position) {
        MediaItemWithDownload item = episodes.get(position);

        EpisodeViewHolder.getPoster(holder).setImageURL(item.resolution);

        // playUrl carries display text split at dashes. "Episode 1 - Pilot" gives the untrimmed
        // title "Episode 1 " and the trimmed subtitle "Pilot", and any further parts are dropped.
        // Text without a dash becomes the whole title with an empty subtitle.
        String []splittedPlayURL = item.playUrl.split("-");

        if(!item.playUrl.contains("-")) {
            EpisodeViewHolder.getTitle(holder).setText(splittedPlayURL.length > 0 ? splittedPlayURL[0] : "");
            EpisodeViewHolder.getSubtitle(holder).setText("");
        } else {
            EpisodeViewHolder.getTitle(holder).setText(splittedPlayURL.length > 0 ? splittedPlayURL[0] : "");
            EpisodeViewHolder.getSubtitle(holder).setText(splittedPlayURL.length > 1 ? splittedPlayURL[1].trim(): "");
        }

        EpisodeViewHolder.getDescription(holder).setText(item.provider);

        // The button and the row both route to onClick, which tells them apart by view id and
        // finds the episode through the position tag. The button listener is set here, before the
        // status switch, so the switch can remove it for states that should not react.
        EpisodeViewHolder.getDownloadButton(holder).setOnClickListener(this);
        EpisodeViewHolder.getDownloadButton(holder).setTag(position);

        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);

        // Binding the matching row is what updates selectedPosition for the next tap.
        if(selectedId != null) {
            if(selectedId.equalsIgnoreCase(item.title)) {
                EpisodeViewHolder.getNowPlaying(holder).setVisibility(View.VISIBLE);
                selectedPosition = position;
            } else {
                EpisodeViewHolder.getNowPlaying(holder).setVisibility(View.GONE);
            }
        }

        // A download found by title is cached on the item, so later binds skip the lookup and
        // callbacks that change holder.download also change the item's object.
        DownloadItem download = item.download == null ? AppConstants.findDownload(item.title) : item.download;

        if(download != null && item.download == null) {
            item.download = download;
        }

        holder.download = download;
        // Restores the colour captured in the constructor, since a recycled holder may still carry
        // the blue of a finished download.
        holder.downloadButton.setTextColor(holder.defaultButtonColors);

        if(holder.download != null) {
            holder.downloadButton.setVisibility(View.VISIBLE);
            holder.progressContainer.setVisibility(View.GONE);

            // Resets the progress, the square glyph and the button text so values from a recycled
            // row do not persist into the cases below.
            holder.progressBar.setProgress(0);
            holder.downloadSquare.setText("\uD83C\uDF80");
            holder.downloadButton.setText("1");

            // Cases follow the declaration order of DownloadStatus.
            switch (holder.download.status.ordinal()) {
                // Ordinals 0 and 1 show the queue icon and make the button inert.
                case 0:
                case 1:
                    StringUtils.setIconText(holder.itemView, R.string.icon_queue, holder.downloadButton);
                    holder.downloadButton.setOnClickListener(null);

                    break;

                // Ordinal 2 swaps the button for the progress bar at the stored byte count.
                case 2:
                    holder.progressBar.setProgress((int) holder.download.downloadedBytes);

                    holder.downloadButton.setVisibility(View.GONE);
                    holder.progressContainer.setVisibility(View.VISIBLE);

                    break;

                // Ordinal 3 shows the same progress view with a different square glyph.
                case 3:
                    holder.downloadSquare.setText("I");
                    holder.progressBar.setProgress((int) holder.download.downloadedBytes);

                    holder.downloadButton.setVisibility(View.GONE);
                    holder.progressContainer.setVisibility(View.VISIBLE);

                    break;

                // Ordinal 4 shows a blue glyph on an inert button, matching onDownloadCompleted.
                case 4:
                    holder.downloadButton.setText("(");
                    holder.downloadButton.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.borderColorBlue));
                    holder.downloadButton.setOnClickListener(null);

                    break;

                // Ordinals 5 and 6 share the glyph that onDownloadError and onDownloadStopped set.
                case 5:
                case 6:
                    holder.downloadButton.setText("t");
                    holder.downloadButton.setOnClickListener(null);

                    break;

                default:
                    break;
            }

            // Registration lasts until unbind runs from onViewRecycled; without that step a reused
            // holder would keep getting callbacks for an episode it no longer shows.
            DownloadManager.instance.addListener(holder.download.contentId, holder);
        } else {
            // With no download, the button stays visible and keeps the onClick listener set above.
            holder.downloadButton.setVisibility(View.VISIBLE);
            holder.progressContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // A row click records the tapped title, then redraws the old now-playing row and the
        // tapped one; binding the tapped row moves selectedPosition to it.
        if (v.getId() != R.id.downloadButton) {
            int index = (int) v.getTag();
            selectedId = episodes.get(index).title;
            notifyItemChanged(selectedPosition);
            notifyItemChanged(index);

            EpisodeListener listener = this.listener.get();
            MediaItemWithDownload item = episodes.get(index);
            ((TvShowDetailFragment) listener).showEpisodeDetails(item);
        } else {
            // Only download buttons whose listener was not cleared during binding reach this
            // branch, which asks the fragment to play the episode.
            int index = (int) v.getTag();

            EpisodeListener listener = this.listener.get();
            MediaItemWithDownload item = episodes.get(index);
            ((TvShowDetailFragment) listener).playEpisode(item);
        }
    }

    @NonNull
    @Override
    public EpisodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.episode_item_detail, parent, false);
        return new EpisodeViewHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull EpisodeViewHolder holder) {
        EpisodeViewHolder.unbind(holder);
    }

    class EpisodeViewHolder extends RecyclerView.ViewHolder implements DownloadListener {

        public LazyImageHolder poster;

        public AppCompatTextView title;

        public AppCompatTextView subtitle;

        public AppCompatTextView description;

        public IconTextView downloadButton;

        public AppCompatTextView nowPlaying;

        public RelativeLayout progressContainer;

        public ProgressBar progressBar;

        public IconTextView downloadSquare;

        public DownloadItem download;

        /**
         * Text colours as inflated, reapplied on every bind to undo the blue set for finished
         * downloads.
         */
        private ColorStateList defaultButtonColors;

        public EpisodeViewHolder(@NonNull View itemView) {
            super(itemView);

            poster = itemView.findViewById(R.id.imgCellPoster);
            title = itemView.findViewById(R.id.tvCellTitle);
            subtitle = itemView.findViewById(R.id.tvCellSubTitle);
            description = itemView.findViewById(R.id.tvCellDescription);
            downloadButton = itemView.findViewById(R.id.downloadButton);
            nowPlaying = itemView.findViewById(R.id.tvNowPlaying);
            progressContainer = itemView.findViewById(R.id.showDownloadStatusProgressContainer);
            progressBar = itemView.findViewById(R.id.progressBarDownload);
            downloadSquare = itemView.findViewById(R.id.downloadStatusProgressSquare);
            defaultButtonColors = downloadButton.getTextColors();
        }

        public static LazyImageHolder getPoster(EpisodeViewHolder holder) {
            return holder.poster;
        }

        public static AppCompatTextView getTitle(EpisodeViewHolder holder) {
            return holder.title;
        }

        public static AppCompatTextView getSubtitle(EpisodeViewHolder holder) {
            return holder.subtitle;
        }

        public static AppCompatTextView getDescription(EpisodeViewHolder holder) {
            return holder.description;
        }

        public static IconTextView getDownloadButton(EpisodeViewHolder holder) {
            return holder.downloadButton;
        }

        public static AppCompatTextView getNowPlaying(EpisodeViewHolder holder) {
            return holder.nowPlaying;
        }

        /**
         * Drops the DownloadManager registration and the download reference, and returns the row
         * to the no-download layout before the holder is reused.
         */
        public static void unbind(EpisodeViewHolder holder) {
            if (holder.download != null) {
                DownloadManager.instance.removeListener(holder.download.contentId, holder);

                holder.download = null;
            }

            holder.downloadButton.setVisibility(View.VISIBLE);
            holder.progressContainer.setVisibility(View.GONE);

            holder.progressBar.setProgress(0);
        }

        @Override
        public void onDownloadStarted(String contentID) {
            // Each callback acts only when the id matches the bound download, ignoring case. It
            // writes the new status into the shared DownloadItem so that a later rebind shows the
            // same state. It reads download directly, so it relies on the holder being registered
            // only while a download is bound.
            if(contentID.equalsIgnoreCase(download.contentId)) {
                download.status = DownloadStatus.STARTED;

                StringUtils.setIconText(itemView, R.string.icon_queue, downloadButton);
                downloadButton.setVisibility(View.GONE);
                progressContainer.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onDownloadProgress(String contentID, long downloadedBytes) {
            // Stores the byte count and feeds it straight to the progress bar, as binding does for
            // ordinals 2 and 3.
            if(contentID.equalsIgnoreCase(download.contentId)) {
                download.downloadedBytes = downloadedBytes;
                download.status = DownloadStatus.PROGRESS;

                progressContainer.setVisibility(View.VISIBLE);
                progressBar.setProgress((int) downloadedBytes);
                downloadSquare.setText("\uD83C\uDF80");
                downloadButton.setVisibility(View.GONE);
            }
        }

        @Override
        public void onDownloadError(String contentID, String message, int errorCode) {
            if(contentID.equalsIgnoreCase(download.contentId)) {
                download.status = DownloadStatus.FAILED;

                progressContainer.setVisibility(View.GONE);
                downloadButton.setVisibility(View.VISIBLE);
                downloadButton.setText("t");
            }
        }

        @Override
        public void onDownloadCompleted(String contentID, String url, String path) {
            if(contentID.equalsIgnoreCase(download.contentId)) {
                download.status = DownloadStatus.COMPLETED;

                progressContainer.setVisibility(View.GONE);
                downloadButton.setVisibility(View.VISIBLE);
                downloadButton.setText("(");
                downloadButton.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.borderColorBlue));
                downloadButton.setOnClickListener(null);
            }
        }

        @Override
        public void onDownloadStopped(String contentID, boolean isPaused) {
            if(contentID.equalsIgnoreCase(download.contentId)) {
                // A paused stop and a cancel get the same button; only the stored status differs.
                download.status = isPaused ? DownloadStatus.PAUSED : DownloadStatus.CANCELLED;

                progressContainer.setVisibility(View.GONE);
                downloadButton.setVisibility(View.VISIBLE);
                downloadButton.setText("t");
            }
        }

    }

}
