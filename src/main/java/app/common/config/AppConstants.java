package app.common.config;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.prefs.AppPreferences;

/**
 * The app's constants: build-time switches, the salt of the request signature (UrlSigner; the
 * backend holds the same salt), the keys that the Application fills from the string resources, the
 * fillers of the URL templates from the config. The AppConstants classes of other packages extend
 * this one, so every caller reads the same fields; app.common.util.AppConstants adds the text
 * helpers of the screens.
 */
public class AppConstants {

    public static final String SERVER_API_SALT = "ixtania-play-api";
    public static final boolean DEBUG_ENABLED = false;
    public static final boolean VERBOSE_LOGGING = false;

    /** The version that the URL templates carry as @VERSION@. */
    public static final String APP_VERSION = "3.0.6";

    // Filled by the Application from the string resources.
    public static String appId = "";
    public static String affId = "";
    public static String secretKey = "";
    public static String paymentAffCode = "";
    public static String paymentProduct = "";
    public static String paymentSecretKey = "";
    public static String HA_APP_KEY;
    public static String HA_SERVICE_ID;
    public static String HA_DOMAIN;
    public static boolean HA_IS_SANDBOX;
    public static String ampAppKey;
    public static String appsFlyerKey;
    public static boolean useCustomAnalytics;
    public static boolean enableLogs;
    public static String moEngageAppId;
    public static String adTagUrl;

    // Build switches.
    public static boolean castSupported = true;
    public static boolean standaloneCastButton = false;
    public static boolean liteMode = false;
    public static boolean isNonGoogleBuild = false;
    public static boolean voiceSearchDisabled = false;
    public static boolean adsDisabled = false;
    /** The payment pages: the app's own page wins over the product page when both are set. */
    public static boolean USE_APP_PAYMENT = true;
    public static boolean USE_PRODUCT_PAYMENT = false;

    protected AppConstants() {
    }

    /** Fills the tokens that every template carries: @APP_ID@, @STORE_ID@ and @VERSION@. */
    public static String buildUrl(String template) {
        if (template == null) {
            return "";
        }
        String storeId = AppPreferences.instance != null ? AppPreferences.instance.getStoreId() : "1";
        return template.replace("@APP_ID@", appId).replace("@STORE_ID@", storeId).replace("@VERSION@", APP_VERSION);
    }

    public static String resolve(String template) {
        return buildUrl(template);
    }

    public static String formatLogoutUrl(String template) {
        return buildUrl(template);
    }

    public static String formatDevicesUrl(String template) {
        return buildUrl(template);
    }

    /** The purchase buttons of one title (@CONTENT_ID@) and its kind (@TYPE@). */
    public static String buildUrl(String template, String contentId, String type) {
        return buildUrl(template).replace("@CONTENT_ID@", contentId).replace("@TYPE@", type);
    }

    /** The related rows of a title: the tab, its type, id, page and tags. */
    public static String buildUrl(String template, String tab, String type, String contentId, String page, String tags) {
        return buildUrl(template).replace("@TAB_VALUE@", tab).replace("@TYPE@", type)
                .replace("@CONTENT_ID@", contentId).replace("@PAGE@", page).replace("@TAGS@", encode(tags));
    }

    /** One page of a home section. The two trailing parts are extra query text, added when set. */
    public static String buildUrl(String template, int limit, int offset, int sectionId, int page, String extra1, String extra2) {
        return withExtras(buildUrl(template).replace("@LIMIT@", String.valueOf(limit)).replace("@OFFSET@", String.valueOf(offset))
                .replace("@SECTION_ID@", String.valueOf(sectionId)).replace("@PAGE@", String.valueOf(page)), extra1, extra2);
    }

    /** One page of the originals section: page, page size, section type and id. */
    public static String composeUrl(String template, int page, int limit, int type, int sectionId, String extra1, String extra2) {
        return withExtras(buildUrl(template).replace("@PAGE@", String.valueOf(page)).replace("@LIMIT@", String.valueOf(limit))
                .replace("@TYPE@", String.valueOf(type)).replace("@SECTION_ID@", String.valueOf(sectionId)), extra1, extra2);
    }

    /** One page of an explore category. */
    public static String buildExplorePath(String template, int categoryId, int sectionId, int offset, int limit, String extra1, String extra2) {
        return withExtras(buildUrl(template).replace("@CAT_ID@", String.valueOf(categoryId))
                .replace("@SECTION_ID@", String.valueOf(sectionId)).replace("@OFFSET@", String.valueOf(offset))
                .replace("@LIMIT@", String.valueOf(limit)), extra1, extra2);
    }

    /** A movie's detail: its section, id, the source screen, the page and the tab. */
    public static String buildPath(String template, String section, String contentId, String source, String page, String tab) {
        return buildUrl(template).replace("@SECTION_ID@", section).replace("@CONTENT_ID@", contentId)
                .replace("@SOURCE@", encode(source)).replace("@PAGE@", page).replace("@TAB_VALUE@", encode(tab));
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    private static String withExtras(String url, String extra1, String extra2) {
        if (!TextUtils.isEmpty(extra1)) {
            url += "&" + extra1;
        }
        if (!TextUtils.isEmpty(extra2)) {
            url += "&" + extra2;
        }
        return url;
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
