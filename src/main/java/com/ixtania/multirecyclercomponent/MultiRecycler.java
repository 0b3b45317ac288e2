package com.ixtania.multirecyclercomponent;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.list.adapter.ModelListAdapter;
import app.list.factory.ViewHolderFactory;
import app.list.item.ContentItem;
import app.list.listener.OnItemClickListener;
import app.list.listener.OnItemEventListener;
import app.list.observable.ObservableList;

/**
 * Vertical RecyclerView of rows of several kinds: it holds the rows and binds them through a
 * {@link ModelListAdapter} built from the factory given to the first setup; a later setup only
 * refreshes the list.
 */
public class MultiRecycler extends RecyclerView {
    public final ObservableList<ContentItem> rows = new ObservableList<>();

    public MultiRecycler(Context context) {
        super(context);
    }

    public MultiRecycler(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableList<ContentItem> getRows() {
        return rows;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return (LinearLayoutManager) super.getLayoutManager();
    }

    public void setup(ViewHolderFactory factory, OnItemEventListener eventListener) {
        setup(factory, eventListener, null);
    }

    public void setup(ViewHolderFactory factory, OnItemEventListener eventListener, OnItemClickListener clickListener) {
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        }
        if (getAdapter() == null) {
            setAdapter(new ModelListAdapter(rows, factory, eventListener, clickListener));
        } else {
            getAdapter().notifyDataSetChanged();
        }
    }

    /** Releases the adapter and the rows. */
    public void a() {
        setAdapter(null);
        rows.clear();
    }
}
