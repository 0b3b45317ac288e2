/*
 * Binds one movie poster cell: it sets the title and poster image from a MediaItem and routes taps
 * to the event listener along with the adapter position. A badge shows a subscribe image for SVOD
 * titles when the user is not subscribed, and a rent image for TVOD or PTVOD titles. Every other
 * case hides the badge.
 */
package app.home.rows;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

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

public class MovieCellHolder extends ItemViewHolderBase implements PositionClickListener.ClickCallback {
  /**
   * Field initializers run after super(itemView), so itemView is already set when these views are
   * looked up. Any of them is null if the layout lacks that id.
   */
  public LazyImageHolder posterImage = itemView.findViewById(R.id.imgCellPoster);
  public TextView titleText = itemView.findViewById(R.id.tvCellTitle);
  public AppCompatImageView rentBadge = itemView.findViewById(R.id.subscribeRentImage);

  public MovieCellHolder(View itemView) {
    super(itemView);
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
    // The data must be a MediaItem, because the cast throws for any other ListItem.
    titleText.setText(((MediaItem)data).getName());
    posterImage.setImageDrawable(null);
    posterImage.setImageURL(((MediaItem)data).getImageUrl());

    ArrayList<String> rightsList = ((MediaItem)data).movieRights;
    // A null or empty rights list hides the badge.
    if (rightsList != null && rightsList.size() > 0){
      // Layouts without the badge view skip the rights check entirely.
      if (rentBadge != null){
        // Example: an SVOD title for a subscribed user falls through to the else branch and hides
        // the badge.
        String movieType = DeviceUtils.getSubscriptionType(rightsList);
        if (movieType.equalsIgnoreCase("SVOD") && !AppPreferences.instance.isSubscribedFlag()) {
          rentBadge.setVisibility(View.VISIBLE);
          rentBadge.setImageResource(R.drawable.app_tour_new_subscribe_small_image);
        }
        else if (movieType.equalsIgnoreCase("TVOD") || movieType.equalsIgnoreCase("PTVOD")) {
          rentBadge.setVisibility(View.VISIBLE);
          rentBadge.setImageResource(R.drawable.app_tour_new_rent_small_image);
        }
        else {
          rentBadge.setVisibility(View.GONE);
        }
      }
    }
    else if (rentBadge != null) {
      rentBadge.setVisibility(View.GONE);
    }
  }
}
