/*
 * Holds one payment method's id, title and type; the raw type string goes through
 * PaymentType.fromString, and a null result or any exception from it falls back to
 * PaymentType.others.
 */
package com.ixtania.movies.model;

import android.text.TextUtils;

import java.io.Serializable;

public class Payment2 implements IModel, Serializable {

	String paymentId, paymentTitle;
	PaymentType paymentType;


	public Payment2(String id, String title, String type) {
		paymentId = id;
		paymentTitle = title;
		try {
			paymentType = PaymentType.fromString(type);
			if (paymentType == null) paymentType = PaymentType.others;
		} catch (Exception e) {
			paymentType = PaymentType.others;
		}
	}

	public String getPaymentId() {
		return paymentId;
	}

	public String getPaymentTitle() {
		// Null and empty titles both come back as the empty string.
		if (TextUtils.isEmpty(paymentTitle)) return "";
		return paymentTitle;
	}

	public PaymentType getPaymentType() {
		return paymentType;
	}
}
