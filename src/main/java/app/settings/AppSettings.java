/*
 * Holds process-wide settings in one lazily created instance. It has five public text fields
 * (token, userId, deviceId, locale, region) and a map of UI strings keyed by their response keys.
 * Each named string setter puts its text into the map under a fixed key, and two of them also
 * overwrite userId or deviceId. The getters read strings back from the map by key and cast them to
 * String.
 */
package app.settings;

import java.util.HashMap;

public class AppSettings {

	/**
	 * This field is public and static, so any code can assign it directly. getInstance then
	 * returns whatever it holds.
	 */
	public static AppSettings instance;

	/**
	 * The first call creates the instance and later calls return the same one. Because the
	 * constructor is public, a separately built AppSettings has its own, independent values map.
	 */
	public static AppSettings getInstance() {
		if (instance == null)
			instance = new AppSettings();
		return instance;
	}

	/**
	 * The app's UI strings from the strings response, under their response keys.
	 */
	public final HashMap<String, Object> values;

	/**
	 * Every instance starts with an empty map, so each getter returns null until its matching
	 * setter has run.
	 */
	public AppSettings() {
		values = new HashMap<String, Object>();
	}

	/**
	 * This setter and the next four only assign their public field. They accept null and check
	 * nothing, and a direct write to the field has the same effect.
	 */
	public void setToken(String token) {
		this.token = token;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String token;
	/**
	 * This field is written by setUserId and also by setContinueWatchingAlert, and whichever runs
	 * last decides the value.
	 */
	public String userId;
	/**
	 * This field is written by setDeviceId and also by setDeviceLimitAlert, and the later call
	 * wins.
	 */
	public String deviceId;
	public String locale;
	public String region;

	public void setSlot01(String slot01) {
	}

	public void setSlot02(String slot02) {
	}

	public void setSlot03(String slot03) {
	}

	public void setSlot04(String slot04) {
	}

	public void setSlot05(String slot05) {
	}

	public void setSlot06(String slot06) {
	}

	public void setSlot07(String slot07) {
	}

	public void setSlot08(String slot08) {
	}

	public void setSlot09(String slot09) {
	}

	public void setSlot10(String slot10) {
	}

	public void setSlot11(String slot11) {
	}

	public void setSlot12(String slot12) {
	}

	public void setSlot13(String slot13) {
	}

	public void setSlot14(String slot14) {
	}

	public void setSlot15(String slot15) {
	}

	public void setSlot16(String slot16) {
	}

	public void setSlot17(String slot17) {
	}

	public void setSlot18(String slot18) {
	}

	public void setSlot19(String slot19) {
	}

	public void setSlot20(String slot20) {
	}

	public void setSlot21(String slot21) {
	}

	public void setSlot22(String slot22) {
	}

	public void setSlot23(String slot23) {
	}

	public void setSlot24(String slot24) {
	}

	public void setSlot25(String slot25) {
	}

	public void setSlot26(String slot26) {
	}

	public void setSlot27(String slot27) {
	}

	public void setSlot28(String slot28) {
	}

	public void setSlot29(String slot29) {
	}

	public void setSlot30(String slot30) {
	}

	public void setSlot31(String slot31) {
	}

	public void setSlot32(String slot32) {
	}

	public void setSlot33(String slot33) {
	}

	public void setSlot34(String slot34) {
	}

	public void setSlot35(String slot35) {
	}

	public void setSlot36(String slot36) {
	}

	public void setSlot37(String slot37) {
	}

	public void setSlot38(String slot38) {
	}

	public void setSlot39(String slot39) {
	}

	public void setSlot40(String slot40) {
	}

	public void setSlot41(String slot41) {
	}

	public void setSlot42(String slot42) {
	}

	public void setSlot43(String slot43) {
	}

	public void setSlot44(String slot44) {
	}

	public void setSlot45(String slot45) {
	}

	public void setSlot46(String slot46) {
	}

	public void setSlot47(String slot47) {
	}

	public void setSlot48(String slot48) {
	}

	public void setSlot49(String slot49) {
	}

	public void setSlot50(String slot50) {
	}

	public void setSlot51(String slot51) {
	}

	public void setSlot52(String slot52) {
	}

	public void setSlot53(String slot53) {
	}

	public void setSlot54(String slot54) {
	}

	public void setSlot55(String slot55) {
	}

	public void setSlot56(String slot56) {
	}

	public void setSlot57(String slot57) {
	}

	public void setSlot58(String slot58) {
	}

	public void setSlot59(String slot59) {
	}

	public void setSlot60(String slot60) {
	}

	public void setSlot61(String slot61) {
	}

	public void setSlot62(String slot62) {
	}

	public void setSlot63(String slot63) {
	}

	public void setSlot64(String slot64) {
	}

	public void setSlot65(String slot65) {
	}

	public void setSlot66(String slot66) {
	}

	public void setSlot67(String slot67) {
	}

	public void setSlot68(String slot68) {
	}

	public void setSlot69(String slot69) {
	}

	public void setSlot70(String slot70) {
	}

	public void setSlot71(String slot71) {
	}

	public void setSlot72(String slot72) {
	}

	public void setSlot73(String slot73) {
	}

	public void setSlot74(String slot74) {
	}

	public void setSlot75(String slot75) {
	}

	public void setSlot76(String slot76) {
	}

	public void setSlot77(String slot77) {
	}

	public void setSlot78(String slot78) {
	}

	public void setSlot79(String slot79) {
	}

	public void setSlot80(String slot80) {
	}

	public void setSlot81(String slot81) {
	}

	public void setSlot82(String slot82) {
	}

	public void setSlot83(String slot83) {
	}

	public void setSlot84(String slot84) {
	}

	public void setSlot85(String slot85) {
	}

	public void setSlot86(String slot86) {
	}

	public void setSlot87(String slot87) {
	}

	public void setSlot88(String slot88) {
	}

	public void setSlot89(String slot89) {
	}

	public void setSlot90(String slot90) {
	}

	public void setSlot91(String slot91) {
	}

	public void setSlot92(String slot92) {
	}

	public void setSlot93(String slot93) {
	}

	public void setSlot94(String slot94) {
	}

	public void setSlot95(String slot95) {
	}

	public void setSlot96(String slot96) {
	}

	public void setSlot97(String slot97) {
	}

	public void setSlot98(String slot98) {
	}

	public void setSlot99(String slot99) {
	}

	public void setSlot100(String slot100) {
	}

	public void setSlot101(String slot101) {
	}

	public void setSlot102(String slot102) {
	}

	public void setSlot103(String slot103) {
	}

	public void setSlot104(String slot104) {
	}

	public void setSlot105(String slot105) {
	}

	public void setSlot106(String slot106) {
	}

	public void setSlot107(String slot107) {
	}

	public void setSlot108(String slot108) {
	}

	// The named setters of LocalizedStringsHandler keep each string under its response key. The
	// device-limit alert and the alert of an expired continue-watching item are read as deviceId and
	// userId by the dialogs that show them.
	public void setErrorCamel(String text) { values.put("ERROR_CAMEL", text); }
	/**
	 * Each named setter stores its text with HashMap.put under a fixed key. A repeated call
	 * replaces the earlier text. A null text is stored as a null value, which get cannot tell
	 * apart from a missing key.
	 */
	public void setViewAll(String text) { values.put("VIEW_ALL", text); }
	public void setSearchText(String text) { values.put("SEARCH_TEXT", text); }
	public void setVoiceSearchText1(String text) { values.put("VOICE_SEARCH_TEXT_1", text); }
	public void setVoiceSearchText2(String text) { values.put("VOICE_SEARCH_TEXT_2", text); }
	public void setSignInText(String text) { values.put("SIGN_IN_TEXT", text); }
	/**
	 * The key is written MOBIlE_NUMBER, with a lowercase l. Map lookups are case-sensitive, so a
	 * reader has to use exactly this spelling.
	 */
	public void setMobileNumber(String text) { values.put("MOBIlE_NUMBER", text); }
	public void setSignInTermsAndConditions(String text) { values.put("SIGN_IN_T_AND_C", text); }
	public void setSkipButtonTitleText(String text) { values.put("SKIP_BUTTON_TITLE_TEXT", text); }
	public void setAppSetting(String text) { values.put("APP_SETTING", text); }
	public void setRateThisApp(String text) { values.put("RATE_THIS_APP", text); }
	public void setHelpFaqText(String text) { values.put("HELP_FAQ_TEXT", text); }
	public void setFeedback(String text) { values.put("FEEDBACK", text); }
	public void setAbout(String text) { values.put("ABOUT", text); }
	public void setEmailId(String text) { values.put("EMAILID", text); }
	public void setPassword(String text) { values.put("PASSWORD", text); }
	public void setForgotPasswordText(String text) { values.put("FORGOT_PASSWORD_TEXT", text); }
	public void setRegisterText(String text) { values.put("REGISTER_TEXT", text); }
	public void setResetPasswordText1(String text) { values.put("RESET_PASSWORD_TEXT_1", text); }
	public void setResetPasswordText2(String text) { values.put("RESET_PASSWORD_TEXT_2", text); }
	public void setEmailIdValidationText(String text) { values.put("EMAIL_ID_VALIDATION_TEXT", text); }
	public void setLogin(String text) { values.put("LOGIN", text); }
	public void setRegister(String text) { values.put("REGISTER", text); }
	public void setName(String text) { values.put("NAME", text); }
	public void setConfirmPassword(String text) { values.put("CONFIRM_PASSWORD", text); }
	public void setSignInNote(String text) { values.put("SIGN_IN_NOTE", text); }
	public void setContinueWithPhone(String text) { values.put("CONTINUE_WITH_PHONE", text); }
	public void setYourMobileNumber(String text) { values.put("YOUR_MOBILE_NUMBER", text); }
	public void setOtpMessage(String text) { values.put("OTP_MSG", text); }
	public void setResendCodeText(String text) { values.put("RESEND_CODE_TEXT", text); }
	/**
	 * Keys such as SUBSCRIPE_BUTTON and MORE_SUBACRIPTION_PLANS are stored exactly as spelled, so
	 * a reader must match them character for character, not the method names.
	 */
	public void setSubscribeButton(String text) { values.put("SUBSCRIPE_BUTTON", text); }
	public void setMoreSubscriptionPlans(String text) { values.put("MORE_SUBACRIPTION_PLANS", text); }
	public void setEarnedCoins(String text) { values.put("EARNED_COINS", text); }
	public void setClaimedRewards(String text) { values.put("CLAIMED_REWARDS", text); }
	public void setPromoCode(String text) { values.put("PROMOCODE", text); }
	public void setSubscriptionPlanHeaderTitle(String text) { values.put("SUBSCRIPTION_PLAN_HEADER_TITLE", text); }
	public void setPlanRenewalDate(String text) { values.put("PLAN_RENEWAL_DATE", text); }
	public void setPlanStartedOn(String text) { values.put("PLAN_STARTED_ON", text); }
	public void setPlanExpiryOn(String text) { values.put("PLAN_EXPIRY_ON", text); }
	public void setTermsOfService(String text) { values.put("TERMS_OF_SERVICE", text); }
	public void setWantToWatchText(String text) { values.put("WANT_TO_WATCH_TEXT", text); }
	public void setDeleteFromWatchlist(String text) { values.put("DELETE_FROM_WATCHLIST", text); }
	public void setDeleteButton(String text) { values.put("DELETE_BUTTON", text); }
	public void setCancelButton(String text) { values.put("CANCEL_BUTTON", text); }
	public void setSubscriptionButton(String text) { values.put("SUBSCRIPTION_BUTTON", text); }
	public void setRentalButton(String text) { values.put("RENTAL_BUTTON", text); }
	public void setNotSubscribeText(String text) { values.put("NOT_SUBSCRIBE_TEXT", text); }
	public void setWatchUnlimitedMoviesShows(String text) { values.put("WATCH_UNLIMITED_MOVIES_SHOWS", text); }
	public void setSubscribeNow(String text) { values.put("SUBSCRIBE_NOW", text); }
	public void setSubscriptionHistory(String text) { values.put("SUBSCRIPTION_HISTORY", text); }
	public void setNotRentedMoviesText(String text) { values.put("NOT_RENTED_MOVIES_TEXT", text); }
	public void setTermsAndCondition(String text) { values.put("TERMS_AND_CONDITION", text); }
	public void setAppVersion(String text) { values.put("IXTANIA_VERSION", text); }
	public void setIdeasAndSuggestion(String text) { values.put("IDEAS_AND_SUGGESTION", text); }
	public void setHelpText(String text) { values.put("HELP_TEXT", text); }
	public void setFeedbackText(String text) { values.put("FEEDBACK_TEXT", text); }
	public void setFollowUsText(String text) { values.put("FOLLOW_US_TEXT", text); }
	/**
	 * getTermsOfUse reads this entry back.
	 */
	public void setTermsOfUse(String text) { values.put("TERMS_OF_USE", text); }
	public void setChangePasswordOldHint(String text) { values.put("CHANGE_PASSWORD_OLD_HINT", text); }
	public void setChangePasswordNewHint(String text) { values.put("CHANGE_PASSWORD_NEW_HINT", text); }
	public void setDownloadOverWifiSettingText(String text) { values.put("DOWNLOAD_OVER_WIFI_SETTING_TEXT", text); }
	public void setPlaybackSettingsText(String text) { values.put("PLAYBACK_SETTINGS_TEXT", text); }
	public void setSettingStreamingQualityTitle(String text) { values.put("SETTING_STREAMING_QUALITY_TITLE", text); }
	public void setSettingPlaybackStreamingAutoText(String text) { values.put("SETTING_PLAYBACK_STREAMING_AUTO_TEXT", text); }
	public void setDataSaverText(String text) { values.put("DATA_SAVER_TEXT", text); }
	public void setAutoPlayNextText(String text) { values.put("AUTO_PLAY_NEXT_TEXT", text); }
	public void setDownloadManager(String text) { values.put("DOWNLOAD_MANAGER", text); }
	public void setStorageManagement(String text) { values.put("STORAGE_MANAGEMENT", text); }
	public void setDownloadQuality(String text) { values.put("DOWNLOAD_QUALITY", text); }
	public void setSetAsMyDefault(String text) { values.put("SET_AS_MY_DEFAULT", text); }
	/**
	 * The key is MANAGES_DEVICES_TEXT, which differs from the method name.
	 */
	public void setManageDevicesText(String text) { values.put("MANAGES_DEVICES_TEXT", text); }
	public void setLastAccessedTimeText(String text) { values.put("LAST_ACCESSED_TIME_TEXT", text); }
	public void setPhoneMemoryDefault(String text) { values.put("PHONE_MEMORY_DEFAULT", text); }
	public void setMemoryAllocated(String text) { values.put("MEMORY_ALLOCATED", text); }
	public void setFreeSpaceAvailable(String text) { values.put("FREE_SPACE_AVAILABLE", text); }
	public void setTrailersText(String text) { values.put("TRAILERS_TEXT", text); }
	public void setAverageRatingLabelText(String text) { values.put("AVERAGE_RATING_LABEL_TEXT", text); }
	public void setRentText(String text) { values.put("RENT_TEXT", text); }
	public void setPrimaryCastText(String text) { values.put("PRIMARY_CAST_TEXT", text); }
	public void setRate(String text) { values.put("RATE", text); }
	public void setRateThisText(String text) { values.put("RATE_THIS_TEXT", text); }
	public void setVideoQualityText(String text) { values.put("VIDEO_QUALITY_TEXT", text); }
	public void setDownloadProgress(String text) { values.put("DOWNLOAD_PROGRESS", text); }
	public void setPauseDownload(String text) { values.put("PAUSE_DOWNLOAD", text); }
	public void setCancelDownload(String text) { values.put("CANCEL_DOWNLOAD", text); }
	public void setMyDownloadText(String text) { values.put("MY_DOWNLOAD_TEXT", text); }
	public void setResume(String text) { values.put("RESUME", text); }
	public void setResumeDownload(String text) { values.put("RESUME_DOWNLOAD", text); }
	public void setDeleteDownload(String text) { values.put("DELETE_DOWNLOAD", text); }
	public void setDeleteFromDownload(String text) { values.put("DELETE_FROM_DOWNLOAD", text); }
	public void setPlayerSettingHeaderBitrateText(String text) { values.put("PLAYER_SETTING_HEADER_BITRATE_TEXT", text); }
	public void setPlayerSettingHeaderSubtitleText(String text) { values.put("PLAYER_SETTING_HEADER_SUBTITLE_TEXT", text); }
	public void setNoContentTitle(String text) { values.put("NO_CONTENT_TITLE", text); }
	public void setFindSomethingToDownload(String text) { values.put("FIND_SOMETHING_TO_DOWNLOAD", text); }
	public void setInQueue(String text) { values.put("IN_QUEUE", text); }
	public void setRentSuccessful(String text) { values.put("RENT_SUCCESSFUL", text); }
	public void setSuccessfulSubscriptionText(String text) { values.put("SUCCESSFUL_SUBSCRIPTION_TEXT", text); }
	public void setVpnOffText(String text) { values.put("VPN_OFF_TEXT", text); }
	public void setStreamingIssue(String text) { values.put("STREAMING_ISSUE", text); }
	public void setUserNotLoginText(String text) { values.put("USER_NOT_LOGIN_TEXT", text); }
	public void setNoConnectivity(String text) { values.put("NO_CONNECTIVITY", text); }
	public void setInvalidActivityText(String text) { values.put("INVALID_ACTIVITY_TEXT", text); }
	public void setCollectionPurchase(String text) { values.put("COLLECTION_PURCHASE", text); }
	/**
	 * Besides the map entry, this overwrites userId with the alert text, replacing any value set
	 * earlier by setUserId. A later setUserId replaces it again.
	 */
	public void setContinueWatchingAlert(String text) { values.put("CONTINUE_WATCHING_ALERT", text); userId = text; }
	public void setPlayerContinueStreamingDialog(String text) { values.put("PLAYER_CONTINUE_STREAMING_DIALOG", text); }
	public void setInsufficientCoinsText(String text) { values.put("INSUFFICIENT_COINS_TEXT", text); }
	public void setLogoutText(String text) { values.put("LOGOUT_TEXT", text); }
	public void setVersionUpdateAlert(String text) { values.put("VERSION_UPDATE_ALERT", text); }
	public void setRemoveDeviceText(String text) { values.put("REMOVE_DEVICE_TEXT", text); }
	/**
	 * Besides the map entry, this overwrites deviceId with the alert text. A setDeviceId that runs
	 * afterwards replaces it.
	 */
	public void setDeviceLimitAlert(String text) { values.put("DEVICE_LIMIT_ALERT", text); deviceId = text; }
	public void setHasDeleted(String text) { values.put("HAS_DELETED", text); }
	/**
	 * The two rent dialog keys are spelled RENT_DIALOUGE_UPPER_TEXT and RENT_DIALOUGE_LOWER_TEXT,
	 * and readers must use them as written.
	 */
	public void setRentDialogUpperText(String text) { values.put("RENT_DIALOUGE_UPPER_TEXT", text); }
	public void setRentDialogLowerText(String text) { values.put("RENT_DIALOUGE_LOWER_TEXT", text); }

	/**
	 * This returns null before setTermsOfUse has run. When only that setter writes the key, the
	 * value is always a String or null, so the cast holds.
	 */
	public String getTermsOfUse() {
		return (String) values.get("TERMS_OF_USE");
	}

	/**
	 * None of this class's setters writes PRIVACY_POLICY, so the key has a value only if it is put
	 * into values directly. A value that is not a String makes the cast throw ClassCastException.
	 */
	public String getPrivacyPolicy() {
		return (String) values.get("PRIVACY_POLICY");
	}
}
