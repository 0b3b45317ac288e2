/*
 * Extends BasicGroupContainer with a left-side image, given either as a URL or as a drawable
 * resource id; both can be changed after construction.
 */
package com.ixtania.movies.model;

import com.ixtania.movies.AppConfig;

public class GroupContainer extends BasicGroupContainer {
    private String mLeftImageurl;
    private int mLeftImageResourceId;

    public GroupContainer(String id, String type, String appTitle) {
        // Starts with no URL and the default resource id from AppConfig.
        this(id, type, appTitle, null, AppConfig.DEFAULT_LEFT_IMAGE_RESOURCE_ID);
    }

    /**
     * Neither value is checked, so a null URL and any int are stored as given.
     */
    public GroupContainer(String id, String type, String appTitle,
                          String leftImageUrl, int leftResourceId) {
        super(id, type, appTitle);
        mLeftImageurl = leftImageUrl;
        mLeftImageResourceId = leftResourceId;
    }

    public int getLeftImageResourceId() {
        return mLeftImageResourceId;
    }

    public String getLeftImageUrl() {
        return mLeftImageurl;
    }

    public void setLeftImageResoureceId(int mLeftImageResourceId) {
        this.mLeftImageResourceId = mLeftImageResourceId;
    }

    public void setLeftImageUrl(String leftImageUrl) {
        mLeftImageurl = leftImageUrl;
    }

}
