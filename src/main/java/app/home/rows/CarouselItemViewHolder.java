/*
 * Binds one carousel card: a poster sized to a 16:9 strip across the screen width, a title, and a
 * subtitle built from language and genre. Clicks go through PositionClickListener to onItemClick,
 * which forwards the weakly held item and position to the weakly held listener. unbind clears the
 * references, the image and both texts so a recycled view shows nothing stale. The title and
 * subtitle views are looked up on every access rather than cached.
 */
package app.home.rows;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtania.movies.R;
import com.ixtania.sdk.imagelazyloader.LazyImageHolder;

import java.lang.ref.WeakReference;

import app.content.model.MediaItem;
import app.list.listener.OnItemEventListener;
import app.list.item.ListItem;
import app.ui.click.PositionClickListener;

public class CarouselItemViewHolder extends ItemViewHolderBase implements PositionClickListener.ClickCallback
{
    public LazyImageHolder posterView;

    public CarouselItemViewHolder(View itemView)
    {
        super(itemView);
        // The constructor needs an Activity context to read display metrics. Height is width * 9 /
        // 16, so a 1080 px wide screen gives 607 px, because integer division drops the .5.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) itemView.getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
        posterView = itemView.findViewById(R.id.imgCellPoster);
        ViewGroup.LayoutParams params = posterView.getLayoutParams();
        params.height = (dm.widthPixels * 9) / 16;
        posterView.setLayoutParams(params);
    }

    @Override
    public void unbind() {
        super.unbind();
        if (posterView != null) {
            posterView.setImageDrawable(null);
        }
        if (subtitleView() != null) {
            subtitleView().setText("");
        }
        if (titleView() != null) {
            titleView().setText("");
        }
    }

    @Override
    public void onItemClick(View v, int position)
    {
        ListItem og = itemData.get();
        OnItemEventListener oiel = clickListener.get();
        oiel.onItemAction(v, og, position);
    }

    @Override
    public void bind(ListItem og, int position, OnItemEventListener oiel, int p)
    {
        itemView.setOnClickListener(new PositionClickListener(position, this));

        clickListener = new WeakReference<>(oiel);
        itemData = new WeakReference<>(og);
        MediaItem item = (MediaItem) og;
        titleView().setText(item.getName());
        String language = item.language;
        String genre = item.genre;
        // Both present gives "language . genre" and one present gives that value alone. When both
        // are empty no branch runs and the subtitle keeps its current text, which is empty after
        // unbind.
        if (!TextUtils.isEmpty(language) && !TextUtils.isEmpty(genre))
        {
            subtitleView().setText(item.language + " . " + item.genre);
        }
        else if (!TextUtils.isEmpty(language) && TextUtils.isEmpty(genre))
        {
            subtitleView().setText(item.language);
        }
        else  if (TextUtils.isEmpty(language) && !TextUtils.isEmpty(genre))
        {
            subtitleView().setText(item.genre);
        }

        // The poster URL is set last, after the texts, and loads lazily into the resized holder.
        posterView.setImageURL(item.getImageUrl());
    }

    /**
     * Looked up through findViewById on every call and may return null if the layout lacks the id,
     * which unbind checks for.
     */
    public final TextView titleView()
    {
        return itemView.findViewById(R.id.titleCarousal);
    }

    public final TextView subtitleView()
    {
        return itemView.findViewById(R.id.subtitleCarousal);
    }
}
