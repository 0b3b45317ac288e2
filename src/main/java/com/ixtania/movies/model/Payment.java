/*
 * Describes one payment option: id, title, description, Android Play product id, redeem coins
 * string and a PAYMENT_TYPE. The constructor chooses the type from the constant name, while
 * PAYMENT_TYPE.fromString matches the display strings.
 */
package com.ixtania.movies.model;

import java.io.Serializable;

public class Payment implements IModel, Serializable{
	private static final long serialVersionUID = -1604727572773447969L;
	private String mId;
	private PAYMENT_TYPE mType;
	private String mTitle;
	private String mDescription;
    private String mAndroidPlayProductId;
	private String mRedeemCoins;

	
	public enum PAYMENT_TYPE{
		creditCard("creditCard"), 
		eCoupon ("e-Coupon"), 
		applePlay ("IOS-Wallet"), 
		applePay ("IOS-Wallet"),
		googleWallet("Google-Wallet "),
		googlePlay ("Google-Wallet"), 
		redeem ("Redeem-with-coins"), 
		legacy ("legacy"),
		others("others");
		
		String mPaymentType;

		private PAYMENT_TYPE(String type) {
			mPaymentType = type; 
		}
		
		/**
		 * Matches display strings ignoring case and returns the first constant in declaration
		 * order, so "IOS-Wallet" gives applePlay and never applePay. "Google-Wallet" gives
		 * googlePlay because googleWallet's string ends with a space, and null or unknown input
		 * returns null.
		 */
		public static PAYMENT_TYPE fromString(String type){
			if (type != null) {
				for(PAYMENT_TYPE paymentType : PAYMENT_TYPE.values()){
					if(type.equalsIgnoreCase(paymentType.mPaymentType)){
						return paymentType;
					}
				}
			}
			return null;
		}
		
		@Override
		public String toString() {
			return mPaymentType;
		}
				
	}
						 
	public Payment(String id, String type, String title, String description,
            String google_play_product_id, String redeem_coins) {
		mId = id;
		try {
			// valueOf needs the exact constant name, so "creditCard" maps directly, while a
			// display string such as "e-Coupon" throws and becomes others. A null type also
			// becomes others, through the explicit check.
			mType = type == null ? PAYMENT_TYPE.others : PAYMENT_TYPE.valueOf(type);
		} catch (IllegalArgumentException e) {
			mType = PAYMENT_TYPE.others;
			e.printStackTrace();
		}
		mTitle = title;
		mDescription = description;
		mAndroidPlayProductId = google_play_product_id;
		mRedeemCoins = redeem_coins;
	}
	
	public String getAndroidPlayProductId() {
		return mAndroidPlayProductId;
	}
	
	public String getDescription() {
		return mDescription;
	}

	public String getId() {
		return mId;
	}
	
	public String getRedeemCoins() {
		return mRedeemCoins;
	}
	
	public String getTitle() {
		return mTitle;
	}
	
	public PAYMENT_TYPE getType() {
		return mType;
	}
}
