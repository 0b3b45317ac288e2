/*
 * Shows download items in a RecyclerView, choosing a movie or TV row by the item's content type
 * id. Each bind fills a holder from its DownloadItem and registers the holder with DownloadManager
 * under the item's contentId. onViewRecycled unregisters it, and in between the holder's
 * DownloadListener callbacks update both its views and the item's status. Clicks either toggle the
 * item in selectedItems when selectionMode is on, or ask the fragment to open the item.
 * selectedItems must be non-null whenever selectionMode is true, since bind and onClick iterate
 * it.
 */
package app.download.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.events.MediaDownloadEvent;
import app.analytics2.AnalyticsManager;
import app.content.model.ContentType;
import app.content.model.DownloadItem;
import app.dialog.NetworkUtils;
import app.download.ui2.DownloadsListFragment;
import app.download2.DownloadListener;
import app.download2.DownloadManager;
import app.download2.DownloadStatus;
import app.prefs.AppPreferences;

import base.data.db.AppConstants;
import app.util.StringUtils;

import com.ixtania.movies.IxtaniaPlayApplication;
import com.ixtania.movies.R;
import com.ixtania.movies.customviews.IconTextView;
import com.ixtania.sdk.imagelazyloader.LazyImageHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class DownloadAdapter extends RecyclerView.Adapter {
    /**
     * Stored as passed in, so the adapter reads the caller's own list; positions index it for view
     * type, binding and click lookup.
     */
    public ArrayList<DownloadItem> items;
    /**
     * Held weakly; onClick casts the referent to DownloadsListFragment, so any other
     * AdapterListener implementation throws ClassCastException on click.
     */
    public WeakReference<AdapterListener> listener;
    /**
     * Set from outside and read during bind and click; rows already on screen change their select
     * icon only when they are rebound.
     */
    public boolean selectionMode;
    /**
     * Never created here; membership is matched by exact contentId, not by object identity.
     */
    public ArrayList<DownloadItem> selectedItems;
    public String TAG = DownloadAdapter.class.getSimpleName();

    /**
     * Has no methods; it only types the constructor argument and the weak reference.
     */
    public interface AdapterListener {
    }

    public DownloadAdapter(ArrayList<DownloadItem> items, AdapterListener listener) {
        this.items = items;
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the content kind id, which onCreateViewHolder maps back to a row
        // layout.
        DownloadItem item = items.get(position);
        return item.contentKind.id;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder baseHolder = (BaseViewHolder) holder;
        DownloadItem item = items.get(position);
        // The tag keeps the position from this bind so onClick can look the item up from the
        // clicked view.
        baseHolder.itemView.setTag(position);
        baseHolder.bind(item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The movie layout is inflated first and replaced only for TVSERIES_EPISODE or TVSHOWS
        // ids; for example a MOVIES or SHORTFILMS id keeps movie_download_item with a
        // MovieViewHolder.
        View v = StringUtils.inflate(parent, R.layout.movie_download_item, parent, false);
        BaseViewHolder holder;

        if (viewType != ContentType.TVSERIES_EPISODE.id && viewType != ContentType.TVSHOWS.id) {
            holder = new MovieViewHolder(v);
        } else {
            v = StringUtils.inflate(parent, R.layout.tvshow_download_item, parent, false);
            holder = new TvShowViewHolder(v);
        }

        return holder;
    }

    /**
     * Resets the status icon and text to the queued look and detaches the holder from
     * DownloadManager before the holder is reused.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        BaseViewHolder baseHolder = (BaseViewHolder) holder;
        baseHolder.statusIcon.setText("\uD83D\uDD3B");
        StringUtils.setTextFromResource(
                baseHolder.itemView, R.string.download_in_queue, baseHolder.statusText
        );
        // This needs the old contentId, so it has to come before item is set to null; the
        // callbacks below also dereference item.
        DownloadManager.instance.removeListener(baseHolder.item.contentId, baseHolder);
        baseHolder.item = null;
    }

    /**
     * Shared by both row types: looks up views, binds an item, handles clicks and reacts to
     * download events. Every callback first compares its id with item.contentId ignoring case and
     * does nothing for other ids.
     */
    abstract class BaseViewHolder extends RecyclerView.ViewHolder implements DownloadListener, View.OnClickListener {

        public DownloadItem item;
        public LazyImageHolder poster;
        public AppCompatTextView titleText;
        public AppCompatTextView statusText;
        public IconTextView statusIcon;
        public IconTextView arrowIcon;
        public IconTextView selectIcon;
        public IconTextView progressSquare;
        public ProgressBar progressBar;

        /**
         * Both row layouts must define all these ids, because bind and the callbacks use the views
         * without null checks.
         */
        public BaseViewHolder(View itemView) {
            super(itemView);

            poster = itemView.findViewById(R.id.imgCellPoster);
            titleText = itemView.findViewById(R.id.txtCellTitle);
            statusText = itemView.findViewById(R.id.downloadStatusText);
            statusIcon = itemView.findViewById(R.id.downloadStatusIcon);
            arrowIcon = itemView.findViewById(R.id.itvCellArrow);
            selectIcon = itemView.findViewById(R.id.itvSelect);
            progressSquare = itemView.findViewById(R.id.downloadStatusProgressSquare);
            progressBar = itemView.findViewById(R.id.progressBarDownload);
            itemView.setOnClickListener(this);
        }

        public void bind(DownloadItem item) {
            this.item = item;
            ContentType type = this.item.contentKind;

            // Visibilities are reset first because a reused holder may still show the arrow or
            // progress views from its previous item.
            arrowIcon.setVisibility(View.GONE);
            statusIcon.setVisibility(View.VISIBLE);
            progressSquare.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);

            // Movies and short films use their own image and name; every other type shows the TV
            // show's. The network check picks the remote URL when connected and the stored local
            // path when offline.
            if (type == ContentType.MOVIES || type == ContentType.SHORTFILMS) {
                if(NetworkUtils.instance.isConnected(itemView.getContext())) {
                    poster.setImageURL(this.item.imageUrl);
                } else {
                    poster.setImageURL(this.item.imagePath);
                }
                titleText.setText(this.item.contentName);
            } else {
                if(NetworkUtils.instance.isConnected(itemView.getContext())) {
                    poster.setImageURL(this.item.tvShowImageUrl);
                } else {
                    poster.setImageURL(this.item.tvShowImagePath);
                }
                titleText.setText(this.item.tvShowName);
            }
            // The validity text is the default; the switch replaces it only for movies and short
            // films, so a TV row keeps it whatever its status, e.g. in case 5 it gets the "t" icon
            // but keeps the validity text.
            statusText.setText(this.item.getValidityText(itemView.getContext()));

            // Cases follow the DownloadStatus ordinals
            switch (this.item.status.ordinal()) {
                case 0:
                    StringUtils.setTextFromResource(
                            itemView, R.string.icon_queue, statusIcon
                    );
                    if (type == ContentType.MOVIES || type == ContentType.SHORTFILMS) {
                        StringUtils.setTextFromResource(
                                itemView, R.string.download_in_queue, statusText
                        );
                    }
                    break;
                case 1:
                    statusIcon.setText("1");
                    if (type == ContentType.MOVIES || type == ContentType.SHORTFILMS) {
                        statusText.setText(itemView.getContext().getText(R.string.downloading_status));
                    }
                    break;
                // Shows the item's own progress text, built from its stored download state.
                case 2:
                    statusIcon.setText("1");
                    if (type == ContentType.MOVIES || type == ContentType.SHORTFILMS) {
                        statusText.setText(this.item.getDownloadProgressText(itemView.getContext()));
                    }
                    break;
                // Same icon and text that onDownloadStopped sets for a pause.
                case 3:
                    statusIcon.setText("1");
                    if (type == ContentType.MOVIES || type == ContentType.SHORTFILMS) {
                        StringUtils.setTextFromResource(
                                itemView, R.string.download_paused, statusText
                        );
                    }
                    break;
                // Sets only the icon, so every type keeps the validity text; onDownloadCompleted
                // sets this same icon.
                case 4:
                    statusIcon.setText("i");
                    break;
                case 5:
                    statusIcon.setText("t");
                    if (type == ContentType.MOVIES || type == ContentType.SHORTFILMS) {
                        StringUtils.setTextFromResource(
                                itemView, R.string.download_failed, statusText
                        );
                    }
                    break;
                // Same icon and text that onDownloadStopped sets for a stop that is not a pause.
                case 6:
                    statusIcon.setText("t");
                    if (type == ContentType.MOVIES || type == ContentType.SHORTFILMS) {
                        StringUtils.setTextFromResource(
                                itemView, R.string.download_stopped, statusText
                        );
                    }
                    break;
                default:
                    break;
            }

            // Shows the select icon with this row's checked state in selection mode, else hides it.
            // TvShowViewHolder hides it again after this call.
            if (isSelectionMode(DownloadAdapter.this)) {
                selectIcon.setVisibility(View.VISIBLE);
                selectIcon.setBackgroundResource(R.drawable.circle_with_shadow);
                selectIcon.setText("");
                // Matched by exact contentId; a matching entry switches the icon to the filled,
                // checked look.
                for (DownloadItem selectedItem : selectedItems) {
                    if (selectedItem.contentId.equals(this.item.contentId)) {
                        selectIcon.setBackgroundResource(R.drawable.circle_background);
                        selectIcon.setText("(");
                        // The color is applied only when the background is a GradientDrawable; any
                        // other drawable keeps its own color.
                        Drawable bgShape = selectIcon.getBackground();
                        if (bgShape instanceof GradientDrawable) {
                            ((GradientDrawable) bgShape).setColor(ContextCompat.getColor(itemView.getContext(), R.color.watchlist_select));
                        }
                        break;
                    }
                }
            } else {
                selectIcon.setVisibility(View.GONE);
            }

            // Registered on every bind and removed in onViewRecycled, so the holder listens only
            // for the item it currently shows.
            DownloadManager.instance.addListener(this.item.contentId, this);
        }

        /**
         * Records STARTED on the item, so a later bind shows the same state, and hides the
         * progress views.
         */
        @Override
        public void onDownloadStarted(String assetId ) {

            StringUtils.concat( "=========onDownloadStarted========", assetId );

            if ( item.contentId.equalsIgnoreCase(assetId)){
                item.status = DownloadStatus.STARTED;
                progressSquare.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                statusText.setText(itemView.getContext().getText(R.string.downloading_status));
            }

        }

        /**
         * Hides the status icon and shows the square and bar; the value goes to both the bar and
         * downloadedBytes, e.g. 42 sets the bar to 42 of 100 and stores 42 on the item before the
         * text is refreshed from it.
         */
        @Override
        public void onDownloadProgress(String assetId, long bytesDownloaded ) {

            String message = "=========onDownloadProgress========" + assetId +"   " + bytesDownloaded;

            if ( item.contentId.equalsIgnoreCase(assetId)) {
                statusIcon.setVisibility(View.GONE);
                progressSquare.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                // The value is the downloaded percentage (DownloadTask.onProgressUpdate), on the bar's 0-100 scale.
                progressBar.setProgress((int)bytesDownloaded);

                item.status = DownloadStatus.PROGRESS;
                item.downloadedBytes = bytesDownloaded;
                statusText.setText(item.getDownloadProgressText(itemView.getContext()));
            }


        }

        /**
         * Marks the item FAILED and hides the progress views; the status icon is left as it is.
         */
        @Override
        public void onDownloadError(String assetId, String errorDescription, int errorReason ) {

            StringUtils.newBuilder( "=========onDownloadError========", errorDescription, "=====asset  id", assetId , "=====error code  id" ).append( errorReason).toString();

            if ( item.contentId.equalsIgnoreCase(assetId)) {
                item.status = DownloadStatus.FAILED;
                progressSquare.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                StringUtils.setTextFromResource(
                        itemView, R.string.download_failed, statusText
                );
            }

        }

        /**
         * Reports a completed download to analytics and, on the first completion ever, once more
         * as a first download; then refreshes the stored movie download count and the row.
         */
        @Override
        public void onDownloadCompleted(String assetId, String filePath, String validity ) {

            StringUtils.concat( "=========onDownloadCompleted========", assetId );
            if ( item.contentId.equalsIgnoreCase(assetId)){
                MediaDownloadEvent event = new MediaDownloadEvent(true,false,item.contentId);
                AnalyticsManager.INSTANCE.dispatch(event);
                SharedPreferences preferences = IxtaniaPlayApplication.instance.getSharedPreferences("Stream", Context.MODE_PRIVATE);
                // The "isFirstDownload" flag in the "Stream" preferences starts false; the first
                // completion sets it true, fires the second event and sets "first_download" false
                // in AppPreferences, and later completions skip this block. commit writes
                // synchronously on the calling thread.
                if (!preferences.getBoolean("isFirstDownload",false)){
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("isFirstDownload",true);
                    editor.commit();
                    MediaDownloadEvent firstDownloadEvent = new MediaDownloadEvent(false,true,item.contentId);
                    AnalyticsManager.INSTANCE.dispatch(firstDownloadEvent);
                    AppPreferences appPreferences = AppPreferences.instance;
                    SharedPreferences.Editor appPreferencesEditor = appPreferences.preferences.edit();
                    appPreferencesEditor.putBoolean("first_download", false);
                    appPreferencesEditor.commit();
                }
                item.status = DownloadStatus.COMPLETED;
                // Counts stored movie and short film downloads; 3 stored items record "3" and 3,
                // while a null list records "0" and 0.
                ArrayList<DownloadItem> movieDownload = AppConstants.getDownloadsByType(
                        ContentType.MOVIES.label, ContentType.SHORTFILMS.label
                );
                HashMap<String, String> prop = new HashMap<>();
                prop.put("no_of_downloaded_movies", null != movieDownload ? String.valueOf(movieDownload.size()) : "0");
                int count = 0;
                if(null != movieDownload){
                    count = movieDownload.size();
                }
                AppPreferences.instance.setMovieDownloadCount(count);
                AnalyticsManager.INSTANCE.trackUserAttributes(prop);
                progressSquare.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                // TV rows keep the status icon hidden, matching TvShowViewHolder.bind.
                if (!(this instanceof TvShowViewHolder)) {
                    statusIcon.setVisibility(View.VISIBLE);
                }
                statusIcon.setText("i");
                statusText.setText(item.getValidityText(itemView.getContext()));
            }

        }

        /**
         * A pause sets PAUSED with the paused text; any other stop sets CANCELLED with the stopped
         * text. Both hide the progress views.
         */
        @Override
        public void onDownloadStopped(String assetId, boolean isPaused ) {

            StringUtils.concat( "=========onDownloadStopped========", assetId );

            if ( item.contentId.equalsIgnoreCase(assetId)) {
                progressSquare.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                if(!isPaused){
                    item.status = DownloadStatus.CANCELLED;
                    statusIcon.setText("t");
                    StringUtils.setTextFromResource(
                            itemView, R.string.download_stopped, statusText
                    );
                }
                else{
                    item.status = DownloadStatus.PAUSED;
                    statusIcon.setText("1");
                    StringUtils.setTextFromResource(
                            itemView, R.string.download_paused, statusText
                    );
                }
            }

        }

        @Override
        public void onClick(View view) {
            // The tag set in onBindViewHolder, so it is the position at the last bind.
            int position = (int) view.getTag();

            if (selectionMode) {
                boolean checkIsPresent = false;
                IconTextView clickedSelectIcon = view.findViewById(R.id.itvSelect);

                // A click removes the item if present or else adds it; the remove inside the
                // for-each is followed at once by break, so iteration does not continue over the
                // changed list.
                for (DownloadItem selectedItem : selectedItems) {
                    if (selectedItem.contentId.equals(items.get(position).contentId)) {
                        checkIsPresent = true;
                        selectedItems.remove(selectedItem);
                        clickedSelectIcon.setBackgroundResource(R.drawable.circle_with_shadow);
                        clickedSelectIcon.setText("");
                        break;
                    }
                }

                if (!checkIsPresent) {
                    selectedItems.add(items.get(position));
                    clickedSelectIcon.setBackgroundResource(R.drawable.circle_background);
                    Drawable bgShape = clickedSelectIcon.getBackground();
                    clickedSelectIcon.setText("(");
                    if (bgShape instanceof GradientDrawable) {
                        ((GradientDrawable) bgShape).setColor(ContextCompat.getColor(itemView.getContext(), R.color.watchlist_select));
                    }
                }
                // The fragment is handed the adapter's selectedItems list itself, so both refer to
                // one list and later toggles show there too.
                if (listener.get() != null) {
                    DownloadsListFragment fragment = ( DownloadsListFragment ) listener.get();
                    if (fragment.allDownloads == null) {
                        fragment.allDownloads = new ArrayList<>();
                    }
                    fragment.allDownloads = selectedItems;
                }
            } else {
                // Outside selection mode a click opens this holder's bound item through the
                // fragment, if it is still reachable.
                if (listener.get() != null) {
                    ( ( DownloadsListFragment ) listener.get() ).openDownload(this.item);
                }
            }
        }
    }

    /**
     * Adds nothing to the base binding; movie rows keep the status and selection icons set there.
     */
    class MovieViewHolder extends BaseViewHolder {

        public MovieViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(DownloadItem item) {
            super.bind(item);
        }
    }

    /**
     * TV rows show the arrow instead of the status icon and never show the selection icon.
     */
    class TvShowViewHolder extends BaseViewHolder {

        public TvShowViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(DownloadItem item) {
            super.bind(item);

            arrowIcon.setVisibility(View.VISIBLE);
            statusIcon.setVisibility(View.GONE);
            selectIcon.setVisibility(View.GONE);

        }
    }

    /**
     * Static read of selectionMode used by bind.
     */
    public static boolean isSelectionMode(DownloadAdapter adapter) {
        return adapter.selectionMode;
    }

}
