/*
 * Binds a poster-only cell with a rights badge, and forwards taps to the event listener along with
 * the adapter position. bind loads the MediaItem's image and picks the badge from its rights: a
 * subscribe image for SVOD titles when the user is not subscribed, a rent image for TVOD or PTVOD
 * titles, and hidden otherwise.
 */
package app.home.rows;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixtania.movies.R;
import com.ixtania.sdk.imagelazyloader.LazyImageHolder;

import app.content.model.MediaItem;
import app.dialog.DeviceUtils;
import app.list.listener.OnItemEventListener;
import app.list.item.ListItem;
import app.prefs.AppPreferences;
import app.ui.click.PositionClickListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class PosterSubscribeHolder extends ItemViewHolderBase implements PositionClickListener.ClickCallback {
  /**
   * Runs after super(itemView), so itemView is available to look up the poster.
   */
  public LazyImageHolder posterImage = (LazyImageHolder) itemView.findViewById(R.id.imgCellPoster);
  public AppCompatImageView subscribeBadge;

  public PosterSubscribeHolder(View itemView) {
    super(itemView);
    AppCompatTextView rentTag = (AppCompatTextView)itemView.findViewById(R.id.rent_tag);
    // subscribeBadge is used in bind without a null check, so the layout must contain
    // subscribeImage.
    subscribeBadge = (AppCompatImageView)itemView.findViewById(R.id.subscribeImage);
  }

  @Override
  public void unbind() {
    super.unbind();
    if (posterImage != null) {
      posterImage.setImageDrawable(null);
    }
  }

  @Override
  public void onItemClick(View view, int position) {
    ListItem data = (ListItem)itemData.get();
    // Assumes the weakly held listener set in bind is still reachable.
    clickListener.get().onItemAction(view, data, position);
  }

  @Override
  public void bind(ListItem data, int adapterPosition, OnItemEventListener listener, int listId) {
    itemView.setOnClickListener(new PositionClickListener(adapterPosition, this));
    clickListener = new WeakReference<>(listener);
    itemData  = new WeakReference<>(data);

    posterImage.setImageDrawable(null);
    posterImage.setImageURL(((MediaItem)data).getImageUrl());

    ArrayList<String> rightsList = ((MediaItem)data).movieRights;
    // A null or empty rights list hides the badge.
    subscribeBadge.setVisibility(View.GONE);
    if (rightsList != null && rightsList.size() > 0){
      String movieType = DeviceUtils.getSubscriptionType(rightsList);
      if (movieType.equalsIgnoreCase("SVOD") && !AppPreferences.instance.isSubscribedFlag()) {
        subscribeBadge.setVisibility(View.VISIBLE);
        subscribeBadge.setImageResource(R.drawable.app_tour_new_subscribe_small_image);
      }
      else if (movieType.equalsIgnoreCase("TVOD") || movieType.equalsIgnoreCase("PTVOD")) {
        subscribeBadge.setVisibility(View.VISIBLE);
        subscribeBadge.setImageResource(R.drawable.app_tour_new_rent_small_image);
      }
      else {
        subscribeBadge.setVisibility(View.GONE);
      }
    }
  }
}
