/*
 * Turns an event and the device details into one JSON record and inserts it into the events table
 * with its creation time in seconds. EventDispatcher later reads these rows, checks their age
 * against created_on, and sends the data column unchanged apart from the ad id.
 */
package app.event;

import android.text.TextUtils;

import java.util.Map;

import org.json.JSONObject;

import common.util.json.JsonHelper;
import app.analytics.db.DatabaseManager;
import app.db.operations.InsertOperation;
import app.util.StringUtils;
import app.time.TimeUtils;

public final class EventStore {

  public long saveEvent(Event event, DeviceInfo deviceInfo) {
    JSONObject data = new JSONObject();
    JsonHelper.put(data, "did", deviceInfo.deviceId);
    JsonHelper.put(data, "app_key", deviceInfo.appKey);
    JsonHelper.put(data, "aff_id", deviceInfo.affiliateId);
    JsonHelper.put(data, "service_id", deviceInfo.serviceId);
    JsonHelper.put(data, "ad_id", deviceInfo.adId);
    JsonHelper.put(data, "uid", deviceInfo.userId);
    JsonHelper.put(data, "uname", deviceInfo.userName);
    JsonHelper.put(data, "utype", deviceInfo.userType);
    JsonHelper.put(data, "vc", deviceInfo.versionCode);
    JsonHelper.put(data, "vn", deviceInfo.versionName);
    JsonHelper.put(data, "sdkv", deviceInfo.sdkVersion);
    JsonHelper.put(data, "os", "ANDROID");
    JsonHelper.put(data, "osv", deviceInfo.osVersion);
    JsonHelper.put(data, "nwk", deviceInfo.network);
    JsonHelper.put(data, "nwk_bnd", deviceInfo.networkBound);
    JsonHelper.put(data, "nwk_crr", deviceInfo.networkCarrier);
    JsonHelper.put(data, "type", event.getType());
    JsonHelper.put(data, "etime", event.timestamp);
    JsonHelper.put(data, "event", event.name);

    String prop = "";
    // Joins params as key=value pairs separated by &; for example {a=1, b="x"} gives "a=1&b=x".
    // The order follows HashMap iteration, so it is not fixed. With no params the property is the
    // empty string.
    for (Map.Entry<String, Object> entry : event.params.entrySet()) {
      if (TextUtils.isEmpty(prop)) {
        prop = StringUtils.builder(prop).append(entry.getKey()).append("=").append(entry.getValue()).toString();
      } else {
        prop = StringUtils.builderWith(prop, "&").append(entry.getKey()).append("=").append(entry.getValue()).toString();
      }
    }

    JsonHelper.put(data, "property", prop);
    // "ts" and created_on both take the current time in seconds, but they are read separately, so
    // they can differ by a second.
    JsonHelper.put(data, "ts", TimeUtils.currentTimeSeconds());

    String eventString = data.toString();

    if (eventString != null) {
      InsertOperation op = new InsertOperation("events");
      op.values.put("data", eventString);
      long now = TimeUtils.currentTimeSeconds();
      op.values.put("created_on", Long.valueOf(now));
      // Returns whatever the insert reports; -1 is returned only when the JSON text is null.
      return DatabaseManager.instance.execute(op);
    }

    return -1;
  }

}
