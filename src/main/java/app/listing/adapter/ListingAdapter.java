/*
 * Feeds a RecyclerView grid of media cards and picks a cell layout and holder from each item's
 * content type. getItemViewType maps an item's content type label to a ContentType id.
 * onCreateViewHolder inflates the layout and holder for that id, and onBindViewHolder casts the
 * holder back by the same id and fills it. Holder constructors size posters once from the screen
 * width, on tablet or phone; binding then sets per-position margins, images, text and rights
 * badges. Each bound cell carries its position as a tag, and a tap goes back through the weakly
 * held listener.
 */
package app.listing.adapter;

import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.AppUtils;
import app.dialog.DeviceUtils;
import app.content.model.ContentType;
import app.content.model.MediaItem;
import app.grid.listing.GridListingFragment;
import app.list.item.ListItem;
import app.prefs.AppPreferences;
import app.util.StringUtils;

import com.ixtania.movies.IxtaniaPlayApplication;
import com.ixtania.movies.R;
import com.ixtania.sdk.imagelazyloader.LazyImageHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * View type lookup and every bind cast each ListItem to MediaItem, so any other ListItem subtype
 * in items throws ClassCastException.
 */
public class ListingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {


    /**
     * Receives taps on a cell, with the tapped item and the position stored on the cell when it
     * was last bound.
     */
    public interface ItemClickListener {
        void onItemClick(ListItem item, int position);
    }

    /**
     * Backing list, kept as passed in rather than copied; change it only together with the
     * matching notify call so the item count and positions stay in line.
     */
    public ArrayList<ListItem> items;
    /**
     * Held weakly so the adapter does not keep the listener alive; once it is collected, onClick
     * drops taps.
     */
    public WeakReference<ItemClickListener> listener;
    /**
     * Last parent passed to onCreateViewHolder; it is null until the first holder is created.
     */
    public ViewGroup parent;

    public ListingAdapter(ArrayList<ListItem> items, ItemClickListener listener) {
        this.items = items;
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Casts the item to MediaItem and maps its content type label through
        // ContentType.fromLabel to that type's id, so items with equal labels share one view type
        // and one holder pool.
        return ContentType.fromLabel(((MediaItem) items.get(position)).getContentType().label).id;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Log.d("ListingAdapter", "getItemViewType: " + getItemViewType(position));
        // These id groups must match onCreateViewHolder, because RecyclerView hands back a holder
        // built for this position's view type; a mismatch makes the cast in the branch fail.
        if (getItemViewType(position) == ContentType.MOVIES.id || getItemViewType(position) == ContentType.SHORTFILMS.id) {

            MovieViewHolder movieViewHolder = (MovieViewHolder) holder;
            movieViewHolder.bind(items.get(position), position);
            // The tag holds the position at bind time; onClick reads it back as an int to find the
            // item.
            movieViewHolder.itemView.setTag(position);
            // The adapter itself is the one listener for every cell, and the tag tells the cells
            // apart.
            holder.itemView.setOnClickListener(this);
        } else if (getItemViewType(position) == ContentType.TVSHOWS.id) {

            TvShowViewHolder tvShowViewHolder = (TvShowViewHolder) holder;
            tvShowViewHolder.bind(items.get(position), position);
            tvShowViewHolder.itemView.setTag(position);
            holder.itemView.setOnClickListener(this);
        } else if (getItemViewType(position) == ContentType.MUSIC_VIDEOS.id || getItemViewType(position) == ContentType.SHORTFORMATLISTING.id) {

            // Music videos and short-format items are bound inline here, since this holder has no
            // bind method.
            MusicVideoViewHolder musicShortViewHolder = (MusicVideoViewHolder) holder;

            final ListItem item = items.get(position);
            // The cast needs the container to be the cell's root under a GridLayoutManager, or it
            // throws; the margins are then set on this existing params object in place.
            final RecyclerView.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) musicShortViewHolder.container.getLayoutParams();

            if (!DeviceUtils.isTablet()) {
                // On phones, even positions get 10 on the left and 5 on the right and odd
                // positions the reverse, matching the half-screen widths from the holder
                // constructors; e.g. position 3 gets left 5, right 10, bottom 10, each passed
                // through StringUtils.toPx.
                if (position % 2 == 0) {
                    layoutParams.setMargins((int) StringUtils.toPx(ListingAdapter.this, 10), 0, (int) StringUtils.toPx(ListingAdapter.this, 5), (int) StringUtils.toPx(ListingAdapter.this, 10));
                } else {
                    layoutParams.setMargins((int) StringUtils.toPx(ListingAdapter.this, 5), 0, (int) StringUtils.toPx(ListingAdapter.this, 10), (int) StringUtils.toPx(ListingAdapter.this, 10));
                }
            } else {
                // Tablets use 10 on both sides whatever the position, with a deeper bottom margin
                // of 20.
                layoutParams.setMargins((int) StringUtils.toPx(ListingAdapter.this, 10), 0, (int) StringUtils.toPx(ListingAdapter.this, 10), (int)  StringUtils.toPx(ListingAdapter.this, 20));
            }


            MediaItem mediaItem = (MediaItem) item;

            musicShortViewHolder.duration.setText(AppUtils.formatTime(mediaItem.getDuration()));
            // Clears the image this recycled holder showed for its previous item before the new
            // URL is set, so the old poster does not stand in for the new one.
            musicShortViewHolder.poster.setImageDrawable(null);
            musicShortViewHolder.poster.setImageURL(mediaItem.getImageUrl());
            musicShortViewHolder.title.setText(mediaItem.getName());
            musicShortViewHolder.subtitle.setText(mediaItem.partnerName);


            Log.d("ListingAdapter", "setDetails:MusicShortViewHolder  " + musicShortViewHolder.width + " height: " + musicShortViewHolder.height + "/ " + mediaItem.getName());


            musicShortViewHolder.itemView.setTag(position);
            holder.itemView.setOnClickListener(this);

        } else if (getItemViewType(position) == ContentType.TVSERIES_EPISODE.id) {

            EpisodeViewHolder episodeViewHolder = (EpisodeViewHolder) holder;

            episodeViewHolder.bind(items.get(position), position);
            episodeViewHolder.itemView.setTag(position);
            holder.itemView.setOnClickListener(this);

        } else if (getItemViewType(position) == ContentType.EVENT_AND_BROADCAST.id) {

            // Event and broadcast items share the episode cell, which onCreateViewHolder's else
            // branch creates for them.
            EpisodeViewHolder episodeViewHolder = (EpisodeViewHolder) holder;

            episodeViewHolder.bind(items.get(position), position);
            episodeViewHolder.itemView.setTag(position);
            holder.itemView.setOnClickListener(this);

        }
    }

    @Override
    public void onClick(View v) {
        // Reads back the position tag set during binding; a view whose tag was never set fails on
        // the unboxing here.
        int position = (int) v.getTag();
        // Taps are dropped once the weak reference is cleared; otherwise the referent is cast to
        // GridListingFragment before its onItemClick is called.
        if (listener.get() != null) {

            ((GridListingFragment) listener.get()).onItemClick(items.get(position), position);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Must stay ahead of the holder constructors, because MovieViewHolder reads this parent's
        // context while sizing on phones.
        this.parent = parent;

        // Each id group here must match a branch in onBindViewHolder.
        if (viewType == ContentType.MOVIES.id || viewType == ContentType.SHORTFILMS.id) {
            View view = StringUtils.inflate(parent, R.layout.common_movie_cell_layout,
                    parent, false);
            return new MovieViewHolder(view);
        } else if (viewType == ContentType.TVSHOWS.id) {
            View view = StringUtils.inflate(parent, R.layout.common_tv_show_cell_layout,
                    parent, false);
            return new TvShowViewHolder(view);
        } else if (viewType == ContentType.MUSIC_VIDEOS.id || viewType == ContentType.SHORTFORMATLISTING.id) {
            View view = StringUtils.inflate(parent, R.layout.common_musicvideos_cell_layout,
                    parent, false);
            return new MusicVideoViewHolder(view);
        } else {
            View view = StringUtils.inflate(parent, R.layout.common_episode_cell_layout,
                    parent, false);
            return new EpisodeViewHolder(view);
        }
    }

    /**
     * Portrait poster cell for movies and short films; sizing happens once per holder in the
     * constructor, while margins, badge and image are set on every bind.
     */
    public class MovieViewHolder extends RecyclerView.ViewHolder {

        public LazyImageHolder poster;
        public CardView card;
        public ArrayList<String> tags;
        public AppCompatImageView subscribeImage;

        public MovieViewHolder(@NonNull View itemView) {
            super(itemView);
            poster = itemView.findViewById(R.id.imgCellPoster);
            card = itemView.findViewById(R.id.cardViewHolderContainer);
            AppCompatTextView infoText = itemView.findViewById(R.id.rent_tag);
            subscribeImage = itemView.findViewById(R.id.subscribeImage);

            int width, height;
            // Sizes come from the system display metrics, not the parent's measured width, so a
            // holder keeps the sizes fixed at creation for as long as it is recycled.
            int screenWidth = (int) Resources.getSystem().getDisplayMetrics().widthPixels;


            if (DeviceUtils.isTablet()) {
                // Tablet: a quarter of the screen less 40; e.g. 800 from pxToDp gives width 800 /
                // 4 - 40 = 160 and height 160 * 4 / 3 = 213 with integer division, both passed
                // through StringUtils.toPx.
                int dpValue = (int) AppUtils.pxToDp(IxtaniaPlayApplication.instance, screenWidth);
                width = (dpValue / 4) - 40;
                height = (width * 4) / 3;

                // These casts need the card to be the cell's root under a GridLayoutManager and
                // the poster to sit in a LinearLayout; any other parents throw ClassCastException.
                final ViewGroup.MarginLayoutParams cardLayoutParams = (GridLayoutManager.LayoutParams) card.getLayoutParams();
                final ViewGroup.LayoutParams posterLayoutParams = (LinearLayout.LayoutParams) poster.getLayoutParams();

                (posterLayoutParams).width = (int) StringUtils.toPx(ListingAdapter.this, width);
                (posterLayoutParams).height = (int) StringUtils.toPx(ListingAdapter.this, height);


                // On tablets the card fills its grid span, and its height is left to the layout.
                cardLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                card.setLayoutParams(cardLayoutParams);
                poster.setLayoutParams(posterLayoutParams);


            } else {

                int screenWidth1 = (int) Resources.getSystem().getDisplayMetrics().widthPixels;
                int dpValue = (int) AppUtils.pxToDp(IxtaniaPlayApplication.instance, screenWidth1);
                // Phone: half the screen less 15; e.g. 360 gives width 360 / 2 - 15 = 165 and
                // height 165 * 4 / 3 = 220.
                width = (dpValue / 2) - 15;
                height = (width * 4) / 3;


                final ViewGroup.MarginLayoutParams cardLayoutParams = (GridLayoutManager.LayoutParams) card.getLayoutParams();
                final ViewGroup.LayoutParams posterLayoutParams = (LinearLayout.LayoutParams) poster.getLayoutParams();


                (posterLayoutParams).width = (int) StringUtils.toPx(ListingAdapter.this, width);
                (posterLayoutParams).height = (int) StringUtils.toPx(ListingAdapter.this, height);


                // Card height is the poster height plus 8, converted with AppUtils.dpToPx against
                // the parent's context; a height of 220 gives 228 before conversion.
                cardLayoutParams.height = (int) AppUtils.dpToPx(ListingAdapter.this.parent.getContext(), height + 8);

                card.setLayoutParams(cardLayoutParams);
                poster.setLayoutParams(posterLayoutParams);

            }
            Log.d("ListingAdapter", "setMovieDetails: " + width + " height: " + height);

        }


        public void bind(final ListItem item, final int position) {


            MediaItem mediaItem = (MediaItem) item;

            // Holds a reference to the item's own rights list, replaced on each bind.
            tags = mediaItem.movieRights;

            // With null or empty rights, the badge is hidden.
            if (tags != null && tags.size() > 0) {
                // DeviceUtils.getRightsFlag reduces the rights list to one flag, compared
                // case-insensitively: SVOD shows the subscribe badge only while the stored
                // subscribed flag is off, TVOD and PTVOD always show the rent badge, and any other
                // flag hides it.
                String rightsFlag = DeviceUtils.getRightsFlag(tags);
                if (rightsFlag.equalsIgnoreCase("SVOD")) {
                    if (!AppPreferences.instance.isSubscribedFlag()) {
                        subscribeImage.setVisibility(View.VISIBLE);
                        subscribeImage.setImageResource(R.drawable.app_tour_new_subscribe_small_image);

                    } else {
                        subscribeImage.setVisibility(View.GONE);
                    }
                } else if (rightsFlag.equalsIgnoreCase("TVOD") || rightsFlag.equalsIgnoreCase("PTVOD")) {
                    subscribeImage.setVisibility(View.VISIBLE);
                    subscribeImage.setImageResource(R.drawable.app_tour_new_rent_small_image);
                } else {
                    // Each branch sets the visibility explicitly, because a recycled holder would
                    // otherwise keep the badge of the item it showed before.
                    subscribeImage.setVisibility(View.GONE);
                }
            } else {
                subscribeImage.setVisibility(View.GONE);
            }


            // Margins are recomputed on every bind because they depend on position: on phones 10/5
            // or 5/10 by parity with 20 below, on tablets 5 on each side with 15 below.
            final RecyclerView.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) card.getLayoutParams();
            if (!DeviceUtils.isTablet()) {
                if (position % 2 == 0) {
                    layoutParams.setMargins((int) StringUtils.toPx(ListingAdapter.this, 10), 0, (int) StringUtils.toPx(ListingAdapter.this, 5), (int) StringUtils.toPx(ListingAdapter.this, 20));
                } else {
                    layoutParams.setMargins((int) StringUtils.toPx(ListingAdapter.this, 5), 0, (int) StringUtils.toPx(ListingAdapter.this, 10), (int) StringUtils.toPx(ListingAdapter.this, 20));
                }
            } else {
                layoutParams.setMargins((int) StringUtils.toPx(ListingAdapter.this, 5), 0, (int) StringUtils.toPx(ListingAdapter.this, 5), (int) StringUtils.toPx(ListingAdapter.this, 15));
            }


            // Clears the stale image as the music cells do, then loads the new poster URL.
            poster.setImageDrawable(null);
            poster.setImageURL(mediaItem.getImageUrl());

        }
    }

    /**
     * Landscape 4:3 poster cell with a title; it uses the same rights badge rules as movie cells.
     */
    public class TvShowViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout container;
        public LazyImageHolder poster;
        public AppCompatTextView title;
        public AppCompatImageView subscribeImage;
        public int height = 0, width = 0;
        public ArrayList<String> tags;

        public TvShowViewHolder(@NonNull View itemView) {
            super(itemView);
            poster = itemView.findViewById(R.id.imgCellPoster);
            title = itemView.findViewById(R.id.tvCellTitle);
            container = itemView.findViewById(R.id.tvShowContainer);
            subscribeImage = itemView.findViewById(R.id.subscribeRentImage);

            // sizes are local here; the width and height fields keep their initial values
            int width, height;
            int screenWidth = (int) Resources.getSystem().getDisplayMetrics().widthPixels;

            if (DeviceUtils.isTablet()) {
                int dpValue = (int) AppUtils.pxToDp(IxtaniaPlayApplication.instance, screenWidth);
                // Tablet: a third of the screen less 60, with a height of three quarters of that;
                // e.g. 1280 gives width 366 and height 366 * 3 / 4 = 274. The poster width fills
                // the container, so only the height is applied.
                width = (dpValue / 3) - 60;
                height = (width * 3) / 4;


                // The container must be the cell's root under a GridLayoutManager and the poster a
                // FrameLayout child, or these casts throw.
                final RecyclerView.LayoutParams cardLayoutParams = (GridLayoutManager.LayoutParams) container.getLayoutParams();
                final ViewGroup.LayoutParams posterLayoutParams = (FrameLayout.LayoutParams) poster.getLayoutParams();

                (posterLayoutParams).width = ViewGroup.LayoutParams.MATCH_PARENT;
                (posterLayoutParams).height = (int) StringUtils.toPx(ListingAdapter.this, height);


                // The container fills its span and wraps around the poster's fixed height.
                cardLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                cardLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                container.setLayoutParams(cardLayoutParams);
                poster.setLayoutParams(posterLayoutParams);


            } else {

                int screenWidth1 = (int) Resources.getSystem().getDisplayMetrics().widthPixels;
                int dpValue = (int) AppUtils.pxToDp(IxtaniaPlayApplication.instance, screenWidth1);

                // Phone: e.g. 360 gives width 165 and height 165 * 3 / 4 = 123, and both are
                // applied to the poster.
                width = (dpValue / 2) - 15;
                height = (width * 3) / 4;


                final RecyclerView.LayoutParams cardLayoutParams = (GridLayoutManager.LayoutParams) container.getLayoutParams();
                final ViewGroup.LayoutParams posterLayoutParams = (FrameLayout.LayoutParams) poster.getLayoutParams();


                (posterLayoutParams).width = (int) StringUtils.toPx(ListingAdapter.this, width);
                (posterLayoutParams).height = (int) StringUtils.toPx(ListingAdapter.this, height);


                cardLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                cardLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                container.setLayoutParams(cardLayoutParams);
                poster.setLayoutParams(posterLayoutParams);

            }


        }

        public void bind(final ListItem item, final int position) {

            MediaItem mediaItem = (MediaItem) item;

            tags = mediaItem.movieRights;

            // Same badge rules as MovieViewHolder.bind, including hiding it when rights are null
            // or empty.
            if (tags != null && tags.size() > 0) {
                String rightsFlag = DeviceUtils.getRightsFlag(tags);
                if(rightsFlag.equalsIgnoreCase("SVOD")) {
                    if(!AppPreferences.instance.isSubscribedFlag()) {
                        subscribeImage.setVisibility(View.VISIBLE);
                        subscribeImage.setImageResource(R.drawable.app_tour_new_subscribe_small_image);
                    }else {
                        subscribeImage.setVisibility(View.GONE);
                    }
                } else if(rightsFlag.equalsIgnoreCase("TVOD") || rightsFlag.equalsIgnoreCase("PTVOD")) {
                    subscribeImage.setVisibility(View.VISIBLE);
                    subscribeImage.setImageResource(R.drawable.app_tour_new_rent_small_image);
                }else {
                    subscribeImage.setVisibility(View.GONE);
                }

            } else {
                subscribeImage.setVisibility(View.GONE);
            }


            Log.d("ListingAdapter", "setTVShowDetails: " + width + " height: " + height);


            // Phone margins follow position parity with 10 below; tablets use 10 on both sides and
            // 20 below.
            final RecyclerView.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) container.getLayoutParams();
            if (!DeviceUtils.isTablet()) {
                if (position % 2 == 0) {
                    layoutParams.setMargins((int) StringUtils.toPx(ListingAdapter.this, 10), 0, (int) StringUtils.toPx(ListingAdapter.this, 5), (int) StringUtils.toPx(ListingAdapter.this, 10));
                } else {
                    layoutParams.setMargins((int) StringUtils.toPx(ListingAdapter.this, 5), 0, (int) StringUtils.toPx(ListingAdapter.this, 10), (int) StringUtils.toPx(ListingAdapter.this, 10));
                }
            } else {
                layoutParams.setMargins((int) StringUtils.toPx(ListingAdapter.this, 10), 0, (int) StringUtils.toPx(ListingAdapter.this, 10), (int) StringUtils.toPx(ListingAdapter.this, 20));
            }


            poster.setImageDrawable(null);
            poster.setImageURL(mediaItem.getImageUrl());
            title.setText(mediaItem.getName());
        }
    }

    /**
     * 16:9 thumbnail cell with title, subtitle and duration; onBindViewHolder fills it inline.
     */
    public class MusicVideoViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout container;
        public LazyImageHolder poster;
        public AppCompatTextView title;
        public AppCompatTextView subtitle;
        public AppCompatTextView duration;
        public int height = 0, width = 0;

        public MusicVideoViewHolder(@NonNull View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.musicVideoContainer);
            poster = itemView.findViewById(R.id.imgCellPoster);
            title = itemView.findViewById(R.id.tvCellTitle);
            subtitle = itemView.findViewById(R.id.tvCellSubTitle);
            duration = itemView.findViewById(R.id.duration);

            // sizes are local here; the width and height fields keep their initial values
            int width, height;
            int screenWidth = (int) Resources.getSystem().getDisplayMetrics().widthPixels;


            if (DeviceUtils.isTablet()) {
                int dpValue = (int) AppUtils.pxToDp(IxtaniaPlayApplication.instance, screenWidth);
                // Tablet: e.g. 1280 gives width 1280 / 3 - 60 = 366 and height 366 * 9 / 16 = 205.
                // Unlike the phone branch, the container is held to that same height instead of
                // wrapping its content.
                width = (dpValue / 3) - 60;
                height = (width * 9) / 16;

                final RecyclerView.LayoutParams cardLayoutParams = (GridLayoutManager.LayoutParams) container.getLayoutParams();
                final ViewGroup.LayoutParams posterLayoutParams = (FrameLayout.LayoutParams) poster.getLayoutParams();

                (posterLayoutParams).width = ViewGroup.LayoutParams.MATCH_PARENT;
                (posterLayoutParams).height = (int) StringUtils.toPx(ListingAdapter.this, height);

                cardLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                cardLayoutParams.height = (int) StringUtils.toPx(ListingAdapter.this, height);
                container.setLayoutParams(cardLayoutParams);
                poster.setLayoutParams(posterLayoutParams);


            } else {

                int screenWidth1 = (int) Resources.getSystem().getDisplayMetrics().widthPixels;
                int dpValue = (int) AppUtils.pxToDp(IxtaniaPlayApplication.instance, screenWidth1);
                width = (dpValue / 2) - 15;
                // Phone: e.g. 360 gives width 165 and height 165 * 9 / 16 = 92.
                height = (width * 9) / 16;


                final RecyclerView.LayoutParams cardLayoutParams = (GridLayoutManager.LayoutParams) container.getLayoutParams();
                final ViewGroup.LayoutParams posterLayoutParams = (FrameLayout.LayoutParams) poster.getLayoutParams();


                (posterLayoutParams).width = (int) StringUtils.toPx(ListingAdapter.this, width);
                (posterLayoutParams).height = (int) StringUtils.toPx(ListingAdapter.this, height);

                cardLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                cardLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                container.setLayoutParams(cardLayoutParams);
                poster.setLayoutParams(posterLayoutParams);


            }

        }
    }

    /**
     * 16:9 cell with title and duration, used for series episodes, events and broadcasts, and any
     * view type the adapter does not map elsewhere.
     */
    public class EpisodeViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout container;
        public LazyImageHolder poster;
        public AppCompatTextView title;
        public AppCompatTextView duration;

        public EpisodeViewHolder(@NonNull View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.episodeContainer);
            poster = itemView.findViewById(R.id.imgCellPoster);
            title = itemView.findViewById(R.id.tvCellTitle);
            duration = itemView.findViewById(R.id.duration);

            int width, height;
            int screenWidth = (int) Resources.getSystem().getDisplayMetrics().widthPixels;


            if (DeviceUtils.isTablet()) {
                int dpValue = (int) AppUtils.pxToDp(IxtaniaPlayApplication.instance, screenWidth);
                width = (dpValue / 3) - 60;
                // Same 16:9 sizes as the music cells; only the container width is set, so its
                // height comes from the layout.
                height = (width * 9) / 16;


                final RecyclerView.LayoutParams cardLayoutParams = (GridLayoutManager.LayoutParams) container.getLayoutParams();
                final ViewGroup.LayoutParams posterLayoutParams = (FrameLayout.LayoutParams) poster.getLayoutParams();

                (posterLayoutParams).width = ViewGroup.LayoutParams.MATCH_PARENT;
                (posterLayoutParams).height = (int) StringUtils.toPx(ListingAdapter.this, height);

                cardLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

                container.setLayoutParams(cardLayoutParams);
                poster.setLayoutParams(posterLayoutParams);


            } else {

                int screenWidth1 = (int) Resources.getSystem().getDisplayMetrics().widthPixels;
                int dpValue = (int) AppUtils.pxToDp(IxtaniaPlayApplication.instance, screenWidth1);
                width = (dpValue / 2) - 15;
                height = (width * 9) / 16;


                final RecyclerView.LayoutParams cardLayoutParams = (GridLayoutManager.LayoutParams) container.getLayoutParams();
                final ViewGroup.LayoutParams posterLayoutParams = (FrameLayout.LayoutParams) poster.getLayoutParams();


                (posterLayoutParams).width = (int) StringUtils.toPx(ListingAdapter.this, width);
                (posterLayoutParams).height = (int) StringUtils.toPx(ListingAdapter.this, height);


                cardLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

                container.setLayoutParams(cardLayoutParams);
                poster.setLayoutParams(posterLayoutParams);

            }
        }


        public void bind(final ListItem item, final int position) {

            // The bottom margin is 20 on both phones and tablets; phones alternate 10/5 and 5/10
            // by position parity, while tablets use 10 on each side.
            final RecyclerView.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) container.getLayoutParams();
            if (!DeviceUtils.isTablet()) {
                if (position % 2 == 0) {
                    layoutParams.setMargins((int) StringUtils.toPx(ListingAdapter.this, 10), 0, (int) StringUtils.toPx(ListingAdapter.this, 5), (int) StringUtils.toPx(ListingAdapter.this, 20));
                } else {
                    layoutParams.setMargins((int) StringUtils.toPx(ListingAdapter.this, 5), 0, (int) StringUtils.toPx(ListingAdapter.this, 10), (int) StringUtils.toPx(ListingAdapter.this, 20));
                }
            } else {
                layoutParams.setMargins((int) StringUtils.toPx(ListingAdapter.this, 10), 0, (int) StringUtils.toPx(ListingAdapter.this, 10), (int)  StringUtils.toPx(ListingAdapter.this, 20));
            }

            MediaItem mediaItem = (MediaItem) item;

            // The duration text comes from AppUtils.formatTime applied to the item's duration.
            duration.setText(AppUtils.formatTime(mediaItem.getDuration()));
            poster.setImageDrawable(null);
            poster.setImageURL(mediaItem.getImageUrl());
            title.setText(mediaItem.getName());
        }
    }

}
