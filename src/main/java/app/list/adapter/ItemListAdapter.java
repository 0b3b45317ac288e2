/*
 * Adapts an ObservableList of ListItem rows to a RecyclerView, and can repeat a short list so that
 * it fills many positions. The constructor registers the adapter as the list's change listener, so
 * any add, remove or clear on the list triggers a full notifyDataSetChanged. Views and holders
 * come from the ViewHolderFactory, which receives the mode as its view type. Each bind passes the
 * holder the item, the item's wrapped position, the weakly held listener and the adapter id.
 */
package app.list.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.home.rows.ItemViewHolderBase;
import app.list.listener.OnItemEventListener;
import app.list.factory.ViewHolderFactory;
import app.list.holder.ListItemHolder;
import app.list.item.ListItem;
import app.list.observable.ChangeListener;
import app.list.observable.ObservableList;

import java.lang.ref.WeakReference;

public class ItemListAdapter extends RecyclerView.Adapter implements ChangeListener {

    public ObservableList<ListItem> items;
    public WeakReference<OnItemEventListener> listener;
    public ViewHolderFactory factory;
    /**
     * A value of 1 turns on the repeating layout and any other value lists each item once; the
     * same value also goes to the factory as the view type.
     */
    public int mode;
    /**
     * Holds the adapter id given at construction, which is passed unchanged to every bind.
     */
    public int extra;

    @Override
    public void onChanged() {
        notifyDataSetChanged();
    }

    /**
     * Adapter to bind an ObservableList<ListItem> in a recyclerview
     *
     * @param items     List to bind
     * @param factory   Viewholder factory
     * @param mode      1 repeats the items to fill up to 500 positions
     * @param listener  Callback for item events
     * @param adapterId Id passed on to every bound holder
     */
    public ItemListAdapter(ObservableList<ListItem> items, ViewHolderFactory factory, int mode, OnItemEventListener listener, int adapterId) {
        this.items = items;
        // Replaces any listener the list already had, and the list keeps only a weak reference to
        // this adapter.
        this.items.setListener(this);
        this.mode = mode;
        this.factory = factory;
        this.listener = new WeakReference<>(listener);
        this.extra = adapterId;
    }

    @Override
    public int getItemCount() {

        // An empty list gives 0 in either mode, which also keeps the modulo in onBindViewHolder
        // from ever seeing a zero size.
        if (mode == 1 && items.size() != 0) {
            int m = items.size();
            int n = 500;
            // Rounds 500 down to a whole number of list copies: with 3 items, 500 % 3 = 2, so
            // there are 498 positions, or 166 full cycles.
            return 500 - n % m;
        } else {
            return items.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListItemHolder h = (ListItemHolder) holder;
        if (mode == 1) {
            // Maps a repeated position back to its item, so position 7 of a 3-item list binds item
            // 1.
            position %= items.size();
        }
        // listener.get() returns null once the listener has been garbage collected, and the holder
        // then receives null.
        h.bind(this.items.get(position), position, listener.get(), extra);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = factory.createItemView(parent, mode);
        RecyclerView.ViewHolder holder = factory.createItemHolder(v, mode);
        return holder;
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder h) {
        ListItemHolder holder = (ListItemHolder) h;
        if (holder != null) {
            ItemViewHolderBase hol = (ItemViewHolderBase) holder;
        }
    }

    @Override
    public void onViewRecycled(final RecyclerView.ViewHolder h) {
        ListItemHolder holder = (ListItemHolder) h;
        if (holder != null) {
            // Lets the holder undo its bind before RecyclerView reuses it for another position.
            holder.unbind();
        }
    }
}
