/*
 * Holds the three strings for one earn-coins row: an image URL, an icon text and an earn-coins
 * text. All three are set in the constructor and can be replaced through setters.
 */
package com.ixtania.movies.model;

public class GamificationEarnCoinItem implements IModel {

    private String mLeftImageurl;

    private String mIconText;

    private String mEarnCoinsText;

    /**
     * The constructor parameters share the field names, so the this. prefix is what makes each
     * assignment reach the field rather than the parameter.
     */
    public GamificationEarnCoinItem(String mLeftImageurl, String mIconText, String mEarnCoinsText) {
        this.mLeftImageurl = mLeftImageurl;
        this.mIconText = mIconText;
        this.mEarnCoinsText = mEarnCoinsText;
    }

    public String getEarnCoinsText() {
        return mEarnCoinsText;
    }

    public String getIconText() {
        return mIconText;
    }

    public String getLeftImageurl() {
        return mLeftImageurl;
    }

    public void setEarnCoinsText(String mEarnCoinsText) {
        this.mEarnCoinsText = mEarnCoinsText;
    }

    public void setIconText(String mIconText) {
        this.mIconText = mIconText;
    }

    public void setLeftImageurl(String mLeftImageurl) {
        this.mLeftImageurl = mLeftImageurl;
    }
}
