/*
 * Renders one row of the downloads list and keeps it in step with download events. bind fills the
 * title, the poster (a remote URL when online, a local path when offline), the status icon, the
 * subtitle and the progress views from the item's DownloadStatus, and registers the holder with
 * DownloadManager under the item's contentId. Each DownloadListener callback checks the event id
 * against the bound item, writes the new status onto the item, and redraws the same views the
 * matching bind case draws. On completion it also sends analytics events, clears the one-time
 * "first_download" flag and stores the TV download count. The item and the click listener are held
 * only weakly.
 */
package app.home.rows;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixtania.movies.R;
import com.ixtania.movies.customviews.IconTextView;
import com.ixtania.sdk.imagelazyloader.LazyImageHolder;

import base.data.db.AppConstants;
import app.util.StringUtils;
import app.analytics2.AnalyticsManager;
import app.analytics.events.MediaDownloadEvent;
import app.content.model.ContentType;
import app.content.model.DownloadItem;
import app.dialog.NetworkUtils;
import app.download2.DownloadListener;
import app.download2.DownloadManager;
import app.download2.DownloadStatus;
import app.list.listener.OnItemEventListener;
import app.list.item.ListItem;
import app.prefs.AppPreferences;
import app.ui.click.PositionClickListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class DownloadCellHolder extends ItemViewHolderBase implements PositionClickListener.ClickCallback, DownloadListener {
  public final String tag = DownloadCellHolder.class.getSimpleName();
  /**
   * The three view fields are null until bind assigns them, so onItemClick and the progress
   * callbacks depend on bind having run first.
   */
  public IconTextView episodeIcon;
  public IconTextView downloadSquare;
  public ProgressBar progressBar;

  public DownloadCellHolder(View itemView) {
    super(itemView);
  }

  @Override
  public void unbind() {
    super.unbind();
    if (getPoster() != null) {
      getPoster().setImageDrawable(null);
    }
  }

  @Override
  public void onItemClick(View view, int position) {
    ListItem metaData = (ListItem) itemData.get();
    if (metaData instanceof DownloadItem) {
      DownloadItem data = (DownloadItem) metaData;
      if (data.isPlayable) {
        data.paused = !data.paused;
        episodeIcon.setBackgroundResource(R.drawable.circle_background);
        // The background is read after setBackgroundResource, so the GradientDrawable check and
        // the tint apply to the new circle drawable.
        final Drawable background = episodeIcon.getBackground();
        episodeIcon.setText("(");
        if (background instanceof GradientDrawable) {
          GradientDrawable circle = (GradientDrawable)background;
          circle.setColor(ContextCompat.getColor(itemView.getContext(), R.color.watchlist_select));
        }
      } else {
        clickListener.get().onItemAction(view, metaData, position);
      }
    }
  }

  @Override
  public void bind(ListItem metaData, int position, OnItemEventListener listener, int listId) {
    itemView.setOnClickListener(new PositionClickListener(position, this));
    DownloadItem data;
    // The cast requires a DownloadItem and throws ClassCastException for any other ListItem. The
    // local data also keeps a strong reference for the rest of bind.
    itemData  = new WeakReference<>(data = (DownloadItem) metaData);
    clickListener = new WeakReference<>(listener);

    // Registration is keyed by contentId. The callbacks below still compare each event id with
    // whichever item is currently bound before touching any view.
    DownloadManager.instance.addListener(data.contentId, this);

    episodeIcon = itemView.findViewById(R.id.itvSelectEpisode);
    downloadSquare = itemView.findViewById(R.id.downloadStatusProgressSquare);
    progressBar = itemView.findViewById(R.id.progressBarDownload);
    TextView titleView = itemView.findViewById(R.id.tvCellTitle);
    titleView.setText(data.contentName);

    // Always true here, because the local data still holds the item that was just wrapped.
    if (itemData.get() != null) {
      DownloadItem content = (DownloadItem) itemData.get();
      getPoster().setImageDrawable(null);
      // When online the poster loads from imageUrl. When offline it loads from the stored
      // imagePath.
      if (NetworkUtils.instance.isConnected(itemView.getContext())) {
        getPoster().setImageURL(content.imageUrl);
      } else {
        getPoster().setImageURL(content.imagePath);
      }
      ((TextView) itemView.findViewById(R.id.tvCellTitle)).setText(content.contentName);


      // PROGRESS shows the progress views and hides the status icon. The other states
      // show the icon and hide the progress views.
      progressBar.setVisibility(View.GONE);
      downloadSquare.setVisibility(View.GONE);
      // Only the progress views are reset before the switch. The default branch therefore leaves
      // the status icon and subtitle as the previous binding drew them.
      switch (content.status) {
        case QUEUED:
          getStatusIcon().setVisibility(View.VISIBLE);
          getStatusIcon().setText(itemView.getContext().getResources().getString(R.string.icon_queue));

          TextView subtitle = getSubtitle();
          StringUtils.setTextFromResource(itemView, R.string.download_in_queue, subtitle);
          break;

      case STARTED:
        getStatusIcon().setVisibility(View.VISIBLE);
        getStatusIcon().setText("1");
        getSubtitle().setText(itemView.getContext().getText(R.string.downloading_status));
        break;

        // bind does not set the bar's value. The bar keeps its current progress until the next
        // onDownloadProgress call.
        case PROGRESS:
          getStatusIcon().setVisibility(View.GONE);
          progressBar.setVisibility(View.VISIBLE);
          downloadSquare.setVisibility(View.VISIBLE);
          getSubtitle().setText(content.getDownloadProgressText(itemView.getContext()));
          break;
        case COMPLETED:
          getStatusIcon().setVisibility(View.VISIBLE);
          getStatusIcon().setText("i");
          getSubtitle().setText(content.getValidityText(itemView.getContext()));
          break;
        case CANCELLED:
          getStatusIcon().setVisibility(View.VISIBLE);
          getStatusIcon().setText("t");
          subtitle = getSubtitle();
          StringUtils.setTextFromResource(itemView, R.string.download_stopped, subtitle);
          break;
        case FAILED:
          getStatusIcon().setVisibility(View.VISIBLE);
          getStatusIcon().setText("t");
           subtitle = getSubtitle();
          StringUtils.setTextFromResource(itemView, R.string.download_failed, subtitle);
          break;
        case PAUSED:
          getStatusIcon().setVisibility(View.VISIBLE);
          getStatusIcon().setText("1");
           subtitle = getSubtitle();
          StringUtils.setTextFromResource(itemView, R.string.download_paused, subtitle);
          break;
        default:
          break;
      }
    }
      // Only playable items show the episode icon that onItemClick restyles.
      if (data.isPlayable){
          episodeIcon.setVisibility(View.VISIBLE);
      }else{
          episodeIcon.setVisibility(View.GONE);
      }
  }

  // DownloadListener
  @Override
  public void onDownloadStarted(String id) {
    // Mirrors bind's STARTED case, with the same icon text and subtitle. It does not touch the
    // progress views.
    if (itemData.get() != null) {
      DownloadItem content = (DownloadItem) itemData.get();
      if (content.contentId.equalsIgnoreCase(id)) {
        content.status = DownloadStatus.STARTED;
        getStatusIcon().setVisibility(View.VISIBLE);
        getStatusIcon().setText("1");
        getSubtitle().setText(itemView.getContext().getText(R.string.downloading_status));
      }
    }
  }

  @Override
  public void onDownloadProgress(String id, long downloaded) {
    if (itemData.get() != null) {
      DownloadItem content = (DownloadItem) itemData.get();
      // Writing both the status and the value onto the item means a later bind takes the PROGRESS
      // branch and reflects this update.
      if (content.contentId.equalsIgnoreCase(id)) {
        content.status = DownloadStatus.PROGRESS;
        content.downloadedBytes = downloaded;
        getStatusIcon().setVisibility(View.GONE);
        // The value is the downloaded percentage (DownloadTask.onProgressUpdate), on the bar's 0-100 scale.
        progressBar.setProgress((int) downloaded);
        progressBar.setVisibility(View.VISIBLE);
        downloadSquare.setVisibility(View.VISIBLE);
        getSubtitle().setText(content.getDownloadProgressText(itemView.getContext()));
      }
    }
  }

  /**
   * Marks the item FAILED and draws what bind's FAILED case draws. It also hides the progress
   * views, which bind had already hidden before its switch.
   */
  @Override
  public void onDownloadError(String id, String url, int errorCode) {
    // The built log string is not kept.
    StringUtils.buildErrorLog("=========onDownloadError========", url, "=====asset  id", id, "=====error code  id").append(errorCode).toString();
    if (itemData.get() != null) {
      DownloadItem content = (DownloadItem) itemData.get();
      if (content.contentId.equalsIgnoreCase(id)) {
        content.status = DownloadStatus.FAILED;
        getStatusIcon().setVisibility(View.VISIBLE);
        getStatusIcon().setText("t");
        progressBar.setVisibility(View.GONE);
        downloadSquare.setVisibility(View.GONE);

        TextView subtitle = getSubtitle();
        StringUtils.setTextFromResource(itemView, R.string.download_failed, subtitle);
      }
    }
  }

  @Override
  public void onDownloadCompleted(String id, String url, String contentType) {
    StringUtils.logDebug("=========onDownloadCompleted========", id);
    if (itemData.get() != null) {
      DownloadItem content = (DownloadItem) itemData.get();
      if (content.contentId.equalsIgnoreCase(id)) {
        // Send Event on every download completed
        MediaDownloadEvent download = new MediaDownloadEvent(true, false, content.contentId);
        AnalyticsManager.INSTANCE.dispatch(download);

        // A missing key defaults to true, so the very first completion on a device sends the
        // first-download event.
        Boolean isFirstDownloadCompleted = AppPreferences.instance.preferences.getBoolean("first_download", true);
        if (isFirstDownloadCompleted) {
          // Send event on first download completed
          MediaDownloadEvent firstDownload = new MediaDownloadEvent(false, true, content.contentId);
          AnalyticsManager.INSTANCE.dispatch(firstDownload);
          SharedPreferences.Editor editor = AppPreferences.instance.preferences.edit();
          editor.putBoolean("first_download", false);
          // commit writes the false flag synchronously, so any later completion reads false and
          // skips the first-download event.
          editor.commit();
        }
        content.status = DownloadStatus.COMPLETED;
        // Counts stored downloads whose type is either of the two TV labels. For example, 3 stored
        // episodes put "3" into the user attribute and 3 into the preference, and a null list
        // gives "0" and 0.
        ArrayList<DownloadItem> downloadItems = AppConstants.getDownloadsByType(ContentType.TVSHOWS.label, ContentType.TVSERIES_EPISODE.label);
        HashMap<String, String> userAttributeList = new HashMap<>();
        userAttributeList.put("no_of_downloaded_tv_ep", downloadItems != null ? String.valueOf(downloadItems.size()) : "0");

        AppPreferences.instance.setTvShowDownloadCount(downloadItems != null ? downloadItems.size() : 0);
        AnalyticsManager.INSTANCE.trackUserAttributes(userAttributeList);
        getStatusIcon().setVisibility(View.VISIBLE);
        getStatusIcon().setText("i");
        progressBar.setVisibility(View.GONE);
        downloadSquare.setVisibility(View.GONE);
        TextView subtitle = getSubtitle();
        subtitle.setText(content.getValidityText(itemView.getContext()));
      }
    }
  }

  @Override
  public void onDownloadStopped(String id, boolean removed) {
    StringUtils.logDebug("=========onDownloadStopped========", id);
    if (itemData.get() != null) {
      // These three view changes run only when the event id matches the bound content.
      DownloadItem content = (DownloadItem) itemData.get();
      if (content.contentId.equalsIgnoreCase(id)) {
        getStatusIcon().setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        downloadSquare.setVisibility(View.GONE);
        if (!removed) {
          content.status = DownloadStatus.CANCELLED;
          getStatusIcon().setText("t");
          TextView subtitle = getSubtitle();
          StringUtils.setTextFromResource(itemView, R.string.download_stopped, subtitle);
        } else {
          content.status = DownloadStatus.PAUSED;
          getStatusIcon().setText("1");
          TextView subtitle = getSubtitle();
          StringUtils.setTextFromResource(itemView, R.string.download_paused, subtitle);
        }
      }
    }
  }

  // Helpers
  public final TextView getStatusIcon() {
    // Unlike the three public fields, these helpers look the view up again from itemView on every
    // call.
    return itemView.findViewById(R.id.downloadStatusIcon);
  }

  public final LazyImageHolder getPoster() {
    return itemView.findViewById(R.id.imgCellPoster);
  }

  public final TextView getSubtitle() {
    return itemView.findViewById(R.id.tvCellSubTitle);
  }
}
