/*
 * Sends stored events to the server one row at a time in id order. flush queries the oldest row
 * and processCursor posts it as an EventRequest. onSuccess then deletes that row and calls
 * resumeSending, which flushes again, so the loop runs until the table is empty, a send fails or
 * dispatch is disabled. The sending flag stops a second row being fetched while one is in flight,
 * and failureCount stops flushing after repeated failures.
 */
package app.event;

import android.database.Cursor;

import app.analytics.db.DatabaseManager;
import app.db.operations.DeleteOperation;
import app.http.HttpException;
import app.http.RequestCallback;
import app.http.RequestQueue;
import app.http.ResponseHandler;
import app.log.ErrorReporter;
import app.util.StringUtils;
import app.time.TimeUtils;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventDispatcher implements RequestCallback {

  public RequestQueue client;

  public String appKey;

  /**
   * Counts failed sends in a row; only onSuccess resets it to 0.
   */
  public int failureCount;

  public boolean enabled = true;

  public boolean sending = false;

  public String adId;

  public EventDispatcher(RequestQueue client, String appKey) {
    this.client = client;
    this.appKey = appKey;
    failureCount = 0;

    // Purge events older than seven days.
    long time = TimeUtils.currentTimeSeconds() - 7 * 24 * 60 * 60;
    DeleteOperation purge = new DeleteOperation("events",
        StringUtils.concat("created_on<=", time));
    DatabaseManager.instance.execute(purge);

  }

  public void flush() {
    synchronized (this) {
      // Skips the query while dispatch is disabled, while a request is in flight, or after four
      // failures in a row (failureCount 4 fails the <= 3 test).
      if (enabled && !sending && failureCount <= 3) {
        EventCursorHandler handler = new EventCursorHandler(this);
        DatabaseManager.instance.query(
            "SELECT id, data, created_on FROM events ORDER BY id ASC LIMIT 1;", handler);
      }
    }
  }

  @Override
  public void onSuccess(int requestId, ResponseHandler response) {
    // 1002 is the id that EventRequest.getId returns, so only event requests are handled here.
    if (requestId == 1002) {
      failureCount = 0;
      // The handler carries the row id it was built with, which tells which row to delete.
      int eventId = ((EventRequest.EventResponseHandler) response).eventId;
      DeleteOperation op = new DeleteOperation("events",
          StringUtils.concat("id=", eventId));
      DatabaseManager.instance.execute(op);
      resumeSending();
    }
  }

  @Override
  public void onFailure(int requestId, HttpException ex) {
    // Clearing sending lets a later flush retry the same row, because that row was not deleted.
    if (requestId == 1002) {
      synchronized (this) {
        failureCount++;
        sending = false;
      }
    }
  }

  public final void processCursor(Cursor c) {
    int id = c.getInt(0);
    String data = c.getString(1);
    long time = c.getLong(2);
    // Age in whole seconds, measured against created_on, which EventStore writes in seconds.
    long diff = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - time;
    int days = (int) (diff / 86400L);
    // Rows eight or more whole days old are skipped, e.g. 691200 s gives 8. A skipped row is not
    // sent; it is deleted and the next row is fetched.
    if (days <= 7) {
      try {
        RequestQueue rqueue = client;
        try {
          // Adds the current ad id to the payload unless the raw text already contains it. If the
          // text is not valid JSON, the exception is printed and the payload is sent unchanged.
          if (adId != null) {
            if (!data.contains(adId)) {
              JSONObject json = new JSONObject(data);
              json.put("ad_id", adId);
              data = json.toString();
            }
          }
        } catch (JSONException json) {
          json.printStackTrace();
        }
        // The appKey value serves as the base URL; EventRequest appends "/event" to it.
        String url = appKey;
        EventRequest request = new EventRequest(this, id, data, url);
        rqueue.enqueue(request);
        sending = true;
      } catch (Exception ex) {
        ErrorReporter.getInstance().report(ex);
      }
    } else {
      DeleteOperation op = new DeleteOperation("events",
          StringUtils.concat("id=", id));
      DatabaseManager.instance.execute(op);
      flush();
    }
  }

  public void setAdId(String adId) {
    this.adId = adId;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public final void resumeSending() {
    synchronized (this) {
      sending = false;
    }
    flush();
  }

}
