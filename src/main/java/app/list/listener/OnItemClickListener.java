/*
 * Callback that gets a view and its ContentItem; ContentViewHolder.bind receives it.
 */
package app.list.listener;

import android.view.View;

import app.list.item.ContentItem;

public interface OnItemClickListener {

    void onItemClick(View view, ContentItem item);
}
