/*
 * Base holder for ItemListAdapter rows; bind gets the item, its wrapped position, a listener that
 * may be null and the adapter id.
 */
package app.list.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.list.listener.OnItemEventListener;
import app.list.item.ListItem;

public abstract class ListItemHolder extends RecyclerView.ViewHolder {

    public ListItemHolder(View itemView) {
        super(itemView);
    }

    public abstract void unbind();

    public abstract void bind(ListItem item, int position, OnItemEventListener listener, int adapterID);
}
