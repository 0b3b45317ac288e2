/*
 * Holds a single DRM token string, which stays null until setToken is called.
 */
package com.ixtania.movies.model;

public class DrmToken implements IModel {
	private String mToken;

	public String getToken() {
		return mToken;
	}

	public void setToken(String token) {
		this.mToken = token;
	}
}
