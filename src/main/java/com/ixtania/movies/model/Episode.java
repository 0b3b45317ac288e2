/*
 * Adds episode details to the shared basic info: the episode number, the show's id, name and API
 * string, a purchase API string, an image string and a synopsis. Both constructors only forward to
 * BasicInfo, so every episode-specific field starts null and must be filled through the setters.
 */
package com.ixtania.movies.model;

import java.io.Serializable;

public class Episode extends BasicInfo implements Serializable {
    private String mEpisodeNo;
    private String mShowId;
    private String mShowName;
    private String mShowApi;
    private String mPurchaseApi;
    /**
     * image and synopsis are package-private, unlike the m-prefixed fields, so other classes in
     * this package can read or write them directly without going through the accessors.
     */
    String image;
    String synopsis;

    public Episode(BasicInfo basicInfo) {
        super(basicInfo);
    }
	
	public Episode(String id, String title, String language, Image photo) {
        super(id, title, language, photo);
	}

    public String getEpisodeNo() {
        return mEpisodeNo;
    }

    public String getImage() {
        return image;
    }

    public String getPurchaseApi() {
        return mPurchaseApi;
    }

    public String getShowApi() {
        return mShowApi;
    }

    public String getShowId() {
        return mShowId;
    }

    public String getShowName() {
        return mShowName;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setEpisodeNo(String episodeNo) {
        this.mEpisodeNo = episodeNo;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPurchaseApi(String purchaseApi) {
        this.mPurchaseApi = purchaseApi;
    }

    public void setShowApi(String showApi) {
        this.mShowApi = showApi;
    }

    public void setShowId(String showId) {
        this.mShowId = showId;
    }

    public void setShowName(String showName) {
        this.mShowName = showName;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }
}
