/*
 * Holds device, user, app and network details read from a map whose short keys match the ones
 * EventStore writes into each event record. The constructor fills every field from that map in one
 * pass.
 */
package app.event;

import java.util.Map;

public final class DeviceInfo {

  public String deviceId;

  public String serviceId;

  public String userId;

  public String userName;

  public String userType;

  public String affiliateId;

  public String network;

  public String networkBound;

  public String networkCarrier;

  public String appKey;

  public int versionCode;

  public String versionName;

  public String osVersion;

  public int sdkVersion;

  public String adId;

  /**
   * A key missing from the map leaves its String field null. A missing "vc" or "sdkv" makes the
   * Integer unboxing throw NullPointerException, and a value of another type throws
   * ClassCastException.
   */
  public DeviceInfo(Map<String, Object> data) {
    deviceId = (String) data.get("did");
    adId = (String) data.get("ad_id");
    appKey = (String) data.get("app_key");
    serviceId = (String) data.get("service_id");
    affiliateId = (String) data.get("aff_id");
    userId = (String) data.get("uid");
    userName = (String) data.get("uname");
    userType = (String) data.get("utype");
    osVersion = (String) data.get("osv");
    versionCode = (Integer) data.get("vc");
    versionName = (String) data.get("vn");
    network = (String) data.get("nwk");
    networkBound = (String) data.get("nwk_bnd");
    networkCarrier = (String) data.get("nwk_crr");
    sdkVersion = (Integer) data.get("sdkv");
  }

}
