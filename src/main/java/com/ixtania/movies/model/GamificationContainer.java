/*
 * Extends BasicGroupContainer with display text and icon URLs for a rank line and a coins line,
 * plus a title and text shown when the user is not logged in. The constructor only forwards id,
 * title and subtitle, so all six added fields start null until their setters run.
 */
package com.ixtania.movies.model;

public class GamificationContainer extends BasicGroupContainer {
    /**
     * MRankTitle is read and written only through getRankTitle and setRankTitle. Its capital M
     * differs from the other fields but changes nothing else.
     */
    private String MRankTitle;
    private String mRankIconUrl;
    private String mCoinsTitle;
    private String mCoinsIconUrl;
    private String mNotLoggedTitle;
    private String mNotLoggedText;

    public GamificationContainer(String id, String title, String subtitle) {
        super(id, title, subtitle);
    }

    public String getCoinsIconUrl() {
        return mCoinsIconUrl;
    }

    public String getCoinsTitle() {
        return mCoinsTitle;
    }

    public String getNotLoggedText() {
        return mNotLoggedText;
    }

    public String getNotLoggedTitle() {
        return mNotLoggedTitle;
    }

    public String getRankIconUrl() {
        return mRankIconUrl;
    }

    public String getRankTitle() {
        return MRankTitle;
    }

    public void setCoinsIconUrl(String coinsIconUrl) {
        mCoinsIconUrl = coinsIconUrl;
    }

    public void setCoinsTitle(String coinsTitle) {
        mCoinsTitle = coinsTitle;
    }

    public void setNotLoggedText(String notLoggedText) {
        mNotLoggedText = notLoggedText;
    }

    public void setNotLoggedTitle(String notLoggedTitle) {
        mNotLoggedTitle = notLoggedTitle;
    }

    public void setRankIconUrl(String rankIconUrl) {
        mRankIconUrl = rankIconUrl;
    }

    public void setRankTitle(String RankTitle) {
        this.MRankTitle = RankTitle;
    }
}
