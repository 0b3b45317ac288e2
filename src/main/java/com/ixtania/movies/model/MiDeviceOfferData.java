/*
 * Keeps the settings for a Mi sign-in offer popup in a single lazily created instance.
 * parseDataContent reads them from the "MI" object of a JSON payload and may start an icon
 * download. Whenever a value is empty, the text and color getters fall back to localized strings
 * or a fixed color and cache that fallback in the field.
 */
package com.ixtania.movies.model;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.ixtania.movies.StringKey;
import com.ixtania.movies.controller.AppPreferences;
import com.ixtania.movies.controller.AppStringManager;
import com.ixtania.movies.util.ImageDownloadTask;

import org.json.JSONException;
import org.json.JSONObject;

public class MiDeviceOfferData {
    private static   MiDeviceOfferData sMiDeviceOffer = null;
    private boolean mShowPopup;
    private String mTopText;
    private String mBottomText;
    private String mButtonColor;
    private String mButtonText;
    private String mImageUrl;
    private int mType;
    private Bitmap mIconBitmap;
    
    private MiDeviceOfferData(){
    }
    
    /**
     * Creates the instance on the first call. The constructor is private, so every instance comes
     * from here, including the one parseDataContent runs on.
     */
    public static MiDeviceOfferData getInstance(){
    	if(sMiDeviceOffer == null){
    		sMiDeviceOffer = new MiDeviceOfferData();
    	}
    	
    	return sMiDeviceOffer;
    }

	public String getBottomText() {
		if(TextUtils.isEmpty(mBottomText)){
			mBottomText = AppStringManager.getInstance().getString(StringKey.MI_BOTTOM_TEXT);
		}
		return mBottomText;
	}

	public String getButtonColor() {
		if(TextUtils.isEmpty(mButtonColor)){
			mButtonColor = "#FA8621";
		}
		return mButtonColor;
	}
	
	public String getButtonText(){
		if(TextUtils.isEmpty(mButtonText)){
			mButtonText = AppStringManager.getInstance().getString(StringKey.SIGNIN_WITH_MI);
		}
		return mButtonText;
	}

	public Bitmap getIconBitmap() {
		return mIconBitmap;
	}

	public String getImageUrl() {
		return mImageUrl;
	}

	public String getTopText() {
		if(TextUtils.isEmpty(mTopText)){
			mTopText = AppStringManager.getInstance().getString(StringKey.MI_TOP_TEXT);
		}
		return mTopText;
	}

	public int getType() {
		return mType;
	}

	public boolean isShowPopup() {
		return mShowPopup;
	}

	public void parseDataContent(String content){
		try {
			JSONObject mijsonObject = new JSONObject(content);
			JSONObject jsonObject = mijsonObject.optJSONObject("MI");
			// Without an "MI" object nothing changes. All seven keys are read before any field is
			// written, so one missing or mistyped key throws JSONException and leaves every
			// earlier value in place.
			if(jsonObject != null)
			{
				boolean showPopup = jsonObject.getBoolean("popup");
				String topText = jsonObject.getString("top_text");
				String bottomText = jsonObject.getString("bottom_text");
				String buttonColor = jsonObject.getString("button_color");
				int type = jsonObject.getInt("type");
				String buttonText  = jsonObject.getString("button_text");
				String imageUrl = jsonObject.getString("mi_icon");
				// Fetch the icon only while the Mi login offer has not been shown yet
				if(AppPreferences.getInstance().preferences.getBoolean("mi_login_shown", false) == false){
					// The icon reaches mIconBitmap only through this callback. getIconBitmap
					// therefore keeps its earlier value until onSuccess or onError runs, and a
					// failed download clears it.
					ImageDownloadTask imageDownloadTask = new ImageDownloadTask(new ImageDownloadTask.Callback() {

						@Override
						public void onSuccess(Bitmap result) {
							mIconBitmap = result;
						}

						@Override
						public void onError() {
							mIconBitmap = null;
						}
					});
					imageDownloadTask.execute(imageUrl);
				}
				// getInstance() returns this same singleton, so these writes update the object
				// parseDataContent was called on.
				getInstance().mShowPopup = showPopup;
				getInstance().mTopText = topText;
				getInstance().mBottomText = bottomText;
				getInstance().mButtonColor = buttonColor;
				getInstance().mType =  type;
				getInstance().mButtonText = buttonText;
				getInstance().mImageUrl = imageUrl;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	
	
}
