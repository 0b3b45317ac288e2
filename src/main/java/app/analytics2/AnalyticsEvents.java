/*
 * String constants that name analytics events and attribute keys, read by code that builds or
 * checks events. Values come in two spellings, Title Case phrases with spaces and lowercase
 * snake_case, and these are distinct strings even when they describe the same action.
 */
package app.analytics2;

public class AnalyticsEvents {
    /**
     * The fields are public static but not final, so any code can reassign one and every later
     * reader sees the new string. Because they are not compile-time constants, they also cannot
     * serve as switch case labels.
     */
    public static String DOWNLOAD_CONTENT_EVENT = "Download Content";
    /**
     * Holds a single lowercase word rather than an event phrase, unlike the names around it.
     */
    public static String DOWNLOAD_VALUE = "download";
    public static String SCREEN_CAST_CLICKED_EVENT = "Screen Cast Clicked";


    public static String LOGIN_EMAIL_CLICKED_EVENT = "Login - Email Clicked";
    public static String LOGIN_MOBILE_CLICKED_EVENT = "Login - Mobile Clicked";
    public static String LOGIN_EMAIL_FILLED_EVENT = "Login - Email Filled";
    public static String LOGIN_PASSWORD_FILLED_EVENT = "Login - Password Filled";
    public static String LOGIN_MOBILE_NUMBER_FILLED_EVENT = "Login - Mobile Number Filled";

    public static String LOGIN_FORGOT_PASSWORD_EVENT = "Login - Forgot Password";
    public static String LOGIN_FORGOT_PASSWORD_ERROR_EVENT = "Login - Forgot Password Error";
    public static String RATING_POP_UP_EVENT = "Rating Pop Up";

    /**
     * These snake_case names differ from the Title Case login names. LOGIN_SUCCESSFUL_EVENT,
     * LOGIN_SUCCESS_EVENT and LOGIN_COMPLETED are three separate strings, so an equality test
     * against one never matches the others.
     */
    public static String LOGIN_SUCCESSFUL_EVENT = "login_successful";
    public static String SUBSCRIPTION_PLAN_OPENED_EVENT = "subscription_opened_plan_page";
    public static String SUBSCRIPTION_BACK_FROM_PLAN_EVENT = "subscription_back_from_plan_page";
    public static String RENT_PAGE_OPENED_EVENT = "rent_open_rent_page";
    public static String RENT_BACK_FROM_RENT_PAGE_EVENT = "rent_back_from_rent_page";

    public static String APP_LAUNCH_EVENT = "app_launch";

    /**
     * Single capitalised words, a different shape from the event phrases around them.
     */
    public static String SOURCE_KEY = "Source";
    public static String ACTION_KEY = "Action";

    public static String KEYWORD_KEY = "Keyword";

    // Content Interaction Category
    public static String PAGE_SCROLLED_EVENT = "Page Scrolled";
    public static String STREAM_FAILED_EVENT = "Stream Failed";
    public static String ARTWORK_TAPPED_EVENT = "Artwork Tapped";
    public static String VIDEO_PLAYER_ACTIONS_EVENT = "Video Player Actions";
    public static String SUBTITLE_SETTINGS_CLICKED_EVENT = "Subtitle Settings Clicked";
    public static String LANGUAGE_BUCKET_CLICKED_EVENT = "Language Bucket Clicked";
    public static String GENRE_BUCKET_CLICKED_EVENT = "Genre Bucket Clicked";

    // Navigation Category
    public static String PROFILE_CLICKED_EVENT = "Profile Clicked";
    /**
     * The value begins with the digit 3, not a spelled-out word, so a comparison must use the
     * digit.
     */
    public static String THREE_DOTS_CLICKED_EVENT = "3 Dots Clicked";
    public static String MORE_CLICKED_EVENT = "More Clicked";

    // Watchlist Category
    public static String ADDED_TO_WATCHLIST_EVENT = "Added To WatchList";
    public static String REMOVED_FROM_WATCHLIST_EVENT = "Removed From WatchList";


    //Login Category
    public static String LOGIN_FORGOT_PASSWORD_CANCEL_EVENT = "Login - Forgot Password Cancel";
    public static String LOGIN_ERROR_EVENT = "Login - Error";
    public static String LOGIN_START_EVENT = "Login - Start";
    public static String SIGN_IN_CLICKED_EVENT = "Sign In Clicked";


    // Registration Category
    public static String REGISTRATION_CANCEL_EVENT = "Registration Cancel";
    public static String REGISTRATION_ERROR_EVENT = "Registration - Error";
    public static String REGISTRATION_SUCCESS_EVENT = "Registration - Success";
    public static String REGISTRATION_START_EVENT = "Registration - Start";

    public static String BUCKET_SWIPED_EVENT = "Bucket Swiped";
    public static String SEARCH_RESULT_POPULATED_EVENT = "Search - Result Populated";
    /**
     * STREAMS_KEY and STREAM_KEY differ only by the trailing s, so using the wrong one yields a
     * different key.
     */
    public static String STREAMS_KEY = "Streams";
    public static String STREAM_KEY = "Stream";
    /**
     * Sits outside the Login Category group above but shares its "Login - " prefix, and it is
     * distinct from "login_successful".
     */
    public static String LOGIN_SUCCESS_EVENT = "Login - Success";
    public static String SCREEN_KEY = "Screen";
    // Engagement SDK events (ContentEventHandler)
    public static String LOGIN_COMPLETED = "login_completed";
    public static String CONTENT_DOWNLOADED = "content_downloaded";
    public static String CONTENT_WATCHED = "content_watched";
    public static String CONTENT_DETAILS = "content_details";
    public static String LANGUAGE_SELECTED = "language_selected";
    public static String GENRE_SELECTED = "genre_selected";
    public static String METHOD_SELECTED = "method_selected";
    public static String FORGOT_PASSWORD = "forgot_password";
    public static String SUBSCRIPTION_BONUS_SHOWN = "subscription_bonus_shown";
    public static String SUBSCRIPTION_BONUS_DECLINED = "subscription_bonus_declined";
    public static String SUBSCRIPTION_DIALOG_SHOWN = "subscription_dialog_shown";
    public static String SUBSCRIPTION_DIALOG_DECLINED = "subscription_dialog_declined";
}
