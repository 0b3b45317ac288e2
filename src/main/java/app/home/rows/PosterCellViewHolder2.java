/*
 * Binds a collection poster cell with a name, a movie-count subtitle and an image, and on compact
 * screens fixes the cell to 180 dp wide. Taps go through PositionClickListener to onItemClick,
 * which passes the view, item and position to the row's event listener.
 */
package app.home.rows;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixtania.movies.R;
import com.ixtania.sdk.imagelazyloader.LazyImageHolder;

import java.lang.ref.WeakReference;
import java.util.Locale;

import app.content.model.MediaItem;
import app.dialog.AppUtils;
import app.dialog.DeviceUtils;
import app.list.item.ListItem;
import app.list.listener.OnItemEventListener;
import app.ui.click.PositionClickListener;

public class PosterCellViewHolder2 extends ItemViewHolderBase implements PositionClickListener.ClickCallback {

    /**
     * Field initializers run after super(itemView) has stored itemView, so these lookups see the
     * inflated view.
     */
    public LazyImageHolder poster = itemView.findViewById(R.id.imgCellPoster);
    public TextView title = itemView.findViewById(R.id.tvCellTitle);
    public TextView subTitle = itemView.findViewById(R.id.tvCellSubTitle);

    public PosterCellViewHolder2(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void unbind() {
        super.unbind();
        if (poster != null) {
            poster.setImageDrawable(null);
        }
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

        if (DeviceUtils.isCompactScreen()) {

            RelativeLayout rl_collective_cell_layout = itemView.findViewById(R.id.rl_collective_cell_layout);
            // New RelativeLayout params replace the old ones, so the cell's parent must be a
            // RelativeLayout; the width is 180 dp converted to pixels and the height wraps
            // content.
            RelativeLayout.LayoutParams mRelativeParams = new RelativeLayout.LayoutParams((int) AppUtils.dpToPx(itemView.getContext(), 180), RelativeLayout.LayoutParams.WRAP_CONTENT);
            // setMargins uses raw pixels here, 18 on the left and 8 on the right, not scaled by
            // density.
            mRelativeParams.setMargins(18, 0, 8, 0);
            rl_collective_cell_layout.setLayoutParams(mRelativeParams);

        }

        title.setText(((MediaItem) item).getName());

        // movieCount is inserted through %s, so a count of 12 gives "12 Movies".
        subTitle.setText(String.format(Locale.ENGLISH, "%s Movies", ((MediaItem) item).movieCount));

        poster.setImageDrawable(null);
        poster.setImageURL(((MediaItem) item).getImageUrl());
    }

}
