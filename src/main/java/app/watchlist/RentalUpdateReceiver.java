/*
 * Broadcast receiver that RentalFragment registers for WATCHLIST_AUTO_UPDATE; an intent with
 * CONTENT_ID removes the matching movie from allItems, or, if none matches, resets page to 1 and
 * fetches it so the list is rebuilt from the server.
 */
package app.watchlist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.content.model.MediaItem;

import java.util.Iterator;

public class RentalUpdateReceiver extends BroadcastReceiver {

	public final RentalFragment fragment;

	public RentalUpdateReceiver(final RentalFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Boolean shouldUpdate = intent.hasExtra("CONTENT_ID");
		if (shouldUpdate) {
			String contentId = intent.getStringExtra("CONTENT_ID");
			Boolean contentFound = false;
			Iterator<MediaItem> contentIterator = RentalFragment.getItems(this.fragment).iterator();
			while (contentIterator.hasNext()) {
				MediaItem item = contentIterator.next();
				// Case-insensitive id match; the iterator's remove keeps iteration valid, and
				// break ends the loop after the first hit.
				if (item.getItemId().equalsIgnoreCase(contentId)) {
					contentFound = true;
					contentIterator.remove();
					RentalFragment.getAdapter(this.fragment).notifyDataSetChanged();
					break;
				}
			}
			if (!contentFound) {
				// new unsync item added
				RentalFragment.setPage(this.fragment, 1);
				RentalFragment.loadPageFor(this.fragment, RentalFragment.getPage(this.fragment));
			}
		}
	}
}
