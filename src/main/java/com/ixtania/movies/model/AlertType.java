package com.ixtania.movies.model;

import android.text.TextUtils;

/**
 * Each constant carries the type string used for matching and for toString().
 */
public enum AlertType {
	COIN_ALERT("coins"), 
	LEVEL_ALERT("level"),
	BADGE_ALERT("badge"), 
	GIFT_ALERT("gift"),
	IMEI_PROMOTION_ALERT("sonyPromotion");

	private final String mType;

	private AlertType(String pType) {
		mType = pType;
	}

	/**
	 * @see java.lang.Enum#toString()
	 */
	@Override
	public final String toString() {
		return mType;
	}

	/**
	 * Factory method for {@link AlertType} from a {@link String}. It returns the {@link AlertType} matching the supplied type, ignoring case.
	 * 
	 * @param pType
	 * @return the matching {@link AlertType}, or null if none matches
	 */
	public static AlertType fromString(String pType) {
		// Null or empty input returns null. Matching is on the type string, so "COINS" gives
		// COIN_ALERT but "COIN_ALERT" gives null.
		if (!TextUtils.isEmpty(pType)) {
			AlertType[] alertTypes = AlertType.values();
			for (AlertType alertType : alertTypes) {
				if (pType.equalsIgnoreCase(alertType.toString())) {
					return alertType;
				}
			}
		}
		return null;
	}
}
