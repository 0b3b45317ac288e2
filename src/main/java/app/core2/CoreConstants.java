/*
 * Shared static values: event names for in-app and card actions, payload keys, an hour in
 * milliseconds, a card date pattern, a log tag and a not-set marker. None of them is final, so any
 * code can reassign them at runtime.
 */
package app.core2;

public final class CoreConstants {

    public static boolean isInAppEnabled = true;
    public static String IN_APP_SHOWN = "MOE_IN_APP_SHOWN";
    public static String IN_APP_CLICKED = "MOE_IN_APP_CLICKED";
    public static String IN_APP_AUTO_DISMISS = "MOE_IN_APP_AUTO_DISMISS";
    public static String IN_APP_DISMISSED = "MOE_IN_APP_DISMISSED";
    public static String APP_RATED = "MOE_APP_RATED";
    public static String IN_APP_KEY = "moe_inapp";
    public static String IN_APP_CID_KEY = "moe_inapp_cid";
    /**
     * 3600 * 1000 = 3,600,000 is computed in int, which fits, and is then widened to long.
     */
    public static long ONE_HOUR_MILLIS = 3600 * 1000;
    public static String SDK_TAG = "MoE";
    public static String CARD_DELIVERED = "MOE_CARD_DELIVERED";
    public static String CARD_IMPRESSION = "MOE_CARD_IMPRESSION";
    public static String CARD_CLICKED = "MOE_CARD_CLICKED";
    public static String CARD_DISMISSED = "MOE_CARD_DISMISSED";
    public static String CARD_INBOX_CLICKED = "MOE_CARD_INBOX_CLICKED";
    public static String CARD_DATE_FORMAT = "MMM dd, hh:mm a";
    public static String ENCRYPTION_FAILED = "Encryption failed!";
    /**
     * The value -1 marks a value as never assigned.
     */
    public static int NOT_SET = -1;
}
