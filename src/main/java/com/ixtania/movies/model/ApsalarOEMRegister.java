/*
 * Holds a success flag and a JSON response set by callers. The flag is false and the response null
 * until their setters run.
 */
package com.ixtania.movies.model;

import org.json.JSONObject;

public class ApsalarOEMRegister implements IModel {

	private boolean mIsSuccess;
	private JSONObject mResponse;
		
	public JSONObject getResponse() {
		return mResponse;
	}
	
	public boolean getStatus(){
		return mIsSuccess;
	}

	public void setResponse(JSONObject pResponse) {
		this.mResponse = pResponse;
	}

	public void setStatus(boolean pIsSuccess) {
		this.mIsSuccess = pIsSuccess;
	}
	
}
