/*
 * Shared base for the row item holders. It holds the bound item and event listener through weak
 * references so the holder does not keep them alive. unbind clears and nulls both, so subclass
 * click handlers rely on a bind having come first.
 */
package app.home.rows;

import android.view.View;

import java.lang.ref.WeakReference;

import app.list.listener.OnItemEventListener;
import app.list.holder.ListItemHolder;
import app.list.item.ListItem;

public abstract class ItemViewHolderBase extends ListItemHolder {
    public WeakReference<OnItemEventListener> clickListener;
    public WeakReference<ListItem> itemData;

    public ItemViewHolderBase(View itemView) {
        super(itemView);
    }

    @Override
    public void unbind() {
        if (itemData != null) {
            itemData.clear();
            itemData = null;
        }
        if (clickListener != null) {
            clickListener.clear();
            clickListener = null;
        }
    }
}
