/*
 * Base model for a section row that owns a child ObservableList of ListItem and lazily builds a
 * single ItemListAdapter for it. The section's viewType picks its layout in ModelListAdapter and
 * is reused as the child adapter's mode, so a viewType of 1 makes the child list repeat. Equality
 * and hashing depend on uniqueKey alone.
 */
package app.list.item;

import app.list.listener.OnItemEventListener;
import app.list.adapter.ItemListAdapter;
import app.list.factory.ViewHolderFactory;
import app.list.observable.ObservableList;

public abstract class ContentItem {
    public String key;
    public ObservableList<ListItem> children;
    public ItemListAdapter adapter;
    public int position;
    public String title;
    public String uniqueKey;
    public int viewType;
    public boolean selected = false;


    /**
     * Leaves uniqueKey null, so items made with this constructor compare equal to one another.
     */
    public ContentItem(String key, int title, ObservableList<ListItem> children, final int viewType, boolean selected) {
        this.key = key;
        this.selected = selected;
        this.children = children;
        this.viewType = viewType;
    }

    public ContentItem(String key, String title, ObservableList<ListItem> children, final int viewType, boolean selected) {
        this.key = key;
        this.selected = selected;
        // The String title becomes the uniqueKey that equals and hashCode use.
        this.uniqueKey = title;
        this.children = children;
        this.viewType = viewType;
    }

    public ItemListAdapter getOrCreateAdapter(ViewHolderFactory factory, OnItemEventListener listener, int adapterId) {
        // The adapter is built once, and later calls return the cached one and ignore their
        // factory, listener and id arguments.
        if (adapter == null) {
            adapter = new ItemListAdapter(children, factory, viewType, listener, adapterId);
        }
        return adapter;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = false;
        if (obj instanceof ContentItem) {
            equal = java.util.Objects.equals(this.uniqueKey, ((ContentItem) obj).uniqueKey);
        }
        return equal;
    }

    @Override
    public int hashCode() {

        // using two prime numbers
        int PRIME = 31;
        int result = 17;

        // A null uniqueKey hashes to 0, which gives 31 * 17 = 527.
        result = PRIME * result + java.util.Objects.hashCode(uniqueKey);

        return result;
    }
}
