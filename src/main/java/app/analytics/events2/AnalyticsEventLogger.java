/*
 * Forwards the app's analytics events to Firebase Analytics as named events with parameter
 * Bundles. onEvent switches on the ordinal of the event's type. For most cases it reads values
 * from the event's attribute lookup; the stream case instead reads fields of an AnalyticsPageData.
 * It copies those values into a Bundle under fixed key names and calls logEvent with a name taken
 * from the static fields. The branch chosen depends on the declaration order of EventType, so
 * reordering or inserting enum constants changes which case runs. Types with no matching case fall
 * through to default and are not logged. The only instance state is the analytics object passed to
 * the constructor.
 */
package app.analytics.events2;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.analytics.events.AnalyticsPageData;
import app.analytics2.AnalyticsEvent;
import app.analytics2.EventListener;
import app.analytics2.EventType;
import app.dialog.NetworkUtils;
import app.player.prefs.VideoPrefs;
import app.util.AnalyticsUtil;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixtania.movies.IxtaniaPlayApplication;

/**
 * Listens for events and logs them to FirebaseAnalytics.
 */
public class AnalyticsEventLogger implements EventListener {

    /**
     * Receives every logEvent call made by this listener, set once by the constructor.
     */
    public FirebaseAnalytics analytics;

    /**
     * Parameter key used by most branches to record where the event came from, whether that is a
     * screen name or a label chosen from a numeric source code.
     */
    public static String sourceKey = "Source";

    /**
     * Event names passed to logEvent; these static fields are shared by every instance of the
     * logger.
     */
    public static String pageScrolledEvent = "Page_Scrolled";
    public static String artworkTappedEvent = "Artwork_Tapped";
    public static String videoPlayerActionsEvent = "Video_Player_Actions";
    public static String subtitleSettingsClickedEvent = "subtitle_settings_clicked";
    public static String languageBucketClickedEvent = "Language_Bucket_Clicked";
    public static String genreBucketClickedEvent = "Genre_Bucket_Clicked";
    public static String profileClickedEvent = "Profile_Clicked";
    public static String threeDotsClickedEvent = "Three_dots_clicked";
    public static String moreClickedEvent = "more_clicked";
    public static String addedToWatchListEvent = "Added_to_WatchList";
    public static String removedFromWatchListEvent = "Removed_From_WatchList";

    /**
     * Parameter key for the action string carried by the player, profile and three-dots events.
     */
    public static String actionKey = "Action";
    public static String keywordKey = "keyword";

    /**
     * Further event names for the login, registration, swipe, search, stream, download and
     * stream-failure branches.
     */
    public static String loginForgotPasswordCancelEvent = "Login_Forgot_Password_Cancel";
    public static String loginErrorEvent = "Login_Error";
    public static String loginStartEvent = "Login_Start";
    public static String loginSuccessEvent = "Login_Success";
    public static String registrationCancelEvent = "Registration_Cancel";
    public static String registrationErrorEvent = "Registration_Error";
    public static String registrationSuccessEvent = "Registration_Success";
    public static String registrationStartEvent = "Registration_Start";
    public static String bucketSwipedEvent = "Bucket_Swiped";
    public static String searchResultPopulatedEvent = "Search_Result_Populated";
    public static String streamsEvent = "Streams";
    public static String downloadContentEvent = "Download_content";
    public static String streamFailedEvent = "Stream_Failed";


    /**
     * All logging goes through the given instance, so it must be non-null before the first onEvent
     * call or any branch that logs will throw.
     */
    public AnalyticsEventLogger(FirebaseAnalytics analytics) {
        this.analytics = analytics;
    }

    /**
     * Dispatches one event: picks a branch by type ordinal, builds that branch's Bundle and logs
     * it once, except the stream branch, which may log nothing. The attribute casts assume each
     * key holds the expected type; a wrong type throws ClassCastException, and an absent int or
     * boolean attribute would fail on unboxing if the lookup yields null.
     */
    @Override
    public void onEvent(AnalyticsEvent event) {
        // Cases are the positions of the event type within its enum
        switch (event.getType().ordinal()) {
            // Login start: the numeric "source" attribute is turned into a readable label before
            // logging.
            case 0:
                Bundle bundle01 = new Bundle();
                // Unboxing cast: this attribute must be present and boxed as an Integer.
                int source=(int)event.getAttributes().get("source");
                // Each known code maps to a label, for example 25 gives "Rent popup" and 27 gives
                // "Sign in screen". Any other code leaves the Source key unset, and the event is
                // still logged with an empty Bundle.
                if(source==27)
                {
                    bundle01.putString(sourceKey, "Sign in screen");
                }else if (source== 25) {
                    bundle01.putString(sourceKey, "Rent popup");

                } else if (source==24) {
                    bundle01.putString(sourceKey, "Login Popup");

                } else if (source == 22) {
                    bundle01.putString(sourceKey, "Subscribe popup");

                } else if (source == 21) {
                    bundle01.putString(sourceKey, "Rating click");
                } else if (source == 7) {
                    bundle01.putString(sourceKey, "Add watchlist click");
                } else if (source == 26) {
                    bundle01.putString(sourceKey, "Download click");

                }
                // Logged on every pass, whether or not a label was set above.
                analytics.logEvent(loginStartEvent, bundle01);
                break;
            // Both of these ordinals log as the same login-success event through logLoginSuccess.
            case 1:
            case 2:
                logLoginSuccess(event);
                break;
            // Login error: the "error_msg" string is passed as the Error_Type parameter.
            case 52:
                Bundle bundle = AnalyticsUtil.createBundle("Error_Type", (String) event.getAttributes().get("error_msg"));
                // Only an OutOfMemoryError from logEvent is caught; it is printed and this one
                // event is dropped, while any other throwable propagates to the caller.
                try {
                    analytics.logEvent(loginErrorEvent, bundle);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();

                }
                break;

            // Forgot-password cancel carries no parameters, so an empty Bundle is logged.
            case 55:
                Bundle bundle2 = new Bundle();
                analytics.logEvent(loginForgotPasswordCancelEvent, bundle2);
                break;

            // Registration start uses the same code-to-label mapping as login start except that
            // code 27 has no label here. For example, 27 logs with no Source key.
            case 40:
                Bundle bundle5 = new Bundle();
                // Same unboxing requirement as the login-start source: it must be a present
                // Integer.
                int source2=(int)event.getAttributes().get("source");
                if (source2== 25) {
                    bundle5.putString(sourceKey, "Rent popup");
                } else if (source2 == 24) {
                    bundle5.putString(sourceKey, "Login Popup");

                } else if (source2 == 22) {
                    bundle5.putString(sourceKey, "Subscribe popup");

                } else if (source2 == 21) {
                    bundle5.putString(sourceKey, "Rating click");
                } else if (source2 == 7) {
                    bundle5.putString(sourceKey, "Add watchlist click");
                } else if (source2 == 26) {
                    bundle5.putString(sourceKey, "Download click");

                }
                analytics.logEvent(registrationStartEvent,bundle5);
                break;

            // Registration success records the "source_string" attribute as the method parameter.
            case 41:
                Bundle bundle7 = AnalyticsUtil.createBundle("method", (String) event.getAttributes().get("source_string"));
                analytics.logEvent(registrationSuccessEvent, bundle7);
                break;

            // Three ordinals share one branch; the event name is chosen by comparing the actual
            // enum constant rather than the ordinal.
            case 42:
            case 43:
            case 44:

                Bundle bundle9 = new Bundle();
                // Starts empty and is always overwritten by one of the branches below before
                // logging.
                String eventName = "";
                if (event.getType() == EventType.REGISTRATION_NAME_FILLED) {
                    eventName = "Registration_Name_Filled";
                } else if (event.getType() == EventType.REGISTRATION_EMAIL_FILLED) {
                    eventName = "Registration_Email_Filled";
                } else if (event.getType() == EventType.REGISTRATION_PASSWORD_FILLED) {
                    eventName = "Registration_Password_Filled";
                } else {
                    eventName = "Registration_Name_Filled";
                }
                analytics.logEvent(eventName, bundle9);
                break;

            // Registration error mirrors the login-error branch but without the OutOfMemoryError
            // guard.
            case 45:
                Bundle bundle10 = AnalyticsUtil.createBundle("Error_Type", (String) event.getAttributes().get("error_msg"));
                analytics.logEvent(registrationErrorEvent,bundle10);
                break;

            // Registration cancel has no parameters.
            case 46:
                Bundle bundle12 = new Bundle();
                analytics.logEvent(registrationCancelEvent,bundle12);
                break;

            // Language bucket click: "source" and "source_string" are read as Strings, so these
            // attributes must not be boxed numbers here, unlike the login-start source.
            case 28:
                String source18 = (String) event.getAttributes().get("source");
                String source_string18 = (String) event.getAttributes().get("source_string");
                Bundle bundle18 = new Bundle();
                bundle18.putString(sourceKey, source18);
                bundle18.putString("Language", source_string18);
                analytics.logEvent(languageBucketClickedEvent, bundle18);
                break;

            // Genre bucket click: same shape as the language branch, with the second value stored
            // under Genre.
            case 29:
                String source19 = (String) event.getAttributes().get("source");
                String source_string19 = (String) event.getAttributes().get("source_string");
                Bundle bundle19 = new Bundle();
                bundle19.putString(sourceKey, source19);
                bundle19.putString("Genre", source_string19);
                analytics.logEvent(genreBucketClickedEvent, bundle19);
                break;

            // Artwork tap: all five attributes are Strings, including the position inside the
            // bucket, and they are copied without defaults, so a missing value is stored as null.
            case 30:

                String source5 = (String) event.getAttributes().get("source");
                String playlistName = (String) event.getAttributes().get("playlist_name");
                String collectiveSeries = (String) event.getAttributes().get("collective_series");
                String artistName = (String) event.getAttributes().get("artist_name");
                String bucketPosition = (String) event.getAttributes().get("position");
                Bundle bundle4 = new Bundle();
                bundle4.putString(sourceKey, source5);
                bundle4.putString("playlist_name", playlistName);
                bundle4.putString("Artist_Name", artistName);
                bundle4.putString("collection_buckets", collectiveSeries);
                bundle4.putString("Position_within_Bucket", bucketPosition);
                analytics.logEvent(artworkTappedEvent, bundle4);
                break;

            // Player action: only the "action" string is forwarded.
            case 38:
                String action = (String) event.getAttributes().get("action");
                Bundle bundle32 = new Bundle();
                bundle32.putString(actionKey, action);
                analytics.logEvent(videoPlayerActionsEvent, bundle32);

                break;

            // Subtitle-settings click has no parameters.
            case 39:
                Bundle bundle1 = new Bundle();
                analytics.logEvent(subtitleSettingsClickedEvent, bundle1);

                break;

            // Profile click forwards the "action" string under the shared Action key.
            case 36:
                String action1 = (String) event.getAttributes().get("action");
                Bundle bundle33 = new Bundle();
                bundle33.putString(actionKey, action1);
                analytics.logEvent(profileClickedEvent, bundle33);

                break;

            // Three-dots click has the same shape as the profile branch.
            case 37:
                String action2 = (String) event.getAttributes().get("action");
                Bundle bundle34 = new Bundle();
                bundle34.putString(actionKey, action2);
                analytics.logEvent(threeDotsClickedEvent, bundle34);

                break;

            // More click records only which bucket was opened.
            case 31:
                String bucketName= (String) event.getAttributes().get("bucket_name");
                Bundle bundle35 = AnalyticsUtil.createBundle("bucket_name", bucketName);
                analytics.logEvent(moreClickedEvent, bundle35);

                break;

            // Bucket swipe: the screen goes under Source and the "item_visible" integer goes under
            // Last_Position_in_Bucket.
            case 4:
                String swipeScreen = (String) event.getAttributes().get("screen");
                String swipedBucketName = (String) event.getAttributes().get("bucket_name");
                // Must be a present Integer; this one is stored with putInt, not as text.
                int lastposition = (int) event.getAttributes().get("item_visible");
                Bundle bundle37 = new Bundle();
                bundle37.putString(sourceKey, swipeScreen);
                bundle37.putString("bucket_name", swipedBucketName);
                bundle37.putInt("Last_Position_in_Bucket", lastposition);
                analytics.logEvent(bucketSwipedEvent, bundle37);

                break;

            // Page scroll: three integer attributes are unboxed and stored as ints, and "end" is
            // renamed to Last_visible_row_position.
            case 32:
                String source25s = (String) event.getAttributes().get("screen");
                int fromBucket = (int) event.getAttributes().get("from_bucket");
                int toBucket = (int) event.getAttributes().get("to_bucket");
                String listingScreen = (String) event.getAttributes().get("listing_screen_name");
                int end = (int) event.getAttributes().get("end");
                Bundle bundle27 = new Bundle();
                bundle27.putString(sourceKey, source25s);
                bundle27.putInt("from_bucket", fromBucket);
                bundle27.putInt("to_bucket", toBucket);
                bundle27.putString("listing_screen_name", listingScreen);
                bundle27.putInt("Last_visible_row_position", end);
                analytics.logEvent(pageScrolledEvent, bundle27);
                break;

            // Stream event: the event object itself must be an AnalyticsPageData, otherwise the
            // cast below throws ClassCastException.
            case 26:
                Log.d("sendStream","firebase sendStream");
                AnalyticsPageData analyticsPageData=(AnalyticsPageData)event;
                String screen = analyticsPageData.getScreen();
                String bucketName2 = analyticsPageData.getBucketName();
                String bucketPositiion = analyticsPageData.getBucketPosition();
                String listingScreenName = analyticsPageData.getListingScreenName();
                String contentName = analyticsPageData.contentName;
                String seasonNo = analyticsPageData.seasonNumber;
                String episodeNo = analyticsPageData.episodeNumber;
                String genre = analyticsPageData.genre;
                String language = analyticsPageData.language;
                String director = analyticsPageData.director;
                String actor = analyticsPageData.actor;
                String connectionType = analyticsPageData.getConnectionType();
                String loginStatus = analyticsPageData.getLoginStatus();
                String subStatus = analyticsPageData.getSubStatus();
                String subscriptionStatus = analyticsPageData.userType;
                String consumptionType = analyticsPageData.mode;
                String contentType = analyticsPageData.contentType;
                String duration = analyticsPageData.watchedSeconds;
                String percentageCompletion = analyticsPageData.getPercentageCompletion();
                String deviceModel = analyticsPageData.model;
                String deviceBrand = analyticsPageData.brand;
                String movieId = analyticsPageData.contentId;
                String censorShip = analyticsPageData.certificate;
                String carriedBy = analyticsPageData.getCarriedBy();
                String subscriptionPack = analyticsPageData.getSubscriptionPack();
                String contentPayType = analyticsPageData.contentPayType;
                String movie_paystatus = analyticsPageData.getMoviePayStatus();
                String moviepaydetail = analyticsPageData.getPaymentDetail();
                String castEnable = analyticsPageData.castConnected;
                String castDevice = analyticsPageData.castDevice;
                String subGenre = analyticsPageData.subGenre;
                String version = analyticsPageData.version;


                // Every string parameter falls back to "Not Available" when it is null or empty.
                // Some values read above are not put into the Bundle.
                Bundle bundle222 = new Bundle();
                bundle222.putString(sourceKey, TextUtils.isEmpty(screen) ? "Not Available" : screen);
                bundle222.putString("bucket_name", TextUtils.isEmpty(bucketName2) ? "Not Available" : bucketName2);
                bundle222.putString("listing_screen_name", TextUtils.isEmpty(listingScreenName) ? "Not Available" : listingScreenName);
                bundle222.putString("Content_Name", TextUtils.isEmpty(contentName) ? "Not Available" : contentName);
                bundle222.putString("Season_Number", TextUtils.isEmpty(seasonNo) ? "Not Available" : seasonNo);
                bundle222.putString("Episode_Number", TextUtils.isEmpty(episodeNo) ? "Not Available" : episodeNo);
                bundle222.putString("Genre", TextUtils.isEmpty(genre) ? "Not Available" : genre);
                bundle222.putString("Language", TextUtils.isEmpty(language) ? "Not Available" : language);
                bundle222.putString("Actor", TextUtils.isEmpty(actor) ? "Not Available" : actor);
                bundle222.putString("Connection_Type", TextUtils.isEmpty(connectionType) ? "Not Available" : connectionType);
                bundle222.putString("Login_Status", TextUtils.isEmpty(loginStatus) ? "Not Available" : loginStatus);
                bundle222.putString("Subscription_Status", TextUtils.isEmpty(subscriptionStatus) ? "Not Available" : subscriptionStatus);
                bundle222.putString("Consumption_Type", TextUtils.isEmpty(consumptionType) ? "Not Available" : consumptionType);
                bundle222.putString("Content_Type", TextUtils.isEmpty(contentType) ? "Not Available" : contentType);
                bundle222.putString("Duration", TextUtils.isEmpty(duration) ? "Not Available" : duration);
                bundle222.putString("Percentage_Completion", TextUtils.isEmpty(percentageCompletion) ? "Not Available" : percentageCompletion);
                bundle222.putString("Device_Model", TextUtils.isEmpty(deviceModel) ? "Not Available" : deviceModel);
                bundle222.putString("Device_Brand", TextUtils.isEmpty(deviceBrand) ? "Not Available" : deviceBrand);
                bundle222.putString("Content_ID", TextUtils.isEmpty(movieId) ? "Not Available" : movieId);
                bundle222.putString("Censorship_Certificate", TextUtils.isEmpty(censorShip) ? "Not Available" : censorShip);
                bundle222.putString("Content_PayType", TextUtils.isEmpty(contentPayType) ? "Not Available" : contentPayType);

                // Subtitles count as enabled unless the saved subtitle language is null or "none".
                // For example, a preference of "none" logs "false".
                bundle222.putString("Subtitle_Enable", VideoPrefs.getInstance(IxtaniaPlayApplication.instance).getSubtitleLanguage() ==null ||VideoPrefs.getInstance(IxtaniaPlayApplication.instance).getSubtitleLanguage().equals("none")? "false" : "true");

                // The selected subtitle language is added only when subtitles are enabled by the
                // same test; otherwise the key is absent.
                if(VideoPrefs.getInstance(IxtaniaPlayApplication.instance).getSubtitleLanguage()!=null&&!(VideoPrefs.getInstance(IxtaniaPlayApplication.instance).getSubtitleLanguage().equals("none"))) {
                    bundle222.putString("Subtitle_Language_Selected", VideoPrefs.getInstance(IxtaniaPlayApplication.instance).getSubtitleLanguage() == null ? "N/A" : (VideoPrefs.getInstance(IxtaniaPlayApplication.instance).getSubtitleLanguage().equals("none") ? "nome" : VideoPrefs.getInstance(IxtaniaPlayApplication.instance).getSubtitleLanguage()));
                }
                bundle222.putString("Cast_Enabled", TextUtils.isEmpty(castEnable) ? "Not Available" : castEnable);
                bundle222.putString("Sub_genre", TextUtils.isEmpty(subGenre) ? "Not Available" : subGenre);
                bundle222.putString("Version", TextUtils.isEmpty(version) ? "Not Available" : version);


                // Logging depends on watched seconds. If the value is null, or empty (parsed as
                // 0), or not positive, nothing is logged. For example, "45" parses to 45 and logs,
                // while "0" does not. A non-numeric string makes parseInt throw
                // NumberFormatException.
                if(duration!=null) {

                    int dur = Integer.parseInt(!duration.isEmpty() ? duration : "0");
                    if (dur > 0) {
                        Log.d("sendStream", "firebase sendStream if ");
                        analytics.logEvent(streamsEvent, bundle222);
                    }
                    else {
                        Log.d("sendStream", "firebase sendStream else");

                    }
                }

                break;


            // Stream failure: the int attributes must all be present Integers or unboxing fails
            // before any Bundle work.
            case 10:
                String screensf = (String) event.getAttributes().get("screen");
                String contentIdf = (String) event.getAttributes().get("content_id");
                String contentPidf = (String) event.getAttributes().get("content_pid");
                String contentTypef = (String) event.getAttributes().get("content_type");
                String contentPTypef = (String) event.getAttributes().get("content_ptype");
                String errorMessagef = (String) event.getAttributes().get("error_msg");
                int streamTypef = (int) event.getAttributes().get("streamtype");
                int bufferTimef = (int) event.getAttributes().get("buffer_time");
                int durationf = (int) event.getAttributes().get("duration");
                int pcodef = (int) event.getAttributes().get("pcode");
                int scodef = (int) event.getAttributes().get("scode");
                Bundle bundlef = AnalyticsUtil.createBundle("Content_ID", contentIdf);
                // Error_Type is added only when a message exists, so failures without a message
                // carry no such key.
                if (errorMessagef != null) {
                    bundlef.putString("Error_Type", errorMessagef);
                }
                bundlef.putString("Content_Type", contentTypef);
                // Only stream type 1 counts as online; any other value, for example 0, logs
                // "offline".
                if (streamTypef == 1) {
                    bundlef.putString("Consumption_Type", "online");
                } else {
                    bundlef.putString("Consumption_Type", "offline");
                }
                // The network type returned here is logged as Connection_Type.
                bundlef.putString("Connection_Type", NetworkUtils.instance.getConnectionType(IxtaniaPlayApplication.instance));
                // The integer duration is logged as text under the short key "dur".
                bundlef.putString("dur", String.valueOf(durationf));

                // Zero codes are treated as absent. For example, pcode 0 with scode 3 logs only
                // "scode" as "3".
                if (pcodef != 0) {
                    bundlef.putString("pcode", String.valueOf(pcodef));
                }
                if (scodef != 0) {
                    bundlef.putString("scode", String.valueOf(scodef));
                }

                analytics.logEvent(streamFailedEvent, bundlef);
                break;

            // Download: each string attribute is read as-is, and every logged value then defaults
            // to "Not Available" when null or empty.
            case 11:
                String downloadSource = (String) event.getAttributes().get("source");
                String contentIdd = (String) event.getAttributes().get("content_id");
                String contentPidd = (String) event.getAttributes().get("content_pid");
                String genred = (String) event.getAttributes().get("genre");
                String contentTyped = (String) event.getAttributes().get("content_type");
                String contentNamed = (String) event.getAttributes().get("content_name");
                String contentTypeIdd = (String) event.getAttributes().get("content_type_id");
                String seasonNumberd = (String) event.getAttributes().get("season_number");
                String episodeNod = (String) event.getAttributes().get("episode_number");
                String languaged = (String) event.getAttributes().get("language");
                String releaseDate = (String) event.getAttributes().get("release_date");
                String downloadQuality = (String) event.getAttributes().get("download_quality");
                String connectionTyped = (String) event.getAttributes().get("connection_type");
                String contentPayTyped = (String) event.getAttributes().get("content_ptype");

                Bundle bundledownload = new Bundle();
                // Same defaulting as the other keys, written with the condition negated.
                bundledownload.putString(sourceKey, !TextUtils.isEmpty(downloadSource) ? downloadSource: "Not Available");
                bundledownload.putString("Content_Name", TextUtils.isEmpty(contentNamed) ? "Not Available": contentNamed );
                bundledownload.putString("Episode_Number", TextUtils.isEmpty(episodeNod)? "Not Available": episodeNod);
                bundledownload.putString("Season_Number", TextUtils.isEmpty(seasonNumberd) ? "Not Available": seasonNumberd);
                bundledownload.putString("Genre", TextUtils.isEmpty(genred) ? "Not Available": genred);
                bundledownload.putString("Language", TextUtils.isEmpty(languaged) ? "Not Available": languaged);
                bundledownload.putString("Release_Date", TextUtils.isEmpty(releaseDate) ? "Not Available": releaseDate);
                bundledownload.putString("Download_Quality", TextUtils.isEmpty(downloadQuality) ? "Not Available": downloadQuality);
                bundledownload.putString("Connection_Type", TextUtils.isEmpty(connectionTyped) ? "Not Available": connectionTyped);
                bundledownload.putString("Content_Type", TextUtils.isEmpty(contentTyped) ? "Not Available": contentTyped);
                bundledownload.putString("Content_ID", !TextUtils.isEmpty(contentIdd) ? contentIdd :"Not Available");
                bundledownload.putString("Content_PayType", !TextUtils.isEmpty(contentPayTyped) ? contentPayTyped : "Not Available");
                // These two keys are always logged as "Not Available" for downloads.
                bundledownload.putString("Sub_genre", "Not Available");
                bundledownload.putString("Version", "Not Available");


                analytics.logEvent(downloadContentEvent, bundledownload);
                break;

            // Search result: "results_found" must be a present Boolean, and it is stored with
            // putBoolean under Has_result.
            case 6:
                String keyword = (String) event.getAttributes().get("keyword");
                String source27 = (String) event.getAttributes().get("source");
                boolean searchResult = (boolean) event.getAttributes().get("results_found");
                Bundle bundle29 = new Bundle();
                bundle29.putString(keywordKey, keyword);
                bundle29.putBoolean("Has_result", searchResult);
                bundle29.putString(sourceKey, source27);
                analytics.logEvent(searchResultPopulatedEvent, bundle29);
                break;

            // Watchlist add and remove share one Bundle; the event name is chosen afterwards by
            // the enum constant.
            case 33:
            case 34:
                String watchlistContentId = (String) event.getAttributes().get("content_id");
                String contentType2 = (String) event.getAttributes().get("content_type");
                String contentName1 = (String) event.getAttributes().get("content_name");
                String seasonNo1 = (String) event.getAttributes().get("season_number");
                String episodeNo1 = (String) event.getAttributes().get("episode_number");
                String yearOfRelease = (String) event.getAttributes().get("year_Of_Release");
                String language1 = (String) event.getAttributes().get("language");
                String genre1 = (String) event.getAttributes().get("genre");

                // Content_Type and Content_Name are passed to AnalyticsUtil.createBundle as two
                // key and value pairs.
                Bundle bundle5555 = AnalyticsUtil.createBundle("Content_Type", contentType2, "Content_Name", contentName1);
                // Episode and season numbers are added only when non-empty, so films carry neither
                // key. The remaining fields are put even when null.
                if (episodeNo1 != null && episodeNo1.length() > 0)
                    bundle5555.putString("Episode_Number", episodeNo1);
                if (seasonNo1 != null && seasonNo1.length() > 0)
                    bundle5555.putString("Season_Number", seasonNo1);
                bundle5555.putString("Genre", genre1);
                bundle5555.putString("Language", language1);
                bundle5555.putString("Year_of_release", yearOfRelease);
                bundle5555.putString("Content_ID", watchlistContentId);

                // Any type reaching this branch other than ADDED_TO_WATCHLIST is logged as a
                // removal.
                if (event.getType() == EventType.ADDED_TO_WATCHLIST) {
                    analytics.logEvent(addedToWatchListEvent, bundle5555);
                } else {
                    analytics.logEvent(removedFromWatchListEvent, bundle5555);
                }

                break;
            // Ordinals without a case produce no log call.
            default:
                break;
        }
    }

    /**
     * Used by the two login-success ordinals and public for direct calls; logs the "source_string"
     * attribute as the method parameter.
     */
    public final void logLoginSuccess(AnalyticsEvent event) {
        Bundle bundle = AnalyticsUtil.createBundle("method", (String) event.getAttributes().get("source_string"));
        analytics.logEvent(loginSuccessEvent, bundle);
    }
}
