/*
 * Creates an EventStore and an EventDispatcher for the given service and starts sending any stored
 * events at once.
 */
package app.event;

import android.content.Context;

import app.device.Tracker;
import app.http.RequestQueue;

public final class EventTracker implements Tracker {

  public EventStore store;

  public EventDispatcher queue;

  public EventTracker(Context context, String service) {
    store = new EventStore();
    queue = new EventDispatcher(new RequestQueue(context), service);
    queue.flush();
  }

}
