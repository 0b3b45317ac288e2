/*
 * Abstract source of views and holders for both adapters: the item methods serve ItemListAdapter
 * with its mode as viewType, and the content methods serve ModelListAdapter's view types.
 */
package app.list.factory;

import android.view.View;
import android.view.ViewGroup;

import app.list.holder.ContentViewHolder;
import app.list.holder.ListItemHolder;

public abstract class ViewHolderFactory {

    public abstract View createItemView(ViewGroup parent, int viewType);

    public abstract ListItemHolder createItemHolder(View v, int viewType);

    public abstract View createContentView(ViewGroup parent, int viewType);

    public abstract ContentViewHolder createContentHolder(View v, int viewType);


}
