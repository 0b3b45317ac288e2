/*
 * A mutable holder that links a plan id to an expiry string and the Payment2 used. It has only the
 * default constructor, so all three fields start as null until their setters are called.
 */
package com.ixtania.movies.model;

public class Plan2 {

	String planId;
	String expiryOn;
	Payment2 payment;
	
	public String getExpiryOn() {
		return expiryOn;
	}
	public Payment2 getPayment() {
		return payment;
	}
	public String getPlanId() {
		return planId;
	}
	public void setExpiryOn(String expiryOn) {
		this.expiryOn = expiryOn;
	}
	public void setPayment(Payment2 payment) {
		this.payment = payment;
	}
	public void setPlanId(String planId) {
		this.planId = planId;
	}
}
