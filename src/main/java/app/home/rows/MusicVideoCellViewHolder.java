/*
 * Binds a music video cell with a poster, a title, the partner name as subtitle and a formatted
 * duration. On compact screens it swaps the container's layout params for a fixed width taken from
 * a dimension resource. Taps go through PositionClickListener to the row's event listener with the
 * item and position.
 */
package app.home.rows;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixtania.movies.R;
import com.ixtania.sdk.imagelazyloader.LazyImageHolder;

import java.lang.ref.WeakReference;

import app.content.model.MediaItem;
import app.dialog.AppUtils;
import app.dialog.DeviceUtils;
import app.list.item.ListItem;
import app.list.listener.OnItemEventListener;
import app.ui.click.PositionClickListener;

public class MusicVideoCellViewHolder extends ItemViewHolderBase implements PositionClickListener.ClickCallback {

    public LazyImageHolder poster;
    public TextView subTitle;
    public TextView title;
    public AppCompatTextView durationView;

    public MusicVideoCellViewHolder(@NonNull View itemView) {
        super(itemView);
        poster = itemView.findViewById(R.id.imgCellPoster);
        subTitle = itemView.findViewById(R.id.tvCellSubTitle);
        title = itemView.findViewById(R.id.tvCellTitle);
        durationView = itemView.findViewById(R.id.duration);
    }

    @Override
    public void unbind() {
        super.unbind();
        // Clearing the drawable releases the image, so a recycled cell starts blank.
        poster.setImageDrawable(null);
    }

    @Override
    public void onItemClick(View view, int pos) {
        ListItem data = itemData.get();
        clickListener.get().onItemAction(view, data, pos);
    }

    @Override
    public void bind(ListItem item, int pos, OnItemEventListener eventListener, int pageNo) {
        itemView.setOnClickListener(new PositionClickListener(pos, this));
        clickListener = new WeakReference<>(eventListener);
        itemData = new WeakReference<>(item);
        Log.d("MusicVideoCellViewHo", "bind: ");

        // Only compact screens get new params; on other screens the width comes from the layout
        // itself.
        if (DeviceUtils.isCompactScreen()) {

            RelativeLayout rl_container_layout = itemView.findViewById(R.id.musicVideoContainer);
            // A new RelativeLayout.LayoutParams replaces the existing one, so the container's
            // parent must be a RelativeLayout; the height wraps content, and the float from
            // getDimension is truncated to int.
            RelativeLayout.LayoutParams mRelativeParams = new RelativeLayout.LayoutParams((int) itemView.getContext().getResources().getDimension(R.dimen.music_videos_cell_width), RelativeLayout.LayoutParams.WRAP_CONTENT);
            // setMargins takes raw pixels, so these 16 and 8 are not scaled by screen density.
            mRelativeParams.setMargins(16, 0, 8, 0);
            rl_container_layout.setLayoutParams(mRelativeParams);

        }

        title.setText(((MediaItem) item).getName());
        subTitle.setText(((MediaItem) item).partnerName);
        poster.setImageDrawable(null);
        poster.setImageURL(((MediaItem) item).getImageUrl());
        durationView.setText(AppUtils.formatTime(((MediaItem) item).getDuration()));
    }
}
