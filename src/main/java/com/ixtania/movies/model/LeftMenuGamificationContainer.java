/*
 * Container for a gamification menu that keeps a default image and two child containers, one for
 * signed-in and one for signed-out users. setContainers walks a JSON array and turns each object
 * into a BasicContainer with its id, title, type, text, api and density-matched image. It stores
 * each result in the slot whose ContainerTypes value matches its type string. Objects of any other
 * type are dropped, and a later match replaces an earlier one.
 */
package com.ixtania.movies.model;

import android.text.TextUtils;

import com.ixtania.movies.R;
import com.ixtania.movies.presentation.AppState;
import com.ixtania.movies.util.DeviceUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class LeftMenuGamificationContainer extends BasicContainer {

	private int mDefaultImageResourceId;
	private String mDefaultImageUrl;
	private BasicContainer mNonLoggedInContainer;
	private BasicContainer mLoggedInContainer;

	public LeftMenuGamificationContainer(String id, String type,
			String appTitle, String api) {
		// Defaults to an empty image URL and the right-panel user drawable.
		this(id, type, appTitle, api, "", R.drawable.right_panel_img_user);
	}

	public LeftMenuGamificationContainer(String id, String type,
			String appTitle, String api, String imageUrl, int resourceId) {

		super(id, type, appTitle, api);

		mDefaultImageUrl = imageUrl;
		mDefaultImageResourceId = resourceId;
	}

	private BasicContainer parseContainer(JSONObject rawItem) {

		// Only a null object gives null; missing keys read as empty strings through optString.
		if (rawItem == null) {
			return null;
		}

		String id = rawItem.optString("id");
		String mAppTitle = rawItem.optString("app_title");
		String typeText = rawItem.optString("type");

		final String text = rawItem.optString("text");

		BasicContainer container = parseContainerSpecificFields(rawItem, id,
				typeText, mAppTitle);

		container.setText(text);

		return container;
	}

	/**
	 * Builds the container and picks the left image for the current screen
	 * density, falling back to the xhdpi image.
	 */
	private BasicContainer parseContainerSpecificFields(JSONObject rawItem,
			String originalId, String containerType, String containerTitle) {

		// A missing api key yields an empty string, not null.
		final String api = rawItem.optString("api");

		final BasicContainer basicContainer = new BasicContainer(originalId,
				containerType, containerTitle, api);

		JSONObject imageObj = rawItem.optJSONObject("image");

		// Without an image object the left image URL is left unset.
		if (imageObj != null) {

			String url = imageObj.optString(DeviceUtil.getDensityKey(AppState
					.getInstance().densityKey));

			// An empty value under the density key is handled the same as a missing key.
			url = TextUtils.isEmpty(url) ? imageObj.optString("xhdpi")
					: url;

			basicContainer.setLeftImageurl(url);
		}

		return basicContainer;
	}

	public int getDefaultImageResourceId() {
		return mDefaultImageResourceId;
	}

	public String getDefaultImageUrl() {
		return mDefaultImageUrl;
	}

	public BasicContainer getLoggedInContainer() {
		return mLoggedInContainer;
	}

	public BasicContainer getNonLoggedInContainer() {
		return mNonLoggedInContainer;
	}

	public void setContainers(JSONArray jsonArray) {

		// A null or empty array leaves both slots as they were, so previously stored containers
		// are kept.
		if (jsonArray == null || jsonArray.length() <= 0) {
			return;
		}

		for (int i = 0; i < jsonArray.length(); i++) {

			BasicContainer currentContainer = null;

			// optJSONObject gives null for an entry that is not an object; parseContainer passes
			// that null through, and the loop skips it.
			currentContainer = parseContainer(jsonArray.optJSONObject(i));

			if (currentContainer == null) {
				continue;
			}

			// The type comparison is exact and case-sensitive against each enum constant's string
			// form.
			if (currentContainer.getContainerType().equals(
					ContainerTypes.NON_LOGGED_IN_GAMIFICATION_VIEW
							.toString())) {
				setNonLoggedInContainer(currentContainer);
			} else if (currentContainer.getContainerType().equals(
					ContainerTypes.LOGGED_IN_GAMIFICATION_VIEW.toString())) {
				setLoggedInContainer(currentContainer);
			}

		}

	}

	public void setDefaultImageResourceId(int defaultImageResourceId) {
		mDefaultImageResourceId = defaultImageResourceId;
	}

	public void setDefaultImageUrl(String defaultImageUrl) {
		mDefaultImageUrl = defaultImageUrl;
	}

	public void setLoggedInContainer(BasicContainer loggedInContainer) {
		mLoggedInContainer = loggedInContainer;
	}

	public void setNonLoggedInContainer(BasicContainer nonLoggedInContainer) {
		mNonLoggedInContainer = nonLoggedInContainer;
	}

}
