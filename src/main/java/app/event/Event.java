/*
 * Represents one analytics event: a name, a UTC creation time, and key/value params that
 * EventStore later joins into a single "key=value&key=value" string.
 */
package app.event;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class Event {

  public String name;

  public Map<String, Object> params;

  public String timestamp;

  public Event(String name) {
    this.name = name;
    // Locale.ENGLISH keeps the digits and format the same whatever the device locale. The time is
    // fixed here, when the event is built, not when it is stored.
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
    timestamp = formatter.format(new Date());
    this.params = new HashMap<String, Object>();
  }

  /**
   * Attaches an integer param to this event; null is stored as 0.
   */
  public Event putParam(String key, Integer value) {
    if (value != null) {
      this.params.put(key, value);
    } else {
      this.params.put(key, 0);
    }
    return this;
  }

  /**
   * Stores null as the empty string. Replaces & with n and = with - so that a value cannot split
   * the joined property string; for example "a=b&c" becomes "a-bnc".
   */
  public Event putParam(String key, String value) {
    if (value != null) {
      if (value.contains("&") || value.contains("=")) {
        value = value.replace("&", "n").replace("=", "-");
      }
      this.params.put(key, value);
    } else {
      this.params.put(key, "");
    }
    return this;
  }

  /**
   * Always "5"; EventStore writes it under the "type" key.
   */
  public String getType() {
    return "5";
  }

}
