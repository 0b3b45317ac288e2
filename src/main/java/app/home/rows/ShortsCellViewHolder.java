/*
 * Binds a shorts tile with a name, an icon glyph drawn as text, and a circle tinted from the
 * item's colour string, the tile being one fifth of the screen width. Taps go through
 * PositionClickListener to onItemClick, which forwards the view, item and position to the row's
 * event listener.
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
import app.dialog.AppUtils;
import app.list.item.ListItem;
import app.list.listener.OnItemEventListener;
import app.ui.click.PositionClickListener;

public class ShortsCellViewHolder extends ItemViewHolderBase implements PositionClickListener.ClickCallback {

    public IconTextView iconView;
    public ImageView circleView;
    public RelativeLayout musicContainer;

    public ShortsCellViewHolder(@NonNull View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.iconTextViewShorts);
        circleView = itemView.findViewById(R.id.circleView);
        musicContainer = itemView.findViewById(R.id.explore_music_container);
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

        // The title view is looked up on every bind; the other views were cached in the
        // constructor.
        TextView title = itemView.findViewById(R.id.tvCellTitle);

        title.setText(((MediaItem) item).getName());

        // A literal "null" string counts as missing. In that case the icon text is cleared so
        // the recycled view shows no glyph.
        if (((MediaItem) item).iconSymbol != null && !((MediaItem) item).iconSymbol.equalsIgnoreCase("null")) {
            iconView.setText(((MediaItem) item).iconSymbol);
        } else {
            iconView.setText("");
        }

        // The colour is applied only for a non-empty string other than "null"; Color.parseColor
        // throws IllegalArgumentException on formats it does not know.
        if (((MediaItem) item).iconColor != null && !((MediaItem) item).iconColor.equalsIgnoreCase("null") && ((MediaItem) item).iconColor.length() > 0){
            circleView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(((MediaItem) item).iconColor)));
        }

        // Width comes from the system display metrics, in pixels.
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) musicContainer.getLayoutParams();
        // Both parity branches set no side margins and a 5 dp bottom margin.
        if (pos % 2 == 0) {
            params.setMargins((int) AppUtils.dpToPx(itemView.getContext(), 0), 0, (int) AppUtils.dpToPx(itemView.getContext(), 0), (int) AppUtils.dpToPx(itemView.getContext(), 5));
        } else {
            params.setMargins((int) AppUtils.dpToPx(itemView.getContext(), 0), 0, (int) AppUtils.dpToPx(itemView.getContext(), 0), (int) AppUtils.dpToPx(itemView.getContext(), 5));

        }
        // The tile width is a fifth of the screen with integer division; 1080 px gives 216 px. The
        // params object is the container's own, edited in place.
        params.width = (width / 5);
    }


}
