package app.list.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.list.listener.OnItemClickListener;
import app.list.listener.OnItemEventListener;
import app.list.factory.ViewHolderFactory;
import app.list.holder.ContentViewHolder;
import app.list.item.ContentItem;
import app.list.observable.ChangeListener;
import app.list.observable.ObservableList;

import java.lang.ref.WeakReference;

/**
 * Binds ContentItem rows, each with its own view type. The optional click listener is held weakly,
 * like the event listener.
 */
public class ModelListAdapter extends RecyclerView.Adapter implements ChangeListener {
    public ObservableList<ContentItem> items;
    public ViewHolderFactory factory;
    public WeakReference<OnItemEventListener> listener;
    public WeakReference<OnItemClickListener> itemListener;

    /**
     * Adapter to bind an ObservableList<ContentItem> in a recyclerview
     *
     * @param items    List to bind
     * @param factory  Viewholder factory
     * @param listener Callback for events on the inner list items
     */
    public ModelListAdapter(ObservableList<ContentItem> items, ViewHolderFactory factory, OnItemEventListener listener) {
        this.items = items;
        this.items.setListener(this);
        this.factory = factory;
        this.listener = new WeakReference<OnItemEventListener>(listener);
        // A reference to null lets onBindViewHolder call itemListener.get() without a null check
        // on the field.
        this.itemListener = new WeakReference<>(null);
    }


    /**
     * Adapter to bind an ObservableList<ContentItem> in a recyclerview and to trigger ItemClickListener callback
     *
     * @param items        List to bind
     * @param factory      Viewholder factory
     * @param listener     Callback for events on the inner list items
     * @param itemListener Callback for clicks on the content items
     */
    public ModelListAdapter(ObservableList<ContentItem> items, ViewHolderFactory factory, OnItemEventListener listener, OnItemClickListener itemListener) {
        this.items = items;
        this.items.setListener(this);
        this.factory = factory;
        this.listener = new WeakReference<OnItemEventListener>(listener);
        this.itemListener = new WeakReference<>(itemListener);
    }

    /**
     * Changes to items do not refresh this adapter, so callers must notify it themselves.
     */
    @Override
    public void onChanged() {

    }

    @Override
    public int getItemCount() {
        return (items != null) ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry falls back to view type 0, just as a null list gives a count of 0.
        if (items != null && items.get(position) != null)
            return items.get(position).viewType;
        else
            return 0;
    }

    /**
     * Either listener may be null if it was never given or has been collected. The item's selected
     * flag is passed separately.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ContentViewHolder) holder).bind(items.get(position), factory, listener.get(), itemListener.get(), items.get(position).selected, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The factory gets the row's view type, so each ContentItem picks its own layout.
        View v = factory.createContentView(parent, viewType);
        RecyclerView.ViewHolder holder = factory.createContentHolder(v, viewType);
        return holder;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Every holder from createContentHolder must be a ContentViewHolder, or this cast throws.
        ContentViewHolder h = (ContentViewHolder) holder;
        h.unbind();
    }


}
