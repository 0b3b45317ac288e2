/*
 * Broadcast receiver that keeps the episodes tab in step with watchlist changes: an intent with
 * CONTENT_ID removes the matching item from the fragment's list, or, if no item matches, reloads
 * the list from page 1.
 */
package app.watchlist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.content.model.MediaItem;

import java.util.Iterator;

public class EpisodesUpdateReceiver extends BroadcastReceiver {

	public final RentalFragment2 fragment;

	public EpisodesUpdateReceiver(final RentalFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		Boolean shouldUpdate = intent.hasExtra("CONTENT_ID");
		if (shouldUpdate) {
			String contentId = intent.getStringExtra("CONTENT_ID");
			Boolean contentFound = false;
			Iterator<MediaItem> contentIterator = fragment.getItems().iterator();
			while (contentIterator.hasNext()) {
				MediaItem item = contentIterator.next();
				// Ids match case-insensitively; the iterator's remove keeps the loop valid, and
				// break stops after the first match, followed by a full adapter refresh.
				if (item.getItemId().equalsIgnoreCase(contentId)) {
					contentFound = true;
					contentIterator.remove();
					fragment.getAdapter().notifyDataSetChanged();
					break;
				}
			}
			// An id absent from the list means the local copy is stale, so page 1 is requested
			// again.
			if (!contentFound) {
				// new unsync item added
				// refresh fragment
				fragment.setCurrentPage(1);
				fragment.requestPage(fragment.getCurrentPage());
			}
		}
	}
}
