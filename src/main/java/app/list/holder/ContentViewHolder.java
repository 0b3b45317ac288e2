/*
 * Base holder for ModelListAdapter rows, where bind receives the ContentItem, the factory, both
 * listeners, the item's selected flag and its position, and unbind runs when RecyclerView recycles
 * the holder.
 */
package app.list.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.list.listener.OnItemClickListener;
import app.list.listener.OnItemEventListener;
import app.list.factory.ViewHolderFactory;
import app.list.item.ContentItem;

public abstract class ContentViewHolder extends RecyclerView.ViewHolder {

    public ContentViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void unbind();

    public abstract void bind(ContentItem item, ViewHolderFactory factory, OnItemEventListener listener, OnItemClickListener itemlistener,boolean isSelected, int pos);
}
