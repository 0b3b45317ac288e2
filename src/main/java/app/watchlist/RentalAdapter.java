/*
 * Feeds a RecyclerView of media items, using a poster-only cell for movies and short films and a
 * poster-with-title cell for every other type, and sizes each cell from the screen width so that
 * two fit side by side. Each row is tagged with its position when bound, and clicks come back to
 * this adapter. Outside selection mode a click goes to the SelectionListener as an item click.
 * Inside selection mode a click toggles the item in selectedItems and the whole list is reported.
 * Both holders redraw selection markers from the adapter's mode and list by item id, so a notify
 * call refreshes them.
 */
package app.watchlist;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.content.model.ContentType;
import app.content.model.MediaItem;
import app.dialog.AppUtils;
import app.dialog.DeviceUtils;
import app.list.item.ListItem;
import app.prefs.AppPreferences;

import com.ixtania.movies.R;
import com.ixtania.movies.customviews.IconTextView;
import com.ixtania.sdk.imagelazyloader.LazyImageHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class RentalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Captured in onCreateViewHolder and used only as a Context source for dp conversions in the
     * holders, so binding relies on a holder having been created first.
     */
    public ViewGroup parent;
    public ArrayList<MediaItem> items;
    public boolean selectionMode = false;
    /**
     * Held weakly, so clicks and selection changes are dropped once the listener has been
     * collected; each use reads get() again.
     */
    public WeakReference<SelectionListener> listener;
    /**
     * Null until selection mode is first turned on, yet onClick and both bind methods iterate it
     * in selection mode, so setSelectionMode(true) must run before either. The listener is given
     * this same list object.
     */
    public ArrayList<MediaItem> selectedItems;
    public Context context;

    /**
     * Keeps the caller's list itself rather than a copy, so a caller that adds to it or clears it
     * must then call one of the notify methods.
     */
    public RentalAdapter(ArrayList<MediaItem> items, Context context, SelectionListener listener) {
        this.items = items;
        this.listener = new WeakReference<>(listener);

        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the numeric id of the ContentType whose label matches the item's
        // content type, so the create and bind methods compare directly against ContentType ids.
        int typeKey = ContentType.fromLabel(items.get(position).getContentType().label).id;
        return typeKey;
    }

    /**
     * Turning on creates the selection list only once and keeps any earlier list. Turning off
     * clears it in place rather than dropping it, so anyone holding the same reference sees it
     * empty. Neither path redraws rows; the caller must notify the adapter.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        if (selectionMode) {
            if (selectedItems == null) selectedItems = new ArrayList<>();
        } else {
            if (selectedItems != null) {
                selectedItems.clear();
            }
        }
    }

    private ViewGroup getParentView() {
        return parent;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both branches tag the row with its position for onClick and route clicks to this
        // adapter. A type outside these four still gets a TvShowHolder from onCreateViewHolder,
        // but here it is neither bound nor made clickable.
        if (getItemViewType(position) == ContentType.MOVIES.id || getItemViewType(position) == ContentType.SHORTFILMS.id) {
            ((MovieHolder) holder).bind(items.get(position), position);
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(this);
        } else if (getItemViewType(position) == ContentType.TVSHOWS.id || getItemViewType(position) == ContentType.TVSERIES_EPISODE.id) {
            ((TvShowHolder) holder).bind(items.get(position), position);
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(this);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept so the holders' bind methods have a Context for dp conversions.
        this.parent = parent;
        if (viewType == ContentType.MOVIES.id || viewType == ContentType.SHORTFILMS.id) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_movie_cell_layout, parent, false);
            return new MovieHolder(view);
        } else {
            // Any view type other than movies or short films falls through to the TV show cell.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_tv_show_cell_layout, parent, false);
            return new TvShowHolder(view);
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is the adapter position stored by onBindViewHolder; the int cast depends on that
        // tag having been set.
        int position = (int) v.getTag();
        if (this.listener != null) {
            if (selectionMode) {
                boolean removed = false;
                // The marker is looked up on the clicked row, which uses the same itvSelect id as
                // the holders.
                IconTextView iconTextView = v.findViewById(R.id.itvSelect);
                // A match by item id means the row was selected, so it is removed and its marker
                // reset to the unselected look. The break ends the loop right after the removal,
                // so iteration does not go on over the list that was just changed.
                for (MediaItem mediaItem : selectedItems) {
                    if (mediaItem.getItemId().equals(getItems().get(position).getItemId())) {
                        removed = true;
                        selectedItems.remove(mediaItem);
                        iconTextView.setBackgroundResource(R.drawable.circle_with_shadow);
                        iconTextView.setText("");
                        break;
                    }
                }
                // No match means the row is newly selected: it is appended and given the filled
                // background, whose GradientDrawable is tinted with the select colour.
                if (!removed) {
                    selectedItems.add(getItems().get(position));
                    iconTextView.setBackgroundResource(R.drawable.circle_background);
                    Drawable background = iconTextView.getBackground();
                    String text = "(";
                    iconTextView.setText(text);
                    if (background instanceof GradientDrawable) {
                        ((GradientDrawable) background).setColor(ContextCompat.getColor(context, R.color.watchlist_select));
                    }
                }
                // After every toggle the listener receives the adapter's own list, not a copy.
                if (listener.get() != null) {
                    listener.get().onSelectionChanged(selectedItems);
                }
            } else {
                // Outside selection mode a click only forwards the item and its position; the page
                // id is always empty.
                if (listener.get() != null) {
                    listener.get().onItemClick(getItems().get(position), "", position);
                }
            }
        }
    }

    private ArrayList<MediaItem> getItems() {
        return items;
    }

    /**
     * Row for movies and short films: a poster inside a card, a badge for subscribe or rent
     * rights, and the selection marker.
     */
    public class MovieHolder extends RecyclerView.ViewHolder {
        public LazyImageHolder poster;
        public IconTextView selectIcon;
        public AppCompatImageView subscribeImage;
        public CardView cardView;

        public MovieHolder(View itemView) {
            super(itemView);

            poster = itemView.findViewById(R.id.imgCellPoster);
            selectIcon = itemView.findViewById(R.id.itvSelect);
            cardView = itemView.findViewById(R.id.cardViewHolderContainer);
            AppCompatTextView rentTag = itemView.findViewById(R.id.rent_tag);
            subscribeImage=itemView.findViewById(R.id.subscribeImage);
        }

        public void bind(ListItem listItem, int position) {
            MediaItem item = (MediaItem) listItem;

            // Width in dp is half the screen minus 27, and height keeps a 3:4 poster ratio. If the
            // conversion gives 360, devwidth is 360/2 - 27 = 153 and height is 4*153/3 = 204,
            // using integer division throughout.
            int  devwidth = Resources.getSystem().getDisplayMetrics().widthPixels;
            devwidth = (int) AppUtils.pxToDp(getContext2(),devwidth);
            devwidth= (devwidth/2)-27;
            int height = (4 * devwidth) / 3;

            // The cast to GridLayoutManager.LayoutParams requires the card to be the row root
            // placed by a grid manager; the poster must sit inside a LinearLayout.
            ViewGroup.MarginLayoutParams cardViewparms = (GridLayoutManager.LayoutParams) cardView.getLayoutParams();
            LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams) poster.getLayoutParams();
            // In the two-column grid an even position is the left column: 18 dp on the outer side
            // and 9 dp toward the neighbour, swapped for odd positions, so the two columns are 18
            // dp apart. Every row gets 20 dp below.
            if (position % 2 == 0) {
                cardViewparms.setMargins((int) AppUtils.dpToPx(getParentView().getContext(), 18), 0, (int) AppUtils.dpToPx(getParentView().getContext(), 9), (int) AppUtils.dpToPx(getParentView().getContext(), 20));
            } else {
                cardViewparms.setMargins((int) AppUtils.dpToPx(getParentView().getContext(), 9), 0, (int) AppUtils.dpToPx(getParentView().getContext(), 18), (int) AppUtils.dpToPx(getParentView().getContext(), 20));
            }
            parms.width = (int) AppUtils.dpToPx(getParentView().getContext(), devwidth);
            parms.height =  (int) AppUtils.dpToPx(getParentView().getContext(), height);
            // The card is 8 dp taller than the poster.
            cardViewparms.height= (int) AppUtils.dpToPx(getParentView().getContext(), height+8);
            cardView.setLayoutParams(cardViewparms);
            poster.setLayoutParams(parms);

            // Rights decide the badge. SVOD shows the subscribe image only when the user is not
            // subscribed, TVOD or PTVOD shows the rent image, and any other type, or no rights at
            // all, hides it. Every path sets visibility because holders are reused for other
            // items.
            ArrayList<String> arrRights = item.movieRights;
            if (arrRights != null && arrRights.size() > 0) {
                String rightType = DeviceUtils.getPrimaryType(arrRights);
                if (rightType.equalsIgnoreCase("SVOD") && !AppPreferences.instance.isSubscribedFlag()) {
                    subscribeImage.setVisibility(View.VISIBLE);
                    subscribeImage.setImageResource(R.drawable.app_tour_new_subscribe_small_image);
                } else if (rightType.equalsIgnoreCase("TVOD") || rightType.equalsIgnoreCase("PTVOD")) {
                    subscribeImage.setVisibility(View.VISIBLE);
                    subscribeImage.setImageResource(R.drawable.app_tour_new_rent_small_image);
                } else {
                    subscribeImage.setVisibility(View.GONE);
                }
            } else {
                subscribeImage.setVisibility(View.GONE);
            }
            // Clearing first stops a reused holder from showing the previous item's poster while
            // the new URL loads.
            poster.setImageDrawable(null);
            poster.setImageURL(item.getImageUrl());

            // The marker is redrawn from getSelectedItems on every bind, matching by item id, so a
            // recycled row ends up with the right state; the loop stops at the first match.
            if (isSelectionMode()) {
                selectIcon.setVisibility(View.VISIBLE);
                boolean isSelected = false;

                for (MediaItem mediaItem : getSelectedItems()) {
                    if (mediaItem.getItemId().equals(item.getItemId())) {
                        isSelected = true;
                        selectIcon.setBackgroundResource(R.drawable.circle_background);
                        Drawable background = selectIcon.getBackground();
                        String text = "(";
                        selectIcon.setText(text);
                        if (background instanceof GradientDrawable) {
                            ((GradientDrawable) background).setColor(ContextCompat.getColor(getContext2(), R.color.watchlist_select));
                        }
                        break;
                    }
                }
                if (!isSelected) {
                    selectIcon.setBackgroundResource(R.drawable.circle_with_shadow);
                    selectIcon.setText("");
                }
            } else {
                // Outside selection mode the marker is only hidden; its background and text are
                // left as they were.
                selectIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Row for every non-movie type: a poster in a frame with a title below it and the selection
     * marker, with no rights badge.
     */
    public class TvShowHolder extends RecyclerView.ViewHolder {
        public LazyImageHolder poster;
        public LinearLayout bottomContainer;
        public AppCompatTextView title;
        public IconTextView selectIcon;
        public RelativeLayout container;

        public TvShowHolder(View itemView) {
            super(itemView);
            poster = itemView.findViewById(R.id.imgCellPoster);
            title = itemView.findViewById(R.id.tvCellTitle);
            container = itemView.findViewById(R.id.tvShowContainer);
            selectIcon = itemView.findViewById(R.id.itvSelect);
            bottomContainer = itemView.findViewById(R.id.cellBottomContainer);
        }

        public void bind(ListItem listItem, int position) {
            MediaItem item = (MediaItem) listItem;

            // Half the screen minus 24 dp with a 16:9 height. For 360 dp, devwidth is 156 and
            // height is 9*156/16 = 87 after integer division.
            int  devwidth = Resources.getSystem().getDisplayMetrics().widthPixels;
            devwidth = (int) AppUtils.pxToDp(getContext2(),devwidth);
            devwidth= (devwidth/2)-24;
            int height = (9 * devwidth) / 16;
            ViewGroup.MarginLayoutParams parms = (GridLayoutManager.LayoutParams) container.getLayoutParams();
            // Uses the same column rule as movies, with 16 and 8 dp sides and 15 dp below. The
            // container fills its cell and wraps its content, and only the poster gets a fixed
            // size.
            if (position % 2 == 0) {
                parms.setMargins((int) AppUtils.dpToPx(getParentView().getContext(), 16), 0, (int) AppUtils.dpToPx(getParentView().getContext(), 8), (int) AppUtils.dpToPx(getParentView().getContext(), 15));
            } else {
                parms.setMargins((int) AppUtils.dpToPx(getParentView().getContext(), 8), 0, (int) AppUtils.dpToPx(getParentView().getContext(), 16), (int) AppUtils.dpToPx(getParentView().getContext(), 15));
            }
            parms.width = ViewGroup.LayoutParams.MATCH_PARENT;
            parms.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            container.setLayoutParams(parms);
            LinearLayout.LayoutParams parmsBottom = (LinearLayout.LayoutParams) bottomContainer.getLayoutParams();
            parmsBottom.width = ViewGroup.LayoutParams.MATCH_PARENT;
            parmsBottom.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            bottomContainer.setLayoutParams(parmsBottom);
            // The poster must sit inside a FrameLayout for this cast.
            FrameLayout.LayoutParams parmsPoster = (FrameLayout.LayoutParams) poster.getLayoutParams();
            parmsPoster.width = (int) AppUtils.dpToPx(getParentView().getContext(), devwidth);
            parmsPoster.height = (int) AppUtils.dpToPx(getParentView().getContext(), height);
            poster.setLayoutParams(parmsPoster);

            poster.setImageDrawable(null);
            poster.setImageURL(item.getImageUrl());
            title.setText(item.getName());

            // Marker drawing matches MovieHolder: filled and tinted when the item id is in the
            // selection, shadowed and blank otherwise.
            if (isSelectionMode()) {
                selectIcon.setVisibility(View.VISIBLE);
                boolean isSelected = false;

                for (MediaItem mediaItem : getSelectedItems()) {
                    if (mediaItem.getItemId().equals(item.getItemId())) {
                        isSelected = true;
                        selectIcon.setBackgroundResource(R.drawable.circle_background);
                        Drawable background = selectIcon.getBackground();
                        String text = "(";
                        selectIcon.setText(text);
                        if (background instanceof GradientDrawable) {
                            ((GradientDrawable) background).setColor(ContextCompat.getColor(getContext2(), R.color.watchlist_select));
                        }
                        break;
                    }
                }
                if (!isSelected) {
                    selectIcon.setBackgroundResource(R.drawable.circle_with_shadow);
                    selectIcon.setText("");
                }
            } else {
                selectIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The Context given to the constructor, used for pixel-to-dp conversion and colours; margins
     * are converted with the parent's context instead.
     */
    private Context getContext2() {
        return context;
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    public ArrayList<MediaItem> getSelectedItems() {
        return selectedItems;
    }
}
