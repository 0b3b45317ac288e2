/*
 * Keeps one device's registration in sync between a local devices table and a remote /device
 * endpoint. Construction loads app info, seeds default user fields, then queries the stored row
 * for this Android id through DeviceCursorHandler. That handler may mark the session registered
 * and fill version, user and ad id fields, and an advertising id lookup starts if adId is still
 * null. Requests are built by buildRequestJson and queued by sendRequest; onSuccess inserts the
 * device row for a null update type or otherwise applies per-type column updates. Once an ad id is
 * known for a registered device, notifyListener enables the tracker's queue and hands it the id.
 */
package app.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.analytics.db.DatabaseManager;
import app.db.operations.CursorHandler;
import app.db.operations.InsertOperation;
import app.db.operations.UpdateOperation;
import app.event.EventTracker;
import app.http.HttpException;
import app.http.RequestCallback;
import app.http.RequestQueue;
import app.http.ResponseHandler;
import app.log.ErrorReporter;
import app.time.TimeUtils;
import common.util.json.JsonHelper;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

public final class DeviceSession implements RequestCallback, DeviceInfoCollector.DeviceInfoListener {
    public AppInfo appInfo;
    public DeviceInfoCollector deviceInfo;

    /**
     * Set true by DeviceCursorHandler when a stored row exists, or by onSuccess after an insert
     * returns a positive row id; it gates the ad id write in DeviceInfoCollector.updateAdId.
     */
    public boolean registered;
    public String adId;
    public String recordDate;
    public String osVersion;
    public int versionCode;
    public String versionName;
    public String userId;
    public String userName;
    public String userType;

    public RequestQueue requestQueue;
    public TelephonyHelper telephony;

    /**
     * Weak reference to the tracker; notifyListener casts it to EventTracker and does nothing if
     * it was never set or has been cleared.
     */
    public WeakReference<Tracker> listenerRef;

    public DeviceSession(Context context, String appKey, String serviceId, String affiliateId, String baseUrl) {
        this.registered = false;
        this.appInfo = new AppInfo(context, appKey, serviceId, affiliateId, baseUrl);
        this.deviceInfo = new DeviceInfoCollector(context, this);
        this.telephony = new TelephonyHelper(context);
        this.requestQueue = new RequestQueue(context);

        // Defaults are set before the database read so the user fields are filled even when no row
        // is stored; a stored row overwrites them through DeviceCursorHandler.
        setUserFields("HA-1234", "HA-GUEST", "HA-AUTO");

        CursorHandler cursorHandler = new DeviceCursorHandler(this);
        // DeviceCursorHandler reads these columns by position, so reordering them needs a matching
        // change there; the row is keyed by the Android id.
        String query = "SELECT osv, rdate, vc, vn, tkn, uid, uname, utype, ad_id FROM devices WHERE did='" + this.deviceInfo.getAndroidId() + "';";
        DatabaseManager.instance.query(query, cursorHandler);

        // Skips the lookup when the stored row already gave an ad id; any exception, such as the
        // missing-client ClassNotFoundException, is swallowed so construction still completes.
        if (this.adId == null) {
            try {
                this.deviceInfo.initAdvertisingId();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Builds a flat map of app, device, network and user fields; ad_id is added only when known,
     * so otherwise the key is absent rather than null.
     */
    public Map<String, Object> buildPayload() {
        Map<String, Object> payload = new HashMap<>();
        payload.put("app_key", this.appInfo.appKey);
        payload.put("service_id", this.appInfo.serviceId);
        payload.put("aff_id", this.appInfo.affiliateId);
        payload.put("vc", this.appInfo.versionCode);
        payload.put("vn", this.appInfo.versionName);
        payload.put("did", this.deviceInfo.getAndroidId());
        payload.put("osv", this.deviceInfo.getOsVersion());

        ConnectivityManager connectivityManager = (ConnectivityManager) this.telephony.context.getSystemService("connectivity");
        String networkType;
        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                // Network type 1 or 6 reports wifi and 0 reports mobile_data; any other type, no
                // active network or no connectivity service gives NA.
                if (activeNetworkInfo.getType() == 1 || activeNetworkInfo.getType() == 6) {
                    networkType = "wifi";
                } else if (activeNetworkInfo.getType() == 0) {
                    networkType = "mobile_data";
                } else {
                    networkType = "NA";
                }
            } else {
                networkType = "NA";
            }
        } else {
            networkType = "NA";
        }
        payload.put("nwk", networkType);

        TelephonyHelper telephony = this.telephony;
        boolean hasSim = telephony.hasSimCard();
        String carrier = "NO_SIM";
        String networkBand;
        // With a SIM, network type codes are grouped into 2G, 3G and 4G labels, e.g. 13 gives 4G
        // and 3 gives 3G; on API 30 and later the switch sees -1 and yields NA, and without a SIM
        // the band is NO_SIM.
        if (hasSim) {
            TelephonyManager telephonyManager = (TelephonyManager) telephony.context.getSystemService("phone");
            // getNetworkType() is only queried below API level 30
            switch (telephonyManager != null && Build.VERSION.SDK_INT < 30 ? telephonyManager.getNetworkType() : -1) {
                case 1:
                case 2:
                case 4:
                case 7:
                case 11:
                    networkBand = "2G";
                    break;
                case 3:
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                case 12:
                case 14:
                case 15:
                    networkBand = "3G";
                    break;
                case 13:
                    networkBand = "4G";
                    break;
                default:
                    networkBand = "NA";
                    break;
            }
        } else {
            networkBand = "NO_SIM";
        }
        payload.put("nwk_bnd", networkBand);

        TelephonyHelper telephony2 = this.telephony;
        // Without a SIM the carrier keeps its initial NO_SIM value.
        if (telephony2.hasSimCard()) {
            TelephonyManager telephonyManager = (TelephonyManager) telephony2.context.getSystemService("phone");
            if (telephonyManager != null) {
                String operatorName;
                if (telephonyManager.getNetworkOperatorName() != null) {
                    operatorName = telephonyManager.getNetworkOperatorName();
                } else {
                    operatorName = "NA";
                }
                // Joins the operator name, the first three characters and the rest of the operator
                // code: name Op with code 310260 gives Op-310-260, a 3-character code gives
                // Op-310- and an empty code gives OpNANA.
                String networkOperator = telephonyManager.getNetworkOperator();
                // operator name, then MCC and MNC of the network operator code
                carrier = !TextUtils.isEmpty(networkOperator) && networkOperator.length() >= 3
                        ? operatorName + "-" + networkOperator.substring(0, 3) + "-" + networkOperator.substring(3)
                        : operatorName + "NA" + "NA";
            } else {
                carrier = "NANANA";
            }
        }
        payload.put("nwk_crr", carrier);
        payload.put("uid", this.userId);
        payload.put("uname", this.userName);
        payload.put("utype", this.userType);
        payload.put("sdkv", 17);
        if (this.adId != null) {
            payload.put("ad_id", this.adId);
        }
        return payload;
    }

    @Override
    public void onSuccess(int requestId, ResponseHandler handler) {
        // Only the device request id 1001 is handled and other ids are ignored; a null update type
        // means registration, which inserts the full device row.
        if (requestId == 1001) {
            DeviceRequest.DeviceResponse response = (DeviceRequest.DeviceResponse) handler;
            String updateType = response.updateType;
            if (updateType == null) {
                InsertOperation insertOperation = new InsertOperation("devices");
                String androidId = this.deviceInfo.getAndroidId();
                insertOperation.values.put("did", androidId);
                String osVersion = this.deviceInfo.getOsVersion();
                insertOperation.values.put("osv", osVersion);
                int versionCode = this.appInfo.versionCode;
                insertOperation.values.put("vc", Integer.valueOf(versionCode));
                String versionName = this.appInfo.versionName;
                insertOperation.values.put("vn", versionName);
                String recordDate = this.recordDate;
                insertOperation.values.put("rdate", recordDate);
                String adId = this.adId;
                if (adId != null) {
                    insertOperation.values.put("ad_id", adId);
                }
                // insert returns -1 on failure, so registered stays false and updateAdId will not
                // write an ad id later.
                long rowId = DatabaseManager.instance.execute(insertOperation);
                if (rowId > 0) {
                    this.registered = true;
                }
                // Notifies now only if an ad id already exists; otherwise updateAdId notifies when
                // the id arrives, provided the insert registered the device.
                if (this.adId != null) {
                    notifyListener();
                }
            } else {
                String value = response.value;
                // Type 1 stores the current OS version, type 2 the app version code and name, and
                // type 4 the response's token value; type 3 skips the local write because
                // updateUser stores the user columns before sending it.
                UpdateOperation updateOperation = new UpdateOperation("devices", "did='" + this.deviceInfo.getAndroidId() + "'");
                if (updateType.equalsIgnoreCase("1")) {
                    this.osVersion = this.deviceInfo.getOsVersion();
                    String osVersion = this.deviceInfo.getOsVersion();
                    updateOperation.values.put("osv", osVersion);
                } else if (updateType.equalsIgnoreCase("2")) {
                    this.versionName = this.appInfo.versionName;
                    int versionCode = this.appInfo.versionCode;
                    this.versionCode = versionCode;
                    updateOperation.values.put("vc", Integer.valueOf(versionCode));
                    String versionName = this.appInfo.versionName;
                    updateOperation.values.put("vn", versionName);
                } else if (updateType.equalsIgnoreCase("4")) {
                    updateOperation.values.put("tkn", value);
                }

                if (!updateType.equalsIgnoreCase("3")) {
                    DatabaseManager.instance.execute(updateOperation);
                }
            }
        }
    }

    @Override
    public void onFailure(int requestId, HttpException e) {
    }

    public void setListener(Tracker tracker) {
        this.listenerRef = new WeakReference<>(tracker);
    }

    public final void sendRequest(String updateType, String value) {
        try {
            // The update type travels both in the JSON body and in the DeviceRequest, so onSuccess
            // can branch on it; an HttpException raised here goes to the error reporter rather
            // than to the caller.
            String json = buildRequestJson(updateType, value);
            DeviceRequest request = new DeviceRequest(this, updateType, json, this.appInfo.baseUrl);
            this.requestQueue.enqueue(request);
        } catch (HttpException e) {
            ErrorReporter.getInstance().report(e);
        }
    }

    public boolean updateUser(String userId, String userName, String userType) {
        // Returns false without changes when a non-default user id is already set and equals the
        // new one ignoring case, e.g. stored abc and new ABC; an empty or default HA-1234 id
        // always lets the update through.
        if (!TextUtils.isEmpty(this.userId) && !this.userId.equalsIgnoreCase("HA-1234") && this.userId.equalsIgnoreCase(userId)) {
            return false;
        }

        // Null arguments become defaults before the write, so this path never stores null user
        // columns.
        setUserFields(userId, userName, userType);

        UpdateOperation updateOperation = new UpdateOperation("devices", "did='" + this.deviceInfo.getAndroidId() + "'");
        String userId2 = this.userId;
        updateOperation.values.put("uid", userId2);
        String userName2 = this.userName;
        updateOperation.values.put("uname", userName2);
        String userType2 = this.userType;
        updateOperation.values.put("utype", userType2);
        DatabaseManager.instance.execute(updateOperation);

        // Type 3 sends the new uid to the server; the method returns true once the request is
        // queued, not once it succeeds.
        sendRequest("3", null);
        return true;
    }

    /**
     * Same device fields as buildRequestJson but without type, udate and the type-specific uid or
     * tkn field.
     */
    public final String buildDeviceJson() {
        JSONObject json = new JSONObject();
        JsonHelper.put(json, "app_key", this.appInfo.appKey);
        JsonHelper.put(json, "service_id", this.appInfo.serviceId);
        JsonHelper.put(json, "rdate", this.recordDate);
        JsonHelper.put(json, "vc", this.appInfo.versionCode);
        JsonHelper.put(json, "vn", this.appInfo.versionName);
        JsonHelper.put(json, "did", this.deviceInfo.getAndroidId());
        JsonHelper.put(json, "ad_id", this.adId);
        JsonHelper.put(json, "mfr", this.deviceInfo.getManufacturer());
        JsonHelper.put(json, "mdl", this.deviceInfo.getModel());
        JsonHelper.put(json, "brd", this.deviceInfo.getBrand());
        JsonHelper.put(json, "os", "ANDROID");
        JsonHelper.put(json, "osv", this.deviceInfo.getOsVersion());
        JsonHelper.put(json, "lang", this.deviceInfo.getLocale());
        JsonHelper.put(json, "den", this.deviceInfo.getDensity());
        JsonHelper.put(json, "size", this.deviceInfo.getScreenSize());
        JsonHelper.put(json, "ts", TimeUtils.currentTimeSeconds());
        return json.toString();
    }

    public final String buildRequestJson(String updateType, String value) {
        JSONObject json = new JSONObject();
        JsonHelper.put(json, "type", updateType);
        // Type 3 adds the current uid and type 4 the given token; other types add no extra field.
        if (updateType.equalsIgnoreCase("3")) {
            JsonHelper.put(json, "uid", this.userId);
        } else if (updateType.equalsIgnoreCase("4")) {
            JsonHelper.put(json, "tkn", value);
        }
        JsonHelper.put(json, "app_key", this.appInfo.appKey);
        JsonHelper.put(json, "service_id", this.appInfo.serviceId);
        JsonHelper.put(json, "rdate", this.recordDate);
        // udate is formatted as yyyy-MM-dd HH:mm:ss in UTC whatever the device time zone; a new
        // formatter per call means no SimpleDateFormat is shared across threads.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonHelper.put(json, "udate", simpleDateFormat.format(new Date()));
        JsonHelper.put(json, "vc", this.appInfo.versionCode);
        JsonHelper.put(json, "vn", this.appInfo.versionName);
        JsonHelper.put(json, "did", this.deviceInfo.getAndroidId());
        JsonHelper.put(json, "ad_id", this.adId);
        JsonHelper.put(json, "mfr", this.deviceInfo.getManufacturer());
        JsonHelper.put(json, "mdl", this.deviceInfo.getModel());
        JsonHelper.put(json, "brd", this.deviceInfo.getBrand());
        JsonHelper.put(json, "os", "ANDROID");
        JsonHelper.put(json, "osv", this.deviceInfo.getOsVersion());
        JsonHelper.put(json, "lang", this.deviceInfo.getLocale());
        JsonHelper.put(json, "den", this.deviceInfo.getDensity());
        JsonHelper.put(json, "size", this.deviceInfo.getScreenSize());
        JsonHelper.put(json, "ts", TimeUtils.currentTimeSeconds());
        return json.toString();
    }

    /**
     * Each null argument is replaced by its own default on its own, so passing only a user id
     * stores that id with HA-GUEST and HA-AUTO.
     */
    public final void setUserFields(String userId, String userName, String userType) {
        if (userId != null) {
            this.userId = userId;
        } else {
            this.userId = "HA-1234";
        }

        if (userName != null) {
            this.userName = userName;
        } else {
            this.userName = "HA-GUEST";
        }

        if (userType != null) {
            this.userType = userType;
        } else {
            this.userType = "HA-AUTO";
        }
    }

    public final void notifyListener() {
        // Casts the tracker to EventTracker, enables its queue and gives it the current ad id;
        // called after a registering insert or from updateAdId on a registered device.
        if (this.listenerRef != null && this.listenerRef.get() != null) {
            String adId = this.adId;
            EventTracker tracker = (EventTracker) this.listenerRef.get();
            tracker.queue.setEnabled(true);
            tracker.queue.setAdId(adId);
        }
    }
}
