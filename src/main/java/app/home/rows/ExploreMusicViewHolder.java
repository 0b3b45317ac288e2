/*
 * Binds a music category tile with a name, an icon glyph drawn as text, and a circle tinted with
 * the item's colour, sized to a third of the screen width. Taps go through PositionClickListener
 * to onItemClick, which hands the view, item and position to the row's event listener.
 */
package app.home.rows;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtania.movies.R;
import com.ixtania.movies.customviews.IconTextView;

import java.lang.ref.WeakReference;

import app.content.model.MediaItem;
import app.list.item.ListItem;
import app.list.listener.OnItemEventListener;
import app.ui.click.PositionClickListener;

public class ExploreMusicViewHolder extends ItemViewHolderBase implements PositionClickListener.ClickCallback {

    public IconTextView iconView;
    public RelativeLayout musicContainer;
    public ImageView circleView;
    public TextView title;

    public ExploreMusicViewHolder(@NonNull View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.iconTextViewExplore);
        musicContainer = itemView.findViewById(R.id.explore_music_container);
        circleView = itemView.findViewById(R.id.circleView);
        title = itemView.findViewById(R.id.tvCellTitle);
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
        // Resources.getSystem() gives the device's display metrics rather than this view's; the
        // width is in pixels.
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        // The cast holds only while musicContainer is laid out directly by the RecyclerView;
        // otherwise it throws ClassCastException.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) musicContainer.getLayoutParams();


        if (((MediaItem) item).iconSymbol != null && !((MediaItem) item).iconSymbol.equalsIgnoreCase("null")) {
            iconView.setText(((MediaItem) item).iconSymbol);
        }

        // The colour is applied only when a non-empty string other than "null" is present;
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        if (((MediaItem) item).iconColor != null && !((MediaItem) item).iconColor.equalsIgnoreCase("null") && ((MediaItem) item).iconColor.length() > 0){
            circleView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(((MediaItem) item).iconColor)));
        }

        // Each tile takes a third of the screen width with integer division; 1080 px gives 360 px.
        params.width = (width / 3);
        musicContainer.setLayoutParams(params);
        title.setText(((MediaItem) item).getName());

        // This applies the same check as above. A null or "null" symbol clears the text, so
        // neither the literal "null" nor a recycled cell's old glyph is shown.
        if (((MediaItem) item).iconSymbol != null && !((MediaItem) item).iconSymbol.equalsIgnoreCase("null")) {
            iconView.setText(((MediaItem) item).iconSymbol);
        } else {
            iconView.setText("");
        }
    }


}
