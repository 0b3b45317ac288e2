/*
 * Holds a popup flag, a message and an msisdn value, all fixed at construction. It can be
 * serialized because it holds only a boolean and two strings.
 */
package com.ixtania.movies.model;

import java.io.Serializable;

public class MiMessage implements IModel, Serializable{

	private boolean mShowPopup = false;
	private String mMessage;
	private String msisdn;
	
	public MiMessage(boolean showPopup, String message, String msisdn) {
		mShowPopup = showPopup;
		mMessage = message;
		this.msisdn = msisdn;
	}
	
	public String getMessage() {
		return mMessage;
	}
	
	public String getMsisdn() {
		return msisdn;
	}
	
	public boolean isShowPopup() {
		return mShowPopup;
	}
}
