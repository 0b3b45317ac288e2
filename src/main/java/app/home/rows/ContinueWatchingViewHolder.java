/*
 * Binds a partly watched media item: poster, title, a delete button and a progress strip whose
 * width shows the share of the runtime already played. Both the whole cell and the delete button
 * route taps through PositionClickListener to onItemClick, which passes the clicked view, the item
 * and its position to the row's event listener, so the listener can tell them apart by the view.
 * The strip's maximum width is fixed in the constructor from the screen class.
 */
package app.home.rows;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixtania.movies.R;
import com.ixtania.movies.customviews.IconTextView;
import com.ixtania.sdk.imagelazyloader.LazyImageHolder;

import java.lang.ref.WeakReference;

import app.content.model.MediaItem;
import app.dialog.AppUtils;
import app.dialog.DeviceUtils;
import app.list.item.ListItem;
import app.list.listener.OnItemEventListener;
import app.ui.click.PositionClickListener;

public class ContinueWatchingViewHolder extends ItemViewHolderBase implements PositionClickListener.ClickCallback {

    public LazyImageHolder poster;
    public ProgressBar progressBar;
    public IconTextView deleteButton;
    public TextView title;
    public LinearLayout progressContainer;
    /**
     * Full width of the progress strip in pixels, used as the 100% reference in bind.
     */
    public int barMaxWidth;

    public ContinueWatchingViewHolder(View itemView) {
        super(itemView);
        poster = itemView.findViewById(R.id.imgCellPoster);
        progressBar = itemView.findViewById(R.id.progressBarContinue);
        deleteButton = itemView.findViewById(R.id.cwDelete);
        title = itemView.findViewById(R.id.tvCellTitle);
        progressContainer = itemView.findViewById(R.id.llProgress);

        // Compact screens get a 120 dp strip and others a 170 dp strip, converted to pixels once
        // per holder.
        if (DeviceUtils.isCompactScreen()) {
            barMaxWidth = AppUtils.dpToPxByXdpi(itemView.getContext(), 120);

        } else {
            barMaxWidth = AppUtils.dpToPxByXdpi(itemView.getContext(), 170);

        }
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
        deleteButton.setOnClickListener(new PositionClickListener(pos, this));
        Drawable delBg = deleteButton.getBackground();
        // Only a GradientDrawable background can be recoloured in place; any other background type
        // is left as is.
        if (delBg instanceof GradientDrawable) {
            ((GradientDrawable) delBg).setColor(
                    ContextCompat.getColor(itemView.getContext(), R.color.colorWhite)
            );
        }

        poster.setImageDrawable(null);
        poster.setImageURL(((MediaItem) item).getImageUrl());

        // runtime is multiplied by 60 to compare with playedSeconds; for example, a runtime of 30
        // gives 1800, and 450 seconds played gives 25%.
        float duration = ((MediaItem) item).runtime * 60;
        float watched = ((MediaItem) item).playedSeconds;
        float per = watched / duration * 100;
        // Playback past the runtime is capped at 100%. With a zero runtime and some seconds
        // played, the float division gives infinity, which this cap also turns into 100.
        if (per > 100) {
            per = 100;
        }
        RelativeLayout.LayoutParams progressBarContainerParams = (RelativeLayout.LayoutParams) progressContainer.getLayoutParams();
        new StringBuilder().append("/ ")
                .append(((MediaItem) item).playedSeconds)
                .append(" / ")
                .append(((MediaItem) item).runtime)
                .append(" / ")
                .append(per)
                .append(" / ")
                .append(duration)
                .toString();
        // Anything under 5% is drawn as 5% so the strip stays visible; for a 340 px bar that is 17
        // px.
        if (per < 5) {
            progressBar.setProgress(5);
            progressBarContainerParams.width = (5 * barMaxWidth) / 100;
            new StringBuilder().append("width = ").append(progressBarContainerParams.width).toString();
        } else {
            progressBar.setProgress((int) per);
            // For example, 25% of 340 px gives 85 px. Values above 100 are capped at 100, so the
            // strip is never wider than barMaxWidth.
            progressBarContainerParams.width = (int) ((per * barMaxWidth) / 100);
            new StringBuilder().append("width = ").append(progressBarContainerParams.width).toString();
        }
        // The edited params are set back on the container so the new width is laid out.
        progressContainer.setLayoutParams(progressBarContainerParams);
        progressBar.setVisibility(View.GONE);
        title.setText((((MediaItem) item).getName()));
    }
}
