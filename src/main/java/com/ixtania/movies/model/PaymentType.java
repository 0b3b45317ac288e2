/*
 * Payment methods, each paired with the string used to name it. fromString compares
 * case-insensitively and returns null for null or unmatched input, and toString returns that
 * string rather than the constant name.
 */
package com.ixtania.movies.model;

public enum PaymentType {
	
	creditCard("creditCard"),
	eCoupon("e-Coupon"),
	applePlay("IOS-Wallet"),
	applePay("IOS-Wallet"),
	googleWallet("Google-Wallet "),
	googlePlay("Google-Wallet"),
	redeem("Redeem-with-coins"),
    legacy("legacy"),
        offers("offers"),
	others("others");

	
	private String mPaymentType;
	
	
	PaymentType(String type){
		mPaymentType = type;
	}
	
	public static PaymentType fromString(String name) {
		if (name == null) return null;
	    for(PaymentType payment : PaymentType.values()) {
	        // The first match in declaration order wins, so IOS-Wallet resolves to applePlay, and
	        // Google-Wallet resolves to googlePlay because googleWallet's string ends with a
	        // space.
	        if(name.equalsIgnoreCase(payment.mPaymentType)) {
	            return payment;
	        }
	    }
	    return null;
	}
	
	@Override
	public final String toString() {
	    return mPaymentType;
	}
}
