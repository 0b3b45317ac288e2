/*
 * Holds the app's endpoint URL templates and turns each one into a concrete request by swapping
 * @NAME@ tokens for call arguments, device facts and signed-in user data. Templates arrive through
 * the setters, many of which substitute @VERSION@ with DeviceUtil.getAppVersion() at store time.
 * The matching getter then fills the per-request tokens on a copy of the stored string, and
 * usually returns null when no template was stored. A second family of getters returns a HashMap
 * built by getHashMap, split into base, path and query, for callers that fill parameters
 * themselves. Several getters also write back to the field they read (the DRM, LHS,
 * default-bearing V2 and download getters), so the order of calls can change what later calls
 * return.
 */
package com.ixtania.movies.model;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.ixtania.movies.MediaEventType;
import com.ixtania.movies.MoviesApplication;
import com.ixtania.movies.controller.AppUtils;
import com.ixtania.movies.data.prefs.UserPreferences;
import com.ixtania.movies.data.sort.SortType;
import com.ixtania.movies.util.DeviceUtil;
import com.ixtania.movies.util.TitleEncoder;

import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class APIModel implements IModel {

    /**
     * Request timeout (the setter calls its argument timeoutMS) and retry count, starting at 0 and
     * 1. This class only stores them and hands them out through getTimeout and getMaxRetries.
     */
    private int timeout = 0;
    private int maxRetries = 1;

    public final static String APP_ID_PLACEHOLDER = "@APP_ID@";
    private static final String EMAILID_PLACEHOLDER = "@EMAILID@";
    private static final String TELEPHONE_PLACEHOLDER = "@TELEPHONE@";
    private static final String FIRST_NAME_PLACEHOLDER = "@FIRST_NAME@";
    private static final String LAST_NAME_PLACEHOLDER = "@LAST_NAME@";
    private static final String MESSAGE_PLACE_HOLDER = "@MESSAGE@";
    private static final String FILTER_PLACEHOLDER = "@FILTER@";

    private static final String PASSWORD_PLACEHOLDER = "@PASSWORD@";
    private static final String NEW_PASSWORD_PLACEHOLDER = "@NEW_PASSWORD@";

    private static final String EMAIL_ID_PLACEHOLDER = "@EMAIL_ID@";
    private static final String MOBILE_NUM_PLACEHOLDER = "@MOBILE@";

    /**
     * These are filled by getUserGigyaLoginAPI and getUserGigyaConnectAPI, each value passed
     * through TitleEncoder.encode before insertion.
     */
    private static final String GIGYA_UID_PLACEHOLDER = "@USER_ID@";
    private static final String GIGYA_SIGN_PLACEHOLDER = "@USER_ID_SIGN@";
    private static final String GIGYA_TIME_STAMP_PLACEHOLDER = "@TIMESTAMP@";
    private static final String IXTANIA_UID_PLACEHOLDER = "@IXTANIA_USER_ID@";
    private static final String PROVIDER_PLACEHOLDER = "@PROVIDER@";

    private static final String QUALITY_PLACEHOLDER = "@QUALITY@";
    private static final String IDENTITY_PLACEHOLDER = "@IDENTITY@";
    private static final String HARDWARE_ID_PLACEHOLDER = "@HARDWARE_ID@";
    private static final String AUTH_PLACEHOLDER = "@AUTH@";
    /**
     * Filled by getRedeemPaymentURL with its codeValue argument.
     */
    public static final String STORE_ID_PLACEHOLDER = "@STORE_ID@";
    private static final String UID_PLACEHOLDER = "@UID@";

    private static final String PRICE_PLACEHOLDER = "@PRICE@";
    private static final String PLAN_TYPE_PLACEHOLDER = "@PLAN_TYPE@";
    private static final String ALERT_IDS_PLACEHOLDER = "@ALERT_IDS@";

    public static final String CURENT_PLAY_PLACEHOLDER = "@CURRENT_PLAY_ID@";
    private static final String RUNTIME_PLACEHOLDER = "@END_DURATION@";
    public final static String BUCKET_ID_PLACEHOLDER = "@BUCKET_ID@";
    public static final String DEVICE_ID_PLACEHOLDER = "@DEVICE_ID@";

    public final static String SECTION_ID_PLACEHOLDER = "@SECTION_ID@";
    public static final String PROPERTY_ID_PLACEHOLDER = "@PROPERTY_ID@";
    public final static String BI_PLACEHOLDER = "@BASIC_INFO@";
    public final static String TAB_VALUE_PLACEHOLDER = "@TAB_VALUE@";

    public static final String CONTENT_IDS_PLACEHOLDER = "@CONTENT_IDS@";
    public final static String CONTENT_ID_PLACEHOLDER = "@CONTENT_ID@";

    public final static String VERSION_PLACEHOLDER = "@APP_VERSION@";
    public final static String RESOLUTION_ID_PLACEHOLDER = "@RESOLUTION@";
    public final static String TYPE_PLACEHOLDER = "@TYPE@";

    public final static String LANGUAGE_ID_PLACEHOLDER = "@LANGUAGE_ID@";
    public final static String OFFSET_PLACEHOLDER = "@OFFSET@";
    public final static String LIMIT_PLACEHOLDER = "@LIMIT@";
    public final static String QUERRY_PLACEHOLDER = "@QUERY@";
    public final static String TYPE_ID_PLACEHOLDER = "@TYPE_ID@";
    public final static String THEME_ID_PLACEHOLDER = "@THEME_ID@";
    public final static String GENRE_PLACEHOLDER = "@GENRE@";

    public final static String USER_TYPE_PLACEHOLDER = "@USER_TYPE@";

    private static final String TITLE_PLACEHOLDER = "@TITLE@";
    private static final String VERSIONTWO_PLACEHOLDER = "@VERSION@";

    private static final String UEVENT_PLACEHOLDER = "@UEVENT@";
    private static final String UEMAIL_PLACEHOLDER = "@UEMAIL@";
    private static final String UMOBILE_PLACEHOLDER = "@UMOBILE@";
    private static final String DTOKEN_PLACEHOLDER = "@DTOKEN@";
    private static final String AN_ID_PLACEHOLDER = "@AN_ID@";
    private static final String DATE_PLACEHOLDER = "@DATE@";
    private static final String HOUR_PLACEHOLDER = "@HOUR@";
    private static final String MINUTE_PLACEHOLDER = "@MINUTE@";
    private static final String AD_ID_PLACEHOLDER = "@AD_ID@";
    private static final String LAT_PLACEHOLDER = "@LAT@";
    private static final String LONG_PLACEHOLDER = "@LONG@";
    private static final String DMODEL_PLACEHOLDER = "@DMODEL@";
    private static final String DURATION_PLACEHOLDER = "@DURATION@";
    private static final String BUILD_PRODUCT_PLACEHOLDER = "@BUILD_PRODUCT@";
    private static final String BUILD_DEVICE_PLACEHOLDER = "@BUILD_DEVICE@";
    private static final String BUILD_MODEL_PLACEHOLDER = "@BUILD_MODEL@";
    private static final String BUILD_ID_PLACEHOLDER = "@BUILD_ID@";
    private static final String BUILD_MANU_PLACEHOLDER = "@BUILD_MANU@";

    private static final String CID_PLACEHOLDER = "@CID@";
    private static final String CTITLE_PLACEHOLDER = "@CTITLE@";
    private static final String CLANG_PLACEHOLDER = "@CLANG@";
    private static final String CTYPE_PLACEHOLDER = "@CTYPE@";
    private static final String CGENRE_PLACEHOLDER = "@CGENRE@";
    private static final String ALB_ID_PLACEHOLDER = "@ALB_ID@";
    private static final String ALB_TITLE_PLACEHOLDER = "@ALB_TITLE@";
    private static final String COLL_ID_PLACEHOLDER = "@COLL_ID@";
    private static final String COLL_TITLE_PLACEHOLDER = "@COLL_TITLE@";
    private static final String SHOW_ID_PLACEHOLDER = "@SHOW_ID@";
    private static final String SHOW_TITLE_PLACEHOLDER = "@SHOW_TITLE@";
    private static final String SEASON_ID_PLACEHOLDER = "@SEASON_ID@";
    private static final String SEASON_TITLE_PLACEHOLDER = "@SEASON_TITLE@";
    private static final String STYPE_PLACEHOLDER = "@STYPE@";
    private static final String IMEI_PLACEHOLDER = "@IMEI@";
    private static final String AD_PLAY_PLACEHOLDER = "@AD_PLAY@";

    private static final String AFF_ID_PLACEHOLDER = "@AFF_ID@";
    private static final String GOOGLE_EMAIL_ID = "@GOOGLE_EMAIL_ID@";

    private static final String RATING_PLACEHOLDER = "@RATING@";

    private static final String SUBSCRIPTION_ID_PLACEHOLDER = "@SUBSCRIPTION_ID@";
    private static final String PURCHASE_TOKEN_PLACEHOLDER = "@PURCHASE_TOKEN@";
    public static final String GENRE_ID_PLACEHOLDER = "@GENRE_ID@";
    private static final String GENRE_NAME_PLACEHOLDER = "@GENRE_NAME@";

    private static final String SORT_PLACEHOLDER = "@SORT@";
    private static final String GROUP_NAME_PLACEHOLDER = "@GROUP_NAME@";

    private static final String LOGIN_PLACEHOLDER  = "@LOGIN@";

    private static final String APP_API_KEY = "YOUR_APP_ID";

    private boolean mClearCache = false;
    /**
     * Starts as an empty string rather than null, so getStringsAPI returns "" until setStringsAPI
     * is called. Setting null stores null.
     */
    private String stringsAPI = "";

    private String eventCommentAPI;
    private String eventShareAPI;
    private String eventReactionAPI;
    private String eventWatchFullMovieAPI;
    private String eventPurchaseAPI;
    private String eventRegistrationAPI;
    private String eventInviteAPI;

    private String eventDiscoveryAPI;

    private String eventSocialRegistrationAPI;

    private String eventSocialConnectAPI;

    private String userPreferencesFetchAPI;

    private String eventAddPreferenceAPI;

    private String alertsNotificationFetchAPI;

    private String updateVersionURL;

    /**
     * V2 category list template; getCategoryListV2 returns its parts, or an empty map when it is
     * null or empty.
     */
    private String category_list_v2;
    private String mLiveShowStatusApi;

    private String mMusicVideoListingAPI;

    private String oemDeviceInfoAPI;

    /**
     * Starts as an empty list so getFeedbackTypes has something to return before configuration.
     * setFeedbackTypes stores the list reference it is given, null included.
     */
    private List<String> mFeedbackTypes = new ArrayList<>();

    /**
     * Holds 600 until setPlayBackThreshold replaces it. Nothing in this class reads it or gives it
     * a unit.
     */
    private int mPlayBackThreshold = 600;

    private String userProfileFetchAPI;

    private String userPurchaseHistoryFetchAPI;

    private String userMyLibraryFetchAPI;

    private String appRegistrationAPI;

    private String continueWatchingPlayedAPI;

    private String continueWatchingPlayUrlAPI;

    private String continueWatchingFetchPlayedAPI;

    private String continueWatchingFetchPendingAPI;

    /**
     * Both limits are plain ints that stay 0 until their setters run. The search getters here take
     * offset and limit as string arguments and do not read these fields.
     */
    private int autosuggestLimit;

    private int paginationLimit;

    private String searchAutoSuggestAPI;

    private String searchAPI;

    private String bucket_queue;

    /**
     * V2 home bucket template. getCombinedHomeBucketV2 stores a built-in default here when it is
     * null or empty.
     */
    private String mCombinedHomeBucketV2;

    private String mGenreAPI;

    private String mLanguageAPI;

    private String mCategoryHomeAPI;

    private String mCategoryListAPI;

    private String mCategorySearchAPI;

    private String searchTrendingAPI;

    private String searchBucketWiseAPI;

    private String continueWatchingUnsetPlayedAPI;

    private String mUserPreferencesSetAPI;

    private String mConsumptionAPI;

    private String activeUserDevicesAPI;

    private String svodPaymentURL;

    private String tvodPaymentURL;

    private String redeemPaymentURL;

    private String paymentDomain;

    private String discoverySimilarContentAPI;

    private String discoverySimilarArtistAPI;

    private String discoveryRelatedContentAPI;

    private String discoveryRelatedArtistAPI;

    private String userSetDisLike;

    private String userSetLike;

    private String userFetchLike;

    private String downloadableExpiryAPI;

    private String subscriptionPlanFetchAPI;
    private String purchaseHistoryFetchAPI;
    private String purchaseHistoryAPI;
    private String purchaseInfoAPI;
    private String purchaseReceiptUrl;

    private String contentPurchaseFetchAPI;

    private String downloadableUrlAPINew;

    /**
     * V2 pending-list template. getContinueWatchingFetchPendingAPIV2 writes a built-in default
     * here when it is null or empty, so after that call the field is never empty.
     */
    private String continueWatchingFetchPendingAPIV2;
    private String mCollectionDetailAPI;
    private String mSocialPlaybackFetchPlayedAPI;

    private String promotionAPI;

    /**
     * Single DRM template shared by getDrmTokenAPI and getWideWineDrmTokenAPI. The first may
     * append &type=prod to it, and the second then sees that too.
     */
    private String getDrmTokenAPI;
    /**
     * Defaults to 0 until setDetailcacheTime; it is only stored and returned here.
     */
    private int detailcacheTime;

    private int categoryListLimit;

    private String themeDetailsAPI;
    private String tvDetailsAPI_V2;
    private String tvDetailsSeasonAPI_V2;
    private String tvDetailsSeasonSectionAPI;
    private String mTvDetailsDetailSectionAPI;
    private String mTvDetailsSimilarSectionAPI;
    private String mUserRatingFetchAPI;
    private String mUserRatingSetAPI;
    private String playablePreviewAPI_V2;

    public String getGetUserIdAPI() {
        if (getUserIdAPI != null && getUserIdAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            getUserIdAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        return getUserIdAPI;
    }

    public void setGetUserIdAPI(String getUserIdAPI) {
        this.getUserIdAPI = getUserIdAPI;
    }

    private String getUserIdAPI;

    public String getUserPurchaseHistoryFetchAPI() {
        if (userPurchaseHistoryFetchAPI != null && userPurchaseHistoryFetchAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            userPurchaseHistoryFetchAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        return userPurchaseHistoryFetchAPI.replace(APP_ID_PLACEHOLDER, APP_API_KEY);
    }

    public void setUserPurchaseHistoryFetchAPI(String userPurchaseHistoryFetchAPI) {
        if (userPurchaseHistoryFetchAPI != null && userPurchaseHistoryFetchAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.userPurchaseHistoryFetchAPI = userPurchaseHistoryFetchAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }else {
            this.userPurchaseHistoryFetchAPI = userPurchaseHistoryFetchAPI;
        }

    }


    public String getUserProfileFetchAPI() {
        if (userProfileFetchAPI != null && userProfileFetchAPI.contains(VERSIONTWO_PLACEHOLDER)){
            userProfileFetchAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }

        return userProfileFetchAPI;
    }

    public void setUserProfileFetchAPI(String userProfileFetchAPI) {
        if (userProfileFetchAPI != null && userProfileFetchAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.userProfileFetchAPI = userProfileFetchAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.userProfileFetchAPI = userProfileFetchAPI;
        }
    }

    public String getUserInfoFetchNew() {
        if (userInfoFetchNew != null && userInfoFetchNew.contains(VERSIONTWO_PLACEHOLDER)){
            userInfoFetchNew.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }

        if(userInfoFetchNew != null ) {
            return userInfoFetchNew.replace(APP_ID_PLACEHOLDER, APP_API_KEY);
        }
        return userProfileFetchAPI;
    }

    public void setUserInfoFetchNew(String userInfoFetchNew) {
        if (userInfoFetchNew != null && userInfoFetchNew.contains(VERSIONTWO_PLACEHOLDER)) {
            this.userInfoFetchNew = userInfoFetchNew.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.userInfoFetchNew = userInfoFetchNew;
        }
    }

    private String userInfoFetchNew;

    /**
     * Returns the library template as stored by its setter, with no per-call tokens filled here.
     */
    public String getUserMyLibraryFetchAPI() {
        if (userMyLibraryFetchAPI != null && userMyLibraryFetchAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            userMyLibraryFetchAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        return userMyLibraryFetchAPI;
    }

    public void setUserMyLibraryFetchAPI(String userMyLibraryFetchAPI) {
        if (userMyLibraryFetchAPI != null && userMyLibraryFetchAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.userMyLibraryFetchAPI = userMyLibraryFetchAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {

            this.userMyLibraryFetchAPI = userMyLibraryFetchAPI;
        }

    }

    private String userWatchlistFetchTVShowsAPI;
    private String userWatchlistFetchMoviesAPI;
    private String userWatchlistFetchLanguageAPI;
    private String userWatchlistFetchAllAPI;
    private String userWatchlistSetAPI;
    private String userWatchlistUnsetAPI;
    private String userWatchlistFetchEpisodesAPI;

    public String getUserWatchlistFetchEpisodesAPI() {
        if (userWatchlistFetchEpisodesAPI != null && userWatchlistFetchEpisodesAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            userWatchlistFetchEpisodesAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        return userWatchlistFetchEpisodesAPI;
    }

    public void setUserWatchlistFetchEpisodesAPI(String userWatchlistFetchEpisodesAPI) {

        if (userWatchlistFetchEpisodesAPI != null && userWatchlistFetchEpisodesAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.userWatchlistFetchEpisodesAPI = userWatchlistFetchEpisodesAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.userWatchlistFetchEpisodesAPI = userWatchlistFetchEpisodesAPI;
        }
    }

    /**
     * Returns the all-items watchlist template; no per-call token is filled here.
     */
    public String getUserWatchlistFetchAllAPI() {
        if (userWatchlistFetchAllAPI != null && userWatchlistFetchAllAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            userWatchlistFetchAllAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        return userWatchlistFetchAllAPI;
    }

    public void setUserWatchlistFetchAllAPI(String userWatchlistFetchAllAPI) {
        if (userWatchlistFetchAllAPI != null && userWatchlistFetchAllAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.userWatchlistFetchAllAPI = userWatchlistFetchAllAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.userWatchlistFetchAllAPI = userWatchlistFetchAllAPI;
        }
    }

    /**
     * Unlike the other watchlist fetch templates, this one has no store-time substitution, so the
     * returned string is exactly what setUserWatchlistFetchLanguageAPI received.
     */
    public String getUserWatchlistFetchLanguageAPI() {
        return userWatchlistFetchLanguageAPI;
    }

    public void setUserWatchlistFetchLanguageAPI(String userWatchlistFetchLanguageAPI) {
        this.userWatchlistFetchLanguageAPI = userWatchlistFetchLanguageAPI;
    }

    public String getUserWatchlistFetchMoviesAPI() {
        if (userWatchlistFetchMoviesAPI != null && userWatchlistFetchMoviesAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            userWatchlistFetchMoviesAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        return userWatchlistFetchMoviesAPI;
    }

    public void setUserWatchlistFetchMoviesAPI(String userWatchlistFetchMoviesAPI) {
        if (userWatchlistFetchMoviesAPI != null && userWatchlistFetchMoviesAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.userWatchlistFetchMoviesAPI = userWatchlistFetchMoviesAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.userWatchlistFetchMoviesAPI = userWatchlistFetchMoviesAPI;
        }
    }

    public String getUserWatchlistFetchTVShowsAPI() {
        if (userWatchlistFetchTVShowsAPI != null && userWatchlistFetchTVShowsAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            userWatchlistFetchTVShowsAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        return userWatchlistFetchTVShowsAPI;
    }

    public void setUserWatchlistFetchTVShowsAPI(String userWatchlistFetchTVShowsAPI) {
        if (userWatchlistFetchTVShowsAPI != null && userWatchlistFetchTVShowsAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.userWatchlistFetchTVShowsAPI = userWatchlistFetchTVShowsAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.userWatchlistFetchTVShowsAPI = userWatchlistFetchTVShowsAPI;
        }
    }

    /**
     * Same as the language template: returned exactly as setUserWatchlistFetchGenreAPI stored it.
     */
    public String getUserWatchlistFetchGenreAPI() {
        return userWatchlistFetchGenreAPI;
    }

    public void setUserWatchlistFetchGenreAPI(String userWatchlistFetchGenreAPI) {
        this.userWatchlistFetchGenreAPI = userWatchlistFetchGenreAPI;
    }

    private String userWatchlistFetchGenreAPI;

    private String crmChallengeFetchAPI;
    private String crmCoinsEarnListAPI;
    private String crmCoinsLeaderboardAPI;
    private String crmFeedbackSubmitAPI;
    private String crmFeedbackTypeAPI;
    private String crmRewardsListAPI;

    public String getUserSilentLoginAPI(String mobile) {
        if (userSilentLoginAPI != null && userSilentLoginAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            userSilentLoginAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        String userSilentLoginAPI_new = userSilentLoginAPI;
        String imei = DeviceUtil.getImei();
        // getImei can return null, and String.replace throws a NullPointerException when given a
        // null replacement, so the IMEI is turned into "" before use.
        if (imei == null) {
            imei = "";
        }
        return userSilentLoginAPI_new != null ? userSilentLoginAPI_new
                .replace(MOBILE_NUM_PLACEHOLDER, TextUtils.isEmpty(mobile) ? "" : mobile)
                .replace(IMEI_PLACEHOLDER, TextUtils.isEmpty(imei) ? "" : imei)
                .concat("&app-id=".concat(APP_API_KEY)) : userSilentLoginAPI_new;

    }

    public void setUserSilentLoginAPI(String userSilentLoginAPI) {
        if (userSilentLoginAPI != null && userSilentLoginAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.userSilentLoginAPI = userSilentLoginAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.userSilentLoginAPI = userSilentLoginAPI;
        }
    }

    private String userSilentLoginAPI;
    private String artistDetailAPI;

    public String getArtistDetailAPI(String contentId) {
        if (artistDetailAPI != null && artistDetailAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            artistDetailAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        String artistDetailAPI_new = artistDetailAPI;
        // Arguments go through TextUtils.isEmpty because String.replace rejects a null
        // replacement. Null and "" both end up as an empty value in the URL.
        return artistDetailAPI_new != null ? artistDetailAPI_new
                .replace(APP_ID_PLACEHOLDER, APP_API_KEY)
                .replace(CONTENT_ID_PLACEHOLDER, TextUtils.isEmpty(contentId) ? "" : contentId) : artistDetailAPI_new;
    }

    public void setArtistDetailAPI(String artistDetailAPI) {
        if (artistDetailAPI != null && artistDetailAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.artistDetailAPI = artistDetailAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.artistDetailAPI = artistDetailAPI;
        }
    }

    /**
     * Returns the template stored by setUserSetDisLike. This getter takes no arguments, so no
     * content token is filled here.
     */
    public String fetchUserDisLike() {
        if (userSetDisLike != null && userSetDisLike.contains(VERSIONTWO_PLACEHOLDER)){
            userSetDisLike.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        return userSetDisLike;
    }

    public void setUserSetDisLike(String userSetDisLike) {

        if (userSetDisLike != null && userSetDisLike.contains(VERSIONTWO_PLACEHOLDER)) {
            this.userSetDisLike = userSetDisLike.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.userSetDisLike = userSetDisLike;
        }
    }

    /**
     * Returns the like-fetch template from setUserFetchLike. Like the like and dislike getters, it
     * fills nothing per call.
     */
    public String fetchUserFetchLikeAPI() {
        if (userFetchLike != null && userFetchLike.contains(VERSIONTWO_PLACEHOLDER)){
            userFetchLike.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }

        return userFetchLike;
    }

    public void setUserFetchLike(String userFetchLike) {
        if (userFetchLike != null && userFetchLike.contains(VERSIONTWO_PLACEHOLDER)) {
            this.userFetchLike = userFetchLike.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {

            this.userFetchLike = userFetchLike;
        }
    }

    public String fetchUserLike() {
        if (userSetLike != null && userSetLike.contains(VERSIONTWO_PLACEHOLDER)) {
            userSetLike.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        return userSetLike;
    }

    public void setUserSetLike(String userSetLike) {

        if (userSetLike != null && userSetLike.contains(VERSIONTWO_PLACEHOLDER)) {
            this.userSetLike = userSetLike.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.userSetLike = userSetLike;

        }
    }

    public String getDownloadableExpiryAPI(String contentId) {
        if (downloadableExpiryAPI != null && downloadableExpiryAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            downloadableExpiryAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        return downloadableExpiryAPI != null ? downloadableExpiryAPI
                .replace(CONTENT_ID_PLACEHOLDER, TextUtils.isEmpty(contentId) ? "" : contentId) : downloadableExpiryAPI;
    }

    public String getDownloadableSeasonUrlAPI(String contentId, String qualityId) {
        if (downloadableSeasonUrlAPI != null && downloadableSeasonUrlAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            downloadableSeasonUrlAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        return downloadableSeasonUrlAPI != null ? downloadableSeasonUrlAPI
                .replace(CONTENT_ID_PLACEHOLDER, TextUtils.isEmpty(contentId) ? "" : contentId)
                .replace(QUALITY_PLACEHOLDER, TextUtils.isEmpty(qualityId) ? "" : qualityId) : downloadableSeasonUrlAPI;
    }

    public void setDownloadableExpiryAPI(String downloadableExpiryAPI) {


        if (downloadableExpiryAPI != null && downloadableExpiryAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.downloadableExpiryAPI = downloadableExpiryAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.downloadableExpiryAPI = downloadableExpiryAPI;
        }

    }

    public void setDownloadableSeasonUrlAPI(String downloadableSeasonUrlAPI) {

        if (downloadableSeasonUrlAPI != null && downloadableSeasonUrlAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.downloadableSeasonUrlAPI = downloadableSeasonUrlAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.downloadableSeasonUrlAPI = downloadableSeasonUrlAPI;
        }

    }

    private String downloadableSeasonUrlAPI;

    public String getPreviewUrlAPI(String contentId) {
        if (previewUrlAPI != null && previewUrlAPI.contains(VERSIONTWO_PLACEHOLDER)){
            previewUrlAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        String previewUrlAPI_new = previewUrlAPI;
        return previewUrlAPI_new != null ? previewUrlAPI_new.replace(CONTENT_ID_PLACEHOLDER, TextUtils.isEmpty(contentId) ? "" : contentId) : previewUrlAPI_new;
    }

    public String getPlayableUrlAPI(String contentId) {
        if (playableUrlAPI != null && playableUrlAPI.contains(VERSIONTWO_PLACEHOLDER)){
            playableUrlAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        String playableUrlAPI_new = playableUrlAPI.replace("~", "");
        return playableUrlAPI_new != null ? playableUrlAPI_new
                .replace(CONTENT_ID_PLACEHOLDER, TextUtils.isEmpty(contentId) ? "" : contentId)
                .replace(APP_ID_PLACEHOLDER, APP_API_KEY) : playableUrlAPI_new;
    }

    public HashMap<Integer, String> getPopularListAPI(String contentId, String resolution) {

        if (popularListAPI != null && popularListAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            popularListAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }

        if (popularListAPI != null && popularListAPI.contains(APP_ID_PLACEHOLDER)) {
            popularListAPI.replace(APP_ID_PLACEHOLDER, APP_API_KEY);
        } else if (popularListAPI != null) {
            popularListAPI=popularListAPI.concat("&app-id=".concat(APP_API_KEY));
        }

        if (popularListAPI != null && popularListAPI.contains(RESOLUTION_ID_PLACEHOLDER)) {
            popularListAPI.replace(APP_ID_PLACEHOLDER, "device");
        } else if (popularListAPI != null) {
            popularListAPI=popularListAPI.concat("&device=".concat(String.valueOf(resolution)));
        }

        // The map stays empty for a null or empty template, so callers get an empty map instead of
        // null.
        HashMap<Integer, String> stringStringHashMap = new HashMap<>();
        if(popularListAPI != null && !popularListAPI.equalsIgnoreCase("")){
            stringStringHashMap = getHashMap(popularListAPI);
        }
        if(popularListAPI == null ){
            stringStringHashMap.clear();
        }
        return  stringStringHashMap;


    }

    /**
     * Splits a URL into its base (0: protocol and host), path (1) and query (2).
     */
    public HashMap<Integer, String> getHashMap(String url) {
        if (url != null && url.contains(VERSIONTWO_PLACEHOLDER)) {
            url.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        // Every ~ is stripped and the ends trimmed before parsing, so a template carrying ~ still
        // parses.
        if (url.contains("~")) {
            url = url.replace("~", "").trim();
        }
        HashMap<Integer, String> stringStringHashMap = new HashMap<>();
        try {
            URL parsedUrl = new URL(url);
            // Key 0 joins only the protocol, "://" and the host, so a port or user info in the URL
            // is not carried over. Key 1 is the path. Key 2 is the raw query, still holding any
            // unfilled @NAME@ tokens, or null when the URL has no query.
            String baseUrl = parsedUrl.getProtocol() + "://" + parsedUrl.getHost();
            String path = parsedUrl.getPath();
            String query = parsedUrl.getQuery();
            stringStringHashMap.put(0, baseUrl);
            stringStringHashMap.put(1, path);
            stringStringHashMap.put(2, query);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringStringHashMap;
    }

    public HashMap<Integer, String> getContinueWatchingFetchPendingAPIV2() {
        HashMap<Integer, String> stringStringHashMap = new HashMap<>();

        if(continueWatchingFetchPendingAPIV2== null || continueWatchingFetchPendingAPIV2.equalsIgnoreCase("") ){
            continueWatchingFetchPendingAPIV2 = "https://api.movies.example/v2/movieapp/continue.php?action=get-list&type=@TYPE@&app-id=@APP_ID@&device=@RESOLUTION@&version=@VERSION@";

        }
        stringStringHashMap = getHashMap(continueWatchingFetchPendingAPIV2);

        return stringStringHashMap;
    }

    public void setContinueWatchingFetchPendingAPIV2(String continueWatchingFetchPendingAPIV2) {
        if (continueWatchingFetchPendingAPIV2 != null && continueWatchingFetchPendingAPIV2.contains(VERSIONTWO_PLACEHOLDER)) {
            this.continueWatchingFetchPendingAPIV2 = continueWatchingFetchPendingAPIV2.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.continueWatchingFetchPendingAPIV2 = continueWatchingFetchPendingAPIV2;
        }
    }

    /**
     * Stores the popular-list template exactly as given; getPopularListAPI adds any missing app-id
     * and device parameters when called.
     */
    public void setPopularListAPI(String popularListAPI) {
        this.popularListAPI = popularListAPI;
    }

    public void setPlayableUrlAPI(String playableUrlAPI) {
        if (playableUrlAPI != null && playableUrlAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.playableUrlAPI = playableUrlAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.playableUrlAPI = playableUrlAPI;
        }
    }

    public void setPreviewUrlAPI(String previewUrlAPI) {

        if (previewUrlAPI != null && previewUrlAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.previewUrlAPI = previewUrlAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.previewUrlAPI = previewUrlAPI;

        }

    }

    public void setAppRegistrationAPI(String appRegistrationAPI) {
        if (appRegistrationAPI != null && appRegistrationAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.appRegistrationAPI = appRegistrationAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.appRegistrationAPI = appRegistrationAPI;

        }
    }

    public String getAppRegistrationAPI(String app, String dt, String did, String dtype, String os, String appVersion, String deviceModel, String buildDevice,
                                        String buildProduct, String buildModel, String buildManufacturer, String buildId, String apsalarAIFA, String apsalarANDI) {
        if (appRegistrationAPI != null && appRegistrationAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            appRegistrationAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        String appRegistrationAPI_new = appRegistrationAPI;

        return appRegistrationAPI_new != null ? appRegistrationAPI_new
                .replace("@app@", TextUtils.isEmpty(app) ? "" : app)
                .replace("@dt@", TextUtils.isEmpty(dt) ? "" : dt)
                .replace("@did@", TextUtils.isEmpty(did) ? "" : did)
                .replace("@dtype@", TextUtils.isEmpty(dtype) ? "" : dtype)
                .replace("@os@", TextUtils.isEmpty(os) ? "" : os)
                .replace("@HTTP_APP_VERSION@", TextUtils.isEmpty(appVersion) ? "" : appVersion)
                .replace("@HTTP_DEVICE_MODEL@", TextUtils.isEmpty(deviceModel) ? "" : TitleEncoder.encode(deviceModel))
                .replace("@HTTP_BUILD_DEVICE@", TextUtils.isEmpty(buildDevice) ? "" : TitleEncoder.encode(buildDevice))
                .replace("@HTTP_BUILD_PRODUCT@", TextUtils.isEmpty(buildProduct) ? "" : TitleEncoder.encode(buildProduct))
                .replace("@HTTP_BUILD_MODEL@", TextUtils.isEmpty(buildModel) ? "" : TitleEncoder.encode(buildModel))
                .replace("@HTTP_BUILD_MANUFACTURER@", TextUtils.isEmpty(buildManufacturer) ? "" : TitleEncoder.encode(buildManufacturer))
                .replace("@HTTP_BUILD_ID@", TextUtils.isEmpty(buildId) ? "" : buildId)
                .replace("@HTTP_APSALAR_AIFA@", TextUtils.isEmpty(apsalarAIFA) ? "" : apsalarAIFA)
                .replace("@HTTP_APSALAR_ANDI@", TextUtils.isEmpty(apsalarANDI) ? "" : apsalarANDI) : appRegistrationAPI_new

                ;
    }

    /**
     * Stored exactly as given and returned unchanged by getContinueWatchingPlayUrlAPI; no token in
     * it is filled in this class.
     */
    public void setContinueWatchingPlayUrlAPI(String continueWatchingPlayUrlAPI) {
        this.continueWatchingPlayUrlAPI = continueWatchingPlayUrlAPI;
    }

    public void setContinueWatchingPlayedAPI(String continueWatchingPlayedAPI) {
        if (continueWatchingPlayedAPI != null && continueWatchingPlayedAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.continueWatchingPlayedAPI = continueWatchingPlayedAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.continueWatchingPlayedAPI = continueWatchingPlayedAPI;
        }
    }

    public void setContinueWatchingFetchPlayedAPI(String continueWatchingFetchPlayedAPI) {
        if (continueWatchingFetchPlayedAPI != null && continueWatchingFetchPlayedAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.continueWatchingFetchPlayedAPI = continueWatchingFetchPlayedAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.continueWatchingFetchPlayedAPI = continueWatchingFetchPlayedAPI;
        }
    }

    public void setContinueWatchingFetchPendingAPI(String continueWatchingFetchPendingAPI) {
        if (continueWatchingFetchPendingAPI != null && continueWatchingFetchPendingAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.continueWatchingFetchPendingAPI = continueWatchingFetchPendingAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.continueWatchingFetchPendingAPI = continueWatchingFetchPendingAPI;
        }
    }



    /**
     * Playback, preview and download templates. downloadableUrlAPI is read and rewritten by the
     * getDownloadUrlNew overloads, so its stored value can differ from what was configured.
     */
    private String previewUrlAPI;
    private String playableUrlAPI;
    private String downloadableUrlAPI;
    private String popularListAPI;

    /**
     * Returns the preview template split by getHashMap, or an empty map when none is stored.
     * Tokens in its query are left for the caller.
     */
    public HashMap<Integer, String> getplayablePreviewAPI_V2() {
        HashMap<Integer, String> stringStringHashMap = new HashMap<>();
        if(playablePreviewAPI_V2 != null && !playablePreviewAPI_V2.equalsIgnoreCase("") ){
            stringStringHashMap = getHashMap(playablePreviewAPI_V2);
        }
        return stringStringHashMap;
    }

    public String getplayablePreviewAPI_V2_Old(String contentId) {
        String playablePreviewAPI_new = playablePreviewAPI_V2.replace("~", "");
        return playablePreviewAPI_new != null ? playablePreviewAPI_new
                .replace(APP_ID_PLACEHOLDER, APP_API_KEY)
                .replace(CONTENT_ID_PLACEHOLDER, TextUtils.isEmpty(contentId) ? "" : contentId) : playablePreviewAPI_new;
    }

    public void setplayablePreviewAPI_V2(String playablePreviewAPI_V2) {
        if (playablePreviewAPI_V2 != null && playablePreviewAPI_V2.contains(VERSIONTWO_PLACEHOLDER)) {
            this.playablePreviewAPI_V2 = playablePreviewAPI_V2.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.playablePreviewAPI_V2 = playablePreviewAPI_V2;
        }
    }

    public HashMap<Integer, String> getplayableVoda() {
        HashMap<Integer, String> stringStringHashMap = new HashMap<>();
        return !"http://api.movies.example/movieapp/playable_voda.php?id=@CONTENT_ID@&action=marlin&dl=1&app-id=YOUR_VODA_APP_ID&user_id=138620"
                .equalsIgnoreCase("")
                ? getHashMap("http://api.movies.example/movieapp/playable_voda.php?id=@CONTENT_ID@&action=marlin&dl=1&app-id=YOUR_VODA_APP_ID&user_id=138620")
                : stringStringHashMap;
    }

    /**
     * Fills the content and quality ids on a copy, so the stored template keeps its tokens. If the
     * three-argument getDownloadUrlNew ran earlier, the template read here already says
     * action=single_content.
     */
    public String getDownloadableUrlAPI(String contentId, String qualityId) {
        if (downloadableUrlAPI != null && downloadableUrlAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            downloadableUrlAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        String downloadableUrlAPI_new = downloadableUrlAPI;
        if (downloadableUrlAPI_new != null)
            downloadableUrlAPI_new = downloadableUrlAPI_new.replace(CONTENT_ID_PLACEHOLDER, TextUtils.isEmpty(contentId) ? "" : contentId)
                    .replace(QUALITY_PLACEHOLDER, TextUtils.isEmpty(qualityId) ? "" : qualityId);
        return downloadableUrlAPI_new;
    }

    public HashMap<Integer, String> getDownloadUrlNew(String contentId, String qualityId) {
        if (downloadableUrlAPI != null && downloadableUrlAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            downloadableUrlAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }

        if (downloadableUrlAPI != null && downloadableUrlAPI.contains(APP_ID_PLACEHOLDER)) {
            downloadableUrlAPI.replace(APP_ID_PLACEHOLDER, APP_API_KEY);
        }else{
            downloadableUrlAPI=downloadableUrlAPI.concat("&app-id=".concat(APP_API_KEY));
        }

        String downloadableUrlAPI_new = downloadableUrlAPI;
        if (downloadableUrlAPI_new != null)
            downloadableUrlAPI_new = downloadableUrlAPI_new.replace(CONTENT_ID_PLACEHOLDER, TextUtils.isEmpty(contentId) ? "" : contentId)
                    .replace(QUALITY_PLACEHOLDER, TextUtils.isEmpty(qualityId) ? "" : qualityId);

        HashMap<Integer, String> stringStringHashMap = new HashMap<>();
        if(downloadableUrlAPI_new != null && !downloadableUrlAPI_new.equalsIgnoreCase("") ){
            stringStringHashMap = getHashMap(downloadableUrlAPI_new);
        }
        return stringStringHashMap;
    }

    public HashMap<Integer, String> getDownloadUrlNew(String contentId, String qualityId, String resolution) {
        if (downloadableUrlAPI != null && downloadableUrlAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            downloadableUrlAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }

        if (downloadableUrlAPI != null && downloadableUrlAPI.contains("action=content")) {
            downloadableUrlAPI = downloadableUrlAPI.replace("action=content","action=single_content");
        }

        if (downloadableUrlAPI != null && downloadableUrlAPI.contains(APP_ID_PLACEHOLDER)) {
            downloadableUrlAPI.replace(APP_ID_PLACEHOLDER, APP_API_KEY);
        }else{
            downloadableUrlAPI=downloadableUrlAPI.concat("&app-id=".concat(APP_API_KEY));
        }

        if (downloadableUrlAPI != null && downloadableUrlAPI.contains(RESOLUTION_ID_PLACEHOLDER)) {
            downloadableUrlAPI.replace(APP_ID_PLACEHOLDER, "device");
        } else{
            downloadableUrlAPI=downloadableUrlAPI.concat("&device=".concat(String.valueOf(resolution)));
        }

        String downloadableUrlAPI_new = downloadableUrlAPI;
        if (downloadableUrlAPI_new != null)
            downloadableUrlAPI_new = downloadableUrlAPI_new.replace(CONTENT_ID_PLACEHOLDER, TextUtils.isEmpty(contentId) ? "" : contentId)
                    .replace(QUALITY_PLACEHOLDER, TextUtils.isEmpty(qualityId) ? "" : qualityId);

        HashMap<Integer, String> stringStringHashMap = new HashMap<>();
        if(downloadableUrlAPI_new != null && !downloadableUrlAPI_new.equalsIgnoreCase("") ){
            stringStringHashMap = getHashMap(downloadableUrlAPI_new);
        }
        return stringStringHashMap;
    }

    /**
     * Same steps as the three-argument getDownloadUrlNew, applied to the separate
     * downloadableUrlAPINew template, whose setter stores it as given. The action rewrite is
     * likewise written back to that field.
     */
    public HashMap<Integer, String> getDownloadableUrlAPINew(String contentId, String qualityId, String resolution) {
        if (downloadableUrlAPINew != null && downloadableUrlAPINew.contains(VERSIONTWO_PLACEHOLDER)) {
            downloadableUrlAPINew.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }


        if (downloadableUrlAPINew != null && downloadableUrlAPINew.contains("action=content")) {
            downloadableUrlAPINew = downloadableUrlAPINew.replace("action=content","action=single_content");
        }

        if (downloadableUrlAPINew != null && downloadableUrlAPINew.contains(APP_ID_PLACEHOLDER)) {
            downloadableUrlAPINew.replace(APP_ID_PLACEHOLDER, APP_API_KEY);
        }else{
            downloadableUrlAPINew=downloadableUrlAPINew.concat("&app-id=".concat(APP_API_KEY));
        }

        if (downloadableUrlAPINew != null && downloadableUrlAPINew.contains(RESOLUTION_ID_PLACEHOLDER)) {
            downloadableUrlAPINew.replace(APP_ID_PLACEHOLDER, "device");
        } else{
            downloadableUrlAPINew=downloadableUrlAPINew.concat("&device=".concat(String.valueOf(resolution)));
        }

        String downloadableUrlAPI_new = downloadableUrlAPINew;
        if (downloadableUrlAPI_new != null)
            downloadableUrlAPI_new = downloadableUrlAPI_new.replace(CONTENT_ID_PLACEHOLDER, TextUtils.isEmpty(contentId) ? "" : contentId)
                    .replace(QUALITY_PLACEHOLDER, TextUtils.isEmpty(qualityId) ? "" : qualityId);

        HashMap<Integer, String> stringStringHashMap = new HashMap<>();
        if(downloadableUrlAPI_new != null && !downloadableUrlAPI_new.equalsIgnoreCase("") ){
            stringStringHashMap = getHashMap(downloadableUrlAPI_new);
        }
        return stringStringHashMap;
    }

    public void setDownloadableUrlAPI(String downloadableUrlAPI) {
        if (downloadableUrlAPI != null && downloadableUrlAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.downloadableUrlAPI = downloadableUrlAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.downloadableUrlAPI = downloadableUrlAPI;
        }
    }

    public void setDownloadableUrlAPINew(String downloadableUrlAPINew) {
        this.downloadableUrlAPINew = downloadableUrlAPINew;
    }

    /**
     * Appends "&type=prod" to the stored template the first time it lacks the text "type", then
     * fills the content and device ids on a copy. The check is a plain substring test, so any
     * occurrence of type, such as inside dtype, skips the append. Once appended, the parameter is
     * never added twice.
     */
    public String getDrmTokenAPI(String contentId, String deviceId) {
        if (getDrmTokenAPI != null && getDrmTokenAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            getDrmTokenAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        if (getDrmTokenAPI != null && !getDrmTokenAPI.contains("type")) {
            getDrmTokenAPI = getDrmTokenAPI.concat("&type=prod");
        }
        String getDrmTokenAPI_new = getDrmTokenAPI;
        return getDrmTokenAPI_new != null ? getDrmTokenAPI_new
                .replace(CONTENT_ID_PLACEHOLDER, TextUtils.isEmpty(contentId) ? "" : contentId)
                .replace(DEVICE_ID_PLACEHOLDER, TextUtils.isEmpty(deviceId) ? "" : deviceId) : getDrmTokenAPI_new;
    }

    /**
     * Shares the template with getDrmTokenAPI, but changes every "marlin" in the URL to "ww" on a
     * copy before filling the ids. It does not append &type=prod itself, so that parameter is
     * present only if the template had it or getDrmTokenAPI ran first.
     */
    public String getWideWineDrmTokenAPI(String contentId, String deviceId) {
        if (getDrmTokenAPI != null && getDrmTokenAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            getDrmTokenAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        String getDrmTokenAPI_new = getDrmTokenAPI;
        return getDrmTokenAPI_new != null ? getDrmTokenAPI_new
                .replace("marlin", "ww")
                .replace(CONTENT_ID_PLACEHOLDER, TextUtils.isEmpty(contentId) ? "" : contentId)
                .replace(DEVICE_ID_PLACEHOLDER, TextUtils.isEmpty(deviceId) ? "" : deviceId) : getDrmTokenAPI_new;
    }

    public void setDrmTokenAPI(String getDrmTokenAPI) {
        if (getDrmTokenAPI != null && getDrmTokenAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.getDrmTokenAPI = getDrmTokenAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.getDrmTokenAPI = getDrmTokenAPI;
        }
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeoutMS) {
        this.timeout = timeoutMS;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public boolean isClearCache() {
        return mClearCache;
    }

    /**
     * Stores the flag returned by isClearCache; this class does not act on it.
     */
    public void setClearCache(boolean clearCache) {
        this.mClearCache = clearCache;
    }

    public int getDetailcacheTime() {
        return detailcacheTime;
    }

    public void setDetailcacheTime(int detailcacheTime) {
        this.detailcacheTime = detailcacheTime;
    }

    private String userLoginAPI;

    public String getUserLoginAPI(String email, String password, String mobile) {
        if (this.userLoginAPI != null && this.userLoginAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.userLoginAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        String userLoginAPI_new = userLoginAPI;

        return userLoginAPI_new != null ? userLoginAPI_new
                .replace(EMAIL_ID_PLACEHOLDER, TextUtils.isEmpty(email) ? "" : TitleEncoder.encode(email))
                .replace(MOBILE_NUM_PLACEHOLDER, TextUtils.isEmpty(mobile) ? "" : TitleEncoder.encode(mobile))
                .replace("@MSISDN@", TextUtils.isEmpty(mobile) ? "" : TitleEncoder.encode(mobile))
                .replace(PASSWORD_PLACEHOLDER, TextUtils.isEmpty(password) ? "" : TitleEncoder.encode(password)) : userLoginAPI_new;
    }

    public void setUserLoginAPI(String loginAPI) {
        if (loginAPI != null && loginAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.userLoginAPI = loginAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());

        } else {
            this.userLoginAPI = loginAPI;
        }
    }

    private String userMiLoginAPI;

    /**
     * Same pattern as getUserLoginAPI, with email, mobile, first and last name, each through
     * TitleEncoder.encode. There is no password token in this one.
     */
    public String getUserMiLoginAPI(String email, String fname, String lname, String mob) {
        if (this.userMiLoginAPI != null && this.userMiLoginAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.userMiLoginAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        String userMiLoginAPI_new = userMiLoginAPI;

        return userMiLoginAPI_new != null ? userMiLoginAPI_new
                .replace(EMAIL_ID_PLACEHOLDER, TextUtils.isEmpty(email) ? "" : TitleEncoder.encode(email))
                .replace(MOBILE_NUM_PLACEHOLDER, TextUtils.isEmpty(mob) ? "" : TitleEncoder.encode(mob))
                .replace(FIRST_NAME_PLACEHOLDER, TextUtils.isEmpty(fname) ? "" : TitleEncoder.encode(fname))
                .replace(LAST_NAME_PLACEHOLDER, TextUtils.isEmpty(lname) ? "" : TitleEncoder.encode(lname))
                : userMiLoginAPI_new;
    }

    public void setUserMiLoginAPI(String loginAPI) {
        if (loginAPI != null && loginAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.userMiLoginAPI = loginAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());

        } else {
            this.userMiLoginAPI = loginAPI;
        }
    }

    private String userCreateAccountAPI;

    /**
     * Fills the five account fields into a copy, each through TitleEncoder.encode; null or empty
     * values leave the parameter empty.
     */
    public String getUserCreateAccountAPI(String email, String password, String first_name, String last_name, String mobile) {
        if (this.userCreateAccountAPI != null && this.userCreateAccountAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.userCreateAccountAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        String userCreateAccountAPI_new = userCreateAccountAPI;

        return userCreateAccountAPI_new != null ? userCreateAccountAPI_new
                .replace(EMAIL_ID_PLACEHOLDER, TextUtils.isEmpty(email) ? "" : TitleEncoder.encode(email))
                .replace(PASSWORD_PLACEHOLDER, TextUtils.isEmpty(password) ? "" : TitleEncoder.encode(password))
                .replace(FIRST_NAME_PLACEHOLDER, TextUtils.isEmpty(first_name) ? "" : TitleEncoder.encode(first_name))
                .replace(LAST_NAME_PLACEHOLDER, TextUtils.isEmpty(last_name) ? "" : TitleEncoder.encode(last_name))
                .replace(MOBILE_NUM_PLACEHOLDER, TextUtils.isEmpty(mobile) ? "" : TitleEncoder.encode(mobile)) : userCreateAccountAPI_new;
    }

    public void setUserCreateAccountAPI(String loginAPI) {
        if (loginAPI != null && loginAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.userCreateAccountAPI = loginAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());

        } else {
            this.userCreateAccountAPI = loginAPI;
        }
    }

    private String userChangePasswordAPI;

    public String getUserChangePasswordAPI(String email, String mobile, String old_password, String new_password) {
        if (this.userChangePasswordAPI != null && this.userChangePasswordAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.userChangePasswordAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        String userChangePasswordAPI_new = userChangePasswordAPI;

        return userChangePasswordAPI_new != null ? userChangePasswordAPI_new
                .replace(EMAIL_ID_PLACEHOLDER, TextUtils.isEmpty(email) ? "" : TitleEncoder.encode(email))
                .replace(MOBILE_NUM_PLACEHOLDER, TextUtils.isEmpty(mobile) ? "" : TitleEncoder.encode(mobile))
                .replace(PASSWORD_PLACEHOLDER, TextUtils.isEmpty(old_password) ? "" : TitleEncoder.encode(old_password))
                .replace(NEW_PASSWORD_PLACEHOLDER, TextUtils.isEmpty(new_password) ? "" : TitleEncoder.encode(new_password)) : userChangePasswordAPI_new;
    }

    public void setUserChangePasswordAPI(String loginAPI) {
        if (loginAPI != null && loginAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.userChangePasswordAPI = loginAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());

        } else {
            this.userChangePasswordAPI = loginAPI;
        }
    }


    private String userResetPasswordAPI;

    /**
     * Fills email and mobile through TitleEncoder.encode. A caller can pass only one of them, and
     * the other parameter stays empty.
     */
    public String getUserResetPasswordAPI(String emailId, String mobile) {
        if (this.userResetPasswordAPI != null && this.userResetPasswordAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.userResetPasswordAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        String userResetPasswordAPI_new = userResetPasswordAPI;

        return userResetPasswordAPI_new != null ? userResetPasswordAPI_new
                .replace(EMAIL_ID_PLACEHOLDER, TextUtils.isEmpty(emailId) ? "" : TitleEncoder.encode(emailId))
                .replace(MOBILE_NUM_PLACEHOLDER, TextUtils.isEmpty(mobile) ? "" : TitleEncoder.encode(mobile)) : userResetPasswordAPI_new;
    }

    public void setUserResetPasswordAPI(String loginAPI) {

        if (loginAPI != null && loginAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.userResetPasswordAPI = loginAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());

        } else {
            this.userResetPasswordAPI = loginAPI;

        }
    }


    private String userCommentAddAPI;

    public String getUserCommentAddAPI() {
        return userCommentAddAPI;
    }

    /**
     * Stores the argument as given, despite the parameter name loginAPI; getUserCommentAddAPI
     * returns it unchanged.
     */
    public void setUserCommentAddAPI(String loginAPI) {
        this.userCommentAddAPI = loginAPI;
    }

    private String socialCommentsFetchAPI;

    public String getSocialCommentsFetchAPI() {
        return socialCommentsFetchAPI;
    }

    /**
     * Stores the comments-fetch template as given, and getSocialCommentsFetchAPI returns it
     * unchanged.
     */
    public void setSocialCommentsFetchAPI(String loginAPI) {
        this.socialCommentsFetchAPI = loginAPI;
    }

    private String userLogoutAPI;

    public String getUserLogoutAPI() {
        if (userLogoutAPI!=null && userLogoutAPI.contains(VERSIONTWO_PLACEHOLDER)){
            userLogoutAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        return userLogoutAPI;
    }

    public void setUserLogoutAPI(String logoutAPI) {
        if (logoutAPI != null && logoutAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.userLogoutAPI = logoutAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.userLogoutAPI = logoutAPI;
        }
    }

    private String userGigyaLoginAPI;

    public String getUserGigyaLoginAPI(String gigyaUid, String gigyaSign, String gigyaTimeStamp, String first_name, String last_name, String email, String provider) {
        if (this.userGigyaLoginAPI != null && this.userGigyaLoginAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.userGigyaLoginAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        String userGigyaLoginAPI_new = userGigyaLoginAPI;

        return userGigyaLoginAPI_new != null ? userGigyaLoginAPI_new
                .replace(GIGYA_UID_PLACEHOLDER, TextUtils.isEmpty(gigyaUid) ? "" : TitleEncoder.encode(gigyaUid))
                .replace(GIGYA_SIGN_PLACEHOLDER, TextUtils.isEmpty(gigyaSign) ? "" : TitleEncoder.encode(gigyaSign))
                .replace(GIGYA_TIME_STAMP_PLACEHOLDER, TextUtils.isEmpty(gigyaTimeStamp) ? "" : TitleEncoder.encode(gigyaTimeStamp))
                .replace(FIRST_NAME_PLACEHOLDER, TextUtils.isEmpty(first_name) ? "" : TitleEncoder.encode(first_name))
                .replace(LAST_NAME_PLACEHOLDER, TextUtils.isEmpty(last_name) ? "" : TitleEncoder.encode(last_name))
                .replace(MOBILE_NUM_PLACEHOLDER, "")
                .replace(PROVIDER_PLACEHOLDER, TextUtils.isEmpty(provider) ? "" : TitleEncoder.encode(provider))
                .replace(EMAIL_ID_PLACEHOLDER, TextUtils.isEmpty(email) ? "" : TitleEncoder.encode(email)) : userGigyaLoginAPI_new;
    }

    public void setUserGigyaLoginAPI(String loginAPI) {
        if (loginAPI != null && loginAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.userGigyaLoginAPI = loginAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());

        } else {
            this.userGigyaLoginAPI = loginAPI;
        }
    }

    private String userGigyaConnectAPI;

    public String getUserGigyaConnectAPI(String gigyaUid, String gigyaSign, String gigyaTimeStamp, String ixtaniaUid, String provider) {
        if (this.userGigyaConnectAPI != null && this.userGigyaConnectAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.userGigyaConnectAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        String userGigyaConnectAPI_new = userGigyaConnectAPI;

        return userGigyaConnectAPI_new != null ? userGigyaConnectAPI_new
                .replace(GIGYA_UID_PLACEHOLDER, TextUtils.isEmpty(gigyaUid) ? "" : TitleEncoder.encode(gigyaUid))
                .replace(GIGYA_SIGN_PLACEHOLDER, TextUtils.isEmpty(gigyaSign) ? "" : TitleEncoder.encode(gigyaSign))
                .replace(GIGYA_TIME_STAMP_PLACEHOLDER, TextUtils.isEmpty(gigyaTimeStamp) ? "" : TitleEncoder.encode(gigyaTimeStamp))
                .replace(IXTANIA_UID_PLACEHOLDER, TextUtils.isEmpty(ixtaniaUid) ? "" : TitleEncoder.encode(ixtaniaUid))
                .replace(PROVIDER_PLACEHOLDER, TextUtils.isEmpty(provider) ? "" : TitleEncoder.encode(provider))
                : userGigyaConnectAPI_new;
    }

    public void setUserGigyaConnectAPI(String loginAPI) {
        if (loginAPI != null && loginAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.userGigyaConnectAPI = loginAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());

        } else {
            this.userGigyaConnectAPI = loginAPI;
        }

    }

    private String userGigyaDisconnectAPI;

    /**
     * Only the provider is filled; everything else in the disconnect template is returned as
     * stored.
     */
    public String getUserGigyaDisconnectAPI(String provider) {
        if (this.userGigyaDisconnectAPI != null && this.userGigyaDisconnectAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.userGigyaDisconnectAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        String userGigyaDisconnectAPI_new = userGigyaDisconnectAPI;

        return userGigyaDisconnectAPI_new != null ? userGigyaDisconnectAPI_new
                .replace(PROVIDER_PLACEHOLDER, TextUtils.isEmpty(provider) ? "" : TitleEncoder.encode(provider))
                : userGigyaDisconnectAPI_new;
    }

    public void setUserGigyaDisconnectAPI(String loginAPI) {

        if (loginAPI != null && loginAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.userGigyaDisconnectAPI = loginAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());

        } else {
            this.userGigyaDisconnectAPI = loginAPI;
        }

    }

    public String getUserWatchlistSetAPI(String contentTypeId, String contentId) {
        if (this.userWatchlistSetAPI != null && this.userWatchlistSetAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.userWatchlistSetAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }

        String userWatchlistSetAPI_new = userWatchlistSetAPI;
         return userWatchlistSetAPI_new != null ? userWatchlistSetAPI_new
                 .replace(APP_ID_PLACEHOLDER, APP_API_KEY)
                .replace(TYPE_ID_PLACEHOLDER, contentTypeId == null ? "" : contentTypeId)
                .replace(CONTENT_ID_PLACEHOLDER, contentId == null ? "" : contentId) : userWatchlistSetAPI_new;
    }

    public void setUserWatchlistSetAPI(String userWatchlistSetAPI) {
        if (userWatchlistSetAPI != null && userWatchlistSetAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.userWatchlistSetAPI = userWatchlistSetAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.userWatchlistSetAPI = userWatchlistSetAPI;
        }
    }

    public void setUserWatchlistUnsetAPI(String userWatchlistUnsetAPI) {
        if (userWatchlistUnsetAPI != null && userWatchlistUnsetAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.userWatchlistUnsetAPI = userWatchlistUnsetAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.userWatchlistUnsetAPI = userWatchlistUnsetAPI;
        }
    }

    public String getUserWatchlistUnsetAPI(String contentId) {
        if (this.userWatchlistUnsetAPI != null && this.userWatchlistUnsetAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.userWatchlistUnsetAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        String userWatchlistUnsetAPI_new = userWatchlistUnsetAPI;

        return userWatchlistUnsetAPI_new != null ? userWatchlistUnsetAPI_new
                .replace(CONTENT_ID_PLACEHOLDER, contentId == null ? "" : contentId)
                .replace(APP_ID_PLACEHOLDER, APP_API_KEY) : userWatchlistUnsetAPI_new;
    }


    /**
     * The event templates from here to getEventDiscoveryAPI are stored by their setters exactly as
     * given.
     */
    public void setEventSocialConnectAPI(String connectAPI) {
        this.eventSocialConnectAPI = connectAPI;
    }

    public String getEventSocialConnectAPI() {
        if (eventSocialConnectAPI != null && eventSocialConnectAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            eventSocialConnectAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        return eventSocialConnectAPI;
    }

    public void setEventSocialRegistrationAPI(String registrationAPI) {
        this.eventSocialRegistrationAPI = registrationAPI;
    }

    public String getEventSocialRegistrationAPI() {
        if (eventSocialRegistrationAPI != null && eventSocialRegistrationAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.eventSocialRegistrationAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        return eventSocialRegistrationAPI;
    }

    public void setEventCommentAPI(String eventCommentAPI) {
        this.eventCommentAPI = eventCommentAPI;
    }

    public String getEventCommentAPI() {

        return eventCommentAPI;
    }

    public void setEventShareAPI(String eventShareAPI) {
        this.eventShareAPI = eventShareAPI;
    }

    public String getEventShareAPI() {
        if (eventShareAPI != null && eventShareAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.eventShareAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        return eventShareAPI;
    }

    public void setEventReactionAPI(String eventReactionAPI) {
        this.eventReactionAPI = eventReactionAPI;
    }

    public String getEventReactionAPI() {
        if (eventReactionAPI != null && eventReactionAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.eventReactionAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        return eventReactionAPI;
    }

    public void setEventWatchFullMovieAPI(String eventWatchFullMoviewAPI) {
        this.eventWatchFullMovieAPI = eventWatchFullMoviewAPI;
    }

    public String getEventWatchFullMovieAPI() {
        if (eventWatchFullMovieAPI != null && eventWatchFullMovieAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.eventWatchFullMovieAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }

        return eventWatchFullMovieAPI;
    }

    public void setEventPurchaseAPI(String eventPurchaseAPI) {
        this.eventPurchaseAPI = eventPurchaseAPI;
    }

    public String getEventPurchaseAPI() {
        if (eventPurchaseAPI != null && eventPurchaseAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.eventPurchaseAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        return eventPurchaseAPI;
    }

    public void setEventRegistrationAPI(String eventRegistrationAPI) {
        this.eventRegistrationAPI = eventRegistrationAPI;
    }

    public String getEventRegistrationAPI() {
        if (eventRegistrationAPI != null && eventRegistrationAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.eventRegistrationAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        return eventRegistrationAPI;
    }

    public void setEventInviteAPI(String eventInviteAPI) {
        this.eventInviteAPI = eventInviteAPI;
    }

    public String getEventInviteAPI() {
        if (eventInviteAPI != null && eventInviteAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.eventInviteAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }

        return eventInviteAPI;
    }

    public void setEventDiscoveryAPI(String eventDiscoveryAPI) {
        this.eventDiscoveryAPI = eventDiscoveryAPI;
    }

    public String getEventDiscoveryAPI() {
        if (eventDiscoveryAPI != null && eventDiscoveryAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.eventDiscoveryAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        return eventDiscoveryAPI;
    }

    /**
     * Returns "" until setStringsAPI runs, because the field starts empty.
     */
    public String getStringsAPI() {
        if (stringsAPI != null && stringsAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.stringsAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        return stringsAPI;
    }

    public void setStringsAPI(String strings) {
        if (strings != null && strings.contains(VERSIONTWO_PLACEHOLDER)) {
            this.stringsAPI = strings.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.stringsAPI = strings;
        }
    }

    public String getLhsApi() {
        if (this.lhsApi == null) {
            this.lhsApi = "http://api-staging.movies.example/v2/content/movieapp/section_listing.php?user_type=@USER_TYPE@";
        }

        if (lhsApi != null && lhsApi.contains(VERSIONTWO_PLACEHOLDER)) {
            lhsApi.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        if (lhsApi.contains(APP_ID_PLACEHOLDER)) {
            return lhsApi.replace(APP_ID_PLACEHOLDER, APP_API_KEY);
        }

        return lhsApi;
    }

    public void setLhsApi(String lhsApi) {
        if (lhsApi != null && lhsApi.contains(VERSIONTWO_PLACEHOLDER)) {
            this.lhsApi = lhsApi.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.lhsApi = lhsApi;
        }
    }

    private String lhsApi;

    public String getConsumptionAPI(TabValue tabValue, String sectionId, String bucketId, String contentId, String transactionId) {
        if (mConsumptionAPI != null && mConsumptionAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            mConsumptionAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        String mConsumptionAPI_new = mConsumptionAPI;
        return mConsumptionAPI_new != null ? mConsumptionAPI_new
                .replace(APP_ID_PLACEHOLDER, APP_API_KEY)
                .replace(TAB_VALUE_PLACEHOLDER, tabValue == null ? "" : tabValue.toString())
                .replace(SECTION_ID_PLACEHOLDER, TextUtils.isEmpty(sectionId) ? "" : sectionId)
                .replace(BUCKET_ID_PLACEHOLDER, TextUtils.isEmpty(bucketId) ? "" : bucketId)
                .replace(CONTENT_ID_PLACEHOLDER, TextUtils.isEmpty(contentId) ? "" : contentId)
                .replace(BI_PLACEHOLDER, TextUtils.isEmpty(transactionId) ? "0" : transactionId) : mConsumptionAPI_new;
    }


    public void setConsumptionAPI(String mConsumptionAPIV2) {
        if (mConsumptionAPIV2 != null && mConsumptionAPIV2.contains(VERSIONTWO_PLACEHOLDER)) {
            this.mConsumptionAPI = mConsumptionAPIV2.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.mConsumptionAPI = mConsumptionAPIV2;
        }
    }

    /**
     * Parts of the V2 consumption template, for callers that fill tokens themselves; an empty map
     * when unset.
     */
    public HashMap<Integer, String> getConsumptionAPI_V2() {
        HashMap<Integer, String> stringStringHashMap = new HashMap<>();
        if(consumptionAPI_V2 != null && !consumptionAPI_V2.equalsIgnoreCase("") ){
            stringStringHashMap = getHashMap(consumptionAPI_V2);
        }
        return stringStringHashMap;
    }

    public void setConsumptionAPI_V2(String consumptionAPI) {
        if (consumptionAPI != null && consumptionAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.consumptionAPI_V2 = consumptionAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.consumptionAPI_V2 = consumptionAPI;
        }
    }

    private String consumptionAPI_V2;

    /**
     * Parts of the V2 TV details template, or an empty map when none is stored.
     */
    public HashMap<Integer, String> getTvDetailsAPI_V2() {
        HashMap<Integer, String> stringStringHashMap = new HashMap<>();
        if(tvDetailsAPI_V2 != null && !tvDetailsAPI_V2.equalsIgnoreCase("") ){
            stringStringHashMap = getHashMap(tvDetailsAPI_V2);
        }
        return stringStringHashMap;
    }

    public void setgetTvDetailsAPI_V2(String tvDetailsAPI_V2) {
        if (tvDetailsAPI_V2 != null && tvDetailsAPI_V2.contains(VERSIONTWO_PLACEHOLDER)) {
            this.tvDetailsAPI_V2 = tvDetailsAPI_V2.replace(APP_ID_PLACEHOLDER, APP_API_KEY);
        } else {
            this.tvDetailsAPI_V2 = tvDetailsAPI_V2;
        }
    }

    public HashMap<Integer, String> getTvDetailsSeasonAPI_V2() {
        HashMap<Integer, String> stringStringHashMap = new HashMap<>();
        if(tvDetailsSeasonAPI_V2 != null && !tvDetailsSeasonAPI_V2.equalsIgnoreCase("") ){
            stringStringHashMap = getHashMap(tvDetailsSeasonAPI_V2);
        }
        return stringStringHashMap;
    }

    public void setTvDetailsSeasonAPI_V2(String tvDetailsSeasonAPI_V2) {
        if (tvDetailsSeasonAPI_V2 != null && tvDetailsSeasonAPI_V2.contains(VERSIONTWO_PLACEHOLDER)) {
            this.tvDetailsSeasonAPI_V2 = tvDetailsSeasonAPI_V2.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.tvDetailsSeasonAPI_V2 = tvDetailsSeasonAPI_V2;
        }
    }

    /**
     * Fills app id, content id, property id and basic info into the detail-section template. An
     * empty basicInfo becomes "0", matching the consumption getters.
     */
    public String getTvDetailsDetailSectionAPI(String contentId, String propertyId, String basicInfo) {
        if (mTvDetailsDetailSectionAPI != null && mTvDetailsDetailSectionAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            mTvDetailsDetailSectionAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        String mTvDetailsDetailSectionAPI_new = mTvDetailsDetailSectionAPI;
        return mTvDetailsDetailSectionAPI_new != null ? mTvDetailsDetailSectionAPI_new
                .replace(APP_ID_PLACEHOLDER, APP_API_KEY)
                .replace(CONTENT_ID_PLACEHOLDER, TextUtils.isEmpty(contentId) ? "" : contentId)
                .replace(PROPERTY_ID_PLACEHOLDER, TextUtils.isEmpty(propertyId) ? "" : propertyId)
                .replace(BI_PLACEHOLDER, TextUtils.isEmpty(basicInfo) ? "0" : basicInfo) : mTvDetailsDetailSectionAPI_new;
    }

    public void setTvDetailsDetailSectionAPI(String mTvDetailsDetailSectionAPI) {
        if (mTvDetailsDetailSectionAPI != null && mTvDetailsDetailSectionAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.mTvDetailsDetailSectionAPI = mTvDetailsDetailSectionAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.mTvDetailsDetailSectionAPI = mTvDetailsDetailSectionAPI;
        }
    }

    /**
     * Season-section counterpart of getTvDetailsDetailSectionAPI, with the same four tokens and
     * the same "0" default.
     */
    public String getTvDetailsSeasonSectionAPI(String contentId, String propertyId, String basicInfo) {
        if (tvDetailsSeasonSectionAPI != null && tvDetailsSeasonSectionAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            tvDetailsSeasonSectionAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        String tvDetailsSeasonSectionAPI_new = tvDetailsSeasonSectionAPI;
        return tvDetailsSeasonSectionAPI_new != null ? tvDetailsSeasonSectionAPI_new
                .replace(APP_ID_PLACEHOLDER, APP_API_KEY)
                .replace(CONTENT_ID_PLACEHOLDER, TextUtils.isEmpty(contentId) ? "" : contentId)
                .replace(PROPERTY_ID_PLACEHOLDER, TextUtils.isEmpty(propertyId) ? "" : propertyId)
                .replace(BI_PLACEHOLDER, TextUtils.isEmpty(basicInfo) ? "0" : basicInfo) : tvDetailsSeasonSectionAPI_new;
    }

    public void setTvDetailsSeasonSectionAPI(String tvDetailsSeasonSectionAPI) {
        if (tvDetailsSeasonSectionAPI != null && tvDetailsSeasonSectionAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.tvDetailsSeasonSectionAPI = tvDetailsSeasonSectionAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.tvDetailsSeasonSectionAPI = tvDetailsSeasonSectionAPI;
        }
    }

    /**
     * Similar-section counterpart, with the same tokens and the same "0" default for basic info.
     */
    public String getTvDetailsSimilarSectionAPI(String contentId, String propertyId, String basicInfo) {
        if (mTvDetailsSimilarSectionAPI != null && mTvDetailsSimilarSectionAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            mTvDetailsSimilarSectionAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        String mTvDetailsSimilarSectionAPI_new = mTvDetailsSimilarSectionAPI;
        return mTvDetailsSimilarSectionAPI_new != null ? mTvDetailsSimilarSectionAPI_new
                .replace(APP_ID_PLACEHOLDER, APP_API_KEY)
                .replace(CONTENT_ID_PLACEHOLDER, TextUtils.isEmpty(contentId) ? "" : contentId)
                .replace(PROPERTY_ID_PLACEHOLDER, TextUtils.isEmpty(propertyId) ? "" : propertyId)
                .replace(BI_PLACEHOLDER, TextUtils.isEmpty(basicInfo) ? "0" : basicInfo) : mTvDetailsSimilarSectionAPI_new;
    }

    public void setTvDetailsSimilarSectionAPI(String mTvDetailsSimilarSectionAPI) {
        if (mTvDetailsSimilarSectionAPI != null && mTvDetailsSimilarSectionAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.mTvDetailsSimilarSectionAPI = mTvDetailsSimilarSectionAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.mTvDetailsSimilarSectionAPI = mTvDetailsSimilarSectionAPI;
        }
    }

    /**
     * Maps a content-type string to the short type label written into media events: music video to
     * video, trailer to trailer, movie to film, every season, episode and TV show kind to show,
     * short film to shortfilm and short format to shortFormat. When fromString returns null, or
     * for any other enum value, the result is film. Example: the string for EPISODE yields show.
     */
    private String getCType(String contentType) {
        ContentTypes ct = ContentTypes.fromString(contentType);
        String cType = "film";
        if (ct == null) return "film";
        switch (ct) {
            case MUSIC_VIDEO:
                cType = "video";
                break;
            case TRAILER:
                cType = "trailer";
                break;
            case MOVIE:
                cType = "film";
                break;
            case EPISODE:
                cType = "show";
                break;
            case SEASON:
                cType = "show";
                break;
            case TVSHOW:
                cType = "show";
                break;
            case TV_EPISODES_CW:
                cType = "show";
                break;
            case TV_EPISODE_CW:
                cType = "show";
                break;
            case SHORT_FILM:
                cType = "shortfilm";
                break;
            case SHORT_FORMAT:
                cType = "shortFormat";
                break;
            default:
                break;
        }

        return cType;
    }

    /**
     * Base64 of the signed-in user's email bytes in the platform default charset, with NO_WRAP so
     * no line break lands in the URL; it returns "" when there is no user info. Example: a 3-byte
     * email encodes to 4 characters.
     */
    private String getEmail() {
        UserInfoModel userInfo = AppUtils.getInstance().userInfo;

        if (userInfo != null) {
            String userEmail = userInfo.getUserEmailText();
            return Base64.encodeToString(userEmail.getBytes(),
                    Base64.NO_WRAP);
        }
        return "";
    }

    /**
     * The stored phone number as is, or "" when no user info exists; getMediaEventAPI treats a
     * null number the same as an empty one.
     */
    private String getMobile() {
        UserInfoModel userInfo = AppUtils.getInstance().userInfo;

        if (userInfo != null) {
            return userInfo.getUserPhoneNo();
        }
        return "";
    }


    public String getMediaEventAPI(MediaEventType eventType, String contentType, String serviceType,
                                   String duration, String contentId, String contentTitle,
                                   String contentLang, String contentGenre, String albumId,
                                   String albumTitle, String collectionId, String collectionTitle,
                                   String contentShowId, String contentShowTitle, String seasonId,
                                   String seasonTitle, int bufferTime) {

        // getImei may return null; the IMEI step below maps that to "".
        String nDID = DeviceUtil.getImei();
        String eventReqURL = mediaEventAPI;
        if (eventReqURL != null) {
            // An empty app version becomes "" so the @VERSION@ step never receives null.
            String versionNumber = TextUtils.isEmpty(DeviceUtil.getAppVersion()) ? "" : DeviceUtil.getAppVersion();

            // Hour and minute are not zero-padded, so 09:05 gives 9 and 5. Build.MODEL has its
            // spaces removed, so a model "AB 12" becomes "AB12". Titles, language and genre pass
            // through TitleEncoder.encode, while ids, service type and duration go in as given.
            // The affiliate value and the ad-play flag are fixed, and the content type goes
            // through getCType.
            eventReqURL = eventReqURL.replace(VERSIONTWO_PLACEHOLDER, versionNumber)
                    .replace(AFF_ID_PLACEHOLDER, "1091")
                    .replace("@BUFFER@", String.valueOf(bufferTime))
                    .replace(DATE_PLACEHOLDER, TextUtils.isEmpty(TitleEncoder.formatDate("yyyy-MM-dd")) ? "" : TitleEncoder.formatDate("yyyy-MM-dd"))
                    .replace(HOUR_PLACEHOLDER, "" + Calendar.getInstance().get(Calendar.HOUR_OF_DAY))
                    .replace(MINUTE_PLACEHOLDER, "" + Calendar.getInstance().get(Calendar.MINUTE))
                    .replace(UID_PLACEHOLDER, TextUtils.isEmpty(AppUtils.getInstance().getUserId()) ? "" : AppUtils.getInstance().getUserId())
                    .replace(UEVENT_PLACEHOLDER, TextUtils.isEmpty(eventType.toString()) ? "" : eventType.toString())
                    .replace(UEMAIL_PLACEHOLDER, TextUtils.isEmpty(getEmail()) ? "" : getEmail())
                    .replace(UMOBILE_PLACEHOLDER, TextUtils.isEmpty(getMobile()) ? "" : getMobile())
                    .replace(DTOKEN_PLACEHOLDER, TextUtils.isEmpty(UserPreferences.getInstance().deviceToken) ? "" : UserPreferences.getInstance().deviceToken)
                    .replace(AN_ID_PLACEHOLDER, TextUtils.isEmpty(DeviceUtil.getAndroidId()) ? "" : DeviceUtil.getAndroidId())
                    .replace(AD_ID_PLACEHOLDER, TextUtils.isEmpty(UserPreferences.getInstance().adId) ? "" : UserPreferences.getInstance().adId)
                    .replace(LAT_PLACEHOLDER, "" + UserPreferences.getInstance().latitude)
                    .replace(LONG_PLACEHOLDER, "" + UserPreferences.getInstance().longitude)
                    .replace(DMODEL_PLACEHOLDER, TextUtils.isEmpty(Build.MODEL) ? "" : Build.MODEL.replace(" ", "").trim())
                    .replace(BUILD_PRODUCT_PLACEHOLDER, TextUtils.isEmpty(Build.PRODUCT) ? "" : Build.PRODUCT)
                    .replace(BUILD_DEVICE_PLACEHOLDER, TextUtils.isEmpty(Build.DEVICE) ? "" : Build.DEVICE)
                    .replace(BUILD_MODEL_PLACEHOLDER, TextUtils.isEmpty(Build.MODEL) ? "" : Build.MODEL.replace(" ", "").trim())
                    .replace(BUILD_ID_PLACEHOLDER, TextUtils.isEmpty(Build.ID) ? "" : Build.ID)
                    .replace(BUILD_MANU_PLACEHOLDER, TextUtils.isEmpty(Build.MANUFACTURER) ? "" : Build.MANUFACTURER)
                    .replace(CID_PLACEHOLDER, TextUtils.isEmpty(contentId) ? "" : contentId)
                    .replace(CTITLE_PLACEHOLDER, TextUtils.isEmpty(contentTitle) ? "" : TitleEncoder.encode(contentTitle))
                    .replace(CLANG_PLACEHOLDER, TextUtils.isEmpty(contentLang) ? "" : TitleEncoder.encode(contentLang))
                    .replace(CTYPE_PLACEHOLDER, TextUtils.isEmpty(getCType(contentType)) ? "" : getCType(contentType))
                    .replace(CGENRE_PLACEHOLDER, TextUtils.isEmpty(contentGenre) ? "" : TitleEncoder.encode(contentGenre))
                    .replace(ALB_ID_PLACEHOLDER, TextUtils.isEmpty(albumId) ? "" : albumId)
                    .replace(ALB_TITLE_PLACEHOLDER, TextUtils.isEmpty(albumTitle) ? "" : TitleEncoder.encode(albumTitle))
                    .replace(COLL_ID_PLACEHOLDER, TextUtils.isEmpty(collectionId) ? "" : collectionId)
                    .replace(COLL_TITLE_PLACEHOLDER, TextUtils.isEmpty(collectionTitle) ? "" : TitleEncoder.encode(collectionTitle))
                    .replace(SHOW_ID_PLACEHOLDER, TextUtils.isEmpty(contentShowId) ? "" : contentShowId)
                    .replace(SHOW_TITLE_PLACEHOLDER, TextUtils.isEmpty(contentShowTitle) ? "" : TitleEncoder.encode(contentShowTitle))
                    .replace(SEASON_ID_PLACEHOLDER, TextUtils.isEmpty(seasonId) ? "" : seasonId)
                    .replace(SEASON_TITLE_PLACEHOLDER, TextUtils.isEmpty(seasonTitle) ? "" : TitleEncoder.encode(seasonTitle))
                    .replace(STYPE_PLACEHOLDER, TextUtils.isEmpty(serviceType) ? "" : serviceType)
                    .replace(DURATION_PLACEHOLDER, TextUtils.isEmpty(duration) ? "" : duration)
                    .replace(IMEI_PLACEHOLDER, TextUtils.isEmpty(nDID) ? "" : nDID)
                    .replace(AD_PLAY_PLACEHOLDER, "0");
        }
        return eventReqURL;
    }

    public void setMediaEventAPI(String mediaEventAPI) {
        this.mediaEventAPI = mediaEventAPI;
    }



    /**
     * Fills the URL passed in with the same tokens and defaults as getConsumptionAPI, including
     * "0" for an empty transactionId. A null URL gives null.
     */
    public String getAPIFromResponseNode(String apiUrl, TabValue tabValue, String sectionId,
                                                 String bucketId, String contentId, String transactionId){
        if (apiUrl != null && apiUrl.contains(VERSIONTWO_PLACEHOLDER)) {
            apiUrl.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        String apiUrl_new = apiUrl;
        return apiUrl_new != null ? apiUrl_new
                .replace(APP_ID_PLACEHOLDER, APP_API_KEY)
                .replace(TAB_VALUE_PLACEHOLDER, tabValue == null ? ""
                        : tabValue.toString())
                .replace(SECTION_ID_PLACEHOLDER,
                        TextUtils.isEmpty(sectionId) ? ""
                                : sectionId)
                .replace(BUCKET_ID_PLACEHOLDER,
                        TextUtils.isEmpty(bucketId) ? ""
                                : bucketId)
                .replace(CONTENT_ID_PLACEHOLDER,
                        TextUtils.isEmpty(contentId) ? ""
                                : contentId)
                .replace(
                        BI_PLACEHOLDER,
                        TextUtils.isEmpty(transactionId) ? "0"
                                : transactionId) : apiUrl_new;
    }

    public String getActiveUserDevicesAPI() {
        if (activeUserDevicesAPI != null && activeUserDevicesAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            activeUserDevicesAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        return activeUserDevicesAPI;
    }

    public void setActiveUserDevicesAPI(String activeUserDevicesAPI) {
        if (activeUserDevicesAPI != null && activeUserDevicesAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.activeUserDevicesAPI = activeUserDevicesAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.activeUserDevicesAPI = activeUserDevicesAPI;
        }
    }

    public String getAlertsNotificationFetchAPI() {
        if (alertsNotificationFetchAPI != null && alertsNotificationFetchAPI.contains(VERSIONTWO_PLACEHOLDER)){
            alertsNotificationFetchAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        return alertsNotificationFetchAPI;
    }

    public void setAlertsNotificationFetchAPI(String alertsNotificationFetchAPI) {
        if (alertsNotificationFetchAPI != null && alertsNotificationFetchAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.alertsNotificationFetchAPI = alertsNotificationFetchAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());

        } else {
            this.alertsNotificationFetchAPI = alertsNotificationFetchAPI;
        }
    }

    public void setUserPreferencesFetchAPI(String userPreferencesFetchAPI) {
        if (userPreferencesFetchAPI != null && userPreferencesFetchAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.userPreferencesFetchAPI = userPreferencesFetchAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.userPreferencesFetchAPI = userPreferencesFetchAPI;
        }
    }

    public void setEventAddPreferenceAPI(String eventAddPreferenceAPI) {
        this.eventAddPreferenceAPI = eventAddPreferenceAPI;
    }

    public String getUserPreferencesFetchAPI() {
        if (userPreferencesFetchAPI != null && userPreferencesFetchAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.userPreferencesFetchAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }

        return userPreferencesFetchAPI;
    }

    public String getEventAddPreferenceAPI() {
        if (eventAddPreferenceAPI != null && eventAddPreferenceAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            eventAddPreferenceAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }

        return eventAddPreferenceAPI;
    }


    public void setUpdateVersionURL(String updateVersionURL) {
        if (updateVersionURL != null && updateVersionURL.contains(VERSIONTWO_PLACEHOLDER)) {
            this.updateVersionURL = updateVersionURL.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.updateVersionURL = updateVersionURL;
        }
    }

    public String getUpdateVersionURL(String appVersion) {
        if (updateVersionURL != null && updateVersionURL.contains(VERSIONTWO_PLACEHOLDER)) {
            this.updateVersionURL.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        String updateVersionURL_new = updateVersionURL;
        return updateVersionURL_new != null ? updateVersionURL_new
                .replace(VERSION_PLACEHOLDER, TextUtils.isEmpty(appVersion) ? "" : appVersion) : updateVersionURL_new;
    }

    public void setCrmChallengeFetchAPI(String crmChallengeFetchAPI) {
        if (crmChallengeFetchAPI != null && crmChallengeFetchAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.crmChallengeFetchAPI = crmChallengeFetchAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.crmChallengeFetchAPI = crmChallengeFetchAPI;
        }
    }

    public String getCrmChallengeFetchAPI() {
        if (crmChallengeFetchAPI != null && crmChallengeFetchAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.crmChallengeFetchAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        return crmChallengeFetchAPI;
    }

    public void setCrmCoinsEarnListAPI(String crmCoinsEarnListAPI) {
        if (crmCoinsEarnListAPI != null && crmCoinsEarnListAPI.contains(VERSION_PLACEHOLDER)) {
            this.crmCoinsEarnListAPI = crmCoinsEarnListAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.crmCoinsEarnListAPI = crmCoinsEarnListAPI;
        }
    }

    public String getCrmCoinsEarnListAPI() {
        if (crmCoinsEarnListAPI != null && crmCoinsEarnListAPI.contains(VERSION_PLACEHOLDER)) {
            this.crmCoinsEarnListAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        return crmCoinsEarnListAPI;
    }

    public void setCrmCoinsLeaderboardAPI(String crmCoinsLeaderboardAPI) {
        if (crmCoinsLeaderboardAPI != null && crmCoinsLeaderboardAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.crmCoinsLeaderboardAPI = crmCoinsLeaderboardAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.crmCoinsLeaderboardAPI = crmCoinsLeaderboardAPI;
        }
    }

    public String getCrmCoinsLeaderboardAPI(String filter) {
        if (crmCoinsLeaderboardAPI != null && crmCoinsLeaderboardAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.crmCoinsLeaderboardAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        String crmCoinsLeaderboardAPI_new = crmCoinsLeaderboardAPI;

        return crmCoinsLeaderboardAPI_new != null ? crmCoinsLeaderboardAPI_new
                .replace(FILTER_PLACEHOLDER, TextUtils.isEmpty(filter) ? "" : filter) : crmCoinsLeaderboardAPI_new;
    }

    public void setCrmFeedbackSubmitAPI(String crmFeedbackSubmitAPI) {
        if (crmFeedbackSubmitAPI != null && crmFeedbackSubmitAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.crmFeedbackSubmitAPI = crmFeedbackSubmitAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.crmFeedbackSubmitAPI = crmFeedbackSubmitAPI;
        }
    }

    public String getCrmFeedbackSubmitAPI(String email, String firstName, String lastName, String telephone,
                                          String type, String message) {
        if (crmFeedbackSubmitAPI != null && crmFeedbackSubmitAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.crmFeedbackSubmitAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        String crmFeedbackSubmitAPI_new = crmFeedbackSubmitAPI;

        return crmFeedbackSubmitAPI_new != null ? crmFeedbackSubmitAPI_new
                .replace(EMAILID_PLACEHOLDER, TextUtils.isEmpty(email) ? "" : email)
                .replace(TELEPHONE_PLACEHOLDER, TextUtils.isEmpty(telephone) ? "" : telephone)
                .replace(FIRST_NAME_PLACEHOLDER, TextUtils.isEmpty(firstName) ? "" : firstName)
                .replace(LAST_NAME_PLACEHOLDER, TextUtils.isEmpty(lastName) ? "" : lastName)
                .replace(TYPE_PLACEHOLDER, TextUtils.isEmpty(type) ? "" : type)
                .replace(MESSAGE_PLACE_HOLDER, TextUtils.isEmpty(message) ? "" : message) : crmFeedbackSubmitAPI_new;
    }

    /**
     * Stores the reference it is given, so a later change to that list shows through
     * getFeedbackTypes.
     */
    public void setFeedbackTypes(List<String> feedbackTypes) {
        this.mFeedbackTypes = feedbackTypes;
    }

    public List<String> getFeedbackTypes() {
        return mFeedbackTypes;
    }

    public void setCrmFeedbackTypeAPI(String crmFeedbackTypeAPI) {
        if (crmFeedbackTypeAPI != null && crmFeedbackTypeAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.crmFeedbackTypeAPI = crmFeedbackTypeAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.crmFeedbackTypeAPI = crmFeedbackTypeAPI;
        }
    }

    public String getCrmFeedbackTypeAPI() {
        if (crmFeedbackTypeAPI != null && crmFeedbackTypeAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.crmFeedbackTypeAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        return crmFeedbackTypeAPI;
    }

    public void setCrmRewardsListAPI(String crmRewardsListAPI) {
        if (crmRewardsListAPI != null && crmRewardsListAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.crmRewardsListAPI = crmRewardsListAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.crmRewardsListAPI = crmRewardsListAPI;
        }
    }

    public String getCrmRewardsListAPI() {
        if (crmRewardsListAPI != null && crmRewardsListAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.crmRewardsListAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        return crmRewardsListAPI;
    }

    public String getPurchaseInfoAPI(String contentId, String purchaseType) {
        if (purchaseInfoAPI != null && purchaseInfoAPI.contains(VERSIONTWO_PLACEHOLDER)){
            purchaseInfoAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        String purchaseInfoAPI_new = purchaseInfoAPI;
        return purchaseInfoAPI_new != null ? purchaseInfoAPI_new
                .replace(CONTENT_ID_PLACEHOLDER, TextUtils.isEmpty(contentId) ? "" : contentId)
                .replace(TYPE_PLACEHOLDER, TextUtils.isEmpty(purchaseType) ? "" : purchaseType) : purchaseInfoAPI_new;
    }

    public void setPurchaseInfoAPI(String purchaseInfoAPI) {

        if (purchaseInfoAPI != null && purchaseInfoAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.purchaseInfoAPI = purchaseInfoAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.purchaseInfoAPI = purchaseInfoAPI;
        }

    }

    public void setBucket_queue(String bucket_queue){
        if (bucket_queue != null && bucket_queue.contains(VERSIONTWO_PLACEHOLDER)) {
            this.bucket_queue = bucket_queue.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.bucket_queue = bucket_queue;
        }
    }
    public String getBucket_queue() {
        if (bucket_queue != null && bucket_queue.contains(VERSIONTWO_PLACEHOLDER)) {
            this.bucket_queue.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());

        }
        return bucket_queue.replace(APP_ID_PLACEHOLDER, APP_API_KEY);
    }

    /**
     * As in getContinueWatchingFetchPendingAPIV2, a null or empty template is replaced by a
     * built-in default that is stored in the field. Its section, user type, language, genre, app
     * id and resolution tokens come back unfilled in the query part.
     */
    public HashMap<Integer, String> getCombinedHomeBucketV2() {
        HashMap<Integer, String> stringStringHashMap = new HashMap<>();

        if(mCombinedHomeBucketV2 == null || mCombinedHomeBucketV2.equalsIgnoreCase("") ){
            mCombinedHomeBucketV2 = "https://api.movies.example/v2/content/movieapp/common_bucket.json?section_id=@SECTION_ID@&user_type=@USER_TYPE@&language_id=@LANGUAGE_ID@&genre_id=@GENRE_ID@&app-id=@APP_ID@&device=@RESOLUTION@&version=@VERSION@";
        }
        stringStringHashMap = getHashMap(mCombinedHomeBucketV2);

        return stringStringHashMap;
    }

    public void setCombinedHomeBucketV2(String mCombinedHomeBucketV2) {
        if (mCombinedHomeBucketV2 != null && mCombinedHomeBucketV2.contains(VERSIONTWO_PLACEHOLDER)) {
            this.mCombinedHomeBucketV2 = mCombinedHomeBucketV2.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.mCombinedHomeBucketV2 = mCombinedHomeBucketV2;
        }
    }

    public void setGenreAPI(String mGenreAPI) {
        if (mGenreAPI != null && mGenreAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.mGenreAPI = mGenreAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.mGenreAPI = mGenreAPI;
        }
    }

    public String getGenreAPI(String typeId, String themeId) {
        if (mGenreAPI != null && mGenreAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.mGenreAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        String mGenreAPI_new = mGenreAPI;

        return mGenreAPI_new != null ? mGenreAPI_new
                .replace(APP_ID_PLACEHOLDER, APP_API_KEY)
                .replace(SECTION_ID_PLACEHOLDER, TextUtils.isEmpty(typeId) ? "" : typeId)
                .replace(LANGUAGE_ID_PLACEHOLDER, TextUtils.isEmpty(themeId) ? "" : themeId) : mGenreAPI_new;
    }

    public void setLanguageAPI(String mLanguageAPI) {
        if (mLanguageAPI != null && mLanguageAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.mLanguageAPI = mLanguageAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.mLanguageAPI = mLanguageAPI;
        }
    }

    public String getLanguageAPI(String contentTypeId) {
        if (mLanguageAPI != null && mLanguageAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.mLanguageAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        String mLanguageAPI_new = mLanguageAPI;

        return mLanguageAPI_new != null ? mLanguageAPI_new
                .replace(APP_ID_PLACEHOLDER, APP_API_KEY)
                .replace(SECTION_ID_PLACEHOLDER, TextUtils.isEmpty(contentTypeId) ? "" : contentTypeId) : mLanguageAPI_new;
    }

    public void setCategoryHomeAPI(String mCategoryHomeAPI) {
        if (mCategoryHomeAPI != null && mCategoryHomeAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.mCategoryHomeAPI = mCategoryHomeAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.mCategoryHomeAPI = mCategoryHomeAPI;
        }
    }

    public String getCategoryHomeAPI(String contentTypeId, String languageId, String themeId) {
        if (mCategoryHomeAPI != null && mCategoryHomeAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.mCategoryHomeAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        String mCategoryHomeAPI_new = mCategoryHomeAPI;

        return mCategoryHomeAPI_new != null ? mCategoryHomeAPI_new
                .replace(APP_ID_PLACEHOLDER, APP_API_KEY)
                .replace(SECTION_ID_PLACEHOLDER, TextUtils.isEmpty(contentTypeId) ? "" : contentTypeId)
                .replace(GENRE_ID_PLACEHOLDER, TextUtils.isEmpty(themeId) ? "" : themeId)
                .replace(LANGUAGE_ID_PLACEHOLDER, TextUtils.isEmpty(languageId) ? "" : languageId) : mCategoryHomeAPI_new;
    }

    public void setCategoryListAPI(String mCategoryListAPI) {
        if (mCategoryListAPI != null && mCategoryListAPI.contains(VERSIONTWO_PLACEHOLDER)) {

            this.mCategoryListAPI = mCategoryListAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());

        } else {
            this.mCategoryListAPI = mCategoryListAPI;
        }
    }

    public String getCategoryListAPI(String contentTypeId, String bucketId, int offset, int limit) {
        if (mCategoryListAPI != null && mCategoryListAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.mCategoryListAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        String mCategoryListAPI_new = mCategoryListAPI;
        return mCategoryListAPI_new != null ? mCategoryListAPI_new
                .replace(APP_ID_PLACEHOLDER, APP_API_KEY)
                .replace(SECTION_ID_PLACEHOLDER, TextUtils.isEmpty(contentTypeId) ? "" : contentTypeId)
                .replace(BUCKET_ID_PLACEHOLDER, TextUtils.isEmpty(bucketId) ? "" : bucketId)
                .replace(OFFSET_PLACEHOLDER, offset == -1 ? "" : String.valueOf(offset))
                .replace(LIMIT_PLACEHOLDER, offset == -1 ? "" : String.valueOf(limit)) : mCategoryListAPI_new;
    }

    public void setCategoryListV2(String category_list_v2) {
        if(category_list_v2 != null && category_list_v2.contains(VERSIONTWO_PLACEHOLDER)) {
            this.category_list_v2 = category_list_v2.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.category_list_v2 = category_list_v2;
        }

    }

    /**
     * Parts of the V2 category list template, or an empty map when none is stored. Unlike the V2
     * getters with defaults, nothing is substituted for a missing template.
     */
    public HashMap<Integer, String> getCategoryListV2(){
        HashMap<Integer, String> stringStringHashMap = new HashMap<>();

        if(category_list_v2 == null || category_list_v2.equalsIgnoreCase("") ){
            return stringStringHashMap;
        } else {
            stringStringHashMap = getHashMap(category_list_v2);
        }
        return stringStringHashMap;
    }

    public String getCollectionDetailAPI(String sectionId, String collectionId) {
        if (mCollectionDetailAPI != null && mCollectionDetailAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.mCollectionDetailAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        String mCollectionDetailAPI_new = mCollectionDetailAPI;
        return mCollectionDetailAPI_new != null ? mCollectionDetailAPI_new
                .replace(APP_ID_PLACEHOLDER, APP_API_KEY)
                .replace(SECTION_ID_PLACEHOLDER, TextUtils.isEmpty(sectionId) ? "9" : sectionId)
                .replace(BUCKET_ID_PLACEHOLDER, TextUtils.isEmpty(collectionId) ? "" : collectionId)
                .replace(CONTENT_ID_PLACEHOLDER, TextUtils.isEmpty(collectionId) ? "" : collectionId) : mCollectionDetailAPI_new;
    }

    public void setCollectionDetailAPI(String mCollectionDetailAPI) {
        if (mCollectionDetailAPI != null && mCollectionDetailAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.mCollectionDetailAPI = mCollectionDetailAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.mCollectionDetailAPI = mCollectionDetailAPI;
        }
    }

    public void setSearchBucketWiseAPI(String searchBucketWiseAPI) {

        if (searchBucketWiseAPI != null && searchBucketWiseAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.searchBucketWiseAPI = searchBucketWiseAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.searchBucketWiseAPI = searchBucketWiseAPI;
        }

    }

    public String getSearchBucketWiseAPI(String query, String sectionId, String offset, String limit) {
        if (searchBucketWiseAPI != null && searchBucketWiseAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.searchBucketWiseAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        String searchBucketWiseAPI_new = searchBucketWiseAPI;
        return searchBucketWiseAPI_new != null ? searchBucketWiseAPI_new
                .replace(QUERRY_PLACEHOLDER, TextUtils.isEmpty(query) ? "" : TitleEncoder.encodeQuery(query))
                .replace(APP_ID_PLACEHOLDER, APP_API_KEY)
                .replace(TYPE_PLACEHOLDER, TextUtils.isEmpty(sectionId) ? "" : sectionId)
                .replace(OFFSET_PLACEHOLDER, TextUtils.isEmpty(offset) ? "" : offset)
                .replace(LIMIT_PLACEHOLDER, TextUtils.isEmpty(limit) ? "" : limit) : searchBucketWiseAPI;
    }


    public void setSearchTrendingAPI(String searchTrendingAPI) {

        if (searchTrendingAPI != null && searchTrendingAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.searchTrendingAPI = searchTrendingAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.searchTrendingAPI = searchTrendingAPI;
        }

    }

    public String getSearchTrendingAPI() {
        if (searchTrendingAPI != null && searchTrendingAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.searchTrendingAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }

        if ( searchTrendingAPI != null)
            return searchTrendingAPI.replace( APP_ID_PLACEHOLDER, APP_API_KEY);

        return "";
    }

    public void setCategorySearchAPI(String categorySearch) {
        if (categorySearch != null && categorySearch.contains(VERSIONTWO_PLACEHOLDER)) {

            this.mCategorySearchAPI = categorySearch.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.mCategorySearchAPI = categorySearch;
        }
    }

    /**
     * Fills type, language, genre id and genre name, plus the sort type's toString. sortType must
     * not be null, because toString is called on it. An offset of -1 blanks both offset and limit,
     * as in getCategoryListAPI.
     */
    public String getCategorySearchAPI(String type, String languageId, String genreId, SortType sortType, int offset, int limit, String genreName) {
        if (mCategorySearchAPI != null && mCategorySearchAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.mCategorySearchAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        String mCategorySearchAPI_new = mCategorySearchAPI;
        return mCategorySearchAPI_new != null ? mCategorySearchAPI_new
                .replace(APP_ID_PLACEHOLDER, APP_API_KEY)
                .replace(TYPE_PLACEHOLDER, TextUtils.isEmpty(type) ? "" : type)
                .replace(LANGUAGE_ID_PLACEHOLDER, TextUtils.isEmpty(languageId) ? "" : languageId)
                .replace(GENRE_ID_PLACEHOLDER, TextUtils.isEmpty(genreId) ? "" : genreId)
                .replace(GENRE_NAME_PLACEHOLDER, TextUtils.isEmpty(genreName) ? "" : genreName)
                .replace(SORT_PLACEHOLDER, TextUtils.isEmpty(sortType.toString()) ? "" : sortType.toString())
                .replace(OFFSET_PLACEHOLDER, offset == -1 ? "" : String.valueOf(offset))
                .replace(LIMIT_PLACEHOLDER, offset == -1 ? "" : String.valueOf(limit)) : mCategorySearchAPI_new;
    }

    public HashMap<Integer, String> getCategorySearchAPI2() {
        HashMap<Integer, String> stringStringHashMap = new HashMap<>();
        if(mCategorySearchAPI != null && !mCategorySearchAPI.equalsIgnoreCase("") ){
            stringStringHashMap = getHashMap(mCategorySearchAPI);
        }
        return stringStringHashMap;
    }


    public void setSearchAPI(String searchAPI) {
        if (searchAPI != null && searchAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.searchAPI = searchAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.searchAPI = searchAPI;
        }
    }

    public String getSearchAPI() {
        return searchAPI.replace(APP_ID_PLACEHOLDER, APP_API_KEY);
    }


    public void setSearchAutoSuggestAPI(String searchAutoSuggestAPI) {
        if (searchAutoSuggestAPI != null && searchAutoSuggestAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.searchAutoSuggestAPI = searchAutoSuggestAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.searchAutoSuggestAPI = searchAutoSuggestAPI;
        }
    }


    public void setPlayBackThreshold(int playBackThreshold) {
        this.mPlayBackThreshold = playBackThreshold;
    }

    public int getPlayBackThreshold() {
        return mPlayBackThreshold;
    }

    public void setMusicVideoListingAPI(String musicVideoListing) {
        if (musicVideoListing != null && musicVideoListing.contains(VERSIONTWO_PLACEHOLDER)) {
            this.mMusicVideoListingAPI = musicVideoListing.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.mMusicVideoListingAPI = musicVideoListing;
        }
    }

    /**
     * Fills app id, language and genre ids, and, unless offset is -1, the offset and limit; an
     * offset of -1 blanks both.
     */
    public String getMusicVideoListingAPI(String languageId, String genreId, int offset, int limit) {
        if (mMusicVideoListingAPI != null && mMusicVideoListingAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.mMusicVideoListingAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        String musicVideoListingAPI_new = mMusicVideoListingAPI;
        return musicVideoListingAPI_new != null ? musicVideoListingAPI_new
                .replace(APP_ID_PLACEHOLDER, APP_API_KEY)
                .replace(LANGUAGE_ID_PLACEHOLDER, TextUtils.isEmpty(languageId) ? "" : languageId)
                .replace(GENRE_ID_PLACEHOLDER, TextUtils.isEmpty(genreId) ? "" : genreId)
                .replace(OFFSET_PLACEHOLDER, offset == -1 ? "" : String.valueOf(offset))
                .replace(LIMIT_PLACEHOLDER, offset == -1 ? "" : String.valueOf(limit)) : musicVideoListingAPI_new;
    }

    public void setLiveShowStatusApi(String mLiveShowStatusApi1) {
        if (mLiveShowStatusApi1 != null && mLiveShowStatusApi1.contains(VERSIONTWO_PLACEHOLDER)) {
            this.mLiveShowStatusApi = mLiveShowStatusApi1.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.mLiveShowStatusApi = mLiveShowStatusApi1;
        }
    }

    public String getLiveShowStatusApi() {
        if (mLiveShowStatusApi != null && mLiveShowStatusApi.contains(VERSIONTWO_PLACEHOLDER)) {
            this.mLiveShowStatusApi.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }

        if (mLiveShowStatusApi != null && mLiveShowStatusApi.contains(APP_ID_PLACEHOLDER))
            return mLiveShowStatusApi.replace(APP_ID_PLACEHOLDER, APP_API_KEY);

        return mLiveShowStatusApi;
    }

    public void setOemDeviceInfoAPI(String oemDeviceInfoAPI) {
        if (oemDeviceInfoAPI != null && oemDeviceInfoAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.oemDeviceInfoAPI = oemDeviceInfoAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.oemDeviceInfoAPI = oemDeviceInfoAPI;
        }
    }


    public String getOemDeviceInfoAPI(String app, String did, String dtype, String uid, String mac, String useragent, String identity, boolean login) {
        if (oemDeviceInfoAPI != null && oemDeviceInfoAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            oemDeviceInfoAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());

        }
        String oemDeviceInfoAPI_new = oemDeviceInfoAPI;

        oemDeviceInfoAPI_new = oemDeviceInfoAPI_new != null ? oemDeviceInfoAPI_new
                .replace("@app@", TextUtils.isEmpty(app) ? "" : app)
                .replace("@did@", TextUtils.isEmpty(did) ? "" : did)
                .replace("@imei@", TextUtils.isEmpty(did) ? "" : did)
                .replace("@mac@", TextUtils.isEmpty(mac) ? "" : mac)
                .replace("@dtype@", TextUtils.isEmpty(dtype) ? "" : dtype)
                .replace("@user_agent@", TextUtils.isEmpty(useragent) ? "" : useragent)
                .replace("@login@", AppUtils.getInstance().isLoggedIn() ? "1" : "0")
                .replace(LOGIN_PLACEHOLDER, String.valueOf(login))
                .replace(IDENTITY_PLACEHOLDER, TextUtils.isEmpty(identity) ? "" : identity) : oemDeviceInfoAPI_new;
        if (oemDeviceInfoAPI_new != null) {
            // The package parameter is built by TitleEncoder.buildPackageParam from the
            // application context's package name and appended to the filled URL.
            oemDeviceInfoAPI_new = oemDeviceInfoAPI_new.concat(TitleEncoder.buildPackageParam(MoviesApplication.getAppContext().getPackageName()));
            // The Android id is appended as hardware_id, followed by a fixed hardware_type value,
            // ads=true, and hd_id with the did argument as passed.
            oemDeviceInfoAPI_new = oemDeviceInfoAPI_new.concat("&hardware_id=" + DeviceUtil.getAndroidId()+"&hardware_type=Android%20id&ads=true&hd_id=" + did);
        }

        return oemDeviceInfoAPI_new;
    }

    public void setAutosuggestLimit(int searchAutoSuggest) {
        this.autosuggestLimit = searchAutoSuggest;
    }


    public int getAutosuggestLimit() {
        return autosuggestLimit;
    }

    public void setPaginationLimit(int paginationLimit) {
        this.paginationLimit = paginationLimit;
    }


    public int getPaginationLimit() {
        return paginationLimit;
    }


    /**
     * Fills content id, offset and limit as the given strings; empty values leave empty
     * parameters.
     */
    public String getDiscoveryRelatedArtistAPI(String contentId, String offset, String limit) {
        return discoveryRelatedArtistAPI != null ? discoveryRelatedArtistAPI
                .replace(CONTENT_ID_PLACEHOLDER, TextUtils.isEmpty(contentId) ? "" : contentId)
                .replace(OFFSET_PLACEHOLDER, TextUtils.isEmpty(offset) ? "" : offset)
                .replace(LIMIT_PLACEHOLDER, TextUtils.isEmpty(limit) ? "" : limit) : discoveryRelatedArtistAPI;
    }

    public void setDiscoveryRelatedArtistAPI(String discoveryRelatedArtistAPI) {

        this.discoveryRelatedArtistAPI = discoveryRelatedArtistAPI;
    }


    public String getDiscoveryRelatedContentAPI(String contentId, String offset, String limit) {
        return discoveryRelatedContentAPI != null ? discoveryRelatedContentAPI
                .replace(APP_ID_PLACEHOLDER, APP_API_KEY)
                .replace(CONTENT_ID_PLACEHOLDER, TextUtils.isEmpty(contentId) ? "" : contentId)
                .replace(OFFSET_PLACEHOLDER, TextUtils.isEmpty(offset) ? "" : offset)
                .replace(LIMIT_PLACEHOLDER, TextUtils.isEmpty(limit) ? "" : limit) : discoveryRelatedContentAPI;
    }

    public void setDiscoveryRelatedContentAPI(String discoveryRelatedContentAPI) {

        this.discoveryRelatedContentAPI = discoveryRelatedContentAPI;
    }

    public String getDiscoverySimilarArtistAPI(String contentId, String offset, String limit) {
        if (discoverySimilarContentAPI != null && discoverySimilarContentAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            discoverySimilarContentAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        // Fills content id, app id, offset and limit into the similar-artist template; a null
        // template returns null.
        return discoverySimilarArtistAPI != null ? discoverySimilarArtistAPI
                .replace(CONTENT_ID_PLACEHOLDER, TextUtils.isEmpty(contentId) ? "" : contentId)
                .replace(APP_ID_PLACEHOLDER, APP_API_KEY)
                .replace(OFFSET_PLACEHOLDER, TextUtils.isEmpty(offset) ? "" : offset)
                .replace(LIMIT_PLACEHOLDER, TextUtils.isEmpty(limit) ? "" : limit) : discoverySimilarArtistAPI;
    }

    public void setDiscoverySimilarArtistAPI(String discoverySimilarArtistAPI) {

        if (discoverySimilarArtistAPI != null && discoverySimilarArtistAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.discoverySimilarArtistAPI = discoverySimilarArtistAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.discoverySimilarArtistAPI = discoverySimilarArtistAPI;
        }
    }


    /**
     * Fills content id, offset and limit into the similar-content template.
     */
    public String getDiscoverySimilarContentAPI(String contentId, String offset, String limit) {
        if (discoverySimilarContentAPI != null && discoverySimilarContentAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.discoverySimilarContentAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        return discoverySimilarContentAPI != null ? discoverySimilarContentAPI
                .replace(CONTENT_ID_PLACEHOLDER, TextUtils.isEmpty(contentId) ? "" : contentId)
                .replace(OFFSET_PLACEHOLDER, TextUtils.isEmpty(offset) ? "" : offset)
                .replace(LIMIT_PLACEHOLDER, TextUtils.isEmpty(limit) ? "" : limit) : discoverySimilarContentAPI;
    }

    public void setDiscoverySimilarContentAPI(String discoverySimilarContentAPI) {

        if (discoverySimilarContentAPI != null && discoverySimilarContentAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.discoverySimilarContentAPI = discoverySimilarContentAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.discoverySimilarContentAPI = discoverySimilarContentAPI;
        }
    }

    public void setPaymentDomain(String paymentDomain) {
        if (paymentDomain != null && paymentDomain.contains(VERSIONTWO_PLACEHOLDER)) {
            this.paymentDomain = paymentDomain.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.paymentDomain = paymentDomain;
        }
    }

    public String getPaymentDomain() {
        if (paymentDomain != null && paymentDomain.contains(VERSIONTWO_PLACEHOLDER)) {
            this.paymentDomain.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        return paymentDomain;
    }

    public String getSearchAutoSuggestAPI(String searchKeyword, String offset, String limit) {

        if (searchAutoSuggestAPI != null && searchAutoSuggestAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.searchAutoSuggestAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        return searchAutoSuggestAPI != null ? searchAutoSuggestAPI
                .replace(APP_ID_PLACEHOLDER, APP_API_KEY)
                .replace(QUERRY_PLACEHOLDER, TextUtils.isEmpty(searchKeyword) ? "" : TitleEncoder.encodeQuery(searchKeyword))
                .replace(OFFSET_PLACEHOLDER, TextUtils.isEmpty(offset) ? "" : offset)
                .replace(LIMIT_PLACEHOLDER, TextUtils.isEmpty(limit) ? "" : limit) : searchAutoSuggestAPI;

    }

    /**
     * Fills auth, identity and hardware id into the subscription payment URL; empty values give
     * empty parameters.
     */
    public String getSvodPaymentURL(String auth, String identity, String hardwareId) {
        if (svodPaymentURL != null && svodPaymentURL.contains(VERSIONTWO_PLACEHOLDER)) {
            svodPaymentURL.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }

        return svodPaymentURL != null ? svodPaymentURL
                .replace(AUTH_PLACEHOLDER, TextUtils.isEmpty(auth) ? "" : auth)
                .replace(IDENTITY_PLACEHOLDER, TextUtils.isEmpty(identity) ? "" : identity)
                .replace(HARDWARE_ID_PLACEHOLDER, TextUtils.isEmpty(hardwareId) ? "" : hardwareId) : svodPaymentURL;
    }

    public void setSvodPaymentURL(String svodPaymentURL) {
        if (svodPaymentURL != null && svodPaymentURL.contains(VERSIONTWO_PLACEHOLDER)) {
            this.svodPaymentURL = svodPaymentURL.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.svodPaymentURL = svodPaymentURL;
        }
    }

    public String getTvodPaymentURL(String auth, String identity, String hardwareId, String contentId, String price, String planType, String title) {
        if (tvodPaymentURL != null && tvodPaymentURL.contains(VERSIONTWO_PLACEHOLDER)) {
            tvodPaymentURL.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }

        return tvodPaymentURL != null ? tvodPaymentURL
                .replace(AUTH_PLACEHOLDER, TextUtils.isEmpty(auth) ? "" : auth)
                .replace(IDENTITY_PLACEHOLDER, TextUtils.isEmpty(identity) ? "" : identity)
                .replace(CONTENT_ID_PLACEHOLDER, TextUtils.isEmpty(contentId) ? "" : contentId)
                .replace(CONTENT_IDS_PLACEHOLDER, TextUtils.isEmpty(contentId) ? "" : contentId)
                .replace(PLAN_TYPE_PLACEHOLDER, TextUtils.isEmpty(planType) ? "" : planType)
                .replace(PRICE_PLACEHOLDER, TextUtils.isEmpty(price) ? "" : price)
                .replace(TITLE_PLACEHOLDER, TextUtils.isEmpty(title) ? "" : title)
                .replace(HARDWARE_ID_PLACEHOLDER, TextUtils.isEmpty(hardwareId) ? "" : hardwareId) : tvodPaymentURL;
    }

    public void setTvodPaymentURL(String tvodPaymentURL) {
        if (tvodPaymentURL != null && tvodPaymentURL.contains(VERSIONTWO_PLACEHOLDER)) {
            this.tvodPaymentURL = tvodPaymentURL.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.tvodPaymentURL = tvodPaymentURL;
        }
    }

    public void setRedeemPaymentURLPaymentURL(String redeemPaymentURL) {
        if (redeemPaymentURL != null && redeemPaymentURL.contains(VERSIONTWO_PLACEHOLDER)) {
            this.redeemPaymentURL = redeemPaymentURL.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.redeemPaymentURL = redeemPaymentURL;
        }
    }

    public String getRedeemPaymentURL(String auth, String identity, String hardwareId, String codeValue) {
        if (redeemPaymentURL != null && redeemPaymentURL.contains(VERSIONTWO_PLACEHOLDER)) {
            this.redeemPaymentURL.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        return redeemPaymentURL != null ? redeemPaymentURL
                .replace(AUTH_PLACEHOLDER, TextUtils.isEmpty(auth) ? "" : auth)
                .replace(IDENTITY_PLACEHOLDER, TextUtils.isEmpty(identity) ? "" : identity)
                .replace(HARDWARE_ID_PLACEHOLDER, TextUtils.isEmpty(hardwareId) ? "" : hardwareId)
                .replace(STORE_ID_PLACEHOLDER, TextUtils.isEmpty(codeValue) ? "" : codeValue) : redeemPaymentURL;
    }

    public String getupdatePurchaseReceiptURL(String identity, String hardwareId, String googleEmailId, String contentId,
                                              String subscriptionId, String purchaseToken) {
        if (purchaseReceiptUrl != null && purchaseReceiptUrl.contains(VERSIONTWO_PLACEHOLDER)) {
            this.purchaseReceiptUrl.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        String purchaseReceiptUrl_new = purchaseReceiptUrl;
        return purchaseReceiptUrl_new != null ? purchaseReceiptUrl_new
                .replace(GOOGLE_EMAIL_ID, TextUtils.isEmpty(googleEmailId) ? "" : googleEmailId)
                .replace(CONTENT_ID_PLACEHOLDER, TextUtils.isEmpty(contentId) ? "" : contentId)
                .replace(IDENTITY_PLACEHOLDER, TextUtils.isEmpty(identity) ? "" : identity)
                .replace(SUBSCRIPTION_ID_PLACEHOLDER, TextUtils.isEmpty(subscriptionId) ? "" : subscriptionId)
                .replace(PURCHASE_TOKEN_PLACEHOLDER, TextUtils.isEmpty(purchaseToken) ? "" : purchaseToken)
                .replace(HARDWARE_ID_PLACEHOLDER, TextUtils.isEmpty(hardwareId) ? "" : hardwareId)
                .replace("@PRODUCT@", "hungamamovie")
                .replace("@AFF_CODE@", "IXTANIA-MOVIE-APP")
                .replace("@PAYMENT_ID@", "")
                .replace("@PLAN_ID@", "")
                .replace("@PLATFORM@", "android") : purchaseReceiptUrl_new;
    }

    public void setupdatePurchaseReceiptURL(String purchaseReceiptUrl) {
        if (purchaseReceiptUrl != null && purchaseReceiptUrl.contains(VERSIONTWO_PLACEHOLDER)) {
            this.purchaseReceiptUrl = purchaseReceiptUrl.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.purchaseReceiptUrl = purchaseReceiptUrl;
        }
    }

    /**
     * The purchase-history, history-fetch and subscription-plan templates are stored and returned
     * exactly as given.
     */
    public void setPurchaseHistoryAPI(String purchaseHistoryAPI) {
        this.purchaseHistoryAPI = purchaseHistoryAPI;
    }

    public void setUserPreferencesSetAPI(String userPreferencesSetAPI) {
    if (userPreferencesSetAPI != null && userPreferencesSetAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.mUserPreferencesSetAPI = userPreferencesSetAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.mUserPreferencesSetAPI = userPreferencesSetAPI;
        }

    }

    /**
     * Genres are joined with commas only when a language is given. Language "2" with genres ["a",
     * "b"] gives 2 and a,b, while an empty language blanks both tokens even if genres are passed.
     * A null genre list also gives an empty genre value.
     */
    public String getUserPreferencesSetAPI(String langValue, List<String> genreList) {
        if (mUserPreferencesSetAPI != null && mUserPreferencesSetAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.mUserPreferencesSetAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        String genreString = TextUtils.isEmpty(langValue) || genreList == null ? "" : TextUtils.join(",", genreList);
        return mUserPreferencesSetAPI != null ? mUserPreferencesSetAPI
                .replace(LANGUAGE_ID_PLACEHOLDER, TextUtils.isEmpty(langValue) ? "" : langValue)
                .replace(GENRE_ID_PLACEHOLDER,genreString) : mUserPreferencesSetAPI;

    }

    public String getPurchaseHistoryAPI() {
        return purchaseHistoryAPI;
    }

    public void setPurchaseHistoryFetchAPI(String purchaseHistoryFetchAPI) {
        this.purchaseHistoryFetchAPI = purchaseHistoryFetchAPI;
    }

    public String getPurchaseHistoryFetchAPI() {
        return purchaseHistoryFetchAPI;
    }


    public void setSubscriptionPlanFetchAPI(String subscriptionPlanFetchAPI) {
        this.subscriptionPlanFetchAPI = subscriptionPlanFetchAPI;
    }

    public String getSubscriptionPlanFetchAPI() {
        return subscriptionPlanFetchAPI;

    }

    public String getContentPurchaseFetchAPI() {
        if (contentPurchaseFetchAPI != null && contentPurchaseFetchAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.contentPurchaseFetchAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }

        return contentPurchaseFetchAPI;
    }

    public void setContentPurchaseFetchAPI(String contentPurchaseFetchAPI) {
        if (contentPurchaseFetchAPI != null && contentPurchaseFetchAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.contentPurchaseFetchAPI = contentPurchaseFetchAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.contentPurchaseFetchAPI = contentPurchaseFetchAPI;
        }
    }

    public String getPromotionAPI() {
        if (promotionAPI != null && promotionAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            promotionAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        return promotionAPI;
    }

    public void setPromotionAPI(String promotionAPI) {
        if (promotionAPI != null && promotionAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.promotionAPI = promotionAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.promotionAPI = promotionAPI;
        }
    }

    /**
     * friendsOnly picks the group name: true gives friends and false gives everyone.
     */
    public String getSocialPlaybackFetchPlayedAPI(boolean friendsOnly) {
        if (mSocialPlaybackFetchPlayedAPI != null && mSocialPlaybackFetchPlayedAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.mSocialPlaybackFetchPlayedAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        String mSocialPlaybackFetchPlayedAPI_new = mSocialPlaybackFetchPlayedAPI;
        return mSocialPlaybackFetchPlayedAPI_new != null ? mSocialPlaybackFetchPlayedAPI_new
                .replace(GROUP_NAME_PLACEHOLDER, friendsOnly ? "friends" : "everyone") : mSocialPlaybackFetchPlayedAPI_new;
    }

    public void setSocialPlaybackFetchPlayedAPI(String mSocialPlaybackFetchPlayedAPI) {
        if (mSocialPlaybackFetchPlayedAPI != null && mSocialPlaybackFetchPlayedAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.mSocialPlaybackFetchPlayedAPI = mSocialPlaybackFetchPlayedAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.mSocialPlaybackFetchPlayedAPI = mSocialPlaybackFetchPlayedAPI;
        }
    }

    public String getThemeDetailsAPI() {
        if (themeDetailsAPI != null && themeDetailsAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            themeDetailsAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        return themeDetailsAPI;
    }

    public void setThemeDetailsAPI(String themeDetailsAPI) {
        this.themeDetailsAPI = (themeDetailsAPI != null && themeDetailsAPI.contains(VERSIONTWO_PLACEHOLDER)
                ? themeDetailsAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion()) : themeDetailsAPI)
                .replace(APP_ID_PLACEHOLDER, APP_API_KEY);
    }

    /**
     * Fills only the content id into the rating-fetch template; a null template returns null.
     */
    public String getUserRatingFetchAPI(String contentId) {
        if (mUserRatingFetchAPI != null && mUserRatingFetchAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.mUserRatingFetchAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        String mUserRatingFetchAPI_new = mUserRatingFetchAPI;
        return mUserRatingFetchAPI_new != null ? mUserRatingFetchAPI_new
                .replace(CONTENT_ID_PLACEHOLDER, TextUtils.isEmpty(contentId) ? "" : contentId) : mUserRatingFetchAPI_new;
    }

    public void setUserRatingFetchAPI(String mUserRatingFetchAPI) {
        if (mUserRatingFetchAPI != null && mUserRatingFetchAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.mUserRatingFetchAPI = mUserRatingFetchAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.mUserRatingFetchAPI = mUserRatingFetchAPI;
        }
    }

    /**
     * The rating is written with String.valueOf(double), so 4 becomes "4.0" and 3.5 stays "3.5".
     * The template must be set, because there is no null test.
     */
    public String getUserRatingSetAPI(String contentId, double rating) {
        if (mUserRatingSetAPI != null && mUserRatingSetAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            mUserRatingSetAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        return mUserRatingSetAPI
                .replace(CONTENT_ID_PLACEHOLDER, TextUtils.isEmpty(contentId) ? "" : contentId)
                .replace(RATING_PLACEHOLDER, String.valueOf(rating));
    }

    public void setUserRatingSetAPI(String mUserRatingSetAPI) {
        if (mUserRatingSetAPI != null && mUserRatingSetAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.mUserRatingSetAPI = mUserRatingSetAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.mUserRatingSetAPI = mUserRatingSetAPI;
        }
    }

    public String getContinueWatchingUnsetPlayedAPI(String contentId, String contentType) {

        if (continueWatchingUnsetPlayedAPI != null && continueWatchingUnsetPlayedAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.continueWatchingUnsetPlayedAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        String continueWatchingUnsetPlayedAPI_new = continueWatchingUnsetPlayedAPI;
        return continueWatchingUnsetPlayedAPI_new != null ? continueWatchingUnsetPlayedAPI_new
                .replace(APP_ID_PLACEHOLDER, APP_API_KEY)
                .replace(CONTENT_ID_PLACEHOLDER, TextUtils.isEmpty(contentId) ? "" : contentId)
                .replace(TYPE_PLACEHOLDER, TextUtils.isEmpty(contentType) ? "" : contentType) : continueWatchingUnsetPlayedAPI_new;
    }

    public void setContinueWatchingUnsetPlayedAPI(String continueWatchingUnsetPlayedAPI) {
        if (continueWatchingUnsetPlayedAPI != null && continueWatchingUnsetPlayedAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            this.continueWatchingUnsetPlayedAPI = continueWatchingUnsetPlayedAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        } else {
            this.continueWatchingUnsetPlayedAPI = continueWatchingUnsetPlayedAPI;
        }
    }

    public String getContinueWatchingPlayedAPI(String contentId, String offset, String limit, String contentType, String endDuration) {
        if (continueWatchingPlayedAPI != null && continueWatchingPlayedAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            continueWatchingPlayedAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        String continueWatchingPlayedUrl = continueWatchingPlayedAPI;
        return continueWatchingPlayedUrl != null ? continueWatchingPlayedUrl
                .replace(CONTENT_ID_PLACEHOLDER, TextUtils.isEmpty(contentId) ? "" : contentId)
                .replace(OFFSET_PLACEHOLDER, TextUtils.isEmpty(offset) ? "" : offset)
                .replace(LIMIT_PLACEHOLDER, TextUtils.isEmpty(limit) ? "" : limit)
                .replace(TYPE_PLACEHOLDER, TextUtils.isEmpty(contentType) ? "" : contentType)
                .replace(APP_ID_PLACEHOLDER, APP_API_KEY)
                .replace(RUNTIME_PLACEHOLDER, TextUtils.isEmpty(endDuration) ? "" : endDuration) : continueWatchingPlayedUrl;
    }


    public String getContinueWatchingFetchPlayedAPI() {
        return continueWatchingFetchPlayedAPI;
    }

    public String getContinueWatchingFetchPendingAPI(String type) {
        if (continueWatchingFetchPendingAPI != null && continueWatchingFetchPendingAPI.contains(VERSIONTWO_PLACEHOLDER)) {
            continueWatchingFetchPendingAPI.replace(VERSIONTWO_PLACEHOLDER, DeviceUtil.getAppVersion());
        }
        String continueWatchingUrl = continueWatchingFetchPendingAPI;
        return continueWatchingUrl != null ? continueWatchingUrl
                .replace(TYPE_PLACEHOLDER, type == null ? "" : type)
                .replace(APP_ID_PLACEHOLDER, APP_API_KEY) : continueWatchingFetchPendingAPI;

    }

    public String getContinueWatchingPlayUrlAPI() {

        return continueWatchingPlayUrlAPI;

    }

    public int getCategoryListLimit() {
        return categoryListLimit;
    }

    public void setCategoryListLimit(int categoryListLimit) {
        this.categoryListLimit = categoryListLimit;
    }

    private String mediaEventAPI;
}
