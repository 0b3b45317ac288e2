package app.dialog;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Patterns;

import com.ixtania.movies.IxtaniaPlayApplication;

import org.json.JSONObject;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Currency;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.prefs.AppPreferences;

/**
 * Device facts and small text helpers shared by the requests and screens: the ids and the
 * description sent in the request headers, screen size classes, the rights badges, and the checks
 * that keep payments and playback off blocked (rooted) devices.
 */
public class DeviceUtils {

    private static final String EXPIRY_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** URL-encodes a value for a query template; null becomes "". */
    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /** The X-Device-Info header: platform, OS release, maker and model. */
    public static String getDeviceInfo() {
        return "android|" + Build.VERSION.RELEASE + "|" + Build.MANUFACTURER + "|" + Build.MODEL;
    }

    /** The X-Imei header. Apps can no longer read the IMEI, so the device's hardware id is sent. */
    public static String getImei() {
        return getHardwareId();
    }

    /** The Android id of this device and user, "" when there is none. */
    public static String getHardwareId() {
        String id = Settings.Secure.getString(IxtaniaPlayApplication.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** md5 hex of the given text, the auth value of the payment pages. */
    public static String getAuthHash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isTablet() {
        return IxtaniaPlayApplication.instance.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isLargeScreen() {
        int size = IxtaniaPlayApplication.instance.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Phones narrower than 360 dp get the smaller cells. */
    public static boolean isCompactScreen() {
        return IxtaniaPlayApplication.instance.getResources().getConfiguration().screenWidthDp < 360;
    }

    /** The animated wave header is left out on low-memory devices. */
    public static boolean supportsWavyAnimation(Activity activity) {
        if (activity == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        return am == null || !am.isLowRamDevice();
    }

    /**
     * The right that decides the badge of a title: SVOD before TVOD before PTVOD, else the first
     * right listed.
     */
    public static String getPrimaryType(List<String> rights) {
        if (rights == null || rights.isEmpty()) {
            return "";
        }
        for (String type : new String[]{"SVOD", "TVOD", "PTVOD"}) {
            for (String right : rights) {
                if (type.equalsIgnoreCase(right)) {
                    return type;
                }
            }
        }
        return rights.get(0) == null ? "" : rights.get(0);
    }

    public static String getSubscriptionType(List<String> rights) {
        return getPrimaryType(rights);
    }

    public static String getRightsFlag(List<String> rights) {
        return getPrimaryType(rights);
    }

    public static String getAccessType(List<String> rights) {
        return getPrimaryType(rights);
    }

    /** Payments, downloads and playback are refused on a rooted device. */
    public static boolean isBlocked() {
        for (String path : new String[]{"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"}) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isRestricted() {
        return isBlocked();
    }

    public static boolean isActionBlocked() {
        return isBlocked();
    }

    public static boolean isSubscribed() {
        return AppPreferences.instance.isSubscribedFlag();
    }

    /** The toast shown when an action is refused. */
    public static String getBlockedMessage(ContentAction action) {
        switch (action) {
            case SUBSCRIBE:
                return "Subscription is not available on this device";
            case RENT:
                return "Renting is not available on this device";
            case DOWNLOAD:
                return "Downloads are not available on this device";
            case REDEEM:
                return "Redeeming coins is not available on this device";
            default:
                return "Playback is not available on this device";
        }
    }

    public static String getMessage(ContentAction action) {
        return getBlockedMessage(action);
    }

    public static String getActionMessage(ContentAction action) {
        return getBlockedMessage(action);
    }

    public static String getActionText(ContentAction action) {
        return getBlockedMessage(action);
    }

    /** Milliseconds of a date in the given pattern, 0 when it does not parse. */
    public static long parseDate(String pattern, String date) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(date).getTime();
        } catch (Exception e) {
            return 0L;
        }
    }

    public static long parseTimestamp(String pattern, String date) {
        return parseDate(pattern, date);
    }

    /** An expiry is epoch seconds (or milliseconds) or "yyyy-MM-dd HH:mm:ss"; 0 when unknown. */
    private static long expiryMillis(String expiry) {
        if (TextUtils.isEmpty(expiry)) {
            return 0L;
        }
        try {
            long value = Long.parseLong(expiry.trim());
            return value < 100000000000L ? value * 1000L : value;
        } catch (NumberFormatException e) {
            return parseDate(EXPIRY_FORMAT, expiry);
        }
    }

    /** A download without a known expiry never expires. */
    public static boolean isExpired(String expiry) {
        long millis = expiryMillis(expiry);
        return millis > 0 && millis < System.currentTimeMillis();
    }

    public static String formatDate(String expiry) {
        long millis = expiryMillis(expiry);
        return millis > 0 ? new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date(millis)) : "";
    }

    /** The currency symbol of a currency code such as "INR"; other units are shown as they are. */
    public static String formatPrice(String unit) {
        try {
            return Currency.getInstance(unit).getSymbol(Locale.getDefault());
        } catch (Exception e) {
            return unit == null ? "" : unit;
        }
    }

    /** The name with its first letter in upper case. */
    public static String formatName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        return name.substring(0, 1).toUpperCase(Locale.US) + name.substring(1);
    }

    public static String joinList(List<String> items) {
        return items == null ? "" : TextUtils.join(",", items);
    }

    public static boolean isNotEmpty(String text) {
        return text != null && text.trim().length() > 0;
    }

    public static boolean isEmail(String text) {
        return isNotEmpty(text) && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    public static boolean isPhoneNumber(String text) {
        return isNotEmpty(text) && text.matches("\\+?[0-9]{6,15}");
    }

    public static JSONObject parseJson(String text) {
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public static String stackTraceToString(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    public static Set<String> setOf(String[] items) {
        return new HashSet<>(Arrays.asList(items));
    }

    public static boolean channelExists(Context context, String channelId) {
        if (Build.VERSION.SDK_INT < 26) {
            return true;
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return nm != null && nm.getNotificationChannel(channelId) != null;
    }
}
