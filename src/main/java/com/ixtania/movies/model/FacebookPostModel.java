/*
 * Keeps its own map with one boolean flag per Facebook post action, copied from a map the caller
 * supplies.
 */
package com.ixtania.movies.model;

import com.ixtania.movies.util.FacebookPostAction;

import java.util.HashMap;

public class FacebookPostModel implements IModel {
	
	HashMap<FacebookPostAction, Boolean> mFacebookPostAction;

	public FacebookPostModel(HashMap<FacebookPostAction, Boolean> mFacebookPost) {

		setFacebookPostAction(mFacebookPost);

	}

	public HashMap<FacebookPostAction, Boolean> getFacebookPostAction() {
		return mFacebookPostAction;
	}

	/**
	 * The map is created on the first call, which is the constructor's call. One value per
	 * FacebookPostAction constant is copied from the argument, and an existing flag is
	 * overwritten. A null argument, or a missing or null entry for any constant, throws
	 * NullPointerException during unboxing.
	 */
	public void setFacebookPostAction(HashMap<FacebookPostAction, Boolean> facebookPoastObject) {
		if(mFacebookPostAction == null){
			mFacebookPostAction = new HashMap<FacebookPostAction, Boolean>();
		}
		for (FacebookPostAction action : FacebookPostAction.values()) {
			boolean hasPriority = facebookPoastObject.get(action).booleanValue();
			mFacebookPostAction.put(action, hasPriority);
			
		}
	}
	
	
}
