/*
 * Passes the query result for the oldest event row to EventDispatcher, but only when a row exists.
 */
package app.event;

import android.database.Cursor;

import app.db.operations.CursorHandler;

public class EventCursorHandler extends CursorHandler {

  public final EventDispatcher queue;

  public EventCursorHandler(EventDispatcher queue) {
    this.queue = queue;
  }

  @Override
  public void handle(Cursor c) {
    // With an empty table nothing happens, so sending stays false and dispatch stops until flush
    // is called again.
    if (c.getCount() > 0 && c.moveToFirst()) {
      queue.processCursor(c);
    }
  }

}
