/*
 * Turns a configuration JSON object into public String fields that hold endpoint URL templates and
 * a few app settings, all read once in the constructor with org.json opt getters. Top-level keys
 * fill the endpoint fields, and the nested share object fills the sharing URLs only when it is
 * present. A last group of fields copies values that were already parsed. The constructor also
 * writes the country code through AppPreferences, so AppPreferences.instance must exist before an
 * ApiConfig is built. SessionManager2 keeps the instance it receives in its config field and uses
 * applicationString to request the app strings.
 */
package app.login;

import app.prefs.AppPreferences;

import common.util.StringUtils;

import org.json.JSONObject;

/* 
 * Holds all API configuration parsed from JSON
 * */

public class ApiConfig {
	/**
	 * A missing top-level key does not throw: optString gives an empty string and optBoolean gives
	 * false, so a sparse or even empty JSON object still builds. A null json throws
	 * NullPointerException on the first read.
	 */
	public ApiConfig(JSONObject json) {
		// User Related
        baseUrl = json.optString("baseURL");
		// optString turns a non-string JSON value into its text form, so a numeric value here
		// arrives as text.
		paymentDomain = json.optString("PAYMENT_DOMAIN");
		json.optBoolean("CLEAR_CACHE");
		json.optInt("DETAIL_CACHE");
		// This is the only boolean field. It is false when VPN is absent, and org.json's
		// optBoolean also accepts the strings "true" and "false".
		vpnEnabled = json.optBoolean("VPN");
        json.optString("USER_BASIC_INFO");
		lhsUrl = json.optString("LHS");
        json.optString("CATAGERY_HOME");

		// Home - Bucket Fetch related
		combinedHomeBucket = json.optString("COMBINED_HOME_BUCKET");
		bucketQueue = json
				.optString("BUCKET_QUEUE");
		categoryList = json
				.optString("CATEGORY_LIST");

		// Video Detail Related
		consumption = json.optString("CONSUMPTION");
		tvDetails = json.optString("TV_DETAILS");
        json.optString("TV_DETAILS_SEASON");
        json.optString("TV_DETAILS_SIMILAR");
        // The field and the key have different names: similarVideoUrl takes the MUSIC_VIDEO_LIST
        // key, so a search by key name will not find this field.
        similarVideoUrl = json.optString("MUSIC_VIDEO_LIST");
		musicTv = json.optString("MUSIC_TV");
        json.optString("GENRE");
        json.optString("LANGUAGE");
        json.optInt("API_PAGIN_LIMIT");

		// Search API
        json.optString("SEARCH");
        json.optInt("AUTOSUGGEST_LIMIT");
        json.optString("AUTOSUGGEST");
		artistDetail = json.optString("ARTIST_DETAIL");

		// Rating API
        json.optString("USER_RATING_FETCH");
		userRatingSet = json.optString("USER_RATING_SET");
        json.optString("USER_LIKE_SET");
        json.optString("USER_UNLIKE_SET");
        json.optString("USER_VOTING_FETCH");

		// All Login API
		userCreateAccount = json.optString("USER_CREATE_ACCOUNT");
		userLogin = json.optString("USER_LOGIN");
		signupMobile = json.optString("SIGNUP_MOBILE");
		silentLogin = json.optString("SILENT_LOGIN");
		json.optString("MI_LOGIN");
        json.optString("AZ_LOGIN");
		huaweiLogin = json.optString("HUAWEI_LOGIN");
		userGigyaLogin = json.optString("USER_GIGYA_LOGIN");
		json.optString("GIGYA_CONNECT");
        json.optString("GIGYA_DISCONNECT");
		userChangePassword = json.optString("USER_CHANGE_PASSWORD");
		userResetPassword = json.optString("USER_RESET_PASSWORD");
		userLogout = json.optString("USER_LOGOUT");
		userProfileFetch = json.optString("USER_PROFILE_FETCH");
        json.optString("USER_PROFILE_FETCH_LIBRARY");


		// Watchlist API
		watchListFetchAll = json.optString("USER_WATCH_LIST_FETCH_ALL");
        json.optString("USER_WATCH_LIST_FETCH_EPISODES");
        json.optString("USER_WATCH_LIST_FETCH_MOVIES");
        json.optString("USER_WATCH_LIST_FETCH_TVSHOWS");
        json.optString("USER_REDEEM_POINTS");
		watchListSet = json.optString("USER_WATCH_LIST_SET");
		watchListUnset = json.optString("USER_WATCH_LIST_UNSET");
		watchListUnsetSelected = json.optString("USER_WATCH_LIST_UNSET_SELECTED");

		// Continue watching / Bookmark API
		continueWatchingFetchPending = json.optString("CONTINUE_WATCHING_FETCH_PENDING");
        json.optString("CONTINUE_WATCHING_TVSEASON");
        json.optString("CONTINUE_WATCHING_PLAY_URL");
		continueWatchingPlayed = json.optString("CONTINUE_WATCHING_PLAYED");
		json.optString("CONTINUE_WATCHING_FETCH_PLAYED");
		continueWatchingUnsetPlayed = json.optString("CONTINUE_WATCHING_UNSET_PLAYED");
        json.optString("CONTINUE_WATCHING_LISTING");
        json.optString("SOCIAL_PLAYBACK_FETCH_PLAYED");

        // Feedback API
        crmFeedbackSubmit = json.optString("CRM_FEEDBACK_SUBMIT");

		// Application string API
		applicationString = json.optString("APPLICATION_STRING");

        // Download
        json.optString("DOWNLOADABLE");
        downloadableSingle=json.optString("DOWNLOADABLE_SINGLE");
        json.optString(  "DOWNLOADABLE_SEASON");
        json.optString( "DOWNLOADABLE_EXPIRY");

		// Play-able content API
		playable = json.optString("PLAYABLE");
        json.optString("PLAYABLE_PREVIEW_V2");
        json.optString("PREVIEW");
        json.optString("PURCHASE_RENT_INFO");
		showPurchaseButtons = json.optString("SHOW_PURCHASE_BUTTONS");
		backgroundScreenImage = json.optString("BACKGROUND_SCREEN_IMAGE");
        json.optString("PROMOTION");
		// bucketwiseSearch is read here, but its field is declared in the Search group.
		bucketwiseSearch = json.optString("BUCKETWISE_SEARCH");

        json.optString(  "COLLECTION_DETAILS");
        popularData=json.optString("POPULAR_DATA");

		// DRM Token API
        json.optString("DRM_TOKEN");
		drmTokenProd = json.optString("DRM_TOKEN_PROD");
        json.optString("PURCHASE_HISTORY");
        json.optString("CONTENT_PURCHASE_FETCH");
        json.optString("CONTENT_PURCHASE");
        userPurchaseHistory = json.optString("USER_PURCHASE_HISTORY");

        searchTrending=json.optString("SEARCH_TRENDING");
        // themeId is later set to this same string.
        liveShowStatus=json.optString("LIVESHOW_STATUS");

        json.optString("USER_SUBSCRIPTION");
		// Events API

        eventAddPreference = json.optString("EVENT_ADD_PREFERENCE");
		eventComment = json.optString("EVENT_COMMENT");
		eventDiscover = json.optString("EVENT_DISCOVER");
		eventInvite = json.optString("EVENT_INVITE");
		eventPurchase = json.optString("EVENT_PURCHASE");
		eventReaction = json.optString("EVENT_REACTION");
		eventShare = json.optString("EVENT_SHARE");
		eventSocialConnect = json.optString("EVENT_SOCIAL_CONNECT");
		eventWatchMovie = json.optString("EVENT_WATCH_MOVIE");
		eventRegistration = json.optString("EVENT_REGISTRATION");
		eventSocialRegistration = json.optString("EVENT_SOCIAL_REGISTRATION");
        json.optString("GET_USER_ID");




		// Payment
		androidSvodPayment = json.optString("ANDROID_SVOD_PAYMENT");
		productAndroidSvodPayment = json
				.optString("PRODUCT_ANDROID_SVOD_PAYMENT");
        json.optString("ANDROID_REDEEM");
		androidTvodPayment = json.optString("ANDROID_TVOD_PAYMENT");
		productAndroidTvodPayment = json
				.optString("PRODUCT_ANDROID_TVOD_PAYMENT");
		purchaseReceipt = json.optString("PURCHASE_RECEIPT");

		versionUpdate = json.optString("VERSION_UPDATE");
        json.optString("OEM");
		activeUserDevices = json.optString("ACTIVE_USER_DEVICES");

		unsetUserDevice = json.optString("UNSET_USER_DEVICE");
        json.optString("APP_REGISTRATION");


		// optJSONObject returns null when share is absent or holds a value that is not an object.
		// In that case the block is skipped, and movieUrl through videoPlaylistUrl keep their
		// default null instead of an empty string.
		JSONObject share = json.optJSONObject("share");

		if (share != null) {
			movieUrl = share.optString("ixtaniaMovieUrl");
			share.optString("ixtaniaCollectionUrl");
			share.optString("ixtaniaThemeUrl");
			tvShowUrl = share.optString("ixtaniaTVShowUrl");
			liveShowUrl = share.optString("ixtaniaLiveShowUrl");
			artistUrl = share.optString("ixtaniaArtistUrl");
			tvEpisodeUrl = share.optString("ixtaniaTVEpisodeUrl");
			videoUrl = share.optString("ixtaniaVideoUrl");
			// If share is absent, appUrl stays null, and so does musicTvUrl, which copies it at
			// the end.
			appUrl = share.optString("appUrl");
			shortFormatVideoUrl = share.optString("ixtaniaShortFormatVideoUrl");
            videoPlaylistUrl = share.optString("ixtaniaVideoPlaylistUrl");
		}
        // No other key has an explicit fallback. An absent key gives "10", and a JSON number 15
        // comes back as "15". The value stays text, so callers must parse it themselves.
        skipAdsDuration=json.optString("SKIPADSDURATION","10");
        // When SPLASH_IMG_PATH is absent, the value is an empty string, and that is what both
        // getValue and getSplashImagePath return.
        splashImagePath = json.optString("SPLASH_IMG_PATH");
        countryCode = json.optString("COUNTRY_CODE");
        faqUrl=json.optString("FAQ");
        // If AppPreferences.instance is null, this throws NullPointerException after every field
        // above is set but before the copies below run. When COUNTRY_CODE is absent, an empty
        // string is passed.
        StringUtils.putString(AppPreferences.instance.preferences, "country_code", countryCode);

        // The same templates under the names their callers read
        watchlistUrl = urlTemplate = watchListFetchAll;
        watchlistUpdateUrl = watchListUnsetSelected;
        userId = continueWatchingFetchPending;
        accountId = continueWatchingUnsetPlayed;
        themeId = liveShowStatus;
        musicTvUrl = appUrl;
        sessionId = userChangePassword;
        pSessionId = userResetPassword;

	}

	// User Related
	public String baseUrl;
	public String paymentDomain;
	/**
	 * This is true only when the VPN key holds a true value.
	 */
	public boolean vpnEnabled;

	// Home - Bucket Fetch related
	public String combinedHomeBucket;
	public String bucketQueue;
	public String categoryList;

	// Video Detail Related
	public String consumption;
	public String tvDetails;
	public String musicTv;
	public String similarVideoUrl;

	// Search API
	public String bucketwiseSearch;
	public String artistDetail;

	// Rating API
	public String userRatingSet;

	// All Login API
	public String userCreateAccount;
	public String userLogin;
	public String signupMobile;
	public String silentLogin;
	public String huaweiLogin ;
	public String userGigyaLogin;
	/**
	 * sessionId is set to this same string at the end of the constructor.
	 */
	public String userChangePassword;
	/**
	 * pSessionId is set to this same string at the end of the constructor.
	 */
	public String userResetPassword;
	public String userLogout;
	public String userProfileFetch;


	// Watchlist API
	public String watchListFetchAll;
	public String watchListSet;
	public String watchListUnset;
	/**
	 * watchlistUpdateUrl is set to this same string at the end of the constructor.
	 */
	public String watchListUnsetSelected;

	// Continue watching / Bookmark API
	public String continueWatchingFetchPending;
	public String continueWatchingPlayed;
	/**
	 * accountId is set to this same string at the end of the constructor.
	 */
	public String continueWatchingUnsetPlayed;

    // Feedback API
    public String crmFeedbackSubmit;

	// Application string API
	public String applicationString;

	// Play-able
    public String showPurchaseButtons;
    public	String backgroundScreenImage;


	// DRM Token API
	public String drmTokenProd;

    public String userPurchaseHistory;

    // Search
    public String searchTrending;
    /**
     * themeId mirrors this value.
     */
    public String liveShowStatus;

	// Events API
    public String eventAddPreference;
	public String eventComment;
	public String eventDiscover;
	public String eventInvite;
	public String eventPurchase;
	public String eventReaction;
	public String eventShare;
	public String eventSocialConnect;
	public String eventWatchMovie;
	public String eventRegistration;
	public String eventSocialRegistration;


	// Payment
	public String androidSvodPayment;
	public String productAndroidSvodPayment;
	public String androidTvodPayment;
	public String productAndroidTvodPayment;
	public String purchaseReceipt;

	//Version Update
	public String versionUpdate;

	// Active User Devices
	public String activeUserDevices;
	public String unsetUserDevice;

	// URLs
	public String lhsUrl;
	/**
	 * movieUrl and every field below it through videoPlaylistUrl come from the share object. They
	 * stay null when that object is absent, so callers must null-check them, unlike the top-level
	 * fields.
	 */
	public String movieUrl;
	public String videoUrl;
	public String liveShowUrl;
	public String tvEpisodeUrl;
	public String tvShowUrl;
	public String artistUrl;
	/**
	 * musicTvUrl mirrors this value.
	 */
	public String appUrl;
    public String shortFormatVideoUrl;
    public String videoPlaylistUrl;

    /**
     * This is text; it is "10" when the key is missing.
     */
    public String skipAdsDuration;
    public String faqUrl;

    public String popularData;
    /**
     * This value is also written to preferences under country_code during construction.
     */
    public String countryCode;
    public String downloadableSingle;
    public String playable;


    public String splashImagePath;

    /**
     * These fields are assigned only by the copies at the end of the constructor. Each one holds
     * the same reference as an already parsed field, and it is null only when that source is null.
     */
    public String watchlistUrl, urlTemplate, watchlistUpdateUrl, userId, accountId, themeId, musicTvUrl, sessionId, pSessionId;

	/**
	 * It returns the same field as getSplashImagePath, so the two getters can never differ.
	 */
	public String getValue() {
		return splashImagePath;
	}

	public String getSplashImagePath() {
		return splashImagePath;
	}
}
