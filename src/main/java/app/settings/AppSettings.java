package app.settings;

import java.util.HashMap;

/**
 * Holds session values in public fields. Each setter assigns its field directly, and the same
 * fields can also be written without the setters.
 */
public class AppSettings {

	/**
	 * Stays null until getInstance() is first called. Code that reads it directly must handle
	 * that.
	 */
	public static AppSettings instance;

	/**
	 * Creates the instance on first use, and every later caller shares it, so values set anywhere
	 * are visible everywhere.
	 */
	public static AppSettings getInstance() {
		if (instance == null)
			instance = new AppSettings();
		return instance;
	}

	public AppSettings() {
		new HashMap<String, Object>();
	}

	/**
	 * Stored as given, with no check, so null or an empty string is kept as is.
	 */
	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * Stored as given, and a later call replaces the earlier value.
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * Stored as given, with no validation of format or length.
	 */
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * Stored as given, with no normalisation of case or separators.
	 */
	public void setLocale(String locale) {
		this.locale = locale;
	}

	/**
	 * Stored as given, with nothing linking it to locale, so the two can disagree.
	 */
	public void setRegion(String region) {
		this.region = region;
	}

	public String token;
	public String userId;
	public String deviceId;
	public String locale;
	public String region;

	/**
	 * The setSlot methods from here down to setSlot108 keep nothing. Their argument is dropped and
	 * no field changes, so a value passed to any of them cannot be read back.
	 */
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

}
