package app.list.listener;

import android.view.View;

import app.list.item.ListItem;

/**
 * Receives actions on entries of the inner lists, along with the section position.
 */
public interface OnItemEventListener {

    /**
     * User action for internal lists
     *
     * @param type List item clicked
     */
    public void onItemAction(View view, ListItem type, int sectionPos);
}
