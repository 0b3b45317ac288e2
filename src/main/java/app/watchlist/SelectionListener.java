/*
 * Callbacks from RentalAdapter: a plain item click, or the full current selection after each
 * toggle.
 */
package app.watchlist;

import java.util.ArrayList;

import app.content.model.MediaItem;

public interface SelectionListener {
    void onItemClick(MediaItem item, String pageId, int posi);

    void onSelectionChanged(ArrayList<MediaItem> data);
}
