/*
 * Turns the app's analytics events into named tracking events with JSON property payloads and
 * passes each one to EventLogger. onEvent switches on the event type. Each handled case, or a
 * helper method it calls, reads typed values from the event's attribute map (for STREAMS, from
 * getters after a cast to AnalyticsPageData), fills a fresh JSONObject, and calls
 * EventLogger.Companion.logEvent with a fixed event name. Apart from the event, the only values
 * read are the subtitle preference from VideoPrefs and the network type from NetworkUtils, and
 * nothing is kept between calls. Several types send nothing, and JSON errors are ignored, so an
 * event still goes out with whatever was put before the error.
 */
package app.analytics.events2;

import android.text.TextUtils;

import app.dialog.NetworkUtils;
import app.analytics.events.AnalyticsPageData;
import app.analytics2.AnalyticsEvent;
import app.analytics2.AnalyticsEvents;
import app.analytics2.EventListener;
import app.analytics2.EventType;
import app.content.model.ContentType;
import app.player.prefs.VideoPrefs;
import app.util.StringUtils;
import app.tracking.logger.EventLogger;

import com.ixtania.movies.IxtaniaPlayApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class has no fields, so one instance can handle any number of events in any order, and no
 * call depends on an earlier one.
 */
public class AnalyticsEventHandler implements EventListener {
    @Override
    public void onEvent(AnalyticsEvent event) {
        // All switch cases share one block scope. Cases that reuse local names such as screenName
        // or bucketName2 are wrapped in braces. Unbraced cases need names no other unbraced case
        // declares, which is why suffixed names such as source2 and source4 appear.
        switch (event.getType()) {

            case RATING_POP_UP:
                JSONObject ratingJson = new JSONObject();
                // Here "source" is read as an int. LANGUAGE_BUCKET_CLICKED and
                // GENRE_BUCKET_CLICKED read the same key as a String, so the attribute's type
                // depends on the event type that carries it.
                int source = (int) event.getAttributes().get("source");
                // Only the seven listed codes set SCREEN_KEY. For example, source 25 gives "Rent
                // popup", while any other code leaves the object empty, and the event is still
                // logged with no screen property.
                try {
                    // numeric source code of the screen that raised the prompt
                    if(source == 27){
                        ratingJson.put(AnalyticsEvents.SCREEN_KEY, "Sign in screen");
                    }else if(source == 25){
                        ratingJson.put(AnalyticsEvents.SCREEN_KEY, "Rent popup");
                    }else if(source == 24){
                        ratingJson.put(AnalyticsEvents.SCREEN_KEY, "Login Popup");
                    }else if(source == 22) {
                        ratingJson.put(AnalyticsEvents.SCREEN_KEY, "Subscribe popup");
                    }else if(source == 21){
                        ratingJson.put(AnalyticsEvents.SCREEN_KEY, "Rating click");
                    }else if(source == 7){
                        ratingJson.put(AnalyticsEvents.SCREEN_KEY, "Add watchlist click");
                    }else if(source == 26){
                        ratingJson.put(AnalyticsEvents.SCREEN_KEY, "Download click");
                    }
                } catch (JSONException e) {
                }
                // The log call sits after the try block, so it runs even when a put fails. The
                // same holds in every case below.
                EventLogger.Companion.logEvent(AnalyticsEvents.RATING_POP_UP_EVENT,ratingJson);
                break;

            case STREAMS: {
                // Every STREAMS event must be an AnalyticsPageData instance. Any other
                // AnalyticsEvent with this type throws ClassCastException here.
                AnalyticsPageData pageData = (AnalyticsPageData) event;
                String screenName = pageData.getScreenName();
                String bucketName = pageData.getBucketName();
                String positionInBucket = pageData.getPositionInBucket();
                String listingScreenName = pageData.getListingScreenName();
                String contentName = pageData.getContentName();
                String seasonNumber = pageData.getSeasonNumber();
                String genre = pageData.getGenre();
                String language = pageData.getLanguage();
                String releaseDate = pageData.getReleaseDate();
                String actor = pageData.getActor();
                String connectionType = pageData.getConnectionType();
                String loginStatus = pageData.getLoginStatus();
                String videoQuality = pageData.getVideoQuality();
                String subscriptionStatus = pageData.getSubscriptionStatus();
                String consumptionType = pageData.getConsumptionType();
                String contentType = pageData.getContentType();
                String episodeNumber = pageData.getEpisodeNumber();
                String duration = pageData.getDuration();
                String percentageCompletion = pageData.getPercentageCompletion();
                String deviceModel = pageData.getDeviceModel();
                String deviceBrand = pageData.getDeviceBrand();
                String contentId = pageData.getContentId();
                String censorshipCertificate = pageData.getCensorshipCertificate();
                String userRating = pageData.getUserRating();
                String criticRating = pageData.getCriticRating();
                String contentPayType = pageData.getContentPayType();
                String errors = pageData.getErrors();
                String streamingStatus = pageData.getStreamingStatus();
                String cast = pageData.getCastEnabled();
                String castSuccess = pageData.getCastStatus();
                String subGenre = pageData.getSubGenre();
                String version = pageData.getVersion();


                // For a TV series episode or a TV show, the show name is put in front of the
                // content name. For example, tvShowName "Show" and contentName "Pilot" give
                // "Show-Pilot". The label comparison ignores case, and this step runs before the
                // payload is built, so "Content Name" carries the joined form.
                if(contentType != null && (contentType.equalsIgnoreCase(ContentType.TVSERIES_EPISODE.label)
                        ||pageData.getContentType().equalsIgnoreCase(ContentType.TVSHOWS.label))) {
                    contentName = pageData.getTvShowName() + "-" + contentName;
                }

                // Every text property below follows one rule: a null or empty value (per
                // TextUtils.isEmpty) becomes the string "Not Available", and any other value is
                // sent unchanged.
                JSONObject pageLoadedJson = new JSONObject();
                try {
                    pageLoadedJson.put(AnalyticsEvents.SCREEN_KEY, TextUtils.isEmpty(screenName) ? "Not Available" : screenName);
                    pageLoadedJson.put("Bucket Name", TextUtils.isEmpty(bucketName) ? "Not Available" : bucketName);
                    pageLoadedJson.put("Position Within Bucket", TextUtils.isEmpty(positionInBucket) ? "Not Available" : positionInBucket);
                    pageLoadedJson.put("Listing Screen Name", TextUtils.isEmpty(listingScreenName) ? "Not Available" : listingScreenName);
                    pageLoadedJson.put("Content Name", TextUtils.isEmpty(contentName) ? "Not Available" : contentName);
                    pageLoadedJson.put("Season Number", TextUtils.isEmpty(seasonNumber) ? "Not Available" : seasonNumber);
                    pageLoadedJson.put("Genre", TextUtils.isEmpty(genre) ? "Not Available" : genre);
                    pageLoadedJson.put("Language", TextUtils.isEmpty(language) ? "Not Available" : language);
                    pageLoadedJson.put("Release Date", TextUtils.isEmpty(releaseDate) ? "Not Available" : releaseDate);
                    pageLoadedJson.put("Actor", TextUtils.isEmpty(actor) ? "Not Available" : actor);
                    pageLoadedJson.put("Connection Type", TextUtils.isEmpty(connectionType) ? "Not Available" : connectionType);
                    pageLoadedJson.put("Login Status", TextUtils.isEmpty(loginStatus) ? "Not Available" : loginStatus);
                    pageLoadedJson.put("Video Quality", TextUtils.isEmpty(videoQuality) ? "Not Available" : videoQuality);
                    pageLoadedJson.put("Subscription Status", TextUtils.isEmpty(subscriptionStatus) ? "Not Available" : subscriptionStatus);
                    pageLoadedJson.put("Consumption Type", TextUtils.isEmpty(consumptionType) ? "Not Available" : consumptionType);
                    pageLoadedJson.put("Content Type", TextUtils.isEmpty(contentType) ? "Not Available" : contentType);
                    pageLoadedJson.put("Duration", TextUtils.isEmpty(duration) ? "Not Available" : duration);
                    pageLoadedJson.put("Percentage Completion", TextUtils.isEmpty(percentageCompletion) ? "Not Available" : percentageCompletion);
                    pageLoadedJson.put("Device Model", TextUtils.isEmpty(deviceModel) ? "Not Available" : deviceModel) ;
                    pageLoadedJson.put("Device Brand", TextUtils.isEmpty(deviceBrand) ? "Not Available" : deviceBrand);
                    pageLoadedJson.put("Content ID", TextUtils.isEmpty(contentId) ? "Not Available" : contentId);
                    pageLoadedJson.put("Censorship Certificate", TextUtils.isEmpty(censorshipCertificate) ? "Not Available" : censorshipCertificate);
                    pageLoadedJson.put("User Rating", TextUtils.isEmpty(userRating) ? "Not Available" : userRating);
                    pageLoadedJson.put("Critic Rating", TextUtils.isEmpty(criticRating) ? "Not Available" : criticRating);
                    pageLoadedJson.put("Content PayType", TextUtils.isEmpty(contentPayType) ? "Not Available" : contentPayType);
                    pageLoadedJson.put("Episode Number", TextUtils.isEmpty(episodeNumber) ? "Not Available" : episodeNumber);

                    // Subtitles count as enabled when the stored subtitle language is non-null and
                    // is not the literal "none". For example, "en" gives "true", while "none" or
                    // null gives "false". The flag is sent as a string, not a JSON boolean.
                    boolean subTitleEnable = VideoPrefs.getInstance(IxtaniaPlayApplication.instance).getSubtitleLanguage() !=null &&
                            !VideoPrefs.getInstance(IxtaniaPlayApplication.instance).getSubtitleLanguage().equals("none");
                    pageLoadedJson.put("Subtitle Enable", subTitleEnable ? "true" : "false");
                    // The selected-language property is added only when a subtitle language is
                    // stored. Its value is then the stored string itself, "none" included. When
                    // nothing is stored, the key is left out of the payload.
                    if(VideoPrefs.getInstance(IxtaniaPlayApplication.instance).getSubtitleLanguage() !=null) {
                        pageLoadedJson.put("Subtitle Language Selected", VideoPrefs.getInstance(IxtaniaPlayApplication.instance).getSubtitleLanguage() == null ? "N/A" :
                                (VideoPrefs.getInstance(IxtaniaPlayApplication.instance).getSubtitleLanguage().equals("none") ? "none" : VideoPrefs.getInstance(IxtaniaPlayApplication.instance).getSubtitleLanguage()));
                    }
                    pageLoadedJson.put("Cast Enabled", TextUtils.isEmpty(cast) ? "Not Available" : cast);
                    pageLoadedJson.put("Sub Genre", TextUtils.isEmpty(subGenre) ? "Not Available" : subGenre);
                    pageLoadedJson.put("Version" ,TextUtils.isEmpty(version) ? "Not Available" : version);
                } catch (JSONException e) {
                }
                // The stream is logged only when duration parses to a positive integer. A null
                // duration skips logging, "" counts as "0" and skips, "0" skips, and "95" logs.
                // Text that is not a whole number, such as "1:35", makes Integer.parseInt throw
                // NumberFormatException out of onEvent.
                if(duration!= null && Integer.parseInt(duration.isEmpty()?"0":duration) > 0) {
                    EventLogger.Companion.logEvent(AnalyticsEvents.STREAMS_KEY, pageLoadedJson);
                }
                break;
            }


            case SEARCH_RESULT:

                String  keyword = (String) event.getAttributes().get("keyword");
                String  source2 = (String) event.getAttributes().get("source");
                // results_found must be a Boolean. It is sent as a JSON boolean under "Has
                // Result", unlike the string "true"/"false" used for subtitles.
                boolean resultsFound    = (boolean) event.getAttributes().get("results_found");


                JSONObject searchResultPopulatedJson = new JSONObject();
                try {
                    // keyword and the screen are put as they are, without the "Not Available"
                    // fallback. A null value makes JSONObject.put remove the key rather than store
                    // it, so either property can be absent.
                    searchResultPopulatedJson.put(AnalyticsEvents.KEYWORD_KEY, keyword);
                    searchResultPopulatedJson.put("Has Result", resultsFound);
                    searchResultPopulatedJson.put(AnalyticsEvents.SCREEN_KEY, source2);
                } catch (JSONException e) {
                }
                EventLogger.Companion.logEvent(AnalyticsEvents.SEARCH_RESULT_POPULATED_EVENT, searchResultPopulatedJson);
                break;


            case BUCKET_SWIPE: {
                String  source3                  = (String) event.getAttributes().get("screen");
                String  bucketName2               = (String) event.getAttributes().get("bucket_name");
                // item_visible must be an Integer. It is sent as a JSON number under "Last
                // Position In Bucket".
                int     lastPositionInBucket = (int)    event.getAttributes().get("item_visible");


                JSONObject bucketSwipedJson = new JSONObject();
                try {
                    bucketSwipedJson.put(AnalyticsEvents.SCREEN_KEY, source3);
                    bucketSwipedJson.put("Bucket Name", bucketName2);
                    bucketSwipedJson.put("Last Position In Bucket", lastPositionInBucket);
                } catch (JSONException e) {
                }
                EventLogger.Companion.logEvent(AnalyticsEvents.BUCKET_SWIPED_EVENT, bucketSwipedJson);
                break;
            }
            case MEDIA_STREAM_ERROR:
                // Every int attribute read in this case, buffer_time included, must be present as
                // an Integer. Otherwise unboxing throws before the payload is built or logged.
                String  source4             = (String)  event.getAttributes().get("screen");
                String  contentId2           = (String)  event.getAttributes().get("content_id");
                String  contentPid = (String)  event.getAttributes().get("content_pid");
                String  contentType2         = (String)  event.getAttributes().get("content_type");
                String  contentPayType  = (String)  event.getAttributes().get("content_ptype");
                String  error       = (String)  event.getAttributes().get("error_msg");
                int     steamtype   = (int)   event.getAttributes().get("streamtype");
                int     bufferTime          = (int)   event.getAttributes().get("buffer_time");
                int     duration2            = (int)   event.getAttributes().get("duration");
                int     pCode = (int)   event.getAttributes().get("pcode");
                int     sCode          = (int)   event.getAttributes().get("scode");

                JSONObject stream_faildJson = new JSONObject();
                try {
                    stream_faildJson.put("Content ID", TextUtils.isEmpty(contentId2) ? "Not Available" : contentId2);
                    stream_faildJson.put("Error Type", TextUtils.isEmpty(error) ? "Not Available" : error);
                    stream_faildJson.put("Content Type",TextUtils.isEmpty(contentType2) ? "Not Available" : contentType2);
                    // A streamtype of 1 maps to "Online". Every other value, including 0 and
                    // negative numbers, maps to "Offline".
                    if(steamtype == 1) {
                        stream_faildJson.put("Consumption Type" ,"Online");
                    } else {
                        stream_faildJson.put("Consumption Type" , "Offline");
                    }
                    // The connection type is measured when this line runs rather than taken from
                    // the event. It reflects the network at logging time, not at the time of the
                    // failure.
                    stream_faildJson.put("Connection Type",NetworkUtils.instance.getConnectionType(IxtaniaPlayApplication.instance));
                    // duration is sent as a JSON number, with no zero check, unlike the P and S
                    // codes below.
                    stream_faildJson.put("Duration",duration2);
                    // A code of 0 means no code. For example, pcode 0 sends the text "Not
                    // Available", while pcode 404 sends the number 404, so the property's JSON
                    // type varies between string and number. S Code follows the same rule.
                    if(pCode != 0) {
                        stream_faildJson.put("P Code", pCode);
                    } else {
                        stream_faildJson.put("P Code", "Not Available");
                    }
                    if(sCode != 0) {
                        stream_faildJson.put("S Code", sCode);
                    } else {
                        stream_faildJson.put("S Code", "Not Available");
                    }

                } catch (JSONException e) {
                }
                EventLogger.Companion.logEvent(AnalyticsEvents.STREAM_FAILED_EVENT, stream_faildJson);
                break;

            case LOGIN_FORGOT_PASSWORD:
                JSONObject forgotPWDJSON = new JSONObject();
                try{
                    // The payload is a single constant flag, and no attributes of the event are
                    // read.
                    forgotPWDJSON.put("Forgot Password", true);
                } catch (JSONException e){

                }
                EventLogger.Companion.logEvent(AnalyticsEvents.LOGIN_FORGOT_PASSWORD_EVENT,forgotPWDJSON);
                break;

            case LOGIN_FORGOT_PASSWORD_ERROR:
                // error_msg is put as it is. A null message removes the key, and the event is then
                // logged with an empty payload.
                String errorMsg = (String)event.getAttributes().get("error_msg");

                JSONObject forgotPWDErrorMsgJSON = new JSONObject();
                try{
                    forgotPWDErrorMsgJSON.put("Error Type",errorMsg);
                } catch (JSONException e){

                }
                EventLogger.Companion.logEvent(AnalyticsEvents.LOGIN_FORGOT_PASSWORD_ERROR_EVENT,forgotPWDErrorMsgJSON);
                break;


            case LOGIN_FORGOT_PASSWORD_CANCEL:
                JSONObject forgotPWDCancel = new JSONObject();
                // This event is sent with an empty JSONObject, and nothing is read from the event.
                EventLogger.Companion.logEvent(AnalyticsEvents.LOGIN_FORGOT_PASSWORD_CANCEL_EVENT,forgotPWDCancel);
                break;


            case LOGIN_ERROR:
                String errorMsgLogin = (String)event.getAttributes().get("error_msg");

                JSONObject loginErrorMsgJSON = new JSONObject();
                try{
                    loginErrorMsgJSON.put("Error Type",errorMsgLogin);
                } catch (JSONException e){

                }
                EventLogger.Companion.logEvent(AnalyticsEvents.LOGIN_ERROR_EVENT,loginErrorMsgJSON);
                break;
            // RATING_ERROR ends here without a log call.
            case RATING_ERROR:
                break;
            case REGISTRATION_ERROR:
                String errorMsgSignUp = (String)event.getAttributes().get("error_msg");

                JSONObject signUpErrorMsgJSON = new JSONObject();
                try{
                    signUpErrorMsgJSON.put("Error Type",errorMsgSignUp);
                } catch (JSONException e){

                }
                EventLogger.Companion.logEvent(AnalyticsEvents.REGISTRATION_ERROR_EVENT,signUpErrorMsgJSON);
                break;

            case REGISTRATION_CANCEL:
                JSONObject signUpCancel = new JSONObject();

                // The payload stays empty, so only the event name is recorded.
                EventLogger.Companion.logEvent(AnalyticsEvents.REGISTRATION_CANCEL_EVENT,signUpCancel);
                break;

            case PROFILE_CLICKED:
                String action1 = (String) event.getAttributes().get("action");

                JSONObject profile_settingJSON = new JSONObject();
                try {
                    // The action attribute is sent under ACTION_KEY. A null action removes the key
                    // instead of sending a placeholder.
                    profile_settingJSON.put(AnalyticsEvents.ACTION_KEY, action1);
                } catch (JSONException e) {
                }
                EventLogger.Companion.logEvent(AnalyticsEvents.PROFILE_CLICKED_EVENT, profile_settingJSON);
                break;
            case THREE_DOTS_CLICKED:
                String action2 = (String) event.getAttributes().get("action");

                JSONObject three_dots_clickedJSON = new JSONObject();
                try {
                    three_dots_clickedJSON.put(AnalyticsEvents.ACTION_KEY,action2);
                } catch (JSONException e) {
                }
                EventLogger.Companion.logEvent(AnalyticsEvents.THREE_DOTS_CLICKED_EVENT,three_dots_clickedJSON);
                break;

            case SUBTITLE_SETTINGS_CLICKED:
                JSONObject subtitles_language_selected = new JSONObject();
                try{
                    // The action text is a fixed phrase, and nothing is read from the event.
                    subtitles_language_selected.put(AnalyticsEvents.ACTION_KEY,"subtitle language selected");
                } catch (JSONException e){

                }
                EventLogger.Companion.logEvent(AnalyticsEvents.SUBTITLE_SETTINGS_CLICKED_EVENT,subtitles_language_selected);
                break;

            case VIDEO_PLAYER_ACTIONS:
                String action3 = (String) event.getAttributes().get("action");
                // content_name is sent as it is. It gets none of the "Not Available" fallback or
                // show-name prefix that STREAMS applies.
                String contentName2 = (String) event.getAttributes().get("content_name");

                JSONObject video_player_actionsJSON = new JSONObject();
                try{
                    video_player_actionsJSON.put(AnalyticsEvents.ACTION_KEY,action3);
                    video_player_actionsJSON.put("Content Name",contentName2);
                } catch (JSONException e){
                }
                EventLogger.Companion.logEvent(AnalyticsEvents.VIDEO_PLAYER_ACTIONS_EVENT,video_player_actionsJSON);
                break;
            // Shares logMethodEvent with REGISTRATION_START, so both send LOGIN_START_EVENT.
            case LOGIN_START:

                logMethodEvent(event);
                break;

            case SIGN_IN_BTN_CLICKED: {
                // This case uses the same source-code table as RATING_POP_UP but logs
                // SIGN_IN_CLICKED_EVENT. The two tables are separate copies, so a change to one
                // does not reach the other.
                int signInSource = (int) event.getAttributes().get("source");
                JSONObject signInClickedJson = new JSONObject();
                try {
                    // numeric source code of the screen that raised the prompt
                    if(signInSource == 27){
                        signInClickedJson.put(AnalyticsEvents.SCREEN_KEY, "Sign in screen");
                    }else if(signInSource == 25){
                        signInClickedJson.put(AnalyticsEvents.SCREEN_KEY, "Rent popup");
                    }else if(signInSource == 24){
                        signInClickedJson.put(AnalyticsEvents.SCREEN_KEY, "Login Popup");
                    }else if(signInSource == 22){
                        signInClickedJson.put(AnalyticsEvents.SCREEN_KEY, "Subscribe popup");
                    }else if(signInSource == 21){
                        signInClickedJson.put(AnalyticsEvents.SCREEN_KEY, "Rating click");
                    }else if(signInSource == 7){
                        signInClickedJson.put(AnalyticsEvents.SCREEN_KEY, "Add watchlist click");
                    }else if(signInSource == 26){
                        signInClickedJson.put(AnalyticsEvents.SCREEN_KEY, "Download click");
                    }
                } catch (JSONException e) {
                }
                EventLogger.Companion.logEvent(AnalyticsEvents.SIGN_IN_CLICKED_EVENT, signInClickedJson);
                break;
            }
            case LOGIN_EMAIL_CLICKED:
                // The login field cases each delegate to a helper that sends one fixed event name
                // with an empty payload.
                logLoginEmailClicked(event);
                break;
            case LOGIN_EMAIL_FILLED:
                logLoginEmailFilled(event);
                break;
            case LOGIN_MOBILE_CLICKED:
                logLoginMobileClicked(event);
                break;
            case LOGIN_MOBILE_NUMBER_FILLED:
                logLoginMobileNumberFilled(event);
                break;
            case LOGIN_PASSWORD_FILLED:
                logLoginPasswordFilled(event);
                break;

            case ALREADY_HAVE_AN_ACC_BTN_CLICKED:
                // Sends LOGIN_SUCCESS_EVENT through logEventStart, carrying the event's action
                // attribute.
                logEventStart(event);
                break;
            case REGISTRATION_START:

                logMethodEvent(event);
                break;
            case REGISTRATION_NAME_FILLED:
            case REGISTRATION_EMAIL_FILLED:
            case REGISTRATION_PASSWORD_FILLED:
                // The three registration field-filled types share this block, and the event name
                // is picked from the type. For example, REGISTRATION_EMAIL_FILLED sends
                // "Registration - Email Filled". The payload always stays empty.
                JSONObject regDetailsFilledJSON = new JSONObject();
                String registrationDetailEvents = "";
                if(event.getType() == EventType.REGISTRATION_NAME_FILLED){
                    registrationDetailEvents = "Registration - Name Filled";
                }else if(event.getType() == EventType.REGISTRATION_EMAIL_FILLED){
                    registrationDetailEvents = "Registration - Email Filled";
                }else if(event.getType() == EventType.REGISTRATION_PASSWORD_FILLED){
                    registrationDetailEvents = "Registration - Password Filled";
                }

                EventLogger.Companion.logEvent(registrationDetailEvents,regDetailsFilledJSON);
                break;

            case REGISTRATION_SUCCESS:
                // source_string is sent under "Method", the same key logMethodEvent fills for
                // LOGIN_START and REGISTRATION_START.
                String method = (String) event.getAttributes().get("source_string");

                JSONObject registration_successJSON = new JSONObject();
                try{
                    registration_successJSON.put("Method",method);
                } catch (JSONException e){

                }
                EventLogger.Companion.logEvent(AnalyticsEvents.REGISTRATION_SUCCESS_EVENT,registration_successJSON);
                break;

            // BUCKET_CLICKED, like every case here that only breaks, returns from onEvent without
            // a log call.
            case BUCKET_CLICKED:
                break;

            case PW_RESET_ERROR:
                break;

            case AUDIO_PLAYER_ACTION:
                break;
            case EPISODE_LOAD_FAILED:
                break;

            case SUBS_CLICKED_TO_TYPE:

                break;

            case GEO_LOC_STARTED:

                break;

            case STREAM_START:
                // STREAM_START reads only an id, a type and a name from the attribute map.
                // STREAMS, by contrast, is built from AnalyticsPageData.
                logStreamStart(event);
                break;

            case API_PERFORMANCE:
                // API and web view timing share one attribute layout but are logged under
                // different names by their helpers.
                logApiPerformance(event);
                break;

            case WEB_PERFORMANCE:
                logWebViewPerformance(event);
                break;

            case EVENT_LOGGING_EVENT:
                break;

            case ARTWORK_TAPPED:
                // ARTWORK_TAPPED is handled by logPlaylistClick, so its payload describes a
                // playlist and artist rather than a video.
                logPlaylistClick(event);
                break;

            case NO_PW_STRENGTH_MEASURE:


                break;

            // The GA_ cases from here through GA_APP_PERMISSION_SHOWN all end without a log call.
            case GA_USER_CHOSEN_BACK_FREE:


                break;

            case GA_USER_CHOSEN_BACK_SIGNUP:


                break;

            case GA_USER_CHOSEN_PAY:


                break;

            case GA_APP_PERMISSION_DENIED_FIRST_TIME:

                break;

            case GA_APP_PERMISSION_DENIED2_NOT_ASK_AGAIN:


                break;

            case GA_APP_PERMISSION_DENIED_FIRST_TIME_WITH_ASK_AGAIN:


                break;

            case GA_APP_PERMISSION_GRANTED:


                break;

            case GA_APP_PERMISSION_GRANTED_FIRST_TIME:


                break;

            case GA_APP_PERMISSION_IN_GUIDLINE:


                break;

            case GA_APP_PERMISSION_SHOWN:


                break;
                case LANGUAGE_BUCKET_CLICKED: {
                    // The braces give screenName and bucketName2 their own scope, separate from
                    // STREAMS and PAGE_SCROLLED. Here "source" is a String naming the screen, and
                    // source_string carries the language label.
                    String screenName = (String) event.getAttributes().get("source");
                    String bucketName2 = (String) event.getAttributes().get("source_string");
                    JSONObject languageBucketClicked = new JSONObject();
                    try {
                        languageBucketClicked.put(AnalyticsEvents.SCREEN_KEY, screenName);
                        languageBucketClicked.put("Language", bucketName2);
                    } catch ( JSONException e) {
                    }
                    EventLogger.Companion.logEvent(AnalyticsEvents.LANGUAGE_BUCKET_CLICKED_EVENT, languageBucketClicked);
                    break;
                }
            case GENRE_BUCKET_CLICKED: {
                // Same shape as LANGUAGE_BUCKET_CLICKED, but source_string is sent under "Genre"
                // and the event name differs.
                String screenName = (String) event.getAttributes().get("source");
                String bucketName2 = (String) event.getAttributes().get("source_string");
                JSONObject genreBucketClicked = new JSONObject();
                try {
                    genreBucketClicked.put(AnalyticsEvents.SCREEN_KEY, screenName);
                    genreBucketClicked.put("Genre", bucketName2);
                } catch ( JSONException e) {
                }
                EventLogger.Companion.logEvent(AnalyticsEvents.GENRE_BUCKET_CLICKED_EVENT, genreBucketClicked);
                break;
            }

            case PAGE_SCROLLED:{
                String screenName = (String) event.getAttributes().get("screen");
                // from_bucket, to_bucket and end must be Integers, and they are sent as JSON
                // numbers. For example, from_bucket 2, to_bucket 5 and end 14 give three numeric
                // properties. listing_screen_name is a String sent as it is.
                int bucketName2 = (int)(event.getAttributes().get("from_bucket"));
                int toBucket = (int)(event.getAttributes().get("to_bucket"));
                String listingScreenName2 = (String)(event.getAttributes().get("listing_screen_name"));
                int lastVisbleRowPosition = (int) event.getAttributes().get("end");

                JSONObject pageScrolledJson = new JSONObject();
                try {
                    pageScrolledJson.put(AnalyticsEvents.SCREEN_KEY, screenName);
                    pageScrolledJson.put("From Bucket", bucketName2);
                    pageScrolledJson.put("To Bucket", toBucket);
                    pageScrolledJson.put("Listing Screen Name", listingScreenName2);
                    pageScrolledJson.put("Last Visible Row Position", lastVisbleRowPosition);
                } catch (JSONException e) {
                }
                EventLogger.Companion.logEvent(AnalyticsEvents.PAGE_SCROLLED_EVENT, pageScrolledJson);
                break;
            }
                case ADDED_TO_WATCHLIST:
                case REMOVED_FROM_WATCHLIST:
                    // Both watchlist types build the same payload, and the type is checked only
                    // afterwards to choose the event name. The release year is read from the key
                    // year_Of_Release with a capital O, so senders must use that exact spelling.
                    String  contentID           = (String) event.getAttributes().get("content_id");
                    String  contentType          = (String) event.getAttributes().get("content_type");
                    String  contentName        = (String)  event.getAttributes().get("content_name");
                    String  seasonNumber3     = (String) event.getAttributes().get("season_number");
                    String  episodeNumber2    = (String) event.getAttributes().get("episode_number");
                    String  year_of_release = (String) event.getAttributes().get("year_Of_Release");
                    String  language2           = (String) event.getAttributes().get("language");
                    String  genre2              = (String) event.getAttributes().get("genre");


                    JSONObject addRemoveWatchList = new JSONObject();

                    try {
                        // Each property falls back to "Not Available" when null or empty, so the
                        // watchlist payload always has all eight keys.
                        addRemoveWatchList.put("Content Type", TextUtils.isEmpty(contentType) ? "Not Available" : contentType);
                        addRemoveWatchList.put("Content Name", TextUtils.isEmpty(contentName) ? "Not Available" : contentName);
                        addRemoveWatchList.put("Episode Number", TextUtils.isEmpty(episodeNumber2) ? "Not Available" : episodeNumber2);
                        addRemoveWatchList.put("Season Number", TextUtils.isEmpty(seasonNumber3) ? "Not Available" : seasonNumber3);
                        addRemoveWatchList.put("Genre", TextUtils.isEmpty(genre2) ? "Not Available" : genre2);
                        addRemoveWatchList.put("Language", TextUtils.isEmpty(language2) ? "Not Available" : language2);
                        addRemoveWatchList.put("Year Of Release", TextUtils.isEmpty(year_of_release) ? "Not Available" : year_of_release);
                        addRemoveWatchList.put("Content ID", TextUtils.isEmpty(contentID) ? "Not Available" : contentID);


                    } catch (JSONException e) {
                    }
                    // Only ADDED_TO_WATCHLIST and REMOVED_FROM_WATCHLIST reach this check, so the
                    // else branch handles exactly the removal case.
                    if(event.getType() == EventType.ADDED_TO_WATCHLIST){
                        EventLogger.Companion.logEvent(AnalyticsEvents.ADDED_TO_WATCHLIST_EVENT, addRemoveWatchList);
                    }else{
                        EventLogger.Companion.logEvent(AnalyticsEvents.REMOVED_FROM_WATCHLIST_EVENT, addRemoveWatchList);
                    }
                break;

            case MORE_CLICKED:
                String bucket_name_more          = (String) event.getAttributes().get("bucket_name");
                JSONObject more_clickedJSON = new JSONObject();
                try {
                    // A null bucket_name removes the key, leaving the payload empty.
                    more_clickedJSON.put("Bucket Name", bucket_name_more);
                } catch (JSONException e) {
                }
                EventLogger.Companion.logEvent(AnalyticsEvents.MORE_CLICKED_EVENT, more_clickedJSON);
                break;

            case RATING_SUCCESS:
                break;

            case RATING_STARTED:
                break;
            case UPDATE_APP_DIALOG_ACTION:

                break;

            case SCREEN_CAST_CLICKED:
                // SCREEN_CAST_CLICKED is handled by logActionEvent.
                logActionEvent(event);
                break;
            case DOWNLOAD_CONTENT:
                // DOWNLOAD_CONTENT is handled by logDownloadDetails.
                logDownloadDetails(event);
                break;
            // Any type not listed falls to default and sends nothing.
            default:
                break;
        }
    }

    /**
     * Builds the API timing payload. load_time must be boxed as a Long: the (long) cast on an
     * Object accepts only a Long, so an Integer value throws ClassCastException. response_code
     * must be an Integer. The time is sent as "Response Time", while logWebViewPerformance sends
     * the same attribute as "Load Time".
     */
    public final void logApiPerformance(AnalyticsEvent event) {
        String webPageName = (String) event.getAttributes().get("web_page_name");
        long loadTime = (long) event.getAttributes().get("load_time");
        int responseCode = (int) event.getAttributes().get("response_code");
        String url = (String) event.getAttributes().get("url");
        String networkType = (String) event.getAttributes().get("network_type");
        JSONObject apiPerformanceJson = new JSONObject();
        try {
            apiPerformanceJson.put("Name", TextUtils.isEmpty(webPageName) ? "Not Available" : webPageName);
            apiPerformanceJson.put("Response Time", loadTime);
            apiPerformanceJson.put("Response Code", responseCode);
            apiPerformanceJson.put("Url", TextUtils.isEmpty(url) ? "Not Available" : url);
            apiPerformanceJson.put("Network Type", TextUtils.isEmpty(networkType) ? "Not Available" : networkType);
        } catch (JSONException e) {
        }
        // The event name here is a literal string, not an AnalyticsEvents constant, so renaming a
        // constant does not affect it.
        EventLogger.Companion.logEvent("api_performance", apiPerformanceJson);
    }


    /**
     * Called for ARTWORK_TAPPED. collective_series is sent as "Collection Buckets". position must
     * be a String, unlike the int positions read for BUCKET_SWIPE and PAGE_SCROLLED. Empty or null
     * values become "Not Available".
     */
    public final void logPlaylistClick(AnalyticsEvent event) {
        String source = (String) event.getAttributes().get("source");
        String playlistName = (String) event.getAttributes().get("playlist_name");
        String collectionBucket = (String) event.getAttributes().get("collective_series");
        String artistName = (String) event.getAttributes().get("artist_name");
        String positionWithinBucket = (String) event.getAttributes().get("position");
        JSONObject playListJson = new JSONObject();
        try {
            playListJson.put(AnalyticsEvents.SCREEN_KEY, TextUtils.isEmpty(source) ? "Not Available" : source);
            playListJson.put("Playlist Name", TextUtils.isEmpty(playlistName) ? "Not Available" : playlistName);
            playListJson.put("Artist Name", TextUtils.isEmpty(artistName) ? "Not Available" : artistName);
            playListJson.put("Collection Buckets", TextUtils.isEmpty(collectionBucket) ? "Not Available" : collectionBucket);
            playListJson.put("Position Within Bucket", TextUtils.isEmpty(positionWithinBucket) ? "Not Available" : positionWithinBucket);
        } catch (JSONException e) {
        }
        EventLogger.Companion.logEvent(AnalyticsEvents.ARTWORK_TAPPED_EVENT, playListJson);
    }

    /**
     * Used for both LOGIN_START and REGISTRATION_START. A null source_string removes the "Method"
     * key, so the event is then sent with an empty object.
     */
    public final void logMethodEvent(AnalyticsEvent event) {
        String method = (String) event.getAttributes().get("source_string");

        JSONObject methodJSON = new JSONObject();
        try {
            methodJSON.put("Method", method);
        } catch (JSONException e) {
        }
        EventLogger.Companion.logEvent(AnalyticsEvents.LOGIN_START_EVENT, methodJSON);
    }

    /**
     * Sends LOGIN_EMAIL_CLICKED_EVENT with an empty JSON object and reads nothing from the event.
     */
    public final void logLoginEmailClicked(AnalyticsEvent event) {

        JSONObject loginEmailClickedJSON = new JSONObject();
        EventLogger.Companion.logEvent(AnalyticsEvents.LOGIN_EMAIL_CLICKED_EVENT, loginEmailClickedJSON);
    }

    /**
     * Sends LOGIN_EMAIL_FILLED_EVENT with an empty JSON object. The filled value itself is not
     * read or sent.
     */
    public final void logLoginEmailFilled(AnalyticsEvent event) {

        JSONObject loginEmailFilledJSON = new JSONObject();

        EventLogger.Companion.logEvent(AnalyticsEvents.LOGIN_EMAIL_FILLED_EVENT, loginEmailFilledJSON);
    }

    /**
     * Sends LOGIN_MOBILE_CLICKED_EVENT with an empty JSON object.
     */
    public final void logLoginMobileClicked(AnalyticsEvent event) {
        JSONObject loginMobileClickedJSON = new JSONObject();

        EventLogger.Companion.logEvent(AnalyticsEvents.LOGIN_MOBILE_CLICKED_EVENT, loginMobileClickedJSON);
    }

    /**
     * Sends LOGIN_MOBILE_NUMBER_FILLED_EVENT with an empty JSON object, so no number is included
     * in the payload.
     */
    public final void logLoginMobileNumberFilled(AnalyticsEvent event) {
        JSONObject loginMobileNumberFilledJSON = new JSONObject();

        EventLogger.Companion.logEvent(AnalyticsEvents.LOGIN_MOBILE_NUMBER_FILLED_EVENT, loginMobileNumberFilledJSON);
    }

    /**
     * Sends LOGIN_PASSWORD_FILLED_EVENT with an empty JSON object, so no password text is included
     * in the payload.
     */
    public final void logLoginPasswordFilled(AnalyticsEvent event) {
        JSONObject loginPasswordFilledJSON = new JSONObject();

        EventLogger.Companion.logEvent(AnalyticsEvents.LOGIN_PASSWORD_FILLED_EVENT, loginPasswordFilledJSON);

    }

    /**
     * Called for STREAM_START. Unlike STREAMS there is no duration check, so a log call is made on
     * every invocation, with "Not Available" standing in for an empty id, name or type.
     */
    public final void logStreamStart(AnalyticsEvent event) {
        String contentId = (String) event.getAttributes().get("content_id");
        String contentType = (String) event.getAttributes().get("content_type");
        String contentName = (String) event.getAttributes().get("content_name");

        JSONObject streamStartJSON = new JSONObject();
        try {
            streamStartJSON.put("Content ID", TextUtils.isEmpty(contentId) ? "Not Available" : contentId);
            streamStartJSON.put("Content Name", TextUtils.isEmpty(contentName) ? "Not Available" : contentName);
            streamStartJSON.put("Content Type", TextUtils.isEmpty(contentType) ? "Not Available" : contentType);
        } catch (JSONException e) {
        }
        // The event name "Stream Start" is a literal string rather than an AnalyticsEvents
        // constant.
        EventLogger.Companion.logEvent("Stream Start", streamStartJSON);
    }

    /**
     * Called for DOWNLOAD_CONTENT. It builds a payload shaped like the STREAMS one, but every
     * value comes from the attribute map, and each must be a String or null.
     */
    public final void logDownloadDetails(AnalyticsEvent event) {

        String screenName = (String) event.getAttributes().get("source");
        String contentID = (String) event.getAttributes().get("content_id");
        String contentPid = (String) event.getAttributes().get("content_pid");
        String genre1 = (String) event.getAttributes().get("genre");
        String contentType1 = (String) event.getAttributes().get("content_type");
        String content_name = (String) event.getAttributes().get("content_name");
        String tv_show_name = (String) event.getAttributes().get("tv_show_name");

        // For episodes and TV shows, the content name is rebuilt with StringUtils.join from
        // tv_show_name, a dash and the episode name. The label match ignores case and is skipped
        // when content_type is null.
        if (contentType1 != null && (contentType1.equalsIgnoreCase(ContentType.TVSERIES_EPISODE.label) || contentType1.equalsIgnoreCase(ContentType.TVSHOWS.label))) {
            content_name = StringUtils.join(tv_show_name, "-", content_name);
        }
        String contentTypeID = (String) event.getAttributes().get("content_type_id");
        String seasonNumber = (String) event.getAttributes().get("season_number");
        String episodeNumber = (String) event.getAttributes().get("episode_number");
        String language1 = (String) event.getAttributes().get("language");
        String releasedDate = (String) event.getAttributes().get("release_date");
        String downloadQuality = (String) event.getAttributes().get("download_quality");
        String connectionType = (String) event.getAttributes().get("connection_type");
        String contentPayType = (String)  event.getAttributes().get("content_ptype");

        JSONObject download_content = new JSONObject();

        try {
            // Each text property falls back to "Not Available" when null or empty, so every key
            // below is present in the payload.
            download_content.put(AnalyticsEvents.SCREEN_KEY, TextUtils.isEmpty(screenName) ? "Not Available" : screenName);
            download_content.put("Content Name", TextUtils.isEmpty(content_name) ? "Not Available" : content_name);
            download_content.put("Episode Number", TextUtils.isEmpty(episodeNumber) ? "Not Available" : episodeNumber);
            download_content.put("Season Number", TextUtils.isEmpty(seasonNumber) ? "Not Available" : seasonNumber);
            download_content.put("Genre", TextUtils.isEmpty(genre1) ? "Not Available" : genre1);
            download_content.put("Language", TextUtils.isEmpty(language1) ? "Not Available" : language1);
            download_content.put("Release Date", TextUtils.isEmpty(releasedDate) ? "Not Available" : releasedDate);
            download_content.put("Download Quality", TextUtils.isEmpty(downloadQuality) ? "Not Available" : downloadQuality);
            download_content.put("Connection Type", TextUtils.isEmpty(connectionType) ? "Not Available" : connectionType);
            download_content.put("Content Type", TextUtils.isEmpty(contentType1) ? "Not Available" : contentType1);
            download_content.put("Content ID", TextUtils.isEmpty(contentID) ? "Not Available" : contentID);
            download_content.put("Content PayType", TextUtils.isEmpty(contentPayType) ? "Not Available" : contentPayType);
            // Sub Genre and Version are always sent as "Not Available", because no attribute is
            // read for either.
            download_content.put("Sub Genre", "Not Available");
            download_content.put("Version" ,"Not Available");

        } catch (JSONException e) {
        }

        EventLogger.Companion.logEvent(AnalyticsEvents.DOWNLOAD_CONTENT_EVENT,download_content);
    }

    /**
     * Called for ALREADY_HAVE_AN_ACC_BTN_CLICKED. It sends the action attribute under ACTION_KEY
     * as LOGIN_SUCCESS_EVENT. It is the only builder here that prints a JSONException stack trace
     * instead of ignoring it.
     */
    public final void  logEventStart(AnalyticsEvent event) {
        String action = (String) event.getAttributes().get("action");
        JSONObject loginSuccessJSON = new JSONObject();
        try {
            loginSuccessJSON.put(AnalyticsEvents.ACTION_KEY, action);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        EventLogger.Companion.logEvent(AnalyticsEvents.LOGIN_SUCCESS_EVENT, loginSuccessJSON);
    }

    /**
     * Called for SCREEN_CAST_CLICKED. source_string is sent as the screen and click_from as "Float
     * Cast Clicked From", each with the "Not Available" fallback.
     */
    public final void logActionEvent(AnalyticsEvent event){
        String  source3             = (String) event.getAttributes().get("source_string");
        String  contentType1        = (String) event.getAttributes().get("content_type");
        String  clickFrom       = (String) event.getAttributes().get("click_from");
        JSONObject json_object = new JSONObject();
        try{
            json_object.put(AnalyticsEvents.SCREEN_KEY,TextUtils.isEmpty(source3) ? "Not Available" : source3);
            json_object.put("Content Type",TextUtils.isEmpty(contentType1) ? "Not Available" : contentType1);
            json_object.put("Float Cast Clicked From",TextUtils.isEmpty(clickFrom) ? "Not Available" : clickFrom);

        }catch (JSONException e){

        }
        EventLogger.Companion.logEvent(AnalyticsEvents.SCREEN_CAST_CLICKED_EVENT,json_object);
    }

    /**
     * Uses the same reads and casts as logApiPerformance, so load_time must again be a Long and
     * response_code an Integer. Only the time key "Load Time" and the literal event name
     * "web_view_performance" differ.
     */
    public final void logWebViewPerformance(AnalyticsEvent event) {
        String webPageName = (String) event.getAttributes().get("web_page_name");
        long loadTime = (long) event.getAttributes().get("load_time");
        int responseCode = (int) event.getAttributes().get("response_code");
        String url = (String) event.getAttributes().get("url");
        String networkType = (String) event.getAttributes().get("network_type");
        JSONObject webViewJson = new JSONObject();
        try {
            webViewJson.put("Name", TextUtils.isEmpty(webPageName) ? "Not Available" : webPageName);
            webViewJson.put("Load Time", loadTime);
            webViewJson.put("Response Code", responseCode);
            webViewJson.put("Url", TextUtils.isEmpty(url) ? "Not Available" : url);
            webViewJson.put("Network Type", TextUtils.isEmpty(networkType) ? "Not Available" : networkType);
        } catch (JSONException e) {
        }
        EventLogger.Companion.logEvent("web_view_performance", webViewJson);
    }
}
