/*
 * Binds a list of media items into the rows of a similar-items list and reports taps back through
 * ItemSelectListener. Each bound row carries its position as a view tag, which onClick reads to
 * find the tapped item. The row whose item id equals selectedId, ignoring case, gets a highlight
 * background that depends on night mode.
 */
package app.explore.similar;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.content.model.MediaItem;
import app.dialog.AppUtils;
import app.list.item.ListItem;
import app.prefs.AppPreferences;

import com.ixtania.movies.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SimilarAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Every entry is cast to MediaItem on bind and on click, so the list must hold only MediaItem
     * instances.
     */
    public ArrayList<ListItem> items;
    public int layoutId;
    /**
     * The listener is held weakly, so the caller must keep it alive elsewhere for taps to reach
     * it.
     */
    public WeakReference<ItemSelectListener> listener;
    /**
     * Empty by default, so no row is highlighted until an item id is assigned; rows change their
     * highlight only when they are rebound.
     */
    public String selectedId="";

    public SimilarAdapter(ArrayList<ListItem> list, int layoutId, ItemSelectListener listener) {
        this.items = list;
        this.layoutId = layoutId;
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SimilarViewHolder similarViewHolder = ((SimilarViewHolder) holder);
        similarViewHolder.itemView.setOnClickListener(this);
        // The position is stored on the row so the shared onClick can look up the item without a
        // separate listener per row.
        similarViewHolder.itemView.setTag(position);

        similarViewHolder.title.setText(((MediaItem) items.get(position)).getName());
        similarViewHolder.subtitle.setText(((MediaItem) items.get(position)).partnerName);
        similarViewHolder.poster.setImageURL(((MediaItem) items.get(position)).getImageUrl());
        if (selectedId.equalsIgnoreCase(((MediaItem) items.get(position)).getItemId())) {
             if (AppPreferences.instance.isNightMode()) {
                 similarViewHolder.container.setBackgroundColor(ContextCompat.getColor(similarViewHolder.itemView.getContext(), R.color.cardColorGrey));
             }else {
                 similarViewHolder.container.setBackgroundColor(ContextCompat.getColor(similarViewHolder.itemView.getContext(), R.color.colorDivider));
             }
        } else {
            if (AppPreferences.instance.isNightMode()) {
                similarViewHolder.container.setBackgroundColor(Color.BLACK);
            } else {
                similarViewHolder.container.setBackgroundColor(Color.TRANSPARENT);
            }
        }
        // Items of type "linearTVChannel" hide the duration, and every other type shows it
        // formatted by AppUtils.formatTime.
        if (((MediaItem) items.get(position)).getType().equals("linearTVChannel")){
            similarViewHolder.duration.setVisibility(View.GONE);
        } else {
            similarViewHolder.duration.setVisibility(View.VISIBLE);
            similarViewHolder.duration.setText(AppUtils.formatTime(((MediaItem) items.get(position)).getDuration()));
        }
    }

    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        listener.get().onItemSelected((MediaItem) items.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new SimilarViewHolder(view);
    }

    public interface ItemSelectListener {
        void onItemSelected(MediaItem item);
    }
}
