/*
 * Binds a music video tile whose height comes from half the screen width and whose side margins
 * mirror between even and odd positions. The width maths is done in dp and converted back to
 * pixels only when the margins and height are set. Taps go through PositionClickListener to
 * onItemClick, which forwards the view, item and position to the row's event listener.
 */
package app.home.rows;

import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.movies.R;
import com.ixtania.sdk.imagelazyloader.LazyImageHolder;

import java.lang.ref.WeakReference;

import app.content.model.MediaItem;
import app.dialog.AppUtils;
import app.list.item.ListItem;
import app.list.listener.OnItemEventListener;
import app.ui.click.PositionClickListener;

public class MusicVideoHomeViewHolder extends ItemViewHolderBase implements PositionClickListener.ClickCallback {

    public LazyImageHolder poster;
    public RelativeLayout container;

    public MusicVideoHomeViewHolder(@NonNull View itemView) {
        super(itemView);
        poster = itemView.findViewById(R.id.imgCellPoster);
        container = itemView.findViewById(R.id.musicVideoContainer);
    }

    @Override
    public void unbind() {
        super.unbind();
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
        Log.d("MusicVideoHomeCellViewH", "bind: ");
        // Title, subtitle and duration views are looked up on each bind rather than cached in
        // fields.
        TextView title = itemView.findViewById(R.id.tvCellTitle);
        title.setText(((MediaItem) item).getName());
        TextView subTitle = itemView.findViewById(R.id.tvCellSubTitle);
        subTitle.setText(((MediaItem) item).partnerName);
        poster.setImageDrawable(null);
        poster.setImageURL(((MediaItem) item).getImageUrl());

        int totalWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        // Screen width is converted from pixels to dp and then halved; a 360 dp wide screen gives
        // 180 dp.
        int itemWidth = ((int) AppUtils.pxToDp(itemView.getContext(), (float) totalWidth) / 2);
        // getDimensionPixelSize returns pixels, which are converted to dp and subtracted from itemWidth.
        int imageWidth = itemWidth - (int) AppUtils.pxToDp(itemView.getContext(), (float) itemView.getContext().getResources().getDimensionPixelSize(R.dimen.margin_16));

        int posterWidth = (int) (imageWidth);
        // Height is 95% of the image width, truncated; with a 16 dp margin, imageWidth is 164 dp
        // and posterHeight is 155 dp.
        int posterHeight = (int) (imageWidth * 0.95);

        Log.d("MusicVideoHomeCellViewH", "bind: " + posterWidth + "  height  " + posterHeight);

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) container.getLayoutParams();
        // Even positions get 18 dp left and 8 dp right, and odd positions the reverse, each with a
        // 10 dp bottom margin, all converted to pixels.
        if (pos % 2 == 0) {
            params.setMargins((int) AppUtils.dpToPx(itemView.getContext(), 18), 0, (int) AppUtils.dpToPx(itemView.getContext(), 8), (int) AppUtils.dpToPx(itemView.getContext(), 10));
        } else {
            params.setMargins((int) AppUtils.dpToPx(itemView.getContext(), 8), 0, (int) AppUtils.dpToPx(itemView.getContext(), 18), (int) AppUtils.dpToPx(itemView.getContext(), 10));

        }
        // Width fills whatever the parent gives the cell; only the height is computed, converting
        // posterHeight from dp to pixels.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = (int) AppUtils.dpToPx(itemView.getContext(), posterHeight);
        container.setLayoutParams(params);

        AppCompatTextView duration = itemView.findViewById(R.id.duration);
        duration.setText(AppUtils.formatTime(((MediaItem) item).getDuration()));
    }
}
