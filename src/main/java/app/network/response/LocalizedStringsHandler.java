/*
 * Copies a fixed set of UI text strings from the top level of a 200 response body into the
 * AppSettings object held in strings, one setter per JSON key. Keys are read with optString, so a
 * key missing from the body stores an empty string over whatever the setter held before. The
 * setters run only when the body parses as a JSON object; a malformed body is logged and the call
 * still returns true, while any other status returns false without touching strings.
 */
package app.network.response;

import java.util.List;
import java.util.Map;

import app.net.FetchException;
import app.settings.AppSettings;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles responses containing localized strings.
 * Stores the UI text strings of the API response in {@link AppSettings}.
 */
public class LocalizedStringsHandler extends BaseResponseHandler {

    /**
     * Captured from AppSettings.getInstance() when the handler is created; onResponse writes into
     * that object.
     */
    public AppSettings strings = AppSettings.getInstance();

    @Override
    public boolean onResponse(int status, String response, Map<String, List<String>> headers) throws FetchException {
        // BaseResponseHandler.parse has stored the session headers and handled a 421 before this.
        super.onResponse(status, response, headers);
        if (status == 200) {

            try {
                // Keys are read from the top level of the body, unlike the node.data layout other
                // handlers in this package read.
                JSONObject payload = new JSONObject(response);


                // Values are passed on as optString returns them, with no trimming or checks, so a
                // numeric value arrives as its string form.
                strings.setErrorCamel(payload.optString("ERROR_CAMEL"));
                strings.setViewAll(payload.optString("VIEW_ALL"));
                strings.setSearchText(payload.optString("SEARCH_TEXT"));
                strings.setVoiceSearchText1(payload.optString("VOICE_SEARCH_TEXT_1"));
                strings.setVoiceSearchText2(payload.optString("VOICE_SEARCH_TEXT_2"));
                strings.setSignInText(payload.optString("SIGN_IN_TEXT"));
                // optString matches keys case-sensitively, so this key must keep its mixed-case
                // spelling to match what the response sends.
                strings.setMobileNumber(payload.optString("MOBIlE_NUMBER"));
                strings.setSignInTermsAndConditions(payload.optString("SIGN_IN_T_AND_C"));
                strings.setSkipButtonTitleText(payload.optString("SKIP_BUTTON_TITLE_TEXT"));
                strings.setAppSetting(payload.optString("APP_SETTING"));
                strings.setRateThisApp(payload.optString("RATE_THIS_APP"));
                strings.setHelpFaqText(payload.optString("HELP_FAQ_TEXT"));
                strings.setFeedback(payload.optString("FEEDBACK"));
                strings.setAbout(payload.optString("ABOUT"));

                // The account-form keys that follow are not spelled like their setters, such as
                // EMAILID for setEmailId; the key, not the setter name, has to match the response.
                strings.setEmailId(payload.optString("EMAILID"));
                strings.setPassword(payload.optString("PASSWORD"));
                strings.setForgotPasswordText(payload.optString("FORGOT_PASSWORD_TEXT"));
                strings.setRegisterText(payload.optString("REGISTER_TEXT"));
                strings.setResetPasswordText1(payload.optString("RESET_PASSWORD_TEXT_1"));
                strings.setResetPasswordText2(payload.optString("RESET_PASSWORD_TEXT_2"));
                strings.setEmailIdValidationText(payload.optString("EMAIL_ID_VALIDATION_TEXT"));
                strings.setLogin(payload.optString("LOGIN"));
                strings.setRegister(payload.optString("REGISTER"));
                strings.setName(payload.optString("NAME"));
                strings.setConfirmPassword(payload.optString("CONFIRM_PASSWORD"));

                // Phone sign-in strings; OTP_MSG is the key read for setOtpMessage.
                strings.setSignInNote(payload.optString("SIGN_IN_NOTE"));
                strings.setContinueWithPhone(payload.optString("CONTINUE_WITH_PHONE"));
                strings.setYourMobileNumber(payload.optString("YOUR_MOBILE_NUMBER"));
                strings.setOtpMessage(payload.optString("OTP_MSG"));
                strings.setResendCodeText(payload.optString("RESEND_CODE_TEXT"));

                // SUBSCRIPE_BUTTON and, below, MORE_SUBACRIPTION_PLANS are looked up exactly as
                // written, and a different spelling here would leave these strings empty.
                strings.setSubscribeButton(payload.optString("SUBSCRIPE_BUTTON"));
                strings.setMoreSubscriptionPlans(payload.optString("MORE_SUBACRIPTION_PLANS"));
                strings.setEarnedCoins(payload.optString("EARNED_COINS"));
                strings.setClaimedRewards(payload.optString("CLAIMED_REWARDS"));
                // PROMOCODE has no underscore, unlike the setter name.
                strings.setPromoCode(payload.optString("PROMOCODE"));
                strings.setSubscriptionPlanHeaderTitle(payload.optString("SUBSCRIPTION_PLAN_HEADER_TITLE"));
                strings.setPlanRenewalDate(payload.optString("PLAN_RENEWAL_DATE"));
                strings.setPlanStartedOn(payload.optString("PLAN_STARTED_ON"));
                strings.setPlanExpiryOn(payload.optString("PLAN_EXPIRY_ON"));

                strings.setTermsOfService(payload.optString("TERMS_OF_SERVICE"));

                // Watchlist and purchase button labels; each is overwritten on every parsed 200
                // because the setters run with no condition.
                strings.setWantToWatchText(payload.optString("WANT_TO_WATCH_TEXT"));
                strings.setDeleteFromWatchlist(payload.optString("DELETE_FROM_WATCHLIST"));
                strings.setDeleteButton(payload.optString("DELETE_BUTTON"));
                strings.setCancelButton(payload.optString("CANCEL_BUTTON"));
                strings.setSubscriptionButton(payload.optString("SUBSCRIPTION_BUTTON"));
                strings.setRentalButton(payload.optString("RENTAL_BUTTON"));

                strings.setNotSubscribeText(payload.optString("NOT_SUBSCRIBE_TEXT"));
                strings.setWatchUnlimitedMoviesShows(payload.optString("WATCH_UNLIMITED_MOVIES_SHOWS"));

                strings.setSubscribeNow(payload.optString("SUBSCRIBE_NOW"));
                strings.setSubscriptionHistory(payload.optString("SUBSCRIPTION_HISTORY"));
                strings.setNotRentedMoviesText(payload.optString("NOT_RENTED_MOVIES_TEXT"));

                strings.setTermsAndCondition(payload.optString("TERMS_AND_CONDITION"));
                // setAppVersion reads a key whose name does not follow the setter's; the value is
                // still only display text from the response.
                strings.setAppVersion(payload.optString("IXTANIA_VERSION"));
                strings.setIdeasAndSuggestion(payload.optString("IDEAS_AND_SUGGESTION"));
                strings.setHelpText(payload.optString("HELP_TEXT"));
                strings.setFeedbackText(payload.optString("FEEDBACK_TEXT"));
                strings.setFollowUsText(payload.optString("FOLLOW_US_TEXT"));
                strings.setTermsOfUse(payload.optString("TERMS_OF_USE"));

                strings.setChangePasswordOldHint(payload.optString("CHANGE_PASSWORD_OLD_HINT"));
                strings.setChangePasswordNewHint(payload.optString("CHANGE_PASSWORD_NEW_HINT"));

                // Settings-screen labels follow; each setter gets one key and none depends on
                // another, so their order does not matter.
                strings.setDownloadOverWifiSettingText(payload.optString("DOWNLOAD_OVER_WIFI_SETTING_TEXT"));
                strings.setPlaybackSettingsText(payload.optString("PLAYBACK_SETTINGS_TEXT"));
                strings.setSettingStreamingQualityTitle(payload.optString("SETTING_STREAMING_QUALITY_TITLE"));
                strings.setSettingPlaybackStreamingAutoText(payload.optString("SETTING_PLAYBACK_STREAMING_AUTO_TEXT"));
                strings.setDataSaverText(payload.optString("DATA_SAVER_TEXT"));
                strings.setAutoPlayNextText(payload.optString("AUTO_PLAY_NEXT_TEXT"));
                strings.setDownloadManager(payload.optString("DOWNLOAD_MANAGER"));
                strings.setStorageManagement(payload.optString("STORAGE_MANAGEMENT"));
                strings.setDownloadQuality(payload.optString("DOWNLOAD_QUALITY"));

                strings.setSetAsMyDefault(payload.optString("SET_AS_MY_DEFAULT"));

                // MANAGES_DEVICES_TEXT feeds setManageDevicesText; the plural form is part of the
                // key.
                strings.setManageDevicesText(payload.optString("MANAGES_DEVICES_TEXT"));
                strings.setLastAccessedTimeText(payload.optString("LAST_ACCESSED_TIME_TEXT"));
                strings.setPhoneMemoryDefault(payload.optString("PHONE_MEMORY_DEFAULT"));
                strings.setMemoryAllocated(payload.optString("MEMORY_ALLOCATED"));
                strings.setFreeSpaceAvailable(payload.optString("FREE_SPACE_AVAILABLE"));

                // Content detail labels; RATE and RATE_THIS_TEXT are distinct keys stored by
                // separate setters.
                strings.setTrailersText(payload.optString("TRAILERS_TEXT"));
                strings.setAverageRatingLabelText(payload.optString("AVERAGE_RATING_LABEL_TEXT"));
                strings.setRentText(payload.optString("RENT_TEXT"));
                strings.setPrimaryCastText(payload.optString("PRIMARY_CAST_TEXT"));
                strings.setRate(payload.optString("RATE"));
                strings.setRateThisText(payload.optString("RATE_THIS_TEXT"));
                strings.setVideoQualityText(payload.optString("VIDEO_QUALITY_TEXT"));

                // Download strings; RESUME and RESUME_DOWNLOAD are separate keys for setResume and
                // setResumeDownload.
                strings.setDownloadProgress(payload.optString("DOWNLOAD_PROGRESS"));
                strings.setPauseDownload(payload.optString("PAUSE_DOWNLOAD"));
                strings.setCancelDownload(payload.optString("CANCEL_DOWNLOAD"));
                strings.setMyDownloadText(payload.optString("MY_DOWNLOAD_TEXT"));
                strings.setResume(payload.optString("RESUME"));
                strings.setResumeDownload(payload.optString("RESUME_DOWNLOAD"));
                strings.setDeleteDownload(payload.optString("DELETE_DOWNLOAD"));
                strings.setDeleteFromDownload(payload.optString("DELETE_FROM_DOWNLOAD"));

                strings.setPlayerSettingHeaderBitrateText(payload.optString("PLAYER_SETTING_HEADER_BITRATE_TEXT"));
                strings.setPlayerSettingHeaderSubtitleText(payload.optString("PLAYER_SETTING_HEADER_SUBTITLE_TEXT"));

                strings.setNoContentTitle(payload.optString("NO_CONTENT_TITLE"));
                strings.setFindSomethingToDownload(payload.optString("FIND_SOMETHING_TO_DOWNLOAD"));
                strings.setInQueue(payload.optString("IN_QUEUE"));

                // Messages for rental, subscription, VPN and streaming outcomes are stored like
                // labels; nothing checks that a value is non-empty before it replaces the old one.
                strings.setRentSuccessful(payload.optString("RENT_SUCCESSFUL"));
                strings.setSuccessfulSubscriptionText(payload.optString("SUCCESSFUL_SUBSCRIPTION_TEXT"));
                strings.setVpnOffText(payload.optString("VPN_OFF_TEXT"));
                strings.setStreamingIssue(payload.optString("STREAMING_ISSUE"));

                strings.setUserNotLoginText(payload.optString("USER_NOT_LOGIN_TEXT"));
                strings.setNoConnectivity(payload.optString("NO_CONNECTIVITY"));
                strings.setInvalidActivityText(payload.optString("INVALID_ACTIVITY_TEXT"));
                strings.setCollectionPurchase(payload.optString("COLLECTION_PURCHASE"));
                strings.setContinueWatchingAlert(payload.optString("CONTINUE_WATCHING_ALERT"));
                strings.setPlayerContinueStreamingDialog(payload.optString("PLAYER_CONTINUE_STREAMING_DIALOG"));

                strings.setInsufficientCoinsText(payload.optString("INSUFFICIENT_COINS_TEXT"));
                strings.setLogoutText(payload.optString("LOGOUT_TEXT"));
                strings.setVersionUpdateAlert(payload.optString("VERSION_UPDATE_ALERT"));
                strings.setRemoveDeviceText(payload.optString("REMOVE_DEVICE_TEXT"));
                strings.setDeviceLimitAlert(payload.optString("DEVICE_LIMIT_ALERT"));
                strings.setHasDeleted(payload.optString("HAS_DELETED"));
                // Both rent-dialog strings are read from keys spelled DIALOUGE, which must match
                // the response's spelling.
                strings.setRentDialogUpperText(payload.optString("RENT_DIALOUGE_UPPER_TEXT"));
                strings.setRentDialogLowerText(payload.optString("RENT_DIALOUGE_LOWER_TEXT"));


            } catch (JSONException e) {
                // The JSONObject constructor throws on a malformed body before any setter runs, so
                // strings keeps its earlier values.
                e.printStackTrace();
            }

            // true is returned for every 200, including a body that failed to parse.
            return true;
        }

        // Any status other than 200 is reported as failure.
        return false;
    }

}
