/*
 * Reads the listener held in the fragment's listenerRef and hands it the item's id and name.
 * Nothing is sent when listenerRef is null or its get() returns null.
 */
package app.player.ui;

import app.content.model.MediaItem;
import app.network.callback.ResponseCallback;

/**
 * Tells the detail panel under the player which video now plays.
 */
public class SimilarVideoRunnable implements Runnable {
    private final VideoPlayerFragment fragment;
    private final MediaItem item;

    public SimilarVideoRunnable(VideoPlayerFragment fragment, MediaItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void run() {
        ResponseCallback callback = fragment.listenerRef != null ? fragment.listenerRef.get() : null;
        if (callback != null) {
            callback.onData(item.getItemId(), item.getName());
        }
    }
}
