package app.event;

import android.text.TextUtils;

import java.util.Map;

import org.json.JSONObject;

import app.common.Utils;
import app.analytics.db.DatabaseManager;
import app.db.operations.InsertOperation;
import app.util.StringUtils;
import app.time.TimeUtils;

public final class EventStore {

  /**
   * Stores the event as one JSON row in events and returns the insert result, or -1 when no JSON
   * text is produced.
   */
  public long saveEvent(Event event, DeviceInfo deviceInfo) {
    JSONObject data = new JSONObject();
    Utils.put(data, "did", deviceInfo.deviceId);
    Utils.put(data, "app_key", deviceInfo.appKey);
    Utils.put(data, "aff_id", deviceInfo.affiliateId);
    Utils.put(data, "service_id", deviceInfo.serviceId);
    Utils.put(data, "ad_id", deviceInfo.adId);
    Utils.put(data, "uid", deviceInfo.userId);
    Utils.put(data, "uname", deviceInfo.userName);
    Utils.put(data, "utype", deviceInfo.userType);
    Utils.put(data, "vc", deviceInfo.versionCode);
    Utils.put(data, "vn", deviceInfo.versionName);
    Utils.put(data, "sdkv", deviceInfo.sdkVersion);
    Utils.put(data, "os", "ANDROID");
    Utils.put(data, "osv", deviceInfo.osVersion);
    Utils.put(data, "nwk", deviceInfo.network);
    Utils.put(data, "nwk_bnd", deviceInfo.networkBound);
    Utils.put(data, "nwk_crr", deviceInfo.networkCarrier);
    Utils.put(data, "type", event.getType());
    Utils.put(data, "etime", event.timestamp);
    Utils.put(data, "event", event.name);

    // Joins params as key=value pairs separated by &, e.g. a=1&b=x; HashMap order, so the pair
    // order is not fixed.
    String prop = "";
    for (Map.Entry<String, Object> entry : event.params.entrySet()) {
      if (TextUtils.isEmpty(prop)) {
        prop = StringUtils.builder(prop).append(entry.getKey()).append("=").append(entry.getValue()).toString();
      } else {
        prop = StringUtils.builderWith(prop, "&").append(entry.getKey()).append("=").append(entry.getValue()).toString();
      }
    }

    Utils.put(data, "property", prop);
    // ts is the save time in seconds; created_on is read again for the row and drives the
    // seven-day purge.
    Utils.put(data, "ts", TimeUtils.currentTimeSeconds());

    String eventString = data.toString();

    if (eventString != null) {
      InsertOperation op = new InsertOperation("events");
      op.values.put("data", eventString);
      long now = TimeUtils.currentTimeSeconds();
      op.values.put("created_on", Long.valueOf(now));
      return DatabaseManager.instance.execute(op);
    }

    return -1;
  }

}
