/*
 * Click listener tied to one PlaylistViewHolder and one MediaItem; each click passes that item and
 * the clicked view to the holder's shareItem method.
 */
package app.listing.adapter;

import android.view.View;

import app.content.model.MediaItem;

public final class CellClickListener implements View.OnClickListener {
    private final PlaylistAdapter.PlaylistViewHolder handler;
    private final MediaItem item;

    public CellClickListener(PlaylistAdapter.PlaylistViewHolder handler, MediaItem item) {
        this.handler = handler;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        this.handler.shareItem(this.item, v);
    }
}
