/*
 * Holds a user id string that is set once, at construction, and cannot be changed.
 */
package com.ixtania.movies.model;

public class GetUserIdModel implements IModel {

	private final String mUserId;

	public GetUserIdModel(String userId) {
		super();
		mUserId = userId;
	}

	public String getUserId() {
		return mUserId;
	}

}
